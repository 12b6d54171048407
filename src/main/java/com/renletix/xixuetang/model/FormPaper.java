/*
 * Holds four separate lists of TestQuestion, each read and replaced as a whole through its own
 * getter and setter, and implements Serializable so the set can travel as one object.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

public class FormPaper implements Serializable {

    /**
     * All four lists start as null until their setter runs, and a setter keeps the caller's list
     * by reference, so readers must check for null and will see later changes the caller makes.
     */
    private List<TestQuestion> xzList;

    private List<TestQuestion> tkList;

    private List<TestQuestion> qtList;

    private List<TestQuestion> pdList;

    public List<TestQuestion> getXzList() {
        return xzList;
    }

    public void setXzList(List<TestQuestion> xzList) {
        this.xzList = xzList;
    }

    public List<TestQuestion> getTkList() {
        return tkList;
    }

    public void setTkList(List<TestQuestion> tkList) {
        this.tkList = tkList;
    }

    public List<TestQuestion> getQtList() {
        return qtList;
    }

    public void setQtList(List<TestQuestion> qtList) {
        this.qtList = qtList;
    }

    public List<TestQuestion> getPdList() {
        return pdList;
    }

    public void setPdList(List<TestQuestion> pdList) {
        this.pdList = pdList;
    }
}
