/*
 * Download callbacks: the finished File, a failure message, or progress as bytes done, total
 * length, percentage and speed.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

import java.io.File;

public interface IFileDownView extends BaseView {

	void onSuccess(File f);
	void onFail(String message);
	void downloadProgress(long currentBytes, long contentLength, float donePercentage, long speed);
}
