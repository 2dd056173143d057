/*
 * Receives the mirror SDK's init result for the presenter, activity and IP captured when init was
 * called. Success schedules SuccessRunnable after 500 ms to start mirroring. An error either
 * requests a battery exemption or posts ErrorRunnable to report the code.
 */
package app.presenter2;

import android.app.Activity;

import com.brimetor.ecooter.app.EApplication;
import com.galrevan.mirror.sdk.EYMirrorSDK;
import com.lzy.okgo.OkGo;

public class MirrorInitListener implements EYMirrorSDK.InitResultListener{

    public final Activity activity;
    public final String ip;
    public final CastScreenPresenter presenter;

    public MirrorInitListener(CastScreenPresenter castScreenPresenter, Activity a, String s) {
        presenter = castScreenPresenter;
        activity = a;
        ip = s;
    }

    @Override
    public void success() {
        CastScreenPresenter.logMirror(presenter,"init success");
        OkGo.getInstance().getDelivery().postDelayed(new SuccessRunnable(this), 500);
    }

    @Override
    public void error(int errorCode) {
        CastScreenPresenter.logMirror(presenter,"init error: " + errorCode);
        // For code -200 only the battery exemption is requested; no error reaches the view and the
        // mirror flag is left unchanged.
        if (errorCode == -200) {
            EYMirrorSDK.getInstance().requestBatteryExemption(EApplication.getInstance2());
        } else {
            OkGo.getInstance().getDelivery().post(new ErrorRunnable(this,errorCode));
        }
    }
}
