/*
 * Plays the device's default notification sound once, with a fresh MediaPlayer for each call. The
 * player releases itself in the completion listener, or at once in the catch when setting the
 * source, preparing or starting fails.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

public class RingtoneUtils {

    /**
     * 播放默认的通知提示音
     */
    public static void playDefaultRingtone(Context context){
        // The player is a local and is not kept anywhere, so only the listener or the catch below
        // can release it.
        MediaPlayer mp = new MediaPlayer();

        try
        {   /**
            * RingtoneManager  铃声管理
            * getDefaultUri()  手机默认的defaultType 的uri
            * TYPE_NOTIFICATION  type  通知提示音
            */
            mp.setDataSource(context,RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            /**
             * 准备播放资源
             */
            mp.prepare();
            /**
             * 开始播放
             */
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }  catch (Exception ex)
        {
            ex.printStackTrace();
            mp.release();
        }
    }
}
