/*
 * List view of SoundFileModel items with an extra getNetDataFail callback that carries a code and
 * message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.view.common.IListView;

/**
 *
* <p>Title: ISoundListView.java</p>
*/
public interface ISoundListView extends IListView<SoundFileModel>{


    void getNetDataFail(String code, String msg);
}
