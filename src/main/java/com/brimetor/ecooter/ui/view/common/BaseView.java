/*
 * Common display hooks that most view interfaces here extend, letting a presenter drive loading,
 * progress, empty, network-error and error states without knowing the concrete screen.
 */
package com.brimetor.ecooter.ui.view.common;

import android.view.View;

/**
 * 
* <p>Title: BaseView.java</p>
 */
public interface BaseView {

	void hideLoading();

	void showLoading(String text);

	void showNetError(View.OnClickListener listener);

	void showEmpty(String txt, View.OnClickListener listener);

	void showEmpty(String txt, View.OnClickListener listener, int imgId);

	void startLoading();

	void endLoading();

	void showError(int code, String msg, String desc, View.OnClickListener listener);

	void updateLoadingCurrentProgress(int progress);

	void showProgressLoading(String title);

	void hideAnnularLoading();
}
