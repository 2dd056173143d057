package app.chart.draw;

import android.content.Context;

/**
 * Unit conversion for the chart drawing code.
 */
public class UnitUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
