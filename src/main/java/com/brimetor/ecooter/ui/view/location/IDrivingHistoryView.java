package com.brimetor.ecooter.ui.view.location;

import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.ui.view.common.IListView;

/**
 * 
* <p>Title: IDrivingHistoryView.java</p>
*/
public interface IDrivingHistoryView extends IListView<DrivingHistoryListModel> {


}
