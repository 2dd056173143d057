/*
 * Callbacks that a listener implements to hear of link, navigation, recording, mirroring and port
 * failure events.
 */
package app.navi;

import recording.RecordParams;

public interface NaviCallback {
    void launchEYLINK();
    void connectEYLINK();
    void startNavi();
    void endNavi();
    void startRecord(RecordParams params);
    void EYLINKExit();
    void exceptionExitNavi();
    void startSendMirror(boolean isUpgrade);
    void portBandFail();

}
