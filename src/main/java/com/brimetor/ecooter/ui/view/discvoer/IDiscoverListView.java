/*
 * List view for DiscoverInfoModel items that adds nothing beyond IListView.
 */
package com.brimetor.ecooter.ui.view.discvoer;

import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.view.common.IListView;

public interface IDiscoverListView extends IListView<DiscoverInfoModel>{

}
