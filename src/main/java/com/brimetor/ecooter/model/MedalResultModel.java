/*
 * Groups medals under one type with a type name, type info and a list of MedalInfoModel, through
 * plain getters and setters. The list is null until set and is returned as the same reference.
 */
package com.brimetor.ecooter.model;

import java.util.List;

public class MedalResultModel {

    private String typeName;
    private String typeInfo;
    private List<MedalInfoModel> medal;

    public List<MedalInfoModel> getMedal() {
        return medal;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMedal(List<MedalInfoModel> medal) {
        this.medal = medal;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


}
