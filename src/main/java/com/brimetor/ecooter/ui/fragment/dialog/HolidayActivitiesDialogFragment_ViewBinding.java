/*
 * Looks up the close button, the layout container and the image view of
 * HolidayActivitiesDialogFragment by id and stores them in its fields, failing if any id is
 * missing or has another type. No listeners are attached here, since the fragment wires its own
 * close button. unbind nulls the three fields and throws if called a second time.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class HolidayActivitiesDialogFragment_ViewBinding implements Unbinder {
	private HolidayActivitiesDialogFragment target;


	@UiThread
	public HolidayActivitiesDialogFragment_ViewBinding(HolidayActivitiesDialogFragment target, View source) {
		this.target = target;

		target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mBtnClose'", ImageButton.class);
		target.mRL = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRL'", RelativeLayout.class);
		target.mImgUrl = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'mImgUrl'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HolidayActivitiesDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBtnClose = null;
		target.mRL = null;
		target.mImgUrl = null;

	}
}
