/*
 * Feedback outcome callbacks: success, or failure with a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IFeedbackView extends BaseView {

	void onSuccess();
	void onFail(String code, String message);
}
