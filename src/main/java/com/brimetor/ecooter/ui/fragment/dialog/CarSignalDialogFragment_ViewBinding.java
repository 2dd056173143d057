/*
 * Connects CarSignalDialogFragment to its layout by looking up each view id in the source view and
 * storing it in the matching fragment field. The close and ok views also get click listeners that
 * forward to the fragment's onClick. unbind reverses this: it nulls the fields and detaches the
 * two listeners, and it can run only once per binding.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class CarSignalDialogFragment_ViewBinding implements Unbinder {
	private CarSignalDialogFragment target;

	/**
	 * Kept so unbind can still remove the listeners after the fragment fields are cleared.
	 */
	private View okView;
	private View closeView;

	@UiThread
	public CarSignalDialogFragment_ViewBinding(final CarSignalDialogFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with the quoted description if the id is missing or the
		// view has another type, so the layout must contain each of these ids.
		target.mIVGpsState = Utils.findRequiredViewAsType(source, R.id.car_gps_strength, "field 'mIVGpsState'", ImageView.class);
		target.mTVGpsState = Utils.findRequiredViewAsType(source, R.id.car_gps_state, "field 'mTVGpsState'", TextView.class);
		target.mTVGpsRefreshTime = Utils.findRequiredViewAsType(source, R.id.car_gps_refresh_time, "field 'mTVGpsRefreshTime'", TextView.class);
		target.mIVGsmState = Utils.findRequiredViewAsType(source, R.id.car_gsm_strength, "field 'mIVGsmState'", ImageView.class);
		target.mTVGsmState = Utils.findRequiredViewAsType(source, R.id.car_gsm_state, "field 'mTVGsmState'", TextView.class);
		target.mTVLngLat = Utils.findRequiredViewAsType(source, R.id.latlng, "field 'mTVLngLat'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ib_close, "field 'mVColse' and method 'onClick'");
		target.mVColse = view;
		closeView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ok, "field 'mVOK' and method 'onClick'");
		target.mVOK = view;
		okView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTVGpsPdop = Utils.findRequiredViewAsType(source, R.id.gps_pdop, "field 'mTVGpsPdop'", TextView.class);
		target.mTVGsmRefreshTime = Utils.findRequiredViewAsType(source, R.id.car_gsm_refresh_time, "field 'mTVGsmRefreshTime'", TextView.class);
		target.mImgGpsFromBle = Utils.findRequiredViewAsType(source, R.id.gps_is_from_bluetooth, "field 'mImgGpsFromBle'", ImageView.class);
		target.mImgGsmFromBle = Utils.findRequiredViewAsType(source, R.id.gsm_is_from_bluetooth, "field 'mImgGsmFromBle'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CarSignalDialogFragment target = this.target;
		// A second call throws, since the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIVGpsState = null;
		target.mTVGpsState = null;
		target.mTVGpsRefreshTime = null;
		target.mIVGsmState = null;
		target.mTVGsmState = null;
		target.mTVLngLat = null;
		target.mVColse = null;
		target.mVOK = null;
		target.mTVGpsPdop = null;
		target.mTVGsmRefreshTime = null;
		target.mImgGpsFromBle = null;
		target.mImgGsmFromBle = null;

		// Removing the listeners stops the views from holding the anonymous classes, which capture
		// the fragment.
		closeView.setOnClickListener(null);
		closeView = null;
		okView.setOnClickListener(null);
		okView = null;
	}
}
