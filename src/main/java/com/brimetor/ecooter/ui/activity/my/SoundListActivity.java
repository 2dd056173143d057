/*
 * Shows a list of sound files in SoundListFragment and configures it from the launching intent.
 * With FROM_MUSIC_PLAN set, the extras choose a sound slot, and this class sets the slot's title
 * and target file name. The right title action then hands that file name to the fragment to send.
 * Without the flag, the screen lists smart sounds, hides the right action and forwards the test
 * settings to the fragment.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.SoundListFragment;
import com.brimetor.ecooter.ui.widget.common.TitleView;

import app.util.ClickUtil;

public class SoundListActivity extends BaseActivity {
    @BindView(R.id.mTitleView)
    public TitleView mTitleView;
    @BindView(R.id.mTvTitleMid)
    public TextView mVTitle;
    /**
     * File name for the chosen slot, passed to sendSelectedSound; stays null when no extras arrive
     * or typeFlag matches no case.
     */
    public String soundFileName;
    public SoundListFragment soundListFragment;
    public int fileType;
    public int typeFlag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sound_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentExtras();
    }

    public final void loadIntentExtras(){
        // The fragment is looked up first because both branches below configure it.
        soundListFragment = (SoundListFragment) getSupportFragmentManager().findFragmentById(R.id.f_sound_list);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                boolean fromMusicPlan = bundle.getBoolean("FROM_MUSIC_PLAN", false);
                if (fromMusicPlan){
                    fileType = bundle.getInt("FROM_FILE_TYPE");
                    typeFlag = bundle.getInt("TYPE_FLAG");
                    soundListFragment.setType(typeFlag);
                    soundListFragment.selectSoundById(bundle.getLong("SELECTID_FLAG"));
                    soundListFragment.setSoundName(bundle.getString("SELECTNAME_FLAG"));
                    // Each slot type picks a title string and a fixed file name; for example
                    // TYPE_ALARM gives "Alarm.mp3". An unlisted type leaves both the title and
                    // soundFileName unchanged.
                    switch (typeFlag){
                        case SoundFileModel.TYPE_ALARM:
                            mVTitle.setText(R.string.calm_sound_music_type2);
                            soundFileName = "Alarm.mp3";
                            break;
                        case SoundFileModel.TYPE_BOOT_UP:
                            mVTitle.setText(R.string.calm_sound_music_type3);
                            soundFileName = "BootUp.mp3";
                            break;
                        case SoundFileModel.TYPE_POWER_OFF:
                            mVTitle.setText(R.string.main_hub_starter_off_music);
                            soundFileName = "PowerOff.mp3";

                            break;
                        case SoundFileModel.TYPE_POWER_ON:
                            mVTitle.setText(R.string.sound_starter_on);
                            soundFileName = "StartUp.mp3";
                            break;
                        case SoundFileModel.TYPE_TRUN:
                            mVTitle.setText(R.string.calm_sound_music_type5);
                            soundFileName = "Turn.mp3";
                            break;
                        case SoundFileModel.TYPE_TEMPLE:
                            mVTitle.setText(R.string.calm_sound_music_type6);
                            soundFileName = "Temple.mp3";
                            break;
                    }
                } else {
                    mVTitle.setText(R.string.calm_sound_music_type1);
                    fileType = SoundFileDataUtil.FILE_TYPE_SMART;
                    soundListFragment.setType(fileType);
                    // The right action is hidden in this mode, where soundFileName is never set.
                    getRightTextView().setVisibility(View.GONE);
                    soundListFragment.setTestMode(bundle.getBoolean("IS_TEST_SMART"));
                    soundListFragment.setTestAccessToken(bundle.getString("access_token"));
                    soundListFragment.setTestCarSn(bundle.getString("select_controller_code"));
                }
            }
        }
    }

    @Override
    public void onRightClick() {

        // isFastClick drops rapid repeated taps so the same sound is not sent twice;
        // super.onRightClick is not called here.
        if (ClickUtil.isFastClick()) {
            return;
        }

        soundListFragment.sendSelectedSound(soundFileName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
