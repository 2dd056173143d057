/*
 * Binds a vehicle by a serial number that is typed or filled in from a QR scan. The FROM_CODE_KEY
 * extra selects a mode. With "1" it uses the second layout and the base status-bar color, and
 * returns RESULT_OK on success. With "2" it opens the nickname screen next, and any other value
 * clears back to MainActivity. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.login.IBindSNView;

import javax.inject.Inject;

import app.presenter.BindSnPresenter;

public class BindSNActivity extends ScanBaseActivity implements IBindSNView {

    @BindView(R.id.mEdtSN)
    public EditText mEdtSN;

    @Inject
    public BindSnPresenter presenter;

    @Override
    public int getLayoutResId() {
        // The layout depends on fromCode, which is why readFromCode runs before super.onCreate.
        return isModeOne() ? R.layout.activity_bind_sn2: R.layout.activity_bind_sn;
    }

    public final void initViews() {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getStatusBarColor() {
        if(isModeOne()){
            return super.getStatusBarColor();
        }
        return R.color.white_b3191d2d;
    }

    public final boolean isModeOne(){
        // Compares with a constant first, so a null fromCode (no extras) simply gives false.
        return "1".equals(fromCode);
    }

    public final boolean isModeTwo(){
        return "2".equals(fromCode);
    }

    public boolean bound;
    public String fromCode;
    public final void readFromCode() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromCode = bundle.getString("FROM_CODE_KEY");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate because the layout and status-bar choices read fromCode.
        readFromCode();
        super.onCreate(savedInstanceState);
        // The ZXing scanner library sets up its display options before any scan starts.
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
        presenter.attachView(this);
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
        isModeOne();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvScan:
                startScan();
                break;
            case R.id.btnNext:
                // The field's raw text goes to the presenter with no local check. Empty input is
                // left to the presenter.
                presenter.bindCar(mEdtSN.getText().toString());
                break;
            case R.id.btnLeft:
                exitPage();
                break;
        }
    }


    public final void exitPage() {
        finish();

    }

    @Override
    public void onBindSuccess() {
        showToastResId(R.string.prompt_bind_success);

        bound = true;

        if (isModeOne()) {
            setResult(Activity.RESULT_OK);
            exitPage();
        } else if (isModeTwo()) {
            // The nickname screen opens on top of this screen, which is not finished here.
            gotoSetNick();
        } else {
            gotoMain();
        }
    }

    @Override
    public void onBindFaile(String code, String msg) {
        handleApiError(code, msg);
    }

    public final void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task. This screen
        // then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void gotoSetNick() {
        startActivity(new Intent(this, SetNickActivity.class));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startScan();
    }

    @Override
    public void onScanSuccess(String result) {
        // An empty or null scan result leaves the field's current text unchanged.
        if (!TextUtils.isEmpty(result)) {
            mEdtSN.setText(result);
        }
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }
}
