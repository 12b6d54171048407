/*
 * Pairs four lists of BaseData options with four String codes, one code per list, so a single
 * object holds both what is offered and what is currently picked. Lists start empty rather than
 * null and codes start at "0", so a fresh instance can be read without null checks. Unlike most
 * models here it is not Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.ArrayList;
import java.util.List;

public class JywSubjectSelectDialogData {
    /**
     * Each list is created empty, and the getter hands back that same object, so callers may add
     * to it directly. A setter swaps in the given list by reference and can leave the field null.
     */
    private List<BaseData> typeList = new ArrayList<>();
    private List<BaseData> diffList = new ArrayList<>();
    private List<BaseData> classList = new ArrayList<>();
    private List<BaseData> sourceList = new ArrayList<>();

    /**
     * Every code defaults to the string "0". Nothing here checks that a code matches any entry in
     * its list, so a stale code survives a list being replaced.
     */
    private String typeCode = "0";
    private String diffCode = "0";
    private String classCode = "0";
    private String sourceCode = "0";

    public List<BaseData> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<BaseData> typeList) {
        this.typeList = typeList;
    }

    public List<BaseData> getDiffList() {
        return diffList;
    }

    public void setDiffList(List<BaseData> diffList) {
        this.diffList = diffList;
    }

    public List<BaseData> getClassList() {
        return classList;
    }

    public void setClassList(List<BaseData> classList) {
        this.classList = classList;
    }

    public List<BaseData> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<BaseData> sourceList) {
        this.sourceList = sourceList;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getDiffCode() {
        return diffCode;
    }

    public void setDiffCode(String diffCode) {
        this.diffCode = diffCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
