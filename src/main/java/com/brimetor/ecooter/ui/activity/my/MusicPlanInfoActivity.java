/*
 * Lets the user pick a sound file for one scooter sound slot and send it to the scooter through
 * the Bluetooth presenter. onCreate finds the file list fragment and passes it the slot type,
 * selected id and name from the extras. It maps the type to a title and a target file name, then
 * asks the presenter for car info. The right-button check requires a selection and a path before
 * sendFile uploads on a new thread and logs the result on the main thread. BluetoothEvent codes
 * 1001 and 1010 hide the loading indicator. Code 8008 broadcasts a MusicPlanEvent and closes the
 * screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.MusicFileListFragment;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.AppFileUtil;
import com.lzy.okgo.OkGo;

import java.io.File;

import javax.inject.Inject;

import event.MusicPlanEvent;
import event.BluetoothEvent;

import app.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 音乐详情页面
 */
@Deprecated
public class MusicPlanInfoActivity extends BaseActivity implements IBluetoochView {

    public MusicFileListFragment fileListFragment;
    @BindView(R.id.v_title)
    public TextView mVTitle;

    public int typeFlag;
    /**
     * Target file name on the device. It stays null when the slot type matches none of the switch
     * cases.
     */
    public String fileName;

    @Inject
    public BluetoothPresenter presenter;

    public final void initFragment() {
        fileListFragment = (MusicFileListFragment) getSupportFragmentManager().findFragmentById(R.id.f_music_list);
        // The fragment comes from the layout, so it exists once super.onCreate has set the content
        // view.
        fileListFragment.setFresh(true);
    }

    /**
     * 发送文件
     */
    public final void sendFile(final String path) {
        // This catch only sees errors thrown while building the chain; errors inside the upload
        // reach the Throwable action below.
        try {
            rx.Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    Logger.debug("bluetooth_log", "发送文件:" + path);
                    // The file actually sent is derived from the selected path through
                    // getPcmFlagPath rather than being the path itself.
                    final File musicFile = new File(AppFileUtil.getPcmFlagPath(path, 2));
                    // The plain uploadFile step runs only when uploadFileWithSn returns true, and
                    // that boolean is what the subscriber logs.
                    boolean sucess = presenter.uploadFileWithSn(fileName, musicFile);
                    if (sucess) {
                        presenter.uploadFile(musicFile);
                    }
                    subscriber.onNext(sucess);
                    subscriber.onCompleted();
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean sucess) {
                            if (sucess) {
                                Logger.debug("BaseActivity", "文件发送成功");
                            } else {
                                Logger.debug("BaseActivity", "文件发送失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.debug("BaseActivity", throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            Logger.debug("BaseActivity", "sendFile e :" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, and that value is still handed to the
            // fragment.
            typeFlag = bundle.getInt("TYPE_FLAG");
            fileListFragment.setFileType(typeFlag);
            // getLong returns 0 when missing, which onRightClick treats as no selection.
            fileListFragment.setSelectedId(bundle.getLong("SELECTID_FLAG"));
            fileListFragment.setFileName(bundle.getString("SELECTNAME_FLAG"));
            // Each slot type sets both the screen title and the file name used for the upload.
            switch (typeFlag) {
                case SoundFileModel.TYPE_BOOT_UP:
                    mVTitle.setText(R.string.music_start);
                    fileName = "BootUp.mp3";
                    break;
                case SoundFileModel.TYPE_TRUN:
                    mVTitle.setText(R.string.music_run);
                    fileName = "Turn.mp3";
                    break;
                case SoundFileModel.TYPE_ALARM:
                    mVTitle.setText(R.string.music_alarm);
                    fileName = "Alarm.mp3";
                    break;
                case SoundFileModel.TYPE_POWER_OFF:
                    mVTitle.setText(R.string.music_shutdown_close);
                    fileName = "PowerOff.mp3";
                    break;
                case SoundFileModel.TYPE_TEMPLE:
                    mVTitle.setText(R.string.music_app);
                    fileName = "Temple.mp3";
                    break;
                case SoundFileModel.TYPE_POWER_ON:
                    mVTitle.setText(R.string.music_shutdown_open);
                    fileName = "StartUp.mp3";
                    break;
            }
        }
        // Runs whether or not extras were present.
        presenter.getCarInfo();
    }

    @Subscribe
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug("BaseActivity", "onDefaultTypeEvent" + event.getCode());
        switch (event.getCode()) {
            // These codes only hide the loading indicator. The UI call goes through OkGo's
            // delivery handler instead of running on the thread that posted the event.
            case 1001:
            case 1010: {
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                break;
            }
            // The selected id, slot type and file name are sent as strings so other screens can
            // update their lists. Then the loading indicator is hidden, a success toast is shown
            // and the screen closes.
            case 8008: {
                // 通知列表变更后关闭页面
                EventBus.getDefault().post(new MusicPlanEvent(2001,
                        String.valueOf(fileListFragment.getSelectedId()), String.valueOf(typeFlag),
                        fileListFragment.getFileName()));
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToastResId(R.string.set_success);
                        finish();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a presenter that was never injected, or already dropped, is not
        // detached.
        if (presenter == null) {
            return;
        }
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Long selectId = fileListFragment.getSelectedId();
        // The null check comes first, so comparing the boxed value with 0 cannot throw.
        if (selectId == null || selectId == 0) {
            showToastResId(R.string.music_must_check_hint);
            return;
        }
        // A selected id alone is not enough; the fragment must also return a non-empty path.
        final String filePath = fileListFragment.getFilePathIfSelect();
        if (TextUtils.isEmpty(filePath)) {
            showToastResId(R.string.music_must_check_hint);
            return;
        }
        sendFile(filePath);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.music_plan_info;
    }

    @Override
    public void onBluetoothSuccess(String imi) {
        // Presenter results are shown as raw toasts with the text the presenter supplies.
        showToast(imi);
    }

    @Override
    public void onBluetoothFail(String errorCode, int type) {
        showToast(errorCode);
    }

    @Override
    public void onSetSuccess(String imi, int type) {
    }

    @Override
    public void onSetFail(String errorCode) {
        showToast(errorCode);
    }
}
