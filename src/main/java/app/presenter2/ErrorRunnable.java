/*
 * Runs on OkGo's delivery handler after a failed mirror SDK init: it clears the stored
 * mirror-started flag and, if a view is still attached, reports the error code to it.
 */
package app.presenter2;

public class ErrorRunnable implements Runnable{

    public final int errorCode;

    public final MirrorInitListener listener;

    public ErrorRunnable(MirrorInitListener mirrorInitListener, int i) {
        listener = mirrorInitListener;
        errorCode = i;
    }

    @Override
    public void run() {
        listener.presenter.setMirrorActive(false);
        if (listener.presenter.isDetached()) {
            return;
        }
        listener.presenter.getView().startScreenMirrorException(errorCode, "");
    }
}
