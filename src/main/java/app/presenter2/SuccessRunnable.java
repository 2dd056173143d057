/*
 * Posted 500 ms after a successful mirror SDK init; it starts mirroring on the presenter with the
 * activity and IP held by its MirrorInitListener.
 */
package app.presenter2;

public class SuccessRunnable implements Runnable{

    public final MirrorInitListener listener;

    public SuccessRunnable(MirrorInitListener mirrorInitListener) {
        listener = mirrorInitListener;
    }

    @Override
    public void run() {
        listener.presenter.startMirror(listener.activity,listener.ip);
    }
}
