package recording;

import app.mirror.MessageHandler;

import com.galrevan.mirror.recorder.ScreenRecorder;

import io.reactivex.functions.Consumer;

import util.ByteUtil;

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
        // ignored, and recorder.output must be a MessageHandler or the cast throws.
        if (landscape) {
            ((MessageHandler) recorder.output).client.sendWidthHeight(ByteUtil.getScreenWidth(ByteUtil.context), ByteUtil.getScreenHeight(ByteUtil.context));
        } else {
            ((MessageHandler) recorder.output).client.sendWidthHeight(ByteUtil.getScreenHeight(ByteUtil.context), ByteUtil.getScreenWidth(ByteUtil.context));
        }
    }


}
