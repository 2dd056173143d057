/*
 * Screen listing a vehicle's firmware parts. It shows a marker where a newer version exists and
 * hides rows by testing the Bluetooth serial against CarModelUtil model checks. The layout is
 * inflated through data binding so the CarInfoDetail read from the intent can be pushed into the
 * binding. Tapping a row opens CarVersionInfoDetailActivity with the same extras plus a FROM_KEY
 * naming the part, and the screen finishes when event code 7001, 7002 or 7003 arrives.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.CarInfoDetailBinding;
import app.util.Logger;
import event.MessageEvent;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.CarModelUtil;

import org.greenrobot.eventbus.Subscribe;

public class CarVersionInfoActivity extends BaseActivity {
	@BindView(R.id.tv_car_new)
	public TextView mTvCarNew;
	@BindView(R.id.tv_mcu_new)
	public TextView mTvMcuNew;
	@BindView(R.id.tv_arm_new)
	public TextView mTvArmNew;

	@BindView(2131297255)
	public View mVArm;
	@BindView(2131297689)
	public View mVBmsTitle;
	@BindView(2131297256)
	public View mVBms;
	@BindView(2131297269)
	public View mRvControl;


	public CarInfoDetail carInfo;
	public String blueName;
	public String blueMac;
	public String bluePwd;
	public String blueSn;
	public CarInfoDetailBinding viewModel;

	public final void loadCarInfo() {
		Intent intent = getIntent();
		carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
		blueName = intent.getExtras().getString("car_blue_name_key");
		blueMac = intent.getExtras().getString("car_blue_mac_key");
		bluePwd = intent.getExtras().getString("car_blue_pwd_key");
		blueSn = intent.getExtras().getString("car_blue_sn_key");
		// Every model check below takes the serial read just above; if any of these matches, the
		// mVArm, mVBmsTitle and mVBms views are hidden together.
		if (CarModelUtil.isAnySpecialModel(blueSn) || CarModelUtil.isModel04(blueSn) || CarModelUtil.isModel0c(blueSn) ||
				CarModelUtil.isModel10(blueSn) || CarModelUtil.isModel0e(blueSn)) {
			mVArm.setVisibility(View.GONE);
			mVBmsTitle.setVisibility(View.GONE);
			mVBms.setVisibility(View.GONE);
		}
		// The new-version markers are only ever made visible here, never hidden, and the binding
		// only receives data when the intent carried a CarInfoDetail.
		if (carInfo != null) {
			if (carInfo.hasNewCarVersion()) {
				mTvCarNew.setVisibility(View.VISIBLE);
			}
			if (carInfo.hasNewMcuVersion()) {
				mTvMcuNew.setVisibility(View.VISIBLE);
			}
			if (carInfo.hasNewArmVersion()) {
				mTvArmNew.setVisibility(View.VISIBLE);
			}
			viewModel.setCarInfoDetail(carInfo);
		}
		// mRvControl is hidden for models 0b, 0d, B1 and A1, so the FROM_CONTROL click route is
		// only reachable on other models.
		if (CarModelUtil.isModel0b(blueSn) || CarModelUtil.isModel0d(blueSn) || CarModelUtil.isModelB1(blueSn)) {
			mRvControl.setVisibility(View.GONE);
		}
		if (CarModelUtil.isModelA1(blueSn)) {
			mRvControl.setVisibility(View.GONE);
		}

		if (CarModelUtil.isModelA1(blueSn) || CarModelUtil.isModelB1(blueSn)) {
			setTitleText(getString(2131820595));
		}


	}

	@Override
	public void injectDependencies() {
		getActivityComponent().inject(this);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_car_version_info;
	}

	@Override
	public boolean useCustomLayout(int layoutResId) {
		viewModel = DataBindingUtil.setContentView(this, layoutResId);
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Case values are view ids: 2131297255 is the id bound to mVArm, 2131297269 the one bound
		// to mRvControl, and 2131297283 has no field in this class. Each id maps to a FROM_ value
		// that the detail screen switches on.
		switch (v.getId()) {
		case 2131297255:
			startDetail("FROM_ARM");
			break;
		case 2131297283:
			startDetail("FROM_MCU");
			break;
		case 2131297269:
			startDetail("FROM_CONTROL");
			break;
		}
	}

	/**
	 * Forwards every extra that loadCarInfo read, under the same keys, plus FROM_KEY; the detail
	 * screen reads them back with those keys.
	 */
	public final void startDetail(String from) {
		Intent intent = new Intent(this, CarVersionInfoDetailActivity.class);
		intent.putExtra("CAR_MODEL_KEY", carInfo);
		intent.putExtra("car_blue_name_key", blueName);
		intent.putExtra("car_blue_mac_key", blueMac);
		intent.putExtra("car_blue_pwd_key", bluePwd);
		intent.putExtra("car_blue_sn_key", blueSn);
		intent.putExtra("FROM_KEY", from);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadCarInfo();
	}

	@Subscribe
	public void onChangeEvent(MessageEvent messageEvent) {
		Logger.debug("BaseActivity", "onChangeEvent" + messageEvent.getCode());
		switch (messageEvent.getCode()) {
		// These are the codes that CarVersionInfoDetailActivity.notifyUpdateResult posts: 7002 for
		// ARM, 7003 for MCU and 7001 for any other part. This list therefore closes once an update
		// of any part completes.
		case 7001:
		case 7002:
		case 7003:
			finish();
			break;
		}
	}
}
