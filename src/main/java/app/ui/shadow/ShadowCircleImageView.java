/*
 * ImageView that paints a coloured circle as its background and forwards animation start and end
 * to an optional listener. Because usesOvalShape returns true, the constructor uses a plain
 * OvalShape with elevation and onMeasure keeps the measured size. The ShadowOvalShape path instead
 * draws its own radial shadow ring, which needs a software layer, padding and a measured size
 * enlarged by shadowRadius on each side. setBackgroundColor recolours the existing circle rather
 * than replacing the background.
 */
package app.ui.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

/**
 * 圆形切图
 */

public class ShadowCircleImageView extends ImageView {
    public Animation.AnimationListener animationListener;

    public int shadowRadius;

    public ShadowCircleImageView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets are in pixels; e.g. density 2 gives a y offset of 3 (3.5 truncated) and a
        // shadowRadius of 7.
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0.0f * density);

        shadowRadius = (int) (3.5f * density);

        ShapeDrawable circle;
        if (usesOvalShape()) {
            circle = new ShapeDrawable(new OvalShape());
            // The platform draws the shadow from elevation, 4 * density pixels.
            ViewCompat.setElevation(this, 4f * density);
        } else {
            ShadowOvalShape oval = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // software layer so the shadow layer is drawn
            setLayerType(1, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 0x1e000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow
            // e.g. do not overlap the shadow.
            setPadding(padding, padding, padding, padding);

        }
        // This paint fills the circle in both branches.
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    /**
     * final and constant, so the branches on it in the constructor and onMeasure always go the
     * same way.
     */
    public final boolean usesOvalShape() {
        return true;
    }

    @Override public void onAnimationEnd() {
        super.onAnimationEnd();
        // getAnimation() supplies the animation that is passed to the listener.
        if (null != animationListener) animationListener.onAnimationEnd(getAnimation());
    }

    @Override public void onAnimationStart() {
        super.onAnimationStart();
        if (null != animationListener) animationListener.onAnimationStart(getAnimation());
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!usesOvalShape()) {
            // The added 2 * shadowRadius matches the padding on both sides, so the image does not
            // overlap the shadow ring.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * super is not called: only a ShapeDrawable background is recoloured, and any other background
     * leaves this call with no effect.
     */
    @Override public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public class ShadowOvalShape extends OvalShape {
        public RadialGradient gradient;
        public Paint shadowPaint = new Paint();

        public ShadowOvalShape(int shadowRadius) {
            // Writes the outer view's field, so the shape and the view share one radius.
            ShadowCircleImageView.this.shadowRadius = shadowRadius;
            // rect() is not sized yet at construction, so onResize rebuilds the gradient once the
            // real width is known.
            updateGradient((int) rect().width());
        }

        public final void updateGradient(int mDiameter) {
            // The gradient is centred at half the diameter and spans shadowRadius; CLAMP holds the
            // edge colour beyond that.
            gradient = new RadialGradient(mDiameter / 2, mDiameter / 2, shadowRadius, new int[]{0x3d000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowCircleImageView.this.getWidth();
            final int viewHeight = ShadowCircleImageView.this.getHeight();
            // The gradient circle fills the whole view, then the fill circle is shrunk by
            // shadowRadius, leaving a ring; e.g. width 100 with radius 7 gives radii 50 and 43.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);
        }

        @Override public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
