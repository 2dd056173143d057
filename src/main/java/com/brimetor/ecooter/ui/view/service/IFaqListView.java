/*
 * List view contract fixed to FaqInfoModel items, adding no methods beyond IListView.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.view.common.IListView;

public interface IFaqListView extends IListView<FaqInfoModel> {
}
