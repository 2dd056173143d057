/*
 * Handles the broadcast sent when a push notification is tapped. It checks that someone is logged
 * in and that the push's user id matches the logged-in user. On a match it opens the message list;
 * otherwise it only raises MainActivity.hasNewMessage and may start LoadingActivity. Opening the
 * list is scheduled on OkGo's delivery handler. It runs after 50 ms when the app is in the
 * foreground, and again at 3100 ms if the list is still not on top and the flag is still set.
 */
package com.brimetor.ecooter.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.PushMsgModel;
import com.brimetor.ecooter.ui.activity.LoadingActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.lzy.okgo.OkGo;

import app.util.Logger;
import app.util.PackageUtil;
import app.util.StringUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.debug("push", "----onReceive ");
        // With no logged-in user, the push cannot be matched, so only the loading path runs.
        if (!UserDataUtil.getInstance().isLogin()) {
            showLoadingActivity(context);
            return;
        }
        int userId = UserDataUtil.getInstance().getLoginUser().getUserId();
        PushMsgModel serializable = (PushMsgModel) intent.getSerializableExtra("push_model_key");
        // A missing model, an empty user id or a user id of 0 all fall back to the loading path.
        if (serializable == null || StringUtils.isEmpty(serializable.getUserId()) || userId == 0)
            showLoadingActivity(context);
        else {
            // A non-numeric user id makes parseInt throw NumberFormatException, which is not
            // caught here.
            int pushUserId = Integer.parseInt(serializable.getUserId());
            if (pushUserId == userId)
                handlePushNotification(context);
            else
                showLoadingActivity(context);
        }

    }

    public final void showLoadingActivity(Context context) {
        // Sets the static flag that the 3100 ms check in handlePushNotification reads.
        MainActivity.hasNewMessage = true;
        // LoadingActivity is started only when the app is not in the foreground.
        if (!isInForeground(context)) {
            Intent intent = new Intent(context, LoadingActivity.class);
            // NEW_TASK is required because the context belongs to a receiver, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public final void handlePushNotification(final Context context) {
        // When the app is in the foreground, the list opens after 50 ms. The 3100 ms check below runs in
        // both branches.
        boolean isAppForeground = isInForeground(context);
        if (isAppForeground) {
            OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("push", "----ReceiverIntentService isTop  jumpToMessageListActivity");
                    NotificationReceiver.openMessageList(NotificationReceiver.this, context);
                }
            }, 50);

        } else {
            // showLoadingActivity sets this flag as well.
            MainActivity.hasNewMessage = true;
            showLoadingActivity(context);
        }
        // Fallback: open the message list if it is still not in front after the delay
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isForeground = PackageUtil.isTopActivity(context, "MessageListActivity");
                Logger.debug("push", "----isForeground :" + isForeground + " has new msg :" + MainActivity.hasNewMessage);
                // Both conditions must hold. If MessageListActivity is already on top, or the flag
                // has been cleared elsewhere, nothing is opened.
                if (!isForeground && MainActivity.hasNewMessage) {
                    Logger.debug("push", "----ReceiverIntentService Delayed  jumpToMessageListActivity");
                    NotificationReceiver.openMessageList(NotificationReceiver.this, context);
                }

            }
        }, 3100);

    }

    public final void startMessageListActivity(Context context) {
        Activity loadingActivity = LoadingActivity.sInstance;
        // LoadingActivity.sInstance is static, and any live instance is finished before the list
        // opens.
        if (loadingActivity != null) loadingActivity.finish();
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP removes activities above an existing MessageListActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Static helper that the anonymous Runnables call with the enclosing receiver.
     */
    public static void openMessageList(NotificationReceiver receiver, Context context) {
        receiver.startMessageListActivity(context);
    }

    /**
     * Returns the negation of PackageUtil.isAppInBackground, so true means the app is in the
     * foreground.
     */
    public final boolean isInForeground(Context context) {
        return !PackageUtil.isAppInBackground(context);
    }
}
