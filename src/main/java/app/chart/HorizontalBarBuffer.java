/*
 * Feeds the same rectangles as BarBuffer for bars lying along the horizontal axis. Value ends and
 * bar width are computed the same way but written rotated: the scaled value extent becomes left
 * and right, and the bar width span becomes top and bottom.
 */
package app.chart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarBuffer extends BarBuffer {

    @Override
    public void feedBars(IBarDataSet dataSet) {
        float size = dataSet.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {
            float x;
            float y;
            float top, bottom;
            float left, right;
            BarEntry e = dataSet.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            x = e.h();
            y = e.e();
            float[] vals = e.l();
            if (stacked && vals != null) {
                float posY = 0f;
                float negY = -e.i();
                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    // Unlike BarBuffer, there is no zero-value case. A 0 takes the positive branch
                    // and yields an empty segment at the current positive end, so after a 3 it
                    // spans 3 to 3.
                    if (value >= 0f) {
                        top = posY + value;
                        bottom = posY;
                        posY = top;
                    } else {
                        top = negY + Math.abs(value);
                        bottom = negY;
                        negY = top;
                    }

                    left = x - barWidthHalf;
                    right = x + barWidthHalf;

                    float posTop;
                    float posBottom;
                    if (inverted) {
                        posTop = bottom <= top ? bottom : top;
                        posBottom = bottom >= top ? bottom : top;
                    } else {
                        posTop = bottom >= top ? bottom : top;
                        posBottom = bottom <= top ? bottom : top;
                    }
                    // multiply the height of the rect with the phase
                    posTop *= phaseY;
                    posBottom *= phaseY;

                    // Rotated write: posBottom becomes the rectangle's left, posTop its right, and
                    // the width span becomes top and bottom. For example, x 1 with barWidth 1
                    // gives top 1.5 and bottom 0.5.
                    addBar(posBottom, right, posTop, left);
                }
            } else {
                left = x - barWidthHalf;
                right = x + barWidthHalf;

                float posTop;
                float posBottom;
                if (inverted) {
                    posTop = y <= 0.0f ? y : 0.0f;
                    posBottom = y >= 0.0f ? y : 0.0f;
                } else {
                    posTop = y >= 0.0f ? y : 0.0f;
                    posBottom = y <= 0.0f ? y : 0.0f;
                }
                // multiply the height of the rect with the phase
                if (posTop > 0) {
                    posTop *= phaseY;
                } else {
                    posBottom *= phaseY;
                }

                addBar(posBottom, right, posTop, left);
            }
        }
        // Resets index so the next feed starts at the beginning of buffer.
        reset();
    }

    public HorizontalBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, dataSetCount, stacked);
    }
}
