/*
 * Receives callbacks from the igexin push SDK and turns pass-through messages into system
 * notifications. Each payload string is parsed by PushPayload, and its content is read as a
 * PushMsgModel with Gson. A notification is shown only if the model's user id equals the logged-in
 * user's id. Tapping the notification sends a broadcast to NotificationReceiver carrying the
 * model. A static counter feeds the app badge. The other SDK callbacks only log or do nothing.
 */
package com.brimetor.ecooter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.PushMsgModel;
import com.brimetor.ecooter.util.PushNotifyUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.util.Logger;
import app.util.StringUtils;

import push.PushPayload;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ReceiverIntentService extends GTIntentService {
    /**
     * Static, so it is shared across service instances. It goes up by one for each notification
     * shown and is never reset in this class.
     */
    public static int notificationCount;

    public ReceiverIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    //收到透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // This event with code 3003 is posted for every pass-through message, before the payload
        // is checked or parsed.
        EventBus.getDefault().post(new MessageEvent(3003, ""));
        byte[] payload = msg.getPayload();
        // Decodes the bytes with the platform default charset.
        String data = new String(payload);
        Logger.debug("push", "onReceiveMessageData -> payLoadStr = " + data);
        if (StringUtils.isEmpty(data)) return;
        try {
            PushPayload payload1 = new PushPayload(data); //解析接收到的push
            PushMsgModel sPush = new Gson().fromJson(payload1.getContent(), PushMsgModel.class);
            // Parse errors, including a non-numeric user id in parseInt, are caught below and only
            // printed.
            if (!UserDataUtil.getInstance().isLogin()) return;
            int userId = UserDataUtil.getInstance().getLoginUser().getUserId();
            if (sPush == null || StringUtils.isEmpty(sPush.getUserId()) || userId == 0)
                return;
            if (userId == Integer.parseInt(sPush.getUserId()))
                showNotification(context, sPush);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知
     */
    public void showNotification(Context context, PushMsgModel sPush) {
        if (sPush == null) return;
        // Math.random() is in [0, 1), so the id falls in 1 to 99999999. It is also the
        // PendingIntent request code, so notifications with different ids keep separate
        // PendingIntents and extras.
        int NOTIFICATION_ID = (int) (Math.random() * 99999999 + 1);

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = createChannelId(nm);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // Priority -1 is PRIORITY_LOW, and defaults -1 is DEFAULT_ALL (sound, vibration and
        // lights).
        builder.setContentTitle(sPush.getMsgTitle())
                .setContentText(sPush.getMsgAbstract()) //内容
                .setTicker(sPush.getMsgAbstract()) //状态栏里面的提示
                .setWhen(System.currentTimeMillis()) //右下角的时间显示
                .setPriority(-1)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(-1)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo))
                .setSmallIcon(R.drawable.app_logo_small); //设置状态栏的small icon

        Intent contentIntent = new Intent(context, NotificationReceiver.class);
        // NotificationReceiver reads this extra back with getSerializableExtra.
        contentIntent.putExtra("push_model_key", sPush);
        PendingIntent intent;
        // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used. Older
        // versions use FLAG_ONE_SHOT, which lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= 31) {
            intent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, contentIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, contentIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        builder.setContentIntent(intent);

        Notification notification = builder.build();
        // This assignment replaces every flag set by build() with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Logger.debug("push", "showNotification -> channelId:" + channelId + " NOTIFICATION_ID = " + NOTIFICATION_ID);
        nm.notify(NOTIFICATION_ID, notification);

        notificationCount += 1;
        // The running total is passed to PushNotifyUtil as the badge count.
        PushNotifyUtil.setBadge(context, notification, NOTIFICATION_ID, notificationCount);
    }

    /**
     * From Android O the "ecooter" channel is registered on every call, and its id is returned.
     * Re-registering an existing channel leaves its importance unchanged. Below O, "default" is
     * returned, and the builder ignores it there.
     */
    public final String createChannelId(NotificationManager notificationManager) {
        String channelId = "default";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ecooter", "ecooter", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("ecooter notice");
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
            return channelId;
        }

        return channelId;
    }

    //收到通知消息
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Logs the SDK's notification message only; no notification is built for it here.
        Logger.debug("push", "onNotificationMessageArrived = " + msg.toString()); //服务端推送过来的信息
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }


    //消息的反馈结果
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debug("push", "onReceiveCommandResult action = " + cmdMessage.getAction());
    }

    //获取个推的client_id
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is logged at error level and not stored.
        Logger.error("push", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }
}
