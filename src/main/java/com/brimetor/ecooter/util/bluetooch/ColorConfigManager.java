/*
 * Buffers light configurations and hands them one at a time to a listener from a Handler-driven
 * loop. sendConfig() tunes the shared static interval and cap for classic Bluetooth, appends
 * through addConfig() and starts the loop if it is idle. Each tick delivers the head entry and
 * reschedules itself until the list is empty, then clears running so the next sendConfig()
 * restarts it. release() cancels pending ticks and drops both the Handler and the queue.
 */
package com.brimetor.ecooter.util.bluetooch;

import android.os.Handler;

import com.brimetor.ecooter.model.SetLightConfigModel;
import com.brimetor.ecooter.util.CarModelUtil;

import app.bluetooth.BluetoothConnectionManager;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description：SetLightConfigModel 缓存队列 ，定时器处理
 */

public class ColorConfigManager {
    public boolean running;
    public Handler handler;
    public Runnable task;

    public static int maxQueueSize = 5;
    public static long intervalMillis = 15;
    public List<SetLightConfigModel> configStack = new ArrayList<>();

    public ISendColorListener listener;

    public interface ISendColorListener {
        void onSendColorListener(SetLightConfigModel lightConfigModel);
    }

    public ColorConfigManager(ISendColorListener listener) {
        this.listener = listener;
    }


    /**
     * 退出时要释放资源
     */
    public void release() {
        if (handler != null) {
            if (task != null) {
                handler.removeCallbacks(task);
            }
            task = null;
            handler = null;
        }
        if (!configStack.isEmpty()) {
            configStack.clear();
        }
    }


    /**
     * 增加一个新的配置，队列已满时先删除第一个元素
     */
    public void addConfig(SetLightConfigModel lightConfigModel) {
        // The oldest entry is dropped so the newest always fits; with classic Bluetooth the cap is
        // 30, so a 31st pending config evicts the first.
        if (configStack.size() >= maxQueueSize) {
            configStack.remove(0);
            Logger.debug("BlueColorConfigManager", "remove first item");
        }
        Logger.debug("BlueColorConfigManager", "add item");
        configStack.add(lightConfigModel);
    }

    /**
     * 将配置加入队列，并由定时器按间隔依次发送
     */
    public void sendConfig(SetLightConfigModel lightConfigModel) {
        if (lightConfigModel == null) return;
        // These values are static, so they apply to every instance; on BLE they keep whatever they
        // held before.
        if (!BluetoothConnectionManager.getInstance().isBleType()) {
            // 如果是普通蓝牙 则是定时器定时
            // 判断型号是否是 01，是 01 则是3ms , 否则是15ms
            if (CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())) {
                intervalMillis = 3;
            } else {
                intervalMillis = 15;
            }
            maxQueueSize = 30;
        }
        addConfig(lightConfigModel);
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so ticks and listener calls run
            // on the thread that first called sendConfig().
            handler = new Handler();
            if (task == null) {
                task = new Runnable() {

                    @Override
                    public void run() {
                        if (!configStack.isEmpty()){
                            SetLightConfigModel configModel =
                                    configStack.get(0);
                            if (configModel != null && listener != null) {
                                listener.onSendColorListener(configModel);
                                // The head is removed only after a hand-off to the listener, so a
                                // null entry or missing listener leaves it in place for the next
                                // tick.
                                configStack.remove(configModel);
                            }
                        }
                        int size = configStack.size();
                        Logger.debug("BlueColorConfigManager","task run --configStack size: "+size);
                        if (size != 0) {
                            handler.postDelayed(this, intervalMillis);
                        } else {
                            handler.removeCallbacks(task);
                            running = false;
                        }
                    }
                };
            }
            running = true;
            // The first delivery waits two intervals, e.g. 30 ms at 15 ms spacing, and each later
            // one waits a single interval.
            handler.postDelayed(task,  2 * intervalMillis);
        }

        // Restarts the loop after an earlier run drained the list; while it is still running, the
        // new entry just waits in the queue.
        if (!running) {
            running = true;
            handler.postDelayed(task, 2 * intervalMillis);
        }
    }

}
