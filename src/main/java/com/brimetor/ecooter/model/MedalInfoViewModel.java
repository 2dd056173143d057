/*
 * Wraps a MedalInfoModel with a type name and type info as one entry of a multi-type list,
 * implementing MultiItemEntity through getItemType and getSpanSize. Callers set the item type,
 * which starts at 0 until then.
 */
package com.brimetor.ecooter.model;

import com.brimetor.ecooter.ui.widget.recyclerviewutils.common.MultiItemEntity;

/**
 * 勋章列表的多类型条目数据
 */

public class MedalInfoViewModel extends BaseModel implements MultiItemEntity {
    private MedalInfoModel medalInfoModel;
    private String typeName;
    private String typeInfo;

    private int mItemType;
    /**
     * Starts at 1, so an entry whose span was never set reports 1 rather than 0.
     */
    private int mSpanSize = 1;

    public MedalInfoViewModel() {
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public MedalInfoModel getMedalInfoModel() {
        return medalInfoModel;
    }

    @Override
    public int getSpanSize() {
        return mSpanSize;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public void setMedalInfoModel(MedalInfoModel medalInfoModel) {
        this.medalInfoModel = medalInfoModel;
    }

    public void setSpanSize(int mSpanSize) {
        this.mSpanSize = mSpanSize;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
