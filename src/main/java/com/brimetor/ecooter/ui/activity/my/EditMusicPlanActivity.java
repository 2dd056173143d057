/*
 * Edits the stored music plan for the current vehicle: six sound slots, each holding an id and a
 * display name. refreshUi loads the plan from SoundFileDataUtil, or a new one, fills empty names
 * with a placeholder string, binds it to the data-binding layout, and hides rows or the reset
 * button based on CarModelUtil checks. Tapping a row opens SoundListActivity, and the choice comes
 * back as a MusicPlanEvent that updates the slot and saves it through SoundPresenter. The reset
 * button asks BluetoothPresenter to disable audio mode, and a BluetoothEvent acknowledging it
 * deletes the stored plan and reloads.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.MusicPlanBaseBinding2;
import app.presenter2.BluetoothPresenter;
import app.presenter2.SoundPresenter;

import app.util.ClickUtil;
import app.util.Logger;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ISoundView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.OkGo;

import javax.inject.Inject;

import event.BluetoothEvent;
import event.MusicPlanEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 音乐方案编辑activity
 */
public class EditMusicPlanActivity extends BaseActivity implements ISoundView, IBluetoochView {
    @BindView(R.id.titleView)
    public TitleView mVTitle; //标题

    @Inject
    public SoundPresenter soundPresenter;
    @Inject
    public BluetoothPresenter bluetoothPresenter;

    /**
     * Set to a non-null model by refreshUi, which creates a blank one when nothing is stored;
     * onClick and savePlan still guard against null.
     */
    public MusicPlanModel musicPlan; //音乐方案
    /**
     * Created in useCustomLayout; refreshUi pushes musicPlan into it.
     */
    public MusicPlanBaseBinding2 binding;
    //唤醒音乐
    @BindView(R.id.mTvPowerOn)
    public TextView mTvPowerOn;
    //启动音乐
    @BindView(R.id.mTvBootUp)
    public TextView mTvBootUp;
    //运行音乐
    @BindView(R.id.mTvRun)
    public TextView mTvRun;
    //防盗音乐
    @BindView(R.id.mTvAlarm)
    public TextView mTvAlarm;
    @BindView(R.id.mTvPowerOff)
    public TextView mTvPowerOff;
    @BindView(R.id.mTvTemple)
    public TextView mTvTemple;
    @BindView(R.id.mBtnDefaultMusicPlan)
    public View mBtnDefaultMusicPlan;
    @BindView(R.id.mRvPowerOn)
    public View mRvPowerOn;

    @Override
    public boolean useCustomLayout(int layoutResId) {
        // The content view is set through DataBindingUtil so that binding holds the generated
        // binding object.
        binding = DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_music_plan;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return bluetoothPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are attached before the permission request and before refreshUi, so
        // their callbacks reach this view from the start.
        soundPresenter.attachView(this);
        bluetoothPresenter.attachView(this);
        bluetoothPresenter.requestBluetoothPermission();
        initView();
        refreshUi();
    }

    @Override
    public void onDestroy() {
        // Presenters are detached and released here.
        super.onDestroy();
        soundPresenter.detachView();
        soundPresenter = null;

        bluetoothPresenter.detachView();
        bluetoothPresenter = null;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The title's right action saves the current plan, including any placeholder names that
        // refreshUi filled in.
        savePlan();
    }

    public void savePlan() {
        if (musicPlan == null) {
            return;
        }
        // onSaveOrUpdateSuccess reloads the screen from storage through refreshUi.
        soundPresenter.saveMusicPlan(musicPlan);
    }

    public final void initView() {
    }
    public final void refreshUi() {
        // These model checks only hide the reset button; nothing here shows it again, so once
        // hidden it stays hidden for this activity.
        if (CarModelUtil.isDefaultModel04() || CarModelUtil.isDefaultModel07() || CarModelUtil.isPowerOnSoundModel()
                || CarModelUtil.isDefaultModel10() || CarModelUtil.isDefaultModel0e()|| CarModelUtil.isDefaultModel09()
                || CarModelUtil.isDefaultModel0b() || CarModelUtil.isDefaultModel0d() || CarModelUtil.isDefaultModelA1()
                || CarModelUtil.isDefaultModelB1()
        ) {
            mBtnDefaultMusicPlan.setVisibility(View.GONE);
        }
        // The plan for the current serial is reloaded from storage on every call, so after a reset
        // delete a blank model is used.
        musicPlan = SoundFileDataUtil.getInstance().getMusicPlanBySn();
        if (musicPlan == null) {
            musicPlan = new MusicPlanModel();
        }
        // Each empty name is replaced with the placeholder text before binding, so every row shows
        // a label; the ids are left unchanged.
        if(TextUtils.isEmpty(musicPlan.getPowerOnFileName())){
            musicPlan.setPowerOnFileName(getString(R.string.music_no_choise));
        }
        if(TextUtils.isEmpty(musicPlan.getBootUpFileName())){
            musicPlan.setBootUpFileName(getString(R.string.music_no_choise));
        }
        if(TextUtils.isEmpty(musicPlan.getRunFileName())){
            musicPlan.setRunFileName(getString(R.string.music_no_choise));
        }
        if(TextUtils.isEmpty(musicPlan.getAlarmFileName())){
            musicPlan.setAlarmFileName(getString(R.string.music_no_choise));
        }
        if(TextUtils.isEmpty(musicPlan.getTempleFileName())){
            musicPlan.setTempleFileName(getString(R.string.music_no_choise));
        }
        if(TextUtils.isEmpty(musicPlan.getPowerOffFileName())){
            musicPlan.setPowerOffFileName(getString(R.string.music_no_choise));
        }
        binding.setMusicPlan(musicPlan);
        if (CarModelUtil.isDefaultModel0a()){
            mBtnDefaultMusicPlan.setVisibility(View.GONE);
        }
        // Model A1 also hides the mRvTemple and mRvRun rows.
        if (CarModelUtil.isDefaultModelA1()){
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.mRvTemple);
            rl.setVisibility(View.GONE);
            rl = (RelativeLayout) findViewById(R.id.mRvRun);
            rl.setVisibility(View.GONE);
        }
        // The power-on row is shown only for power-on sound models and hidden otherwise, on every
        // refresh.
        if(CarModelUtil.isPowerOnSoundModel()) {
            mRvPowerOn.setVisibility(View.VISIBLE);
        }else{
            mRvPowerOn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when no plan exists or when ClickUtil reports a fast repeat. Each row
        // passes its slot type, its stored id and the text it currently shows, which may be the
        // placeholder.
        if (musicPlan == null) {
            return;
        }
        if (ClickUtil.isFastClick()) {return;}
        switch (view.getId()) {
            case R.id.mRvPowerOn: //唤醒音乐
                openSoundList(SoundFileModel.TYPE_POWER_ON, musicPlan.getPowerOnFileId(), mTvPowerOn.getText().toString());
                break;
            case R.id.mRvBootUp: //启动音乐
                openSoundList(SoundFileModel.TYPE_BOOT_UP,musicPlan.getBootUpFileId(),mTvBootUp.getText().toString());
                break;
            case R.id.mRvRun://运行音乐
                openSoundList(SoundFileModel.TYPE_TRUN,musicPlan.getRunFileId(),mTvRun.getText().toString());
                break;
            case R.id.mRvAlarm://防盗音乐
                openSoundList(SoundFileModel.TYPE_ALARM,musicPlan.getAlarmFileId(),mTvAlarm.getText().toString());
                break;
            case R.id.mRvTemple://过温音乐
                openSoundList(SoundFileModel.TYPE_TEMPLE,musicPlan.getTempleFileId(),mTvTemple.getText().toString());
                break;
            case R.id.mRvPowerOff://断电音乐
                openSoundList(SoundFileModel.TYPE_POWER_OFF,musicPlan.getPowerOffFileId(),mTvPowerOff.getText().toString());
                break;
            case R.id.mBtnDefaultMusicPlan:
                // Reset starts with the Bluetooth command; the stored plan is deleted only when
                // the matching BluetoothEvent arrives.
                bluetoothPresenter.disableAudioMode();
                break;
            default:
                break;
        }
    }

    public final void openSoundList(int type, Long soundId, String soundName) {
        Intent intent = new Intent(EditMusicPlanActivity.this, SoundListActivity.class);
        Bundle bundle = new Bundle();
        // The name and id extras are added only when present, so SoundListActivity gets no
        // SELECTID_FLAG for an unset slot.
        if (soundName != null) {
            bundle.putString("SELECTNAME_FLAG", soundName);
        }
        bundle.putInt("TYPE_FLAG", type);
        bundle.putBoolean("FROM_MUSIC_PLAN",true);
        if (soundId != null) {
            bundle.putLong("SELECTID_FLAG", soundId);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(final MusicPlanEvent event) {
        Logger.debug("BaseActivity", "onChangeEvent" + event.getCode());
        int eventType = event.getCode();
        // Only codes 2001 and 2002 change the plan; any other code is logged and dropped.
        if (eventType == 2001|| eventType == 2002){

            int type=Integer.valueOf(event.getType());
            String musicName=event.getName();
            Long soundId = null;
            // An id that does not parse leaves soundId null, which clears the slot's id while
            // still setting its name; for example, id "x" with name "Beep" stores null and "Beep".
            try{
                 soundId =Long.valueOf(event.getId());
            }catch(Exception e){
            }
            if(musicPlan==null) {
                musicPlan=new MusicPlanModel();
            }
            // A type that matches no slot changes nothing, but savePlan still runs.
            switch (type) {
                case SoundFileModel.TYPE_POWER_ON: //待机醒来音乐
                       musicPlan.setPowerOnFileId(soundId);
                       musicPlan.setPowerOnFileName(musicName);
                      break;
                case SoundFileModel.TYPE_BOOT_UP:
                    musicPlan.setBootUpFileId(soundId);
                    musicPlan.setBootUpFileName(musicName);
                    break;
                case SoundFileModel.TYPE_TRUN:
                    musicPlan.setRunFileId(soundId);
                    musicPlan.setRunFileName(musicName);
                    break;
                case SoundFileModel.TYPE_ALARM:
                    musicPlan.setAlarmFileId(soundId);
                    musicPlan.setAlarmFileName(musicName);
                    break;
                case SoundFileModel.TYPE_TEMPLE:
                    musicPlan.setTempleFileId(soundId);
                    musicPlan.setTempleFileName(musicName);
                    break;
                case SoundFileModel.TYPE_POWER_OFF:
                    musicPlan.setPowerOffFileId(soundId);
                    musicPlan.setPowerOffFileName(musicName);
                    break;
            }
            savePlan();
        }
    }

    /**
     * 恢复默认值.
     */
    @Subscribe
    public void onDefalutTypeEvent(final BluetoothEvent event) {
        Logger.debug("BaseActivity", "onDefaultTypeEvent" + event.getCode());
        int eventType = event.getCode();
        // This subscriber sets no thread mode, so EventBus calls it on the posting thread, and UI
        // work is posted through OkGo's delivery handler. Codes 1001 and 1010 only dismiss the
        // loading.
        switch (eventType) {
            case 1001:
            case 1010: {
                OkGo.getInstance().getDelivery().post(()->{
                        dismissLoading();
                });
                break;
            }
            case 1004: {
                String resultValue = event.getMessage();
                // Only a message containing "AudioModle=Ok" counts as success; a null or different
                // message returns without deleting anything.
                if (!(resultValue != null && resultValue.contains("AudioModle=Ok"))) {
                    return;
                }
                // The stored plan is deleted on the event thread before the posted reset runs, so
                // refreshUi finds nothing and builds a blank plan with placeholder names.
                SoundFileDataUtil.getInstance().deleteMusicPlanBySn();
                OkGo.getInstance().getDelivery().post(()->{
                        onDefaultReset();
                });
                break;
            }

        }
    }

    private void onDefaultReset() {
        // Confirms the reset with a toast and then rebuilds the screen from storage.
        showToastResId(R.string.reset_sucessed);
        refreshUi();
    }

    private void dismissLoading() {
        hideLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void onBluetoothSuccess(String successHint) {
        showToast(successHint);
    }

    @Override
    public void onBluetoothFail(String fail, int type) {
        showToast(fail);
    }


    @Override
    public void onSaveOrUpdateSuccess() {
        // Reloads from storage after a save, so the screen shows what was stored.
        refreshUi();
    }

    @Override
    public void onDelSuccess() {
    }

    @Override
    public void onUpdateListSuccess() {
    }

    @Override
    public void onSetSuccess(String successHint, int positon) {

    }

    @Override
    public void onSetFail(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

}
