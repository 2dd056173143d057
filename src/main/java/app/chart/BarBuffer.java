/*
 * Turns the entries of one bar data set into rectangles of four floats each (left, top, right,
 * bottom) in the inherited buffer. feedBars walks the entries and, when stacked is set, splits
 * stacked entries into one rectangle per value. It scales heights by phaseY, writes through addBar
 * and finally resets index to 0. The buffer must hold four floats for every rectangle written.
 * barWidth, inverted and the phases need to be set before feeding.
 */
package app.chart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer extends BaseBuffer<IBarDataSet> {

    /**
     * The current dataset index.
     */
    public int dataSetIndex = 0;

    public int dataSetCount;

    /**
     * Whether bars are fed inverted.
     */
    public boolean inverted = false;

    /**
     * The width of a bar.
     */
    public float barWidth = 1f;

    /**
     * Whether the values of a stacked entry are fed as separate bars.
     */
    public boolean stacked;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    /**
     * Advances index by four. Writing past the end of buffer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feedBars(IBarDataSet dataSet) {
        // Because the loop runs while i < size, a fractional count rounds up. For example, 5
        // entries at phaseX 0.5 give 2.5, so entries 0, 1 and 2 are fed.
        float size = dataSet.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {
            float x;
            float y;
            float top, bottom;
            float left, right;
            BarEntry e = dataSet.getEntryForIndex(i);
            // Null entries are skipped and take no slot, so later bars move forward in the buffer.
            if (e == null) {
                continue;
            }
            x = e.h();
            y = e.e();
            float[] vals = e.l();
            if (stacked && vals != null) {
                float posY = 0f;
                // Positive values stack upward from 0, and negative ones stack from the negation
                // of e.i(), with each side tracking its own running end. Example with vals {3, -2,
                // 4} and e.i() 2: the bars span 0 to 3, -2 to 0 and 3 to 7.
                float negY = -e.i();
                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // zero value: both ends of the bar lie on the value itself
                        top = value;
                        bottom = value;
                    } else if (value >= 0f) {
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
                    // When not inverted, posTop takes the larger end and posBottom the smaller.
                    // Inverted swaps them.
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

                    addBar(left, posTop, right, posBottom);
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

                addBar(left, posTop, right, posBottom);
            }
        }
        // Index returns to 0, so the buffer holds only the last feed and the next call overwrites
        // it from the start.
        reset();
    }

    /**
     * Sets the width of the bars.
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Sets the current data set index.
     */
    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    /**
     * Set whether this buffer feeds inverted bars.
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
