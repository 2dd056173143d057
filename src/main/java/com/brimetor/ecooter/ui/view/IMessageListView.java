package com.brimetor.ecooter.ui.view;

import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.ui.view.common.IListView;

/**
 *
* <p>Title: IMessageListView.java</p>
*/
public interface IMessageListView extends IListView<MessageListModel> {

}
