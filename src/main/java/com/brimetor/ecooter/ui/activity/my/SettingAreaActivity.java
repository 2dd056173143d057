/*
 * Area picker that puts a checkmark next to one of five area rows and saves the choice into the
 * stored ConfigModel when onRightClick runs. onCreate loads the stored config and marks its area.
 * Taps only move the checkmark and update selectedAreaCode. onRightClick compares that with
 * originalAreaCode and, only when they differ, saves and posts CodeEvent 1002 through EventBus.
 * The ISO rows write their code to PrefsUtil on each tap, and finish is overridden to store a
 * config with area 1 when none exists.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.PrefsUtil;

import event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingAreaActivity extends BaseActivity {

    @BindView(R.id.img_cn)
    public ImageView mIvCn;
    @BindView(R.id.img_hk)
    public ImageView mIvHK;
    @BindView(R.id.img_mo)
    public ImageView mIvMO;
    @BindView(R.id.img_tw)
    public ImageView mIvTW;
    @BindView(R.id.img_other)
    public ImageView mIvOther;
    @BindView(R.id.lv_iso)
    public View mLvIso;
    @BindView(R.id.img_iso_cn)
    public ImageView mIvIsoCN;
    @BindView(R.id.img_iso_hk)
    public ImageView mIvIsoHK;
    @BindView(R.id.img_iso_mo)
    public ImageView mIvIsoMO;
    @BindView(R.id.img_iso_fr)
    public ImageView mIvIsoFR;
    @BindView(R.id.img_iso_de)
    public ImageView mIvIsoDE;
    @BindView(R.id.img_iso_es)
    public ImageView mIvIsoES;
    @BindView(R.id.lv_iso2)
    public View mLvIso2;
    @BindView(R.id.et_iso)
    public EditText mEtIso;

    /**
     * Area checked on screen; starts equal to originalAreaCode, and both stay 0 when no config is
     * stored.
     */
    public int selectedAreaCode;
    /**
     * Null when no config is stored; onRightClick or finish creates one in that case.
     */
    public ConfigModel configModel;
    public int originalAreaCode;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_area;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_cn:
                selectAreaCode(1);
                break;
            case R.id.lv_hk:
                selectAreaCode(2);
                break;
            case R.id.lv_mo:
                selectAreaCode(3);
                break;
            case R.id.lv_tw:
                selectAreaCode(4);
                break;
            // The "other" row uses the v_other id and maps to area code 99.
            case R.id.v_other:
                selectAreaCode(99);
                break;
            case R.id.lv_iso_cn:
                selectIsoCode("CN");
                break;
            case R.id.lv_iso_hk:
                selectIsoCode("HK");
                break;
            case R.id.lv_iso_mo:
                selectIsoCode("MO");
                break;
            case R.id.lv_iso_fr:
                selectIsoCode("FR");
                break;
            case R.id.lv_iso_de:
                selectIsoCode("DE");
                break;
            case R.id.lv_iso_es:
                selectIsoCode("ES");
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configModel = ConfigDataUtil.getInstance().getConfigModel();
        if (configModel != null) {
            int areaCode = configModel.getAreaCode();
            selectedAreaCode = areaCode;
            originalAreaCode = areaCode;
            selectAreaCode(areaCode);
        }
    }

    /**
     * All five checkmarks are hidden before one is shown, so codes 1, 2, 3, 4 and 99 each leave
     * exactly one visible. Any other code leaves none visible but is still recorded in
     * selectedAreaCode.
     */
    public final void selectAreaCode(int areaCode) {
        mIvCn.setVisibility(View.INVISIBLE);
        mIvHK.setVisibility(View.INVISIBLE);
        mIvMO.setVisibility(View.INVISIBLE);
        mIvTW.setVisibility(View.INVISIBLE);
        mIvOther.setVisibility(View.INVISIBLE);
        selectedAreaCode = areaCode;

        switch (areaCode) {
            case 1:
                mIvCn.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvHK.setVisibility(View.VISIBLE);

                break;
            case 3:
                mIvMO.setVisibility(View.VISIBLE);
                break;
            case 4:
                mIvTW.setVisibility(View.VISIBLE);
                break;

            case 99:
                mIvOther.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Unlike the area rows, this writes the preference at once, with no confirm step. An unknown
     * code shows the CN checkmark but stores the given string unchanged. The String switch throws
     * on null, which the literal-only callers here never pass.
     */
    public final void selectIsoCode(String isoCode) {
        mIvIsoCN.setVisibility(View.INVISIBLE);
        mIvIsoHK.setVisibility(View.INVISIBLE);
        mIvIsoMO.setVisibility(View.INVISIBLE);
        mIvIsoFR.setVisibility(View.INVISIBLE);
        mIvIsoDE.setVisibility(View.INVISIBLE);
        mIvIsoES.setVisibility(View.INVISIBLE);

        switch (isoCode) {
            case "CN":
                mIvIsoCN.setVisibility(View.VISIBLE);
                break;
            case "HK":
                mIvIsoHK.setVisibility(View.VISIBLE);

                break;
            case "MO":
                mIvIsoMO.setVisibility(View.VISIBLE);
                break;
            case "FR":
                mIvIsoFR.setVisibility(View.VISIBLE);
                break;
            case "DE":
                mIvIsoDE.setVisibility(View.VISIBLE);
                break;
            case "ES":
                mIvIsoES.setVisibility(View.VISIBLE);
                break;

            default:
                mIvIsoCN.setVisibility(View.VISIBLE);
                break;
        }
        PrefsUtil.setIso(this, isoCode);
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        // Saves only on a real change. For example, opening with area 1 and tapping the HK row
        // gives selectedAreaCode 2, so 2 is saved and the event posted. Tapping CN again saves
        // nothing.
        if (originalAreaCode != selectedAreaCode) {
            if (configModel == null) {
                configModel = new ConfigModel();
            }
            configModel.setAreaCode(selectedAreaCode);
            ConfigDataUtil.getInstance().saveConfig(configModel);
            EventBus.getDefault().post(new CodeEvent(1002, ""));

        }
        // Result code 1 is set whether or not anything was saved.
        setResult(1);
        finish();
    }

    @Override
    public void finish() {
        // Handles leaving with no stored config: area 1 is saved and the same event posted. If
        // onRightClick has just created and saved a config, the field is no longer null and this
        // is skipped, so the user's choice is not overwritten.
        if (configModel == null) {
            configModel = new ConfigModel();
            configModel.setAreaCode(1);
            ConfigDataUtil.getInstance().saveConfig(configModel);
            EventBus.getDefault().post(new CodeEvent(1002, ""));
        }
        super.finish();
    }
}
