/*
 * Watches the screen width on a fixed RxJava interval and posts an OrientationEvent on the
 * EventBus whenever the width changes. The subscription is made in onCreate and disposed when the
 * service is destroyed or its task is removed. The service is not bindable.
 */
package com.galrevan.mirror.recorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import event.OrientationEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import util.ByteUtil;

public class SensorService extends Service {

    public Disposable subscription;
    public int orientationState = 0;
    public int lastValue = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscription = Observable.interval(500L, TimeUnit.MICROSECONDS).subscribe(new Consumer() {
            @Override
            public void accept(Object aLong) {
                Long tick = (Long) aLong;
                int x = ByteUtil.getScreenWidth(ByteUtil.context);
                int y = ByteUtil.getScreenHeight(ByteUtil.context);
                // Only a width change triggers a post; a change in height alone is ignored. For
                // example, 1080×2340 posts 1; after rotating to 2340×1080 the width changes and 2
                // is posted. The first tick posts unless the width is 0, since lastValue starts at
                // 0.
                if (lastValue != x) {
                    // 宽大于高为横屏(2)，否则为竖屏(1)
                    orientationState = x > y ? 2 : 1;
                    EventBus.getDefault().post(new OrientationEvent(orientationState));
                    lastValue = x;
                }
            }
        });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
        stopSelf();
        // Ends the whole process once the app's task is removed, after stopping the poll.
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }
}
