/*
 * Loads payment information through an injected LkPayPresenter. Depending on the activation value
 * returned, it either shows a confirm dialog that closes the screen or loads the returned action
 * URL into the web view inherited from MWebViewActivity. The presenter is attached in
 * injectDependencies, asked for data in onCreate and detached in onDestroy. Every finish of this
 * screen first posts an EventBus message.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.presenter3.LkPayPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.service.ILKPayView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;

import javax.inject.Inject;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class PayWebActivity extends MWebViewActivity implements ILKPayView {

    @Inject public LkPayPresenter presenter;

    @Override public void injectDependencies() {
        getActivityComponent().inject(this);
        // Attaching here lets the presenter deliver onGetPayInfoSuccess or onGetPayInfoFail to
        // this view once onCreate requests the data.
        presenter.attachView(this);
    }

    @Override public boolean isPreloadDisabled() {
        return true;
    }

    @Override public boolean isCustomLoader() {
        return true;
    }

    @Override
    public void finish() {
        // Posted before finishing, so listeners hear about the close whichever path ends the
        // screen, including the dialog and openExternalApp.
        EventBus.getDefault().post(new EventMessage(9005, "pay colse"));
        super.finish();
    }

    /**
     * 打开外部浏览器
     * @param str
     */
    public final void openExternalApp(String str){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(str));
        // Only when some app can handle the URL is the web view closed and a chooser shown;
        // otherwise nothing happens and the screen stays open.
        if (intent.resolveActivity(getPackageManager()) != null) {
            finish();//关闭WebView
            startActivity(Intent.createChooser(intent, getString(R.string.picture_use_other_select)));
        }

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews2();
        presenter.requestPayInfo();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    public final void initViews2() {
    }

    @Override public void readIntentExtras() {
        super.readIntentExtras();
    }

    @Override public void onGetPayInfoSuccess(LKPayInfoModel model) {
        if (model == null) {
            return;
        }
        // Stays empty unless activation is "1", and the version check below runs for every
        // activation value.
        String urlStr = "";

        if("2".equals(model.getActivation())){
            Log.e("121","Activation");
            showConfirmDialog(getString(R.string.activation_account_tip), new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sw) {
                    sw.dismiss();
                    PayWebActivity.this.finish();
                }
            });
        }else if("1".equals(model.getActivation())){
            urlStr = model.getActionUrl();
            Log.e("121","getActionUrl: "+urlStr);
            setUrl(urlStr);
        }

        int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("121","VERSION: "+currentapiVersion);
        // Below Android 8.0 (API 26) the URL is handed to an external app; from 8.0 on,
        // checkUrlStatus is called instead.
        if (currentapiVersion < Build.VERSION_CODES.O) {
            openExternalApp(urlStr);

        } else {
            checkUrlStatus();
        }
    }

    @Override public void onGetPayInfoFail(String code, String message) {
        handleApiError(code, message);
    }

    @Override public void onRightClick() {
        super.onRightClick();

    }
}
