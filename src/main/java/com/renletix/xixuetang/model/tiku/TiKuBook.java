/*
 * Groups a TiKuGrade, a TiKuEdition and a list of TiKuChapter into one Serializable object, set
 * and read through plain accessors with no checks.
 */
package com.renletix.xixuetang.model.tiku;

import java.io.Serializable;
import java.util.List;

public class TiKuBook implements Serializable {

    private TiKuGrade grade;

    private TiKuEdition edition;

    /**
     * Null until set. The setter keeps the given list by reference, so later changes by the caller
     * show through getChapterList().
     */
    private List<TiKuChapter> chapterList;

    public TiKuGrade getGrade() {
        return grade;
    }

    public void setGrade(TiKuGrade grade) {
        this.grade = grade;
    }

    public TiKuEdition getEdition() {
        return edition;
    }

    public void setEdition(TiKuEdition edition) {
        this.edition = edition;
    }

    public List<TiKuChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<TiKuChapter> chapterList) {
        this.chapterList = chapterList;
    }
}
