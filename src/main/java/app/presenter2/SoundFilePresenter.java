/*
 * Reads sound files of the given type for the value of getDefaultCarSn from the local store. It
 * marks the selection through SoundListUtil using selectId and shows the result as page 1. No
 * request is made, so the cache key and list type are null.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.view.my.IGetMusicPlanView;
import com.brimetor.ecooter.util.SoundListUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseListPresenter;

public class SoundFilePresenter extends BaseListPresenter<IGetMusicPlanView, SoundFileModel> {

    @Inject
    public SoundFilePresenter() {}

    /**
     * 加载本地音效包列表并显示
     */
    public void loadSoundFiles(Long selectId, int type) {
        List<SoundFileModel> soundFileModelList = SoundFileDataUtil.getInstance().getSoundFileList(type, UserDataUtil.getInstance().getDefaultCarSn());
        // A null or empty result becomes a fresh empty list, so prepareSoundList and the view
        // never receive null.
        if (soundFileModelList == null || soundFileModelList.isEmpty()) {
            // 无本地数据时显示空列表
            soundFileModelList = new ArrayList<>();
        }
        SoundListUtil.prepareSoundList(soundFileModelList, selectId);
        getView().showListData(1, soundFileModelList);
    }

    @Override
    public Type getListType() {
        return null;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

}
