/*
 * List view contract fixed to ServiceListModel items, declaring no methods of its own.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.view.common.IListView;

public interface IServiceListView extends IListView<ServiceListModel> {
}
