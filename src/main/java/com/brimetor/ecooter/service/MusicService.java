/*
 * Started service that plays the audio file whose path arrives in the SOUND_FILE_PATH_KEY extra.
 * One MediaPlayer is created lazily and reused for every request. currentPath remembers the last
 * file started, so repeating a request does not restart playback that is still running. The player
 * is stopped and released when the service is destroyed.
 */
package com.brimetor.ecooter.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class MusicService extends Service {

    public MediaPlayer mediaPlayer;
    public String currentPath;

    public MusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String path = intent.getStringExtra("SOUND_FILE_PATH_KEY");
            if(!TextUtils.isEmpty(path)) {
                // Example: the same path while playing does nothing, but the same path after
                // playback finished plays again. When the path differs, short-circuiting skips
                // isPlaying, so a null player is not touched.
                if(!path.equals(currentPath) || (path.equals(currentPath) && !mediaPlayer.isPlaying())) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }

                    // reset() returns a reused player to the idle state, which setDataSource
                    // requires.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    // prepare() blocks until the file is ready. Any failure lands in the catch,
                    // and currentPath stays unchanged.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    currentPath = path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
