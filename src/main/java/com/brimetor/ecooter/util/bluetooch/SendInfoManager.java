/*
 * Queues outgoing strings and delivers them one per tick to a listener from a Handler loop. Each
 * sendInfo() first resets the shared static interval to 20 ms and the cap to 20, then adjusts them
 * for classic Bluetooth. It then appends via addInfo() and starts the loop if idle. The loop sends
 * the head, reschedules while entries remain and clears running when the queue is empty. release()
 * cancels ticks and drops the Handler and the queue.
 */
package com.brimetor.ecooter.util.bluetooch;

import android.os.Handler;
import android.text.TextUtils;

import com.brimetor.ecooter.util.CarModelUtil;

import app.bluetooth.BluetoothConnectionManager;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description：待发送信息缓存队列，定时器处理
 */

public class SendInfoManager {

    public boolean running;
    public Handler handler;
    public Runnable task;

    public static int maxQueueSize = 20;
    public static long intervalMillis = 20;
    public List<String> infoStack = new ArrayList<>();

    public ISendInfoListener listener;

    public interface ISendInfoListener {
        void onSendListener(String info);
    }

    public SendInfoManager(ISendInfoListener listener) {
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
        if (!infoStack.isEmpty()) {
            infoStack.clear();
        }
    }


    /**
     * 增加一条新的信息，队列已满时先删除第一个元素
     */
    public void addInfo(String info) {
        // When full, the oldest string is evicted; e.g. on BLE the 21st entry pushes out the
        // first.
        if (infoStack.size() >= maxQueueSize) {
            infoStack.remove(0);
            Logger.debug("BlueSendInfoManager", "remove first item");
        }
        Logger.debug("BlueSendInfoManager", "add item");
        infoStack.add(info);
    }

    /**
     * 将信息加入队列，并由定时器按间隔依次发送
     */
    public void sendInfo(String info) {
        if (TextUtils.isEmpty(info)) return;
        // These values are reset on every call, so a switch back to BLE restores the 20 ms
        // interval and the cap of 20.
        intervalMillis = 20;
        maxQueueSize = 20;
        if (!BluetoothConnectionManager.getInstance().isBleType()) {
            // 如果是普通蓝牙 则是定时器定时
            // 判断型号是否是 01，是 01 则是1ms
            if (CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())) {
                // Other models on classic Bluetooth keep the 20 ms interval; only the cap rises to
                // 30.
                intervalMillis = 1;
            }
            maxQueueSize = 30;
        }
        addInfo(info);
        if (handler == null) {
            handler = new Handler();
            if (task == null) {
                task = new Runnable() {

                    @Override
                    public void run() {
                        String sendInfo = null;
                        if (!infoStack.isEmpty()) {
                            sendInfo = infoStack.get(0);
                            if (!TextUtils.isEmpty(sendInfo) && listener != null) {
                                listener.onSendListener(sendInfo);
                                // remove(Object) drops the first equal string, which is the head
                                // just sent, even when duplicates are queued.
                                infoStack.remove(sendInfo);
                            }
                        }
                        int size = infoStack.size();
                        Logger.debug("BlueSendInfoManager","task run --sendInfoStack size: "+size+" sendInfo:"+sendInfo);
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
            // The first send comes after two intervals: 40 ms by default, or 2 ms for model 01.
            handler.postDelayed(task,  2 * intervalMillis);
        }

        // Restarts a loop that stopped after draining; while it is running, the string only waits
        // in the queue.
        if (!running) {
            running = true;
            handler.postDelayed(task, 2 * intervalMillis);
        }
    }
}
