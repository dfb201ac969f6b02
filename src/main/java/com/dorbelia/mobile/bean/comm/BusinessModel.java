/*
 * Serializable description of a business module with a grade, a display name and an int icon
 * value. compareTo orders modules by grade, so sorting a list of them puts lower grades first.
 */
package com.dorbelia.mobile.bean.comm;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 业务模块
 */

public class BusinessModel implements Serializable,Comparable<BusinessModel>{
    /**
     * 级别
     */
    private int grade;
    /**
     * 模块名称
     */
    private String modelName;
    /**
     * 模块图标
     */
    private int modelIcon;
    /**
     * 关联模块
     */
    private BusinessModel relatedModel;

    public BusinessModel(){

    }

    public BusinessModel(int grade,String modelName,int modelIcon){
        this.grade=grade;
        this.modelName=modelName;
        this.modelIcon=modelIcon;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelIcon() {
        return modelIcon;
    }

    public void setModelIcon(int modelIcon) {
        this.modelIcon = modelIcon;
    }

    @Override
    public int compareTo(@NonNull BusinessModel model) {
        // Orders by ascending grade. For example, grade 1 compared with grade 3 gives 1 - 3 = -2,
        // so grade 1 sorts first. Equal grades give 0, and no other field breaks the tie.
        return this.grade-model.grade;
    }
}
