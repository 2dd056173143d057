/*
 * Drives a child of a CoordinatorLayout from the movement of one anchor view, chosen by resource
 * id. On the first anchor change the behavior records the anchor's and child's starting geometry;
 * each later change, and each layout after that, turns the anchor's progress along one chosen
 * dimension into a ratio. The ratio either samples a frame of an animation resource or
 * interpolates translation, scale, alpha, background colour and rotation toward XML-configured end
 * values, where Integer.MAX_VALUE or Float.MAX_VALUE means unset.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brimetor.ecooter.R;
import com.google.android.material.appbar.AppBarLayout;

public class SimpleViewBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Zero-length animation with fill-after that composes one fixed Transformation on every frame,
     * holding the child at a single sampled frame of the real animation.
     */
    public static class TransformationAnimation extends Animation {
        public Transformation transformation;

        public TransformationAnimation(Transformation transformation) {
            this.transformation = transformation;
            setDuration(0);
            setFillAfter(true);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            t.compose(this.transformation);
            super.applyTransformation(interpolatedTime, t);
        }
    }

    /**
     * Set only when animationResId is non-zero; while set, applyProgress uses it and ignores the
     * property end values.
     */
    public Animation animation;
    public int anchorId = 0;
    public int anchorHeight;
    public int anchorWidth;
    public int anchorX;
    public int anchorY;
    public float endAlpha;
    public int endBackgroundColor;
    public int endX;
    public int endY;
    public float endRotationX;
    public float endRotationY;
    public boolean initialized;
    public int startBackgroundColor;
    public int startX;
    public int startY;
    public int startWidth;
    public int startHeight;
    public float startAlpha;
    public float startRotationX;
    public float startRotationY;
    public int targetHeight;
    public int targetWidth;
    public int targetX;
    public int targetY;
    public int scaleTargetWidth;
    public int scaleTargetHeight;
    /**
     * Chooses what the ratio tracks: 3 anchor Y (default), 2 anchor X, 1 anchor width, 0 anchor
     * height; anything else gives ratio 0.
     */
    public int dependencyMode = 3;
    public int animationResId = 0;

    public SimpleViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index; absent ones keep the MAX_VALUE sentinel, or the field's
        // initial value for the ids and mode.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleViewBehavior);
        anchorId = a.getResourceId(1, anchorId);
        dependencyMode = a.getInt(6, dependencyMode);
        targetX = a.getDimensionPixelOffset(4, Integer.MAX_VALUE);
        targetY = a.getDimensionPixelOffset(5, Integer.MAX_VALUE);
        targetWidth = a.getDimensionPixelOffset(3, Integer.MAX_VALUE);
        targetHeight = a.getDimensionPixelOffset(2, Integer.MAX_VALUE);
        endX = a.getDimensionPixelOffset(13, Integer.MAX_VALUE);
        endY = a.getDimensionPixelOffset(14, Integer.MAX_VALUE);
        scaleTargetWidth = a.getDimensionPixelOffset(12, Integer.MAX_VALUE);
        scaleTargetHeight = a.getDimensionPixelOffset(9, Integer.MAX_VALUE);
        endBackgroundColor = a.getColor(8, Integer.MAX_VALUE);
        endAlpha = a.getFloat(7, Float.MAX_VALUE);
        endRotationX = a.getFloat(10, Float.MAX_VALUE);
        endRotationY = a.getFloat(11, Float.MAX_VALUE);
        animationResId = a.getResourceId(0, animationResId);
        a.recycle();
    }

    /**
     * Reads the platform's status bar height dimension; returns 0 when the resource is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Interpolates each ARGB channel separately, truncating toward zero; e.g. 0xFF000000 to
     * 0xFFFFFFFF at ratio 0.5 gives 0 + (int)(255 * 0.5) = 127 per colour channel, so 0xFF7F7F7F.
     */
    public static int blendColor(int color0, int color1, float ratio) {
        int a0 = (color0 >> 24) & 0xFF;
        int r0 = (color0 >> 16) & 0xFF;
        int g0 = (color0 >> 8) & 0xFF;
        int b0 = (color0) & 0xFF;
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = (color1) & 0xFF;
        int a = (a0 + (int) (((a1 - a0) * ratio))) << 24;
        int r = (r0 + (int) (((r1 - r0) * ratio))) << 16;
        int g = (g0 + (int) (((g1 - g0) * ratio))) << 8;
        int b = (b0 + (int) (((b1 - b0) * ratio)));
        return a | r | g | b;
    }

    /**
     * Linear interpolation; lerp(100, 200, 0.25) = 125.
     */
    public static float lerp(float x, float y, float ratio) {
        return (x + ((y - x) * ratio));
    }

    /**
     * Interpolated size as a multiple of the start size x, which must be non-zero; from 200 to 100
     * at ratio 0.5 gives 150 / 200 = 0.75.
     */
    public static float lerpScale(float x, float y, float ratio) {
        return (x + ((y - x) * ratio)) / x;
    }

    /**
     * Snapshot taken on the first dependency change; later ratios and property changes are
     * measured from these values.
     */
    public final void captureStartState(CoordinatorLayout parent, View child, View dependency) {
        anchorX = (int) dependency.getX();
        anchorY = (int) dependency.getY();
        anchorWidth = dependency.getWidth();
        anchorHeight = dependency.getHeight();
        startX = (int) child.getX();
        startY = (int) child.getY();
        startWidth = child.getWidth();
        startHeight = child.getHeight();
        startAlpha = child.getAlpha();
        startRotationX = child.getRotationX();
        startRotationY = child.getRotationY();
        // With no target Y given and an AppBarLayout anchor, the target defaults to its total
        // scroll range.
        if (targetY == Integer.MAX_VALUE && dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            targetY = appBarLayout.getTotalScrollRange();
        }
        // Other background types leave startBackgroundColor at 0, which turns colour blending off
        // in applyProgress.
        if (child.getBackground() instanceof ColorDrawable) {
            startBackgroundColor = ((ColorDrawable) child.getBackground()).getColor();
        }
        if (animationResId != 0) {
            animation = AnimationUtils.loadAnimation(child.getContext(), animationResId);
            animation.initialize(child.getWidth(), child.getHeight(), parent.getWidth(), parent.getHeight());
        }
        // endY is shifted once by the status bar height, since this method runs only while
        // initialized is false.
        if (parent.getFitsSystemWindows()) {
            if (endY != Integer.MAX_VALUE) {
                endY += getStatusBarHeight(parent.getContext());
            }
        }
        initialized = true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == anchorId;
    }

    /**
     * Ratio is the anchor's distance from its start over the full distance to the target, both
     * absolute, so direction does not matter; e.g. mode 3, anchorY 0, targetY 300, anchor now at
     * -150 gives 150 / 300 = 0.5.
     */
    public void updateProgress(View child, View dependency) {
        float ratio;
        float expectedValue;
        float currentValue;
        float initialValue;
        // Calculate the expected target value
        switch (dependencyMode) {
            case 3:
                expectedValue = targetY;
                currentValue = dependency.getY();
                initialValue = anchorY;
                break;
            case 2:
                expectedValue = targetX;
                currentValue = dependency.getX();
                initialValue = anchorX;
                break;
            case 1:
                expectedValue = targetWidth;
                currentValue = dependency.getWidth();
                initialValue = anchorWidth;
                break;
            case 0:
                expectedValue = targetHeight;
                currentValue = dependency.getHeight();
                initialValue = anchorHeight;
                break;
            default:
                expectedValue = Integer.MAX_VALUE;
                currentValue = 0;
                initialValue = 0;
        }
        // Calculate the progress
        if (expectedValue != Integer.MAX_VALUE) {
            // If the target equals the start and the anchor has moved, this gives infinity, which
            // the cap below turns into 1.
            ratio = Math.abs(currentValue - initialValue) / Math.abs(expectedValue - initialValue);
        } else {
            ratio = 0;
        }
        // Limit the ratio in range [0, 1]
        if (ratio > 1) {
            ratio = 1;
        }
        applyProgress(child, ratio);
    }

    /**
     * The duration is capped at 100 ms and the frame at ratio * 100 ms is sampled, so with a
     * resource of at least 100 ms, ratio 0.4 samples 40% through; a TransformationAnimation then
     * holds that frame.
     */
    public void applyProgress(View child, float ratio) {
        if (animation != null) {
            animation.setStartTime(0);
            animation.restrictDuration(100);
            Transformation tf = new Transformation();
            animation.getTransformation((long) (ratio * 100), tf);
            child.startAnimation(new TransformationAnimation(tf));
        } else {
            float translationX = endX == Integer.MAX_VALUE ? 0 : (endX - startX) * ratio;
            float translationY = endY == Integer.MAX_VALUE ? 0 : (endY - startY) * ratio;
            // Scaling pivots on the view's centre by default, so the child is shifted back by half
            // the size change to keep its top-left corner on track; e.g. width 200 scaled to 100
            // at ratio 1 moves translationX by -50.
            if (scaleTargetWidth != Integer.MAX_VALUE || scaleTargetHeight != Integer.MAX_VALUE) {
                child.setScaleX(lerpScale(startWidth, scaleTargetWidth, ratio));
                child.setScaleY(lerpScale(startHeight, scaleTargetHeight, ratio));
                float sclaedWidth = lerp(startWidth, scaleTargetWidth, ratio);
                float scaledHeight = lerp(startHeight, scaleTargetHeight, ratio);
                translationX -= (startWidth - sclaedWidth) / 2;
                translationY -= (startHeight - scaledHeight) / 2;
            }
            child.setTranslationX(translationX);
            child.setTranslationY(translationY);
            if (endAlpha != Float.MAX_VALUE) {
                child.setAlpha(lerp(startAlpha, endAlpha, ratio));
            }
            if (endBackgroundColor != Integer.MAX_VALUE && startBackgroundColor != 0) {
                child.setBackgroundColor(blendColor(startBackgroundColor, endBackgroundColor, ratio));
            }
            if (endRotationX != Float.MAX_VALUE) {
                child.setRotationX(lerp(startRotationX, endRotationX, ratio));
            }
            if (endRotationY != Float.MAX_VALUE) {
                child.setRotationY(lerp(startRotationY, endRotationY, ratio));
            }
        }
        child.requestLayout();
    }

    /**
     * Returning false tells CoordinatorLayout that the child's own size and position were not
     * changed; only transforms and appearance are.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (!initialized) {
            captureStartState(parent, child, dependency);
        }
        updateProgress(child, dependency);
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Progress is reapplied after each layout once captured, using the first dependency; one
        // exists by then because capture happens only from onDependentViewChanged.
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        if (initialized) {
            View dependency = parent.getDependencies(child).get(0);
            updateProgress(child, dependency);
        }
        return result;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
