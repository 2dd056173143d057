// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media, not served by Maven Central).
package tv.danmaku.ijk.media.player;

/**
 * Declares far fewer members than ijkplayer's IMediaPlayer does.
 */
public interface IMediaPlayer {
    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    int getVideoSarNum();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
