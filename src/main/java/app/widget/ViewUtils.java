/*
 * Static view helpers: building clickable ImageViews from drawable resources, restoring views to
 * an unanimated state, and converting dp and sp values to whole pixels using the context's display
 * metrics.
 */
package app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import java.util.List;

/**
 * View相关类
 */
public class ViewUtils {
    /**
     * 获取ImageView
     *
     * @param context   上下文
     * @param imgId     ImageRes
     * @param scaleType ScaleType
     * @return View
     */

    public static ImageView createImageView(final Context context, @DrawableRes int imgId,
                                             ImageView.ScaleType scaleType) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imgId);
        // Made clickable so the image can receive touches without the caller enabling it.
        imageView.setClickable(true);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    /**
     * 获取CenterCrop的ImageView
     *
     * @param context 上下文
     * @param imgId   ImageRes
     * @return View
     */
    public static ImageView createCenterCropImageView(final Context context, @DrawableRes int imgId) {
        return createImageView(context, imgId, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 还原View动画属性
     *
     * @param views View
     */
    public static void resetViewAnimationState(List<? extends View> views) {
        // A null list is ignored, but a null element inside it would throw when dereferenced.
        if (views == null) {
            return;
        }

        for (View view : views) {
            // Resets visibility, alpha, translation, scale and all rotations to their defaults,
            // undoing any property animation.
            view.setVisibility(View.VISIBLE);

            ViewCompat.setAlpha(view, 1f);
            // The pivot goes back to the centre from the measured size; an unmeasured view has
            // size 0, so its pivot becomes 0, 0.
            ViewCompat.setPivotX(view, view.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(view, view.getMeasuredHeight() * 0.5f);
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
            ViewCompat.setScaleX(view, 1f);
            ViewCompat.setScaleY(view, 1f);
            ViewCompat.setRotationX(view, 0f);
            ViewCompat.setRotationY(view, 0f);
            ViewCompat.setRotation(view, 0f);
        }
    }

    /**
     * DP转像素
     *
     * @param context  上下文
     * @param dpVal    dp值
     * @return 像素
     */
    public static int dpToPx(Context context, float dpVal) {
        // The result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * SP转像素
     *
     * @param context  上下文
     * @param spVal    sp值
     * @return 像素
     */
    public static int spToPx(Context context, float spVal) {
        // sp is scaled by scaledDensity, which includes the user's font size setting, so the same
        // value can give more pixels than dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }
}
