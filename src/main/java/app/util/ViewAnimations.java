/*
 * Slides a view down out of place, or back to its resting offset, over 300 ms with a shared
 * FastOutSlowIn interpolator. A hardware layer is used during each animation, and progress is
 * reported to the given listener.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ViewAnimations {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    public static void slideOutBottom(View target, ViewPropertyAnimatorListener listener) {
        // Height plus bottom margin moves the view past its margin edge. Before layout the height
        // is 0, so only the margin is applied.
        float translationY = target.getHeight();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            translationY += ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        ViewCompat.animate(target)
        		       .translationY(translationY)
                   .setDuration(300)
                   .setListener(listener)
                   .setInterpolator(interpolator)
                   .withLayer()
                   .start();
    }

    public static void slideIn(View target, ViewPropertyAnimatorListener listener) {
        // A target of 0 undoes any translation applied by slideOutBottom.
        ViewCompat.animate(target)
                   .translationY(0.f)
                   .setDuration(300)
                   .setListener(listener)
                   .setInterpolator(interpolator)
                   .withLayer()
                   .start();
    }
}
