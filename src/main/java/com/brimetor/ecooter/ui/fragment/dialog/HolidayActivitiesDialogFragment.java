/*
 * Shows a dialog whose image is downloaded from a URL supplied through setImageUrl. onCreate
 * recovers the URL from saved state when none was set, then starts a background thread that
 * downloads the bitmap. The thread hands the result to a Handler, which sets it on the image view
 * on the handler's thread. Only the close button dismisses the dialog.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiUrl;

import app.di.BaseDialogFragment;

import butterknife.BindView;

import com.brimetor.ecooter.R;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

import app.util.ImageUtils;

public class HolidayActivitiesDialogFragment extends BaseDialogFragment implements View.OnClickListener {

	/**
	 * Created with the no-argument constructor, so it delivers to the looper of the thread that
	 * constructs the fragment; a message with what 0 carries the downloaded Bitmap in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Bitmap bitmap = (Bitmap) msg.obj;
				mImgUrl.setImageBitmap(bitmap);
			}

		}
	};

	@BindView(R.id.ib_close)
	ImageButton mBtnClose;
	@BindView(R.id.rl)
	RelativeLayout mRL;
	@BindView(R.id.img_url)
	ImageView mImgUrl;
	private static final String KEY_IMAGE_URL = "imageUrl";
	private String imageUrl;


	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	public boolean isFullWidth() {
		return true;
	}

	@Override
	public boolean isCanceledOnTouchOutside() {
		return false;
	}

	@Override
	public boolean shouldApplyDialogStyle() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.con_holiday_actvities;
	}

	@Subscribe
	public void onDefalutEvent(BluetoothEvent event) {
		event.getMessage();
	}


	/**
	 * Wires the close button to this fragment's onClick, since the binding class attaches no
	 * listeners for this dialog.
	 */
	private void setupViews() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mBtnClose.setOnClickListener(this);

	}

	@SuppressLint("ClickableViewAccessibility")
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setupViews();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_close:
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Must be called before onCreate for the download to use this URL, since loadImageTask starts
	 * there.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A URL set directly takes precedence over the saved one; the saved copy covers
		// recreation, when the new instance has not had setImageUrl called.
		if (imageUrl == null && savedInstanceState != null) {
			imageUrl = savedInstanceState.getString(KEY_IMAGE_URL);
		}
		// A new thread starts on every onCreate, including after recreation.
		new Thread(loadImageTask).start();

	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the URL so onCreate can restore it on recreation.
		outState.putString(KEY_IMAGE_URL, imageUrl);
	}

	/**
	 * Runs off the main thread; a null bitmap posts nothing and leaves the image view unchanged.
	 */
	private Runnable loadImageTask = new Runnable() {

		@Override
		public void run() {
			Bitmap bitmap = ImageUtils.downloadBitmap(ApiUrl.getFullUrl(imageUrl));
			if (bitmap != null) {
				Message message = new Message();
				message.what = 0;
				message.obj = bitmap;
				handler.sendMessage(message);
			}
		}
	};

}
