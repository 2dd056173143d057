package recording;

import capture.CaptureOutput;

import com.galrevan.mirror.recorder.ScreenRecorder;

import io.reactivex.functions.Consumer;

import screen.ScreenUtil;

public class OrientationConsumer implements Consumer {
    public final ScreenRecorder recorder;
    public final boolean landscape;

    public OrientationConsumer(ScreenRecorder recorder, boolean landscape) {
        this.recorder = recorder;
        this.landscape = landscape;
    }

    @Override
    public void accept(Object o) {
        // Landscape passes screen width then height, portrait swaps them; the emitted value is
        // ignored, and recorder.output must be a CaptureOutput or the cast throws.
        if (landscape) {
            ((CaptureOutput) recorder.output).encoder.resize(ScreenUtil.getScreenWidth(ScreenUtil.context), ScreenUtil.getScreenHeight(ScreenUtil.context));
        } else {
            ((CaptureOutput) recorder.output).encoder.resize(ScreenUtil.getScreenHeight(ScreenUtil.context), ScreenUtil.getScreenWidth(ScreenUtil.context));
        }
    }


}
