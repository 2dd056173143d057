/*
 * Posts push-message notifications and keeps a launcher badge count in step with them.
 * showPushNotification builds a notification on a channel from createChannel and posts it, then
 * raises the static badgeCount and passes both through setBadge to dispatchBadge. When no
 * notification is given, dispatchBadge falls back to the last one or builds a new one. It then
 * records the count in static fields and in ReceiverIntentService.notificationCount, caps it at
 * 99, and picks one per-launcher routine by comparing the upper-cased device brand string. Each
 * routine publishes the count by broadcast, content provider call or reflection, and most then
 * post the notification again under its ID for a non-zero count or cancel that ID for zero.
 */
package com.brimetor.ecooter.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.brimetor.ecooter.R;
import app.util.Logger;
import com.brimetor.ecooter.model.PushMsgModel;
import com.brimetor.ecooter.service.NotificationReceiver;
import com.brimetor.ecooter.service.ReceiverIntentService;

import java.util.List;

public class PushNotifyUtil {
    /**
     * Set by initBrand. dispatchBadge calls initBrand only while this is false, but it also
     * recomputes brand on every call.
     */
    public static boolean initialized;
    public static String brand;
    /**
     * A running count raised by one in each showPushNotification call. dispatchBadge overwrites it
     * with the count it receives, after turning negatives into zero but before the 99 cap.
     */
    public static int badgeCount = 0;
    /**
     * Remembered by dispatchBadge, so a later call with a null notification can reuse the last
     * notification together with its ID.
     */
    public static int lastNotificationId;
    public static Notification lastNotification;

    /**
     * Used as the context when the handler shows a notification, so it must be set before any
     * message reaches the handler.
     */
    public static Context appContext;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that thread needs a looper. Any message, whatever its content, shows one notification built
     * from fixed strings.
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            PushMsgModel pushModel = new PushMsgModel();
            pushModel.setMsgId("setMsgId");
            pushModel.setMsgAbstract("setMsgAbstract");
            pushModel.setMsgTitle("setMsgTitle");
            pushModel.setUserId("setUserId");

            PushNotifyUtil.showPushNotification(PushNotifyUtil.getAppContext(),pushModel);
        }
    };
    /**
     * True only when at least one receiver matches the intent; a null or empty query result gives
     * false.
     */
    public static boolean canResolveBroadcast(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        return receivers != null && receivers.size() > 0;
    }


    /**
     * Builds a notification without posting it. The title comes from the model and the text from
     * its abstract, which also serves as the ticker. Tapping the notification sends a broadcast to
     * NotificationReceiver carrying the model under push_model_key.
     */
    public static Notification buildNotification(Context context, PushMsgModel pushMsgModel, String channelId, int NOTIFICATION_ID) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(pushMsgModel.getMsgTitle())
                .setContentText(pushMsgModel.getMsgAbstract())
                .setTicker(pushMsgModel.getMsgAbstract())
                .setWhen(System.currentTimeMillis())
                .setPriority(-1)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(-1)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                .setSmallIcon(R.drawable.notify_small_v2);

        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.putExtra("push_model_key", pushMsgModel);

        PendingIntent resultPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag, so the immutable one is
            // used there, while older versions use one-shot. NOTIFICATION_ID is the request code,
            // so notifications with different IDs get separate pending intents rather than sharing
            // one.
            resultPendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        // The flags are assigned rather than OR-ed, which leaves auto-cancel as the only flag bit
        // on the built notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Logger.debug("push", "showNotification -> channelId:" + channelId + " NOTIFICATION_ID = " + NOTIFICATION_ID);

        return notification;
    }



    /**
     * Returns the channel ID to build with. On Android 8 and later it first registers the channel,
     * which the platform requires before a notification can post there, and registering the same
     * ID again does not create a second channel. Earlier versions have no channels, so there the
     * returned value is only a label.
     */
    public static String createChannel(NotificationManager notificationManager) {
        String channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ecooter", "ecooter", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("ecooter notice");
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
        } else {
            channelId = "default";
        }
        return channelId;
    }

    /**
     * Finds the class name of this package's launcher activity, first using the flag value shown
     * and, if nothing resolves, again with no flags.
     */
    public static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setPackage(context.getPackageName());
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolveInfo = packageManager.resolveActivity(mainIntent, 65536);
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(mainIntent, 0);
        }
        return resolveInfo.activityInfo.name;
    }


    public static void initBrand() {
        // Trimmed and upper-cased so the equals checks in dispatchBadge match regardless of case
        // or padding; for example, " Abc " becomes "ABC".
        brand = Build.BRAND.trim().toUpperCase();
        initialized = true;
    }


    /**
     * Sends the generic badge-count broadcast only when some receiver handles it, and otherwise
     * logs. Here and in most other routines, a non-zero count with a notification re-posts it
     * under the same ID, and a zero count cancels that ID, so clearing the badge also removes the
     * notification. Any exception inside the try skips that step and is only logged.
     */
    public static void setDefaultBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", num);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherActivityName(context));
            if (canResolveBroadcast(context, intent)) {
                context.sendBroadcast(intent);
            } else {
                Log.e("push", "Default Badge error unable to resolve intent: " + intent.toString());
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "Default Badge error set Badge failed");
        }
    }

    /**
     * Builds two launcher intents, one keyed by the launch component in short package/class form
     * and one by package name, and sends both when either has a receiver. A package with no launch
     * intent throws inside the try, so only the log runs.
     */
    public static void setHtcBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        try {
            Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            Intent intent2 = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            String pkgName = context.getPackageName();
            String mClassName = context.getPackageManager().getLaunchIntentForPackage(pkgName).getComponent().flattenToShortString();
            intent.putExtra("com.htc.launcher.extra.COMPONENT", mClassName);
            intent.putExtra("com.htc.launcher.extra.COUNT", num);
            intent2.putExtra("packagename", pkgName);
            intent2.putExtra("count", num);
            if (!(canResolveBroadcast(context, intent) || canResolveBroadcast(context, intent2))) {
                Log.e("push", "HTC Badge error unable to resolve intent: " + intent2.toString());
            } else {
                context.sendBroadcast(intent);
                context.sendBroadcast(intent2);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "HTC Badge error set Badge failed");
        }
    }

    /**
     * Passes package, launcher class and count in a Bundle to a content provider's change_badge
     * method instead of broadcasting. If the provider is absent the call throws, and the catch
     * below handles it.
     */
    public static void setHuaweiBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", getLauncherActivityName(context));
            bundle.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "HUAWEI Badge error set Badge failed");
        }
    }

    /**
     * Inserts the count, with a tag of the form package/launcher-class, into a provider's
     * unread_count table.
     */
    public static void setNovaBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tag", context.getPackageName() + "/" + getLauncherActivityName(context));
            contentValues.put("count", num);
            context.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), contentValues);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "NOVA Badge error set Badge failed");
        }
    }

    /**
     * A count of zero is sent as -1. The code falls back to a badge content provider only when the
     * broadcast has no receiver, and only that fallback re-posts or cancels the notification.
     * Because zero became -1, the fallback re-posts for an input of 0. Errors in the fallback are
     * logged as an unresolved intent.
     */
    public static void setOppoBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        if (num == 0) {
            num = -1;
        }
        try {
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", context.getPackageName());
            intent.putExtra("number", num);
            intent.putExtra("upgradeNumber", num);
            if (canResolveBroadcast(context, intent)) {
                context.sendBroadcast(intent);
            } else {
                try {
                    Bundle extras = new Bundle();
                    extras.putInt("app_badge_count", num);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (num != 0 && notification != null) {
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    } else {
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                } catch (Throwable th) {
                    Log.e("push", "OPPO Badge error unable to resolve intent: " + intent.toString());
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "OPPO Badge error set Badge failed");
        }
    }

    /**
     * Sends the generic badge broadcast without checking for a receiver, and does nothing at all
     * when the launcher class lookup returns null.
     */
    public static void setSamsungBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        String mClass = getLauncherActivityName(context);
        if (mClass != null) {
            try {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", num);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", mClass);
                context.sendBroadcast(intent);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (num != 0 && notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("push", "SAMSUNG Badge error set Badge failed");
            }
        }
    }

    /**
     * Marks the badge visible for counts of 1 and above. The message extra is "99" when the count
     * is above 99 and empty otherwise.
     */
    public static void setSonyBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        String mClass = getLauncherActivityName(context);
        if (mClass != null) {
            boolean badge_visible;
            String badge_count;
            Intent localIntent = new Intent();
            if (num < 1) {
                badge_visible = false;
            } else {
                badge_visible = true;
            }
            if (num > 99) {
                badge_count = "99";
            }  else {
                badge_count = "";
            }
            try {
                localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badge_visible);
                localIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
                localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", mClass);
                localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", badge_count);
                localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                context.sendBroadcast(localIntent);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (num != 0 && notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("push", "SONY Badge error set Badge failed");
            }
        }
    }

    /**
     * Broadcasts the package, launcher class and count without checking for a receiver.
     */
    public static void setVivoBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", getLauncherActivityName(context));
            intent.putExtra("notificationNum", num);
            context.sendBroadcast(intent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "VIVO Badge error set Badge failed");
        }
    }

    /**
     * Calls setAppBadgeCount on the generic badge content provider, with the count in a Bundle.
     */
    public static void setZukBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        Uri uri = Uri.parse("content://com.android.badge/badge");
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", num);
            context.getContentResolver().call(uri, "setAppBadgeCount", null, extra);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (num != 0 && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("push", "ZUK Badge error set Badge failed");
        }
    }


    /**
     * Entry point for badge updates. The notification may be null, and pushMsgModel is used only
     * when a new notification has to be built.
     */
    public static void dispatchBadge(Context context, Notification notification, PushMsgModel pushMsgModel, int NOTIFICATION_ID, int badgeCount) {
        if (!initialized) {
            initBrand();
        }
        // A null notification falls back to the one remembered from the previous call, together
        // with its ID.
        if (notification == null) {
            Log.e("push", "1 notification==null");
            notification = lastNotification;
            NOTIFICATION_ID = lastNotificationId;
        }
        if (null == notification) {
            Log.e("push", "2 notification==null");
            // Math.random() lies in [0, 1), so after the cast the ID runs from 1 to 99,999,999 and
            // is never zero; for example, 0.5 gives 50,000,000.
            NOTIFICATION_ID = (int) (Math.random() * 9.9999999E07 + 1.0);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = createChannel(notificationManager);
            // Without a model, an empty title, text and message ID are used, so the built
            // notification has no text.
            if (null == pushMsgModel) {
                pushMsgModel = new PushMsgModel();
                pushMsgModel.setMsgTitle("");
                pushMsgModel.setMsgAbstract("");
                pushMsgModel.setMsgId("");
            }
            notification = buildNotification(context, pushMsgModel, channelId, NOTIFICATION_ID);
        }

        // Negative counts become 0 before anything is stored.
        int num = badgeCount;
        if (num < 0) {
            num = 0;
        }
        // These are stored before the brand branch, so the next call with a null notification
        // reuses this one even if the routine below fails.
        lastNotification = notification;
        lastNotificationId = NOTIFICATION_ID;
        PushNotifyUtil.badgeCount = num;

        // Copies the same count into ReceiverIntentService's static field.
        ReceiverIntentService.notificationCount = num;

        brand = Build.BRAND.trim().toUpperCase();

        if (notification != null) {
            if (num < 0) {
                num = 0;
            }
            // The cap applies only to what the launcher routines receive. For an input of 150,
            // badgeCount and notificationCount keep 150 while 99 is sent.
            if (num > 99) {
                num = 99;
            }
            Log.e("push", "system_name: " + brand + " num: " + num);
            // The brand string selects exactly one routine, with two brands sharing some routines,
            // and any brand not listed uses the generic broadcast.
            if (brand != null) {
                if (brand.equals("XIAOMI")) {
                    setXiaomiBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("SAMSUNG") || brand.equals("LG")) {
                    setSamsungBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("HONOR") || brand.equals("HUAWEI")) {
                    setHuaweiBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("SONY")) {
                    setSonyBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("VIVO")) {
                    setVivoBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("OPPO")) {
                    setOppoBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("ZUK")) {
                    setZukBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("HTC")) {
                    setHtcBadge(context, notification, NOTIFICATION_ID, num);
                } else if (brand.equals("NOVA")) {
                    setNovaBadge(context, notification, NOTIFICATION_ID, num);
                } else {
                    setDefaultBadge(context, notification, NOTIFICATION_ID, num);
                }
            }
        }
    }


    /**
     * Ignores a null model. Each call posts a new notification under a fresh random ID instead of
     * replacing the previous one.
     */
    public static void showPushNotification(Context context, PushMsgModel pushMsgModel) {
        if (pushMsgModel == null) {
            return;
        }

        int notificationId = (int) (Math.random() * 9.9999999E07 + 1.0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = createChannel(notificationManager);
        Notification notification = buildNotification(context, pushMsgModel, channelId, notificationId);
        notificationManager.notify(notificationId, notification);

        // Pre-increment raises the stored count first and sends the new value, so the first
        // message sets a count of 1. Most routines then post this notification again under the
        // same ID.
        setBadge(context, notification, notificationId, ++badgeCount);

    }


    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs the update 550 ms later on a Handler bound to the calling thread's looper, so the
     * caller needs a looper. It reads the notification's extraNotification field by reflection and
     * calls setMessageCount on it. If either lookup fails, the error is logged and the
     * notify-or-cancel step still runs.
     */
    public static void setXiaomiBadge(Context context, Notification notification, int NOTIFICATION_ID, int num) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Object mNotificationExtras = notification.getClass().getDeclaredField("extraNotification").get(notification);
                    mNotificationExtras.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(mNotificationExtras, num);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("push", "Xiaomi Badge error set Badge failed");
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (num != 0 && notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
            }
        }, 550);
    }

    /**
     * Forwards with no model, so if neither this notification nor a remembered one exists,
     * dispatchBadge builds one with empty text.
     */
    public static void setBadge(Context context, Notification notification, int NOTIFICATION_ID, int badgeCount) {
        dispatchBadge(context, notification, null, NOTIFICATION_ID, badgeCount);
    }


}
