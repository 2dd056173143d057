/*
 * Writes sound files, smart scene modes and music plans to local storage through
 * SoundFileDataUtil, stamping new records with the default car's serial. It then reports back by
 * posting a private callback to the main-thread handler, so view methods run on that thread. Most
 * methods write first and check isDetached afterwards, so storage changes even with no view
 * attached; selectSmart checks first, and deleteSoundFile never checks.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ISoundView;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.MainThreadHandler;

import javax.inject.Inject;

import event.MusicPlanEvent;
import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SoundPresenter extends BasePresenter<ISoundView> {

    @Inject
    public SoundPresenter() {
    }

    /**
     * 删除选取智能情景模式
     */
    public void clearSelectedSmart() {
        // A null id is written as the selected smart mode.
        SoundFileDataUtil.getInstance().updateSelectSmart(null);
        if (isDetached()) {
            return;
        }

        MainThreadHandler.getInstance().getHandler().post(this::onListUpdated);
    }

    /**
     * 删除智能情景模式
     */
    public void deleteSmart(SmartModel smart) {
        if (smart == null) {
            return;
        }
        // The smart record is removed first. Its linked sound file, looked up by soundFileId, is
        // then deleted from disk and from the store, and a missing file record skips both steps.
        SoundFileDataUtil.getInstance().deleteSmart(smart.getId());
        SoundFileModel fileModel = SoundFileDataUtil.getInstance().getSound(smart.getSoundFileId());
        if (fileModel != null) {
            AppFileUtil.deleteSoundFiles(fileModel);
            SoundFileDataUtil.getInstance().delSoundFile(smart.getSoundFileId());
        }

        if (isDetached()) {
            return;
        }

        MainThreadHandler.getInstance().getHandler().post(this::onSmartDeleted);
    }

    /**
     * 删除声音文件
     */
    public void deleteSoundFile(SoundFileModel voiceModel, int type) {
        if (voiceModel != null) {
            SoundFileDataUtil.getInstance().delSoundFile(voiceModel.getId());
        }
        AppFileUtil.deleteSoundFiles(voiceModel);
        // After deletion, a MusicPlanEvent with code 2002 and the type as a string is posted on
        // the default EventBus for other subscribers.
        EventBus.getDefault().post(new MusicPlanEvent(2002, "",  String.valueOf(type), ""));

        MainThreadHandler.getInstance().getHandler().post(this::onSoundDeleted);
    }

    /**
     * 保存音乐方案
     */
    public void saveMusicPlan(MusicPlanModel musicPlanModel) {
        if (musicPlanModel == null) {
            return;
        }
        // The plan is tied to the current default car before it is saved or updated.
        musicPlanModel.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
        SoundFileDataUtil.getInstance().saveOrUpdateMusicPlan(musicPlanModel);
        if (isDetached()) {
            return;
        }

        MainThreadHandler.getInstance().getHandler().post(this::onMusicPlanSaved);
    }

    /**
     * 保存智能情景模式
     */
    public void saveSmart(SmartModel smartModel) {
        if (smartModel == null) {
            return;
        }
        smartModel.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
        SoundFileDataUtil.getInstance().saveOrUpdateSmart(smartModel);
        if (isDetached()) {
            return;
        }

        // The 4001 MessageEvent is sent only when a view is attached, and only after the write.
        EventBus.getDefault().post(new MessageEvent(4001, ""));

        MainThreadHandler.getInstance().getHandler().post(this::onSmartSaved);
    }

    /**
     * 保存声音文件
     *
     * @param fileType 1 智能情景模式
     */
    public void saveSound(SoundFileModel soundFileModel, int fileType) {
        if (soundFileModel == null) {
            return;
        }
        soundFileModel.setType(fileType);
        soundFileModel.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
        SoundFileDataUtil.getInstance().saveSound(soundFileModel);

        // Non-smart files finish here with onSoundSaved. Smart files instead get a SmartModel
        // named after the file and linked by the id the model holds after saveSound; saveSmart
        // then stamps the car serial, stores it, sends its event and reports success.
        if (fileType != SoundFileDataUtil.FILE_TYPE_SMART) {
            if (isDetached()) {
                return;
            }
            MainThreadHandler.getInstance().getHandler().post(this::onSoundSaved);

        } else {
            SmartModel smg = new SmartModel();
            smg.setName(soundFileModel.getFileName());
            smg.setSoundFileId(soundFileModel.getId());
            saveSmart(smg);
        }
    }

    /**
     * 选取智能情景模式
     */
    public void selectSmart(SmartModel smart) {
        if (smart == null) {
            return;
        }
        // Because the check comes before the write, a detached presenter changes nothing here.
        if (isDetached()) {
            return;
        }
        SoundFileDataUtil.getInstance().updateSelectSmart(smart.getId());
        MainThreadHandler.getInstance().getHandler().post(this::onSelectionUpdated);
    }

    /**
     * Each handler calls getView when the posted runnable runs, not when it was posted.
     */
    private void onListUpdated(){
        getView().onUpdateListSuccess();
    }

    private void onSmartDeleted(){
        getView().onDelSuccess();
    }

    private void onSoundDeleted(){
        getView().onDelSuccess();
    }

    private void onMusicPlanSaved(){
        getView().onSaveOrUpdateSuccess();
    }

    private void onSmartSaved(){
        getView().onSaveOrUpdateSuccess();
    }

    private void onSoundSaved(){
        getView().onSaveOrUpdateSuccess();
    }

    private void onSelectionUpdated(){
        getView().onUpdateListSuccess();
    }
}
