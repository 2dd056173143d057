/*
 * List view contract that receives a total count alongside a list of models of type T.
 */
package com.brimetor.ecooter.ui.view.common;

import com.brimetor.ecooter.model.BaseModel;

import java.util.List;

/**
 * <p>Description:列表view</p>
 */
public interface IListView <T extends BaseModel> extends BaseView{

    void showListData(int total, List<T> dataList);
}
