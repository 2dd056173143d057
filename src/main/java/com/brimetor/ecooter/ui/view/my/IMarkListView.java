/*
 * List view of MarkInfoModel items that also receives a MarkResultModel through getSuccess.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.model.MarkResultModel;
import com.brimetor.ecooter.ui.view.common.IListView;

public interface IMarkListView  extends IListView<MarkInfoModel> {

    void getSuccess(MarkResultModel model);
}
