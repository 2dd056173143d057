package app.chart;

/**
 * Buffer holding the entries of a data set prepared for drawing.
 */
public abstract class BaseBuffer<T> {

    /**
     * Float buffer that holds the values to draw.
     */
    public final float[] buffer;

    /**
     * Factor applied to the number of entries fed.
     */
    public float phaseX = 1f;

    /**
     * Factor applied to the bar heights.
     */
    public float phaseY = 1f;

    public int minIndex = 0;
    public int maxIndex = 0;

    /**
     * Index of the next value written to the buffer.
     */
    public int index = 0;

    /**
     * size counts floats, and each bar fed by BarBuffer takes four.
     */
    public BaseBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * Only rewinds the write position; values already in buffer stay.
     */
    public void reset() {
        index = 0;
    }

    public int size() {
        return buffer.length;
    }
}
