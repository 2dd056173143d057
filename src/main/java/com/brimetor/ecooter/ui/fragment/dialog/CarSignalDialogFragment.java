/*
 * Shows a car's GPS and GSM signal readings in a dialog built from the con_car_signal layout.
 * onCreateView first lets the base class produce the view. Then readArguments copies values from
 * the arguments bundle into fields, sets the bluetooth markers and coordinate text, and loads the
 * signal icons. Finally refreshViews turns those fields into labels, icons and a coloured PDOP
 * line. Both the close and the ok button only dismiss the dialog, and nothing is refreshed after
 * creation.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.di.BaseDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

public class CarSignalDialogFragment extends BaseDialogFragment {
	/**
	 * Refresh time text appended after the update label; null or empty shows the label alone.
	 */
	String gpsRefreshTime;
	String gsmRefreshTime;
	/**
	 * Signal readings that set both the text band and the icon level in refreshViews; a missing
	 * key reads as 0.
	 */
	int gpsState;
	int gsmState;
	// 是否从车完全获得信息
	boolean isFromBle;
	/**
	 * Eight icons indexed by signal level 0 to 7, filled in readArguments and read only by
	 * refreshViews.
	 */
	private Drawable[] signalDrawables;
	@BindView(R.id.car_gps_strength)
	ImageView mIVGpsState;
	@BindView(R.id.car_gsm_strength)
	ImageView mIVGsmState;
	@BindView(R.id.car_gps_state)
	TextView mTVGpsState;
	@BindView(R.id.car_gsm_state)
	TextView mTVGsmState;
	@BindView(R.id.car_gps_refresh_time)
	TextView mTVGpsRefreshTime;
	@BindView(R.id.car_gsm_refresh_time)
	TextView mTVGsmRefreshTime;
	@BindView(R.id.latlng)
	TextView mTVLngLat;
	@BindView(R.id.ib_close)
	View mVColse;
	@BindView(R.id.ok)
	View mVOK;

	@BindView(R.id.gps_is_from_bluetooth)
	ImageView mImgGpsFromBle;
	@BindView(R.id.gsm_is_from_bluetooth)
	ImageView mImgGsmFromBle;

	@BindView(R.id.gps_pdop)
	TextView mTVGpsPdop;
	/**
	 * Raw PDOP text from the arguments, parsed to a float in refreshViews.
	 */
	String gpsPdop;

	/**
	 * getArguments() must be non-null and the view fields must already be set, so this runs from
	 * onCreateView after the super call.
	 */
	private void readArguments() {
		gpsRefreshTime = getArguments().getString("gps_refresh_tiem");
		gsmRefreshTime = getArguments().getString("gsm_refresh_time");
		gpsState = getArguments().getInt("gps_state");
		gsmState = getArguments().getInt("gms_state");
		gsmState = getArguments().getInt("gms_state");
		gpsPdop = getArguments().getString("gps_pdop");
		isFromBle = getArguments().getBoolean("KEY_IS_FROM_BLE");
		// Both bluetooth markers follow the single flag; GONE also removes them from the layout.
		mImgGpsFromBle.setVisibility(isFromBle ? View.VISIBLE : View.GONE);
		mImgGsmFromBle.setVisibility(isFromBle ? View.VISIBLE : View.GONE);
		String latlng = getArguments().getString("latlng");
		mTVLngLat.setText(latlng);
		// Index i holds icon_signal_ with i tens, e.g. index 3 is icon_signal_30, so the level
		// computed in refreshViews indexes it directly.
		signalDrawables = new Drawable[8];
		signalDrawables[0] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_0);
		signalDrawables[1] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_10);
		signalDrawables[2] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_20);
		signalDrawables[3] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_30);
		signalDrawables[4] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_40);
		signalDrawables[5] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_50);
		signalDrawables[6] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_60);
		signalDrawables[7] = ContextCompat.getDrawable(getActivity(), R.drawable.icon_signal_70);
	}

	/**
	 * Builds all displayed text and icons from the fields readArguments filled, so it must run
	 * after it.
	 */
	private void refreshViews() {
		mTVGpsRefreshTime.setText(getText(R.string.rent_update_progress) + (TextUtils.isEmpty(gpsRefreshTime) ? "" : gpsRefreshTime));
		mTVGsmRefreshTime.setText(getText(R.string.rent_update_progress) + (TextUtils.isEmpty(gsmRefreshTime) ? "" : gsmRefreshTime));


		// Below 30 gives car_signal_week, 30 to 59 car_signal_normal, 60 and above
		// car_signal_strong; e.g. 45 shows car_signal_normal.
		if (gsmState < 30) {
			mTVGsmState.setText(getText(R.string.car_signal_week));
		} else if (gsmState < 60) {
			mTVGsmState.setText(getText(R.string.car_signal_normal));
		} else {
			mTVGsmState.setText(getText(R.string.car_signal_strong));
		}

		if (gpsState < 30) {
			mTVGpsState.setText(getText(R.string.car_signal_week));
		} else if (gpsState < 60) {
			mTVGpsState.setText(getText(R.string.car_signal_normal));
		} else {
			mTVGpsState.setText(getText(R.string.car_signal_strong));
		}

		// Level is the value divided by ten, clamped to 0..7 to stay inside signalDrawables: 45
		// gives 4, 85 gives 8 then 7, and -5 gives 0 since integer division truncates toward zero.
		int gpsLevel = gpsState / 10;
		if (gpsLevel < 0) gpsLevel = 0;
		else if (gpsLevel > 7) gpsLevel = 7;
		int gsmLevel = gsmState / 10;
		if (gsmLevel < 0) gsmLevel = 0;
		else if (gsmLevel > 7) gsmLevel = 7;

		mIVGpsState.setImageDrawable(signalDrawables[gpsLevel]);
		mIVGsmState.setImageDrawable(signalDrawables[gsmLevel]);

		// A null or unparsable gpsPdop throws inside parseFloat and the exception is swallowed,
		// leaving pdop at 0.
		float pdop = 0;
		try {
			pdop = Float.parseFloat(gpsPdop);
		} catch (Exception e) {
		}
		// Above 5, or exactly 0 including the failed-parse case, shows red; anything above 0 up to
		// 5 shows grey_bc.
		if (pdop > 5 | pdop == 0) {
			mTVGpsPdop.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
		} else {
			mTVGpsPdop.setTextColor(getResources().getColor(R.color.grey_bc));
		}
		// Every "5" in the car_signal_pdop text is replaced by pdop times five truncated to int;
		// for pdop 1.3 that is 6, for the failed-parse 0 it is 0.
		String temp = getResources()
				.getString(R.string.car_signal_pdop)
				.replace("5", (int) (pdop * 5) + "");

		mTVGpsPdop.setText(temp);

	}

	@Subscribe
	public void onDefalutEvent(BluetoothEvent event) {
	}

	/**
	 * Both buttons end in dismiss(); the listeners are attached by
	 * CarSignalDialogFragment_ViewBinding.
	 */
	@OnClick({R.id.ib_close, R.id.ok})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ok:
			case R.id.ib_close:
				dismiss();
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.con_car_signal;
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}



	@Override
	public boolean isFullWidth() {
		return false;
	}

	@Override
	public boolean isCanceledOnTouchOutside() {
		return false;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	/**
	 * Order matters: readArguments writes to the view fields, and refreshViews reads what
	 * readArguments stored.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		readArguments();
		refreshViews();
		return view;
	}
}
