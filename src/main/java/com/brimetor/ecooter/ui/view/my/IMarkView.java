/*
 * Mark outcome: success reports an int id and operate; failure gives a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IMarkView extends BaseView {

    void onMarkSuccess(int id, int operate);
    void onMarkFail(String code ,String msg);
}
