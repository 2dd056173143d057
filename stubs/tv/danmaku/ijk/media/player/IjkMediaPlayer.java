// Stand-in for ijkplayer's IjkMediaPlayer (native decoder, not served by Maven Central): a plain
// player handing on to the platform's android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * getVideoSarNum here always gives 1, whereas ijkplayer reports the video's sample aspect ratio
 * numerator; seekTo narrows its position to int for MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public void setDataSource(String path) throws IOException { player.setDataSource(path); }

    public void setOnPreparedListener(OnPreparedListener l) { player.setOnPreparedListener(mp -> l.onPrepared(this)); }

    public void setOnCompletionListener(OnCompletionListener l) { player.setOnCompletionListener(mp -> l.onCompletion(this)); }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { player.setOnBufferingUpdateListener((mp, p) -> l.onBufferingUpdate(this, p)); }

    public void prepareAsync() { player.prepareAsync(); }

    public void setDisplay(SurfaceHolder holder) { player.setDisplay(holder); }

    public boolean isPlaying() { return player.isPlaying(); }

    public void start() { player.start(); }

    public void pause() { player.pause(); }

    public void release() { player.release(); }

    @Override public long getDuration() { return player.getDuration(); }

    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }

    @Override public void seekTo(long msec) { player.seekTo((int) msec); }

    @Override public int getVideoSarNum() { return 1; }
}
