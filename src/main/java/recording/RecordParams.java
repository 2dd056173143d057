/*
 * Bundles recording settings: a separate width and height for portrait and for landscape, plus a
 * frame rate and a bit rate. All are set by the constructor and stay public and mutable
 * afterwards.
 */
package recording;

public class RecordParams {
    public int portraitWidth;
    public int portraitHeight;
    public int landscapeWidth;
    public int landscapeHeight;
    public int frameRate;
    public int bitRate;

    /**
     * Arguments are stored as given with no range checks, so zero or negative sizes pass through
     * unchanged.
     */
    public RecordParams(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight, int frameRate, int bitRate) {
        this.portraitWidth = portraitWidth;
        this.portraitHeight = portraitHeight;
        this.landscapeWidth = landscapeWidth;
        this.landscapeHeight = landscapeHeight;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, for example RecordParams{portraitWidth=720,
        // portraitHeight=1280, ...}.
        return "RecordParams{" +
        "portraitWidth=" + portraitWidth +
        ", portraitHeight=" + portraitHeight +
        ", landscapeWidth=" + landscapeWidth +
        ", landscapeHeight=" + landscapeHeight +
        ", frameRate=" + frameRate +
        ", bitRate=" + bitRate +
        "}";
    }
}
