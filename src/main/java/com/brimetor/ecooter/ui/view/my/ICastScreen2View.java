/*
 * Screen mirroring callbacks: start success, start failure with an int error code and message, and
 * stop success.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ICastScreen2View extends BaseView {

    void startScreenMirrorSuccess();

    void startScreenMirrorException(int errorCode, String message);

    void stopScreenMirrorSuccess();
}
