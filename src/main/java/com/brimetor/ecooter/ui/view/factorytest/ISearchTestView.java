/*
 * Search callbacks: a BlueTestInfo list on success, a code and message on failure, and free-text
 * messages through onSearchResult.
 */
package com.brimetor.ecooter.ui.view.factorytest;

import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.ui.view.common.BaseView;

import java.util.List;

/**
 *
* <p>Title: ISearchTestView.java</p>
*/
public interface ISearchTestView extends BaseView {

    void onSuccess(List<BlueTestInfo> infos);
    void onFail(String code, String msg);
    void onSearchResult(String msg);
}
