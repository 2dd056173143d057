/*
 * Shows a grid of sound files of one type, fetched page by page through SoundListPresenter, and
 * lets the user preview, delete, download or select each one. A missing file goes through a
 * storage-permission request and then the shared OkGo DownloadManager; SoundDownloadListener
 * checks the MD5, extracts the files and saves the record through SoundPresenter. Tapping a
 * downloaded file selects it, and in smart mode sends its PCM file to the device through
 * BluetoothPresenter on a background thread. Device results come back to the @Subscribe handler,
 * which then selects or clears the smart record, or posts a MusicPlanEvent. setSelectedSound keeps
 * the selection fields in step, and lastFileId/updatedSound hold a baseline that
 * restoreLastSelection can roll back to. The setters must run before onActivityCreated, which
 * reads type and the test fields.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.presenter2.BluetoothPresenter;
import app.presenter2.SoundListPresenter;
import app.presenter2.SoundPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.service.MusicService;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSoundListHolder;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ISoundListView;
import com.brimetor.ecooter.ui.view.my.ISoundView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.lzy.okserver.task.ExecutorWithListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.util.Logger;
import app.util.NetworkUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import app.adapter.SoundListAdapter;

import event.MusicPlanEvent;
import event.BluetoothEvent;

import app.ui.base.ListRefreshFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.logic.SoundFileChecker;

/**
 * 铃声列表
 */
public class SoundListFragment extends ListRefreshFragment<SoundFileModel> implements
        ISoundListView, ISoundView, IBluetoochView, OnRecyclerItemClickListener, ExecutorWithListener.OnAllTaskEndListener {

    private static final String TAG = "SoundListFragment";
    //声音类型
    private int type = SoundFileDataUtil.FILE_TYPE_SMART;

    /**
     * Injected in initViews and set to null in onDestroy, so any later callback that reaches a
     * presenter must check for null first.
     */
    @Inject
    public SoundListPresenter listPresenter;
    @Inject
    public SoundPresenter smartPresenter;
    @Inject
    public BluetoothPresenter devicePresenter;

    @BindView(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    /**
     * Holds the last preview intent; when it is non-null, onDestroy stops the MusicService with
     * it.
     */
    private Intent mIntent;
    private SoundListAdapter soundListAdapter;
    private Activity activity;

    /**
     * soundId and soundName travel in the MusicPlanEvent posted after a non-smart file send, so
     * they must match the current selection.
     */
    private Long soundId;
    private String soundName;
    private String soundPath;

    /**
     * -1 means nothing is selected, and the position-0 clear path also treats 0 as nothing
     * selected.
     */
    private int selectedFileId = -1; // 刷新后被选择的fileId
    private SoundFileModel selectedSound; // 选择的音效

    // 同步更新后的音效
    private SoundFileModel updatedSound;

    /**
     * Rollback baseline: restoreLastSelection highlights this id again when the device rejects a
     * change.
     */
    private int lastFileId = -1; // 跟新后被选择的音效fileId
    /**
     * Found in onClick for the tapped sound and passed to selectSmart only after the device
     * reports the file as sent.
     */
    private SmartModel smartModel; // 当前选择的智能模式数据

    // 下载管理器
    private DownloadManager downloadManager;
    List<DownloadInfo> downloadInfoList;
    /**
     * Passed to the adapter. Each download task gets its own new listener in downloadSound.
     */
    SoundDownloadListener downloadListener;

    //调试
    private boolean isTest;

    //调试
    private String carSN;
    private String token;

    /**
     * On grant, downloads the sound stored in clickedSound. A denial leaves everything unchanged.
     */
    public void checkPermissionAndDownload(){
        PermissionUtil.requestStoragePermission(activity, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                downloadSound();
            }

            @Override
            public void onDenied() {
            }
        });
    }



    /**
     * 调试模式
     *
     * @param isTest
     */
    public void setTestMode(boolean isTest) {
        // Read only in onActivityCreated and loadData. Set it before the fragment's activity is
        // created, or the adapter and the test car SN will miss it.
        this.isTest = isTest;
    }

    public void setTestCarSn(String carSn) {
        this.carSN = carSn;
    }

    //铃声名字
    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setTestAccessToken(String token) {
        this.token = token;
    }

    /**
     * onActivityCreated passes type to the adapter and presenter, and every loadData sends it as
     * the "type" parameter.
     */
    public void setType(int type) {
        Logger.debug(TAG, "setType :" + type);
        this.type = type;
    }


    @Override
    public boolean useGridLayout() {
        return true;
    }

    /**
     * Once the swipe recycler is bound, refresh is allowed only while its A1() returns false.
     * Before binding, the base rule applies.
     */
    @Override
    public boolean canRefresh() {
        if (mSwipeMenuRecyclerView != null) {
            return !mSwipeMenuRecyclerView.A1();
        }
        return super.canRefresh();
    }

    /**
     * 在主线程开始加载
     */
    @Override
    public void startLoading() {
        // Posted through OkGo's delivery handler so that presenter callbacks made from worker
        // threads show the loading state on the UI thread.
        OkGo.getInstance().getDelivery().post(() -> {
            startLoadingOnUi();
        });
    }

    /**
     * Calls the base implementation. Calling the overridden startLoading here would post again
     * instead of showing anything.
     */
    private void startLoadingOnUi() {

        super.startLoading();
    }

    private void endLoadingOnUi() {
        super.endLoading();
    }


    @Override
    public void endLoading() {
        OkGo.getInstance().getDelivery().post(() -> {
            endLoadingOnUi();
        });

    }


    @Override
    public void getNetDataFail(String errorMsg, String errorCode) {
        showErrorDialog(errorMsg, errorCode);
    }

    private void onSmartOk() {
        hideLoading();
        showToastResId(R.string.tips_set_success);
    }

    /**
     * A confirmed send also stops the device presenter's timeout timer, so no timeout is reported
     * after the success.
     */
    private void onSendFileSuccess() {
        hideLoading();
        devicePresenter.cancelTimeoutTimer();
        showToastResId(R.string.tips_set_success);
    }

    @Override
    public void initViews() {
        // Injection must come before attachView, because the presenter fields are null until the
        // component fills them.
        getComponent().inject(this);
        listPresenter.attachView(this);
        smartPresenter.attachView(this);
        devicePresenter.attachView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters here: the adapter needs type and isTest, the stored smart selection
        // must load before setSelectedPosition, and the adapter must be bound before onRetry fills
        // it.
        super.onActivityCreated(savedInstanceState);

        downloadListener = new SoundDownloadListener();

        Logger.debug(TAG, "onActivityCreated----TYPE :" + type);

        // 调试
        if (isTest) {
            // In test mode the default car SN is overridden, so every database lookup keyed by the
            // default SN uses the test car.
            UserDataUtil.getInstance().setTestDefaultCarSn(carSN);
        }

        activity = getActivity();

        soundListAdapter = new SoundListAdapter(getActivity(), this, downloadListener, type, isTest);

        // 取得之前选择的智能模式
        if (isSmartMode()) {
            loadSelectedSmart();
        }

        soundListAdapter.setSelectedPosition(selectedFileId);
        // Stable ids let the full notifyDataSetChanged refreshes used throughout this class keep
        // item views matched to their items.
        soundListAdapter.setHasStableIds(true);
        bindAdapter(soundListAdapter);

        // 初始化列表
        listPresenter.setFileType(type);
        listPresenter.setSmartMode(isTest);
        onRetry(); // 加载列表数据

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and have zero duration, so the many full refreshes (selection,
        // download finish or error) redraw items in place.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * 从服务器加载数据。
     *
     * @param page
     */
    @Override
    public void loadData(int page) {
        // Page 0 or below refreshes the list and any higher page loads the next one; for example,
        // page 0 calls refresh and page 2 calls loadNextPage. In test mode the test token and car
        // SN replace the logged-in token.
        HttpParams params = new HttpParams();
        params.put("type", type);

        // 调试用
        if (isTest) {
            params.put("access_token", token);
            params.put("ctroller_code", carSN);
        } else {
            params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        }

        if (page <= 0) {
            listPresenter.refresh(params);
        } else {
            listPresenter.loadNextPage(params);
        }
    }

    @Override
    public void showListData(int page, List<SoundFileModel> list) {
        // The presenter's callback is passed to the base class, which fills the adapter.
        onLoadSuccess(page, list);
    }

    @Override
    public void onLoadSuccess(int page, List<SoundFileModel> list) {
        super.onLoadSuccess(page, list);
    }

    @Override
    public ListRefreshFragment<SoundFileModel>.DividerConfig createDividerConfig() {
        DividerConfig dividerConfig = new DividerConfig();
        dividerConfig.setLeftPaddingRes(R.dimen.line_padding_left);
        dividerConfig.setDrawLastDivider(false);
        // Besides building the divider config, this sets the recycler background, so the gaps
        // between grid cells show that colour.
        recyclerView.setBackgroundResource(R.color.divider_e4);

        return dividerConfig;
    }

    @Override
    public void onClick(final View view, int position) {
        // clickedSound is kept in a field because the permission callback and the delete dialog
        // act on it later. The view's tag_type picks the action: "play" previews, "del" asks
        // before deleting, and anything else selects or downloads.
        clickedSound = soundListAdapter.getItem(position);
        if (clickedSound == null) {
            return;
        }
        // 试听
        if ("play".equals(view.getTag(R.id.tag_type))) {
            playSound(clickedSound.getFileId());
        } else if ("del".equals(view.getTag(R.id.tag_type))) {
            // 删除确认
            showConfirmDialog(
                    getString(R.string.sound_file_del_confirm),
                    getString(isSmartMode() ? R.string.tips_smart_sound_del_warn : R.string.commom_del_warning),
                    getString(R.string.btn_no),
                    getString(R.string.btn_yes),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // 侧滑菜单布局
                            ((SwipeMenuLayout) view.getTag(R.id.tag_swipe_menu)).smoothCloseRightMenu();
                            // The name says send, but the call deletes the clicked sound's record
                            // through the presenter.
                            sendClickedSound();
                        }
                    }
            );
        } else {
            // 智能模式下只能点第一个才能清空
            if (isSmartMode() && !isTest && position == 0) {
                // In smart mode (outside test), position 0 acts as the clear entry. It disables
                // smart on the device only when something is selected, and nulls selectedSound so
                // the later file-sent event clears the stored smart selection.
                if (selectedFileId != -1 && selectedFileId != 0) {
                    selectedSound = null;
                    devicePresenter.disableSmart();
                }
                return;
            }

            // 判断是否已下载
            if (SoundFileChecker.getInstance().isSoundFileDownloaded(clickedSound.getFileId())) {
                // 已选择，直接返回
                if (selectedFileId == clickedSound.getFileId()) {
                    return;
                }

                // Selection uses the database record for the default car rather than the list
                // item, so the local path and sound type come from storage. Without a record,
                // nothing changes.
                selectedSound = SoundFileDataUtil.getInstance().getSoundByFileId(clickedSound.getFileId(), UserDataUtil.getInstance().getDefaultCarSn());
                if (selectedSound == null) {
                    return;
                }

                // Saves the previous id before selectSound overwrites selectedFileId.
                lastFileId = selectedFileId;
                selectSound(selectedSound);
                // 智能模式时设置智能
                if (isSmartMode()) {
                    smartModel = SoundFileDataUtil.getInstance().getSmartBySoundFileId(selectedSound.getId());
                    // "smart.info" is the file name sent to the device with the selected sound.
                    sendSelectedSound("smart.info");
                }
            } else {
                // Not yet on disk, so the tap starts the permission check and download for
                // clickedSound.
                checkPermissionAndDownload();
            }
        }
    }

    /**
     * 取消选择
     */
    private void cancelSmartTask() {
        // Guarded because the presenters are set to null in onDestroy, while events may still
        // arrive.
        if (smartPresenter != null) {
            smartPresenter.clearSelectedSmart();
        }
    }

    /**
     * 选择音效
     *
     * @param soundFile
     */
    private void selectSound(SoundFileModel soundFile) {
        // Passing null clears the selection, and the adapter then highlights nothing (-1).
        setSelectedSound(soundFile);
        soundListAdapter.setSelectedPosition(selectedFileId);
        soundListAdapter.notifyDataSetChanged();
    }

    /**
     * 播放条目
     */
    private void playSound(int fileId) {
        // Ignores the call when the fragment has no activity or the id is 0 or less. The mp3 path
        // comes from the stored path and sound type, and the intent is kept so onDestroy can stop
        // the service.
        if (activity == null || fileId <= 0) {
            return;
        }

        SoundFileModel soundByFileId = SoundFileDataUtil.getInstance().getSoundByFileId(fileId, UserDataUtil.getInstance().getDefaultCarSn());
        if (soundByFileId == null) {
            return;
        }
        mIntent = new Intent(activity, MusicService.class);
        //添加路径
        mIntent.putExtra("SOUND_FILE_PATH_KEY", AppFileUtil.getMp3FlagPath(soundByFileId.getFileAppPath(), soundByFileId.getSoundType()));
        activity.startService(mIntent);
    }

    /**
     * 发送选择的音频文件给控制器
     */
    public void sendSelectedSound(String fileName) {
        // 还没有选择声音
        if (selectedSound == null) {
            // The toast text depends on the mode: no sound chosen, or no smart chosen.
            if (!isSmartMode()) {
                showToastResId(R.string.sound_no_select);
            } else {
                showToastResId(R.string.smart_no_select);
            }

            return;
        }
        // A failed validation may already have deleted files or the record and queued a toast, so
        // this just stops.
        if (!validateSoundFile(selectedSound)) {
            return;
        }
        // 开个新线程来发送文件，这可能会花点时间
        sendFileToDevice(fileName, selectedSound.getFileAppPath(), selectedSound.getSoundType());
    }

    /**
     * 在新线程中把文件发送给控制器
     *
     * @param fileName
     * @param filePath
     */
    public void sendFileToDevice(final String fileName, final String filePath, final int soundType) {
        try {
            // Send flow: an empty path shows the same "nothing selected" toast. Otherwise the PCM
            // file is uploaded on a new thread and only the result is logged; the user-facing
            // success comes later, from the file-sent event.
            if (TextUtils.isEmpty(filePath)) {
                if (!isSmartMode()) {
                    showToastResId(R.string.sound_no_select);
                } else {
                    showToastResId(R.string.smart_no_select);
                }
                return;
            }

            // subscribeOn puts the blocking Bluetooth upload on a new thread, and observeOn brings
            // the logging back to the main thread.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    String filePathFlag = AppFileUtil.getPcmFlagPath(filePath, soundType);
                    Logger.debug("bluetooth_log", "发送文件:" + filePathFlag);
                    File file = new File(filePathFlag);
                    boolean sent = devicePresenter.uploadFileWithSn(fileName, file);
                    // The plain uploadFile runs only after uploadFileWithSn reports success, and
                    // the subscriber gets the first call's result.
                    if (sent) {
                        devicePresenter.uploadFile(file);
                    }
                    subscriber.onNext(sent);
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            if (success) {
                                Logger.debug(TAG, "文件发送成功");
                            } else {
                                Logger.debug(TAG, "文件发送失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.debug(TAG, throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building the chain. Errors inside the upload
            // reach the Throwable action instead.
            Logger.debug(TAG, "sendFile e :" + e);
            e.printStackTrace();
        }
    }

    /**
     * 选择铃声
     *
     * @param id
     */
    public void selectSoundById(Long id) {
        // The soundId assigned first is overwritten by setSelectedSound, which takes the record's
        // id, or null when no record exists for the default car. The adapter is not refreshed
        // here.
        soundId = id;
        SoundFileModel soundById = SoundFileDataUtil.getInstance().getSoundById(id, UserDataUtil.getInstance().getDefaultCarSn());
        setSelectedSound(soundById);
    }

    private void setSelectedSound(SoundFileModel selectedSound) {
        // Keeps all five selection fields in step; null resets them to null, empty strings and -1.
        if (selectedSound == null) {
            soundId = null;
            soundName = "";
            soundPath = "";
            selectedFileId = -1;
            this.selectedSound = null;
        } else {
            soundId = selectedSound.getId();
            soundName = selectedSound.getFileName();
            soundPath = selectedSound.getFileAppPath();
            selectedFileId = selectedSound.getFileId();
            this.selectedSound = selectedSound;
        }
    }

    /**
     * 判断是为智能模式
     */
    private boolean isSmartMode() {
        return type == SoundFileDataUtil.FILE_TYPE_SMART;
    }

    /**
     * Written on every onClick and read later by downloadSound and sendClickedSound.
     */
    private SoundFileModel clickedSound; // 被点击了的

    /**
     * 删除被点击的音效
     */
    private void sendClickedSound() {
        SoundFileDataUtil instance = SoundFileDataUtil.getInstance();
        // Falls back to the selected file id when nothing has been clicked. In smart mode the
        // linked smart record is deleted, otherwise the sound file itself.
        SoundFileModel soundByFileId = instance.getSoundByFileId(
                clickedSound == null ? selectedFileId : clickedSound.getFileId(), UserDataUtil.getInstance().getDefaultCarSn());

        if (soundByFileId == null) {
            return;
        }

        //是否为智能模式
        if (isSmartMode()) {
            smartPresenter.deleteSmart(SoundFileDataUtil.getInstance().getSmartBySoundFileId(soundByFileId.getId()));
        } else {
            smartPresenter.deleteSoundFile(soundByFileId, type);
        }

    }

    /**
     * 下载声音
     */
    private void downloadSound() {

        // The network check runs first; nothing is queued while offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.tips_connect_network);
            return;
        }

        if (isSoundFileDownloaded(clickedSound)) {
            return;
        }

        if (clickedSound == null) {
            return;
        }
        String fid = clickedSound.getFileAppUrl();

        // Download tasks are looked up by the file's URL.
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(fid);

        //判断是否有下载任务
        if (downloadInfo != null
                && (downloadInfo.getState() == 2
                || 4 == downloadInfo.getState())) {
            // An existing task in state 2 or 4 is left alone, so repeated taps do not queue it
            // twice.
            return;
        }

        GetRequest request = OkGo.get(fid);

        String taskKey = AppFileUtil.buildTaskKey(clickedSound);
        // The key and URL come from AppFileUtil, and each task gets a fresh listener. Refreshing
        // the adapter lets the item show its download state.
        downloadManager.addTask(taskKey, AppFileUtil.buildTaskUrl(clickedSound), request, new SoundDownloadListener());

        soundListAdapter.notifyDataSetChanged();
    }

    /**
     * 查找sound
     *
     * @param downloadTask
     */
    private SoundFileModel findSoundByTask(DownloadInfo downloadTask) {
        // Linear scan of the adapter data for the first item whose file URL equals the task's URL.
        // Null task, empty data or no match all give null.
        if (downloadTask == null) {
            return null;
        }
        SoundFileModel soundFile = null;

        List<SoundFileModel> fileModelList = soundListAdapter.getData();
        if (fileModelList == null || fileModelList.isEmpty()) {
            return null;
        }

        for (SoundFileModel sound : fileModelList) {
            if (downloadTask.getUrl().equals(sound.getFileAppUrl())) {
                soundFile = sound;
                break;
            }
        }

        return soundFile;
    }

    /**
     * 下载声音监听
     */
    class SoundDownloadListener extends DownloadListener {
        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // Finish chain: match the task to a list item, skip it if already on disk, then point
            // the item at the downloaded file, check its MD5 (a mismatch deletes only the files),
            // extract, and finally save the record.
            final SoundFileModel sound = findSoundByTask(downloadInfo);
            if (sound == null) {
                return;
            }
            // 文件已经被下载了
            if (isSoundFileDownloaded(sound)) {
                return;
            }
            // The path must be set before the MD5 check and extraction, since both read it from
            // the model.
            sound.setFileAppPath(downloadInfo.getTargetPath());
            if (!ensureSoundFileIntact(sound, false)) {
                return;
            }
            // 解压文件
            if (!AppFileUtil.extractSoundFiles(sound.getFileAppPath(), sound.getSoundType())) {
                // A failed extraction is reported as lack of storage, and the partial files are
                // removed so the item shows as not downloaded.
                showToastResId(R.string.tips_insufficient_storage_space);
                AppFileUtil.deleteSoundFiles(sound);
                if (soundListAdapter != null) {
                    soundListAdapter.notifyDataSetChanged();
                }
                return;
            }
            // 下载完成，保存
            if (smartPresenter != null) {
                smartPresenter.saveSound(sound, type);
            }
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // Progress repaints only when the listener carries an AdapterSoundListHolder as its
            // user tag; otherwise it is ignored.
            if (getUserTag() == null) {
                return;
            }

            ((AdapterSoundListHolder) getUserTag()).refreshDownloadState();
        }

        /**
         * Errors show the download-failed toast and refresh the list.
         */
        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            SoundFileModel sound = findSoundByTask(downloadInfo);
            if (sound != null) {
                showFileCheckFailed(sound);
            } else if (soundListAdapter != null) {
                soundListAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Identity check against the enclosing fragment. onDestroy uses it to detach only this
         * fragment's listeners from the shared download tasks.
         */
        private boolean belongsTo(SoundListFragment fragment) {
            return SoundListFragment.this == fragment;
        }
    }

    /**
     * 判断是否下载完成
     *
     * @param sound
     */
    private boolean isSoundFileDownloaded(SoundFileModel sound) {
        // Goes by the database record for the default car, not the list item. A missing record
        // gives an empty path, so the result is false, and so is a recorded path whose file no
        // longer exists.
        if (sound == null) {
            return false;
        }

        SoundFileModel soundBySoundFileId = SoundFileDataUtil.getInstance().getSoundByFileId(sound.getFileId(), UserDataUtil.getInstance().getDefaultCarSn());
        String filePath = soundBySoundFileId != null ? soundBySoundFileId.getFileAppPath() : "";
        return !TextUtils.isEmpty(filePath) && (new File(filePath).exists());
    }

    /**
     * 确保文件完整
     */
    private boolean ensureSoundFileIntact(final SoundFileModel sound, boolean forceRefresh) {
        // Checks the file against the model's MD5. On a mismatch with
        // forceRefresh, the record of the clicked (or else selected) sound is deleted and the
        // selection is cleared. Without forceRefresh only the files are removed. The toast is
        // posted because callers may run off the main thread.
        if (sound == null) {
            return false;
        }

        boolean matchMd5 = AppFileUtil.isFilePathMd5Match(sound.getFileAppPath(), sound.getFileMd5());
        if (!matchMd5) {
            if (forceRefresh) {
                sendClickedSound();
                setSelectedSound(null);
            } else {
                AppFileUtil.deleteSoundFiles(sound);
            }
            OkGo.getInstance().getDelivery().post(() -> {
                showFileCheckFailed(sound);
            });
            return false;
        }

        return true;
    }

    /**
     * 验证声音文件
     * @param sound
     */
    private boolean validateSoundFile(SoundFileModel sound){
        // Every path checks the MD5 with forceRefresh, so a mismatch deletes the record and clears
        // the selection. Only PCM sound types (with getType() other than 1) also check the
        // extracted files.
        if (sound == null){
            return false;
        }
        if (1 == sound.getType()){
            return ensureSoundFileIntact(sound, true);
        }

        if (AppFileUtil.isPcmSoundType(sound.getSoundType())){
            if (!ensureSoundFileIntact(sound, true)) {
                return false;
            }

            boolean exists = AppFileUtil.isSoundFileValid(sound.getFileAppPath(), sound.getSoundType());
            if (!exists) {
                // Invalid extracted files are deleted, and the toast is posted to the UI thread
                // like the MD5 failure toast.
                AppFileUtil.deleteSoundFiles(sound);
                OkGo.getInstance().getDelivery().post(()->{
                    showSoundFileBroken(sound);
                });
                return false;
            }
        }else {
            return ensureSoundFileIntact(sound, true);
        }
        return true;
    }

    private void showSoundFileBroken(SoundFileModel sound){
        // Uses the same message as showFileCheckFailed, with the file name and a Chinese comma
        // passed as the format argument.
        showToast(getString(R.string.tips_download_sound_failed, sound.getFileName()+"，"));
        if (soundListAdapter != null) {
            soundListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下载失败或者获取铃声信息失败
     * @param sound
     */
    private void showFileCheckFailed(SoundFileModel sound){
        showToast(getString(R.string.tips_download_sound_failed, sound.getFileName()+"，"));
        if (soundListAdapter != null) {
            soundListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载选择的铃声
     */
    private void loadSelectedSmart() {
        // Restores the stored smart selection and makes it the rollback baseline (updatedSound,
        // lastFileId) before the adapter highlights it.
        SmartModel smartModel = SoundFileDataUtil.getInstance().getSelectSmart();
        if (smartModel == null) {
            return;
        }

        updatedSound = smartModel.getSoundFile();
        if (updatedSound != null) {
            lastFileId = updatedSound.getFileId();
        }
        setSelectedSound(smartModel.getSoundFile());
    }

    /**
     * 恢复到最后被选择的铃声
     */
    private void restoreLastSelection() {
        // Rolls back to the baseline; a null updatedSound clears the selection while the adapter
        // still highlights lastFileId.
        setSelectedSound(updatedSound);
        soundListAdapter.setSelectedPosition(lastFileId);
        soundListAdapter.notifyDataSetChanged();
    }

    /**
     * 列表更新成功后记录当前选择
     */
    @Override
    public void onUpdateListSuccess() {
        // Re-applies the current selection after a list update and makes it the new rollback
        // baseline.
        selectSound(selectedSound);
        updatedSound = selectedSound;
        lastFileId = selectedFileId;
    }


    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothFail(String errmsg, int msgType) {
        showToast(errmsg);
    }

    @Override
    public void onSetSuccess(String msg, int msgType) {
    }

    @Override
    public void onSetFail(String errmsg) {
        showToast(errmsg);
    }

    @Override
    public void onDelSuccess() {
        // Only repaints; the selection fields are left as they are.
        soundListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveOrUpdateSuccess() {
    }

    @Override
    public void onAllTaskEnd() {
    }

    @Subscribe
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug(TAG, "onDefaultTypeEvent" + event.getCode());
        int msgType = event.getCode();

        switch (msgType) {
            case 1001:
            case 1010:
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });

                break;

            // 文件发送成功
            case 8008:
                Logger.debug(TAG, " DEVICE_SEND_FILE_OK");
                if (selectedSound != null) {
                    Logger.debug(TAG, " DEVICE_SEND_FILE_OK mSelectSound:" + selectedSound.toString());
                }
                OkGo.getInstance().getDelivery().post(() -> {
                    onSendFileSuccess();
                });
                // With a null selection (as left by the position-0 clear path) the stored smart
                // selection is cleared. Otherwise the smartModel found in onClick becomes
                // selected.
                if (isSmartMode()) {
                    if (selectedSound == null) {
                        cancelSmartTask();
                    } else {
                        if (smartPresenter != null) {
                            smartPresenter.selectSmart(smartModel);
                        }
                    }
                } else {
                    // soundId and type are sent as strings; for example, 12 and 3 give "12" and
                    // "3", and a null soundId gives "null".
                    EventBus.getDefault().post(new MusicPlanEvent(2001, String.valueOf(soundId), String.valueOf(type), soundName));
                }
                break;

            // 取消智能模式
            case 1004:
                String result = event.getMessage();
                if (TextUtils.isEmpty(result)) {
                    break;
                }
                // The checks run in order, so a message containing "NetResetMc20" shows the SIM
                // network dialog and never reaches the "Smart=Ok" check.
                if (result.contains("NetResetMc20")) {
                    devicePresenter.showSimNetDialog(getChildFragmentManager());
                    break;
                }
                if (result.contains("Smart=Ok")) {
                    cancelSmartTask();
                    OkGo.getInstance().getDelivery().post(() -> {
                        onSmartOk();
                    });
                }
                break;

            case 1009:
                if (isSmartMode()) {
                    // The rollback only applies in smart mode and runs on the main thread.
                    MainThreadHandler.getInstance().getHandler().post(() -> {
                        restoreLastSelection();
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repaints on return so that download or file changes made while away show up.
        if (soundListAdapter != null) {
            soundListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download manager is shared, so this fragment's end listener and its task listeners
        // are removed to keep callbacks from reaching a destroyed fragment. Then the presenters
        // are detached, the preview service is stopped and the selection is cleared.
        downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        for (DownloadInfo info : downloadManager.getAllTask()) {
            if (info.getListener() instanceof SoundDownloadListener
                    && ((SoundDownloadListener) info.getListener()).belongsTo(this)) {
                info.setListener(null);
            }
        }
        listPresenter.detachView();
        listPresenter = null;
        smartPresenter.detachView();
        smartPresenter = null;
        devicePresenter.detachView();
        devicePresenter = null;
        if (mIntent != null) {
            activity.stopService(mIntent);
        }
        setSelectedSound(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // downloadManager must be set here before downloadSound or onDestroy use it. New downloads
        // go to the sound folder of the current default car SN.
        downloadManager = DownloadService.getDownloadManager();
        downloadInfoList = downloadManager.getAllTask();
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
        downloadManager.setTargetFolder(AppFileUtil.getSoundDir(UserDataUtil.getInstance().getDefaultCarSn()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "onViewCreated----TYPE :" + type);
    }
}
