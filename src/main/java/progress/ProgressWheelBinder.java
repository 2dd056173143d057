/*
 * Keeps the wanted look and state of a progress wheel in plain fields and copies them onto the
 * wheel when applyState runs. Setting a field alone changes nothing on screen; callers set fields,
 * then attach a wheel with setWheel or call applyState again. Each property is written only when
 * it differs from the wheel's current value.
 */
package progress;

import android.content.Context;

import com.brimetor.ecooter.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProgressWheelBinder {
    public ProgressWheel wheel;

    public boolean spinning = true;
    public float spinSpeed = 0.75f;
    public int barWidth;
    public int barColor;
    public int rimWidth;
    public int rimColor;
    public boolean instantProgress;
    public float progress;
    public int circleRadius;

    public ProgressWheelBinder(Context context) {
        barWidth = context.getResources().getDimensionPixelSize(R.dimen.progress_wheel_bar_width) + 1;
        barColor = context.getResources().getColor(R.color.accent);
        rimWidth = 0;
        rimColor = 0;
        instantProgress = false;
        // Progress starts at -1 and spinning at true, so a freshly attached wheel spins rather
        // than showing a fixed amount.
        progress = -1;
        circleRadius = context.getResources().getDimensionPixelOffset(R.dimen.progress_wheel_default_circle_radius);
    }

    public void setWheel(ProgressWheel wheel) {
        this.wheel = wheel;
        applyState();
    }

    public final void applyState() {
        // With no wheel attached the call does nothing, and the field values wait for setWheel.
        if (wheel != null) {
            if (!spinning && wheel.isSpinning()) {
                wheel.stopSpinning();
            } else if (spinning && !wheel.isSpinning()) {
                wheel.spin();
            }

            if (spinSpeed != wheel.getSpinSpeed()) {
                wheel.setSpinSpeed(spinSpeed);
            }

            if (barWidth != wheel.getBarWidth()) {
                wheel.setBarWidth(barWidth);
            }

            if (barColor != wheel.getBarColor()) {
                wheel.setBarColor(barColor);
            }

            if (rimWidth != wheel.getRimWidth()) {
                wheel.setRimWidth(rimWidth);
            }

            if (rimColor != wheel.getRimColor()) {
                wheel.setRimColor(rimColor);
            }

            if (progress != wheel.getProgress()) {
                // The instantProgress flag picks between setInstantProgress and setProgress for
                // the new value; it is read only when progress differs.
                if (instantProgress) {
                    wheel.setInstantProgress(progress);
                } else {
                    wheel.setProgress(progress);
                }
            }

            if (circleRadius != wheel.getCircleRadius()) {
                wheel.setCircleRadius(circleRadius);
            }
        }


    }
}
