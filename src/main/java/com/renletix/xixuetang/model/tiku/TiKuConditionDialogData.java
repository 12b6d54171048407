/*
 * Holds four lists of BaseData options and four String selections, one selection per list. Lists
 * begin empty and selections begin as "0", so a new instance is usable without null checks. It has
 * the same shape as JywSubjectSelectDialogData, but the two are unrelated types and neither is
 * Serializable.
 */
package com.renletix.xixuetang.model.tiku;

import com.renletix.xixuetang.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class TiKuConditionDialogData {


    /**
     * Created empty, and each getter returns the stored list itself, so adding to it changes this
     * object. A setter replaces the reference and may leave it null, which later readers would
     * then have to handle.
     */
    private List<BaseData> questionTypeList = new ArrayList<>();

    private List<BaseData> diffList = new ArrayList<>();
    
    private List<BaseData> paperTypeList = new ArrayList<>();

    private List<BaseData> timeList = new ArrayList<>();

    /**
     * Each selection defaults to the string "0" and is never checked against its list, so a value
     * with no matching entry is kept as is.
     */
    private String questionType = "0";

    private String diff = "0";
    
    private String paperType = "0";

    private String time = "0";

    public List<BaseData> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<BaseData> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public List<BaseData> getDiffList() {
        return diffList;
    }

    public void setDiffList(List<BaseData> diffList) {
        this.diffList = diffList;
    }

    public List<BaseData> getPaperTypeList() {
        return paperTypeList;
    }

    public void setPaperTypeList(List<BaseData> paperTypeList) {
        this.paperTypeList = paperTypeList;
    }

    public List<BaseData> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<BaseData> timeList) {
        this.timeList = timeList;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
