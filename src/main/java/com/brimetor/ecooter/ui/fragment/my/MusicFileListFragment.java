/*
 * Shows sound files in a grid for one file type and lets the user pick one, delete one, or open
 * the sound list. Loading goes through filePresenter with the current selectedId and fileType, and
 * results come back through showListData, which clears isFresh so onResume reloads only on the
 * first resume or after message code 6001. Tapping a row makes it the only selected row, caches
 * its id, name and path, and starts MusicService on that path; onDestroy stops that service.
 * initViews must run before any load, because it injects and attaches both presenters.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.SoundFileListAdapter;
import app.ui.base.ListRefreshFragment;
import app.presenter2.SoundFilePresenter;
import app.presenter2.SoundPresenter;
import app.util.Logger;
import app.util.NetworkUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.service.MusicService;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.view.my.IGetMusicPlanView;
import com.brimetor.ecooter.ui.view.my.ISoundView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import javax.inject.Inject;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class MusicFileListFragment extends ListRefreshFragment<SoundFileModel> implements ISoundView, IGetMusicPlanView, OnRecyclerItemClickListener {

    /**
     * Injected and attached in initViews; onDestroy detaches it and sets it to null, so any call
     * on it after destroy throws NullPointerException.
     */
    @Inject
    public SoundFilePresenter filePresenter;
    /**
     * Performs deletions, and its onDelSuccess callback reloads the list.
     */
    @Inject
    public SoundPresenter soundPresenter;
    public SoundFileListAdapter adapter;

    /**
     * Selection state is set through the setters before the list shows, or by a row tap, which
     * writes selectedId, fileName and filePath together.
     */
    public String fileName;
    public int fileType;

    /**
     * May stay empty when only selectedId was set; getFilePathIfSelect fills it from the loaded
     * rows.
     */
    public String filePath;
    public Long selectedId;

    public Activity activity;
    public Intent serviceIntent;
    /**
     * Starts true so the first onResume loads the list; showListData clears it and message code
     * 6001 sets it again.
     */
    public boolean isFresh = true;

    @Override
    public boolean useGridLayout() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public DividerConfig createDividerConfig() {
        DividerConfig config = new DividerConfig();
        config.setDrawLastDivider(false);
        return config;
    }

    @Override
    public void loadData(int offset) {
        HttpParams params = new HttpParams();
        // Only the first page is requested; load-more is disabled in onCreate, and a positive
        // offset does nothing here.
        if (offset <= 0) {
            filePresenter.loadSoundFiles(selectedId,fileType);
        }
    }

    public String getFileName(){
        return fileName;
    }
    public Long getSelectedId(){
        return selectedId;
    }

    //looks up the path of the selected file in the list when it is not cached yet
    public String getFilePathIfSelect(){
        // With no cached path and no selection there is nothing to look up, so the empty or null
        // path is returned unchanged.
        if (TextUtils.isEmpty(filePath)&&selectedId==null){
            return filePath;
        }else if (TextUtils.isEmpty(filePath)){
            // Scans the loaded rows for the one whose id equals selectedId and caches its app
            // path; for example, selectedId 7 and a row with id 7 and path p set filePath to p. If
            // no row matches or the adapter is not built yet, filePath stays empty.
            if(selectedId!=null&&adapter!=null){
                List<SoundFileModel> list=adapter.getData();
                if (list!=null&&!list.isEmpty()){
                    for (SoundFileModel model:list){
                        if (model!=null){
                            if (selectedId.equals(model.getId())){
                                filePath=model.getFileAppPath();
                                return filePath;
                            }
                        }
                    }
                }
            }
        }
        return filePath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        filePresenter.detachView();
        filePresenter = null;
        soundPresenter.detachView();
        soundPresenter = null;
        // The service is stopped only if startMusicService ran, since that is what sets
        // serviceIntent; activity is set in onViewCreated.
        if (activity == null){
            return;
        }
        if (serviceIntent == null){
            return;
        }
        activity.stopService(serviceIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMoreEnabled(false);
    }

    @Override
    public void initViews() {
        // Injection has to come before attachView, because the presenter fields are null until
        // then.
        getComponent().inject(this);
        filePresenter.attachView(this);
        soundPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SoundFileListAdapter(this);
        bindAdapter(adapter);
        // Cached so that openSoundList and startMusicService can build intents; both return early
        // while it is null.
        activity = getActivity();
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("MusicFileListFragment", "onChangeEvent" + event.getCode());
        switch (event.getCode()) {
            // Code 6001 only marks the list stale, and the reload happens on the next onResume.
            case 6001:
                isFresh = true;
                break;
        }
    }

    @Override
    public void onResume() {
        Logger.debug("MusicFileListFragment", "onResume " + " isFresh：" + isFresh+" mSelectId:"+selectedId);
        super.onResume();
        // When not stale, the adapter redraws its current rows without sending a request.
        if (isFresh) {
            loadData(0);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    public final void openSoundList() {
        // Needs a network connection; when offline it shows a toast and does not navigate.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_unavailable);
            return;
        }
        if (activity == null){
            return;
        }
        Intent intent = new Intent(activity, SoundListActivity.class);
        Bundle bundle = new Bundle();
        // The extras tell SoundListActivity it was opened from the music plan flow, and for which
        // file type.
        bundle.putBoolean("FROM_MUSIC_PLAN", true);
        bundle.putInt("FROM_FILE_TYPE",fileType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view, int position) {
        // The bottom row is checked before the item lookup, so it works even when position maps to
        // no item.
        if ("bottom".equals(view.getTag(R.id.tag_position))) {
            openSoundList();
            return;
        }
        final SoundFileModel item = adapter.getItem(position);
        // Rows with a nonzero title flag can be neither selected nor deleted.
        if (item == null || item.getTitleFlag() != 0) {
            return;
        }
        // A tap on the delete control asks for confirmation; only the positive button closes the
        // swipe menu and deletes, and the list reloads later through onDelSuccess.
        if ("del".equals(view.getTag(R.id.tag_del_flag))) {
            showConfirmDialog(getString(R.string.sound), getString(R.string.have_some_test), getString(R.string.cancel), getString(R.string.ensure), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                    // A missing swipe-menu tag is skipped, and the deletion still goes ahead.
                    SwipeMenuLayout layout = (SwipeMenuLayout) view.getTag(R.id.tag_swipe_menu);
                    if (layout != null) {
                        layout.smoothCloseMenu();
                    }
                    //do delete soundFile
                    soundPresenter.deleteSoundFile(item, fileType);
                }
            });
            return;
        }

        //更新当前列表
        for (SoundFileModel model : adapter.getData()) {
            // Rows without an id keep their old flag; every row whose id equals the tapped item's
            // id is selected, and every other row that has an id is cleared.
            if (model == null) {
                continue;
            }
            if (model.getId() == null){
                continue;
            }
            if (model.getId().equals(item.getId())) {
                model.setSelect(true);
            }else{
                model.setSelect(false);
            }
        }
        // Caching the path here lets startMusicService use it at once, without the lookup in
        // getFilePathIfSelect.
        selectedId=item.getId();
        fileName=item.getFileName();
        filePath=item.getFileAppPath();
        // The cast requires the recycler's item animator to be a SimpleItemAnimator, otherwise it throws
        // ClassCastException.
        SimpleItemAnimator anim = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations and their duration lets the full redraw below happen
        // without a change animation.
        anim.setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        adapter.notifyDataSetChanged();
        startMusicService();
    }

    public final void startMusicService(){
        if (activity == null){
            return;
        }
        // Nothing is played when the selected row has no app path.
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        serviceIntent = new Intent(activity, MusicService.class);
        // The path is passed through AppFileUtil.getMp3FlagPath with 2, and the result goes in the
        // SOUND_FILE_PATH_KEY extra.
        serviceIntent.putExtra("SOUND_FILE_PATH_KEY", AppFileUtil.getMp3FlagPath(filePath,2));
        activity.startService(serviceIntent);
    }

    @Override
    public void showListData(int offset, List itemList) {
        onLoadSuccess(offset, itemList);
        // Clearing the flag after onLoadSuccess means the next onResume only redraws instead of
        // reloading.
        isFresh = false;
    }

    @Override
    public void onGetInfoFail(String error, int errorCode) {
        showToast(error);
    }

    @Override
    public void onDelSuccess() {
        // Reloads the first page so the deleted file drops out of the list.
        loadData(0);
    }

    @Override
    public void onSaveOrUpdateSuccess() {

    }

    @Override
    public void onUpdateListSuccess() {

    }
}
