/*
 * Ranking list of MileageRankingModel entries, plus getUserRankingSuccess, which delivers one more
 * MileageRankingModel apart from the list.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.view.common.IListView;

/**
 * 
* <p>Title: IMileageRankingListView.java</p>
*/
public interface IMileageRankingListView extends IListView<MileageRankingModel> {

	void getUserRankingSuccess(MileageRankingModel model);
}
