/*
 * Adapts a ScreenRecorder to EglRenderer.RecorderSlot by holding it in a final field, and adds no
 * methods of its own.
 */
package recording;

import app.egl.EglRenderer;

import com.galrevan.mirror.recorder.ScreenRecorder;

public class RecorderHolder implements EglRenderer.RecorderSlot {
    public final ScreenRecorder recorder;

    public RecorderHolder(ScreenRecorder recorder) {
        this.recorder = recorder;
    }
}
