/*
 * Draws an arrow bitmap on a filled background and moves, shrinks and turns it according to a
 * progress value. setProgress moves the arrow up from the bottom of a band 120 dp tall and also
 * sets its rotation. start runs an endlessly repeating one-second Animation on the host view that
 * feeds rotation progress and spins the arrow the other way; stop resets both values to zero.
 * Every progress change invalidates both the host view and this drawable.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import app.util.DensityUtil;

public class LoadingDrawable extends Drawable implements Animatable {

    /**
     * A linear interpolator keeps the spin at constant angular speed.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * Side of the scaled arrow bitmap in pixels; drawArrow uses half of it as the bitmap's centre.
     */
    private final int bitmapSize = 100;

    private Bitmap arrowBitmap;
    private int screenWidth;
    /**
     * 65% of the screen width; setBounds uses it as the drawable's height.
     */
    private int circleWidth;
    /**
     * 120 dp in pixels: the band the arrow travels through and the downward canvas shift.
     */
    private int diameter;
    private float startOffsetX;
    private float topMargin;
    private int arrowSize;
    private float maxY;
    private float minY;
    private float bottomMargin;
    private int offset;
    private Matrix matrix;
    /**
     * 0 puts the arrow at the bottom and 1 at centerY; values above 1 move it at a tenth of the
     * rate.
     */
    private float progress = 0;
    /**
     * Fraction of a full turn, taken from pull progress while idle and from the animation time
     * while spinning.
     */
    private float rotationProgress = 0;
    private float centerX;
    private float centerY;
    private Context context;
    private boolean running = false;
    private View view;
    private Animation spinAnimation;

    /**
     * The view must be non-null, since every progress change invalidates it.
     */
    public LoadingDrawable(Context context, View view) {
        this.context = context;
        this.view = view;

        matrix = new Matrix();
        initSizes();
        loadBitmap();
        initAnimation();
    }

    /**
     * Scaled to 100×100 so the fixed half-size pivot in drawArrow is the bitmap's centre.
     */
    private void loadBitmap() {
        arrowBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131624117);
        arrowBitmap = Bitmap.createScaledBitmap(arrowBitmap, bitmapSize, bitmapSize, true);
    }

    public int getDiameter() {
        return diameter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void drawArrow(Canvas canvas) {
        matrix.reset();
        // Example: progress 1.5 gives percent 1 + 0.5/10 = 1.05.
        float percent = this.progress;
        if (this.progress > 1) {
            //进度大于1时缓慢增加进度
            float delta = (this.progress - 1) / 10;
            percent = 1 + delta;
        }
        //改变图片大小的倍数
        float scalePercent = 1;
        //开始缩放图片的进度值
        float minPercent = 0.3f;
        //非运行状态下的旋转倍数
        float rotateMultiple = 1.2f;
        //图片中心位置的x值
        float width = bitmapSize / 2f;
        float height = bitmapSize / 2f;
        //x轴的偏移量
        float translateXValue = centerX;
        //y轴的偏移量
        float translateYValue = centerY + (diameter / 2 * (1 - percent));
        // Example: percent 0.65 gives fraction 0.5, scale 0.875 and multiplier 1.35, then x shifts
        // by 50 − 43.75 = 6.25 and y is multiplied by 1.125. At percent 1 the scale is 0.75 and
        // the multiplier 1.5.
        if ((percent - minPercent) > 0) {
            //当percent大于0.3，随着percent的增加逐渐缩小图片的大小
            scalePercent = 1 - 0.25f * ((percent - minPercent) / 0.7f);
            rotateMultiple = 1.2f + ((percent - minPercent) / 0.7f) * (1.5f - 1.2f);
            //缩放时动态改变图片中所有x值的大小
            float scaleWidth = width * scalePercent;
            //缩放时动态改变图片中所有y值的大小
            float scaleHeight = height * scalePercent;
            //动态改变x轴的偏移量
            translateXValue += width - scaleWidth;
            //动态改变y轴的偏移量
            translateYValue *= (2 - scalePercent);
            // preTranslate followed by preScale scales the bitmap before moving it, and the
            // postRotate below then turns the result in canvas coordinates.
            matrix.preTranslate(translateXValue, translateYValue);
            //缩放图片
            matrix.preScale(scalePercent, scalePercent);
            //preTranslate在点阵前操作图片，postTranslate则是在点阵后对图片操作，preRotate同理
            //通过postRotate将图片在图片中心缓慢转动
            matrix.postRotate((running ? -360 : 360) * rotationProgress * (running ? 1 : rotateMultiple), centerX + width, translateYValue + scaleHeight);
        } else {
            matrix.postTranslate(translateXValue, translateYValue);
            // While idle the angle is 360·rotationProgress·rotateMultiple clockwise (progress 0.2
            // gives 86.4°); while running it is one counter-clockwise turn per animation cycle.
            matrix.postRotate((running ? -360 : 360) * rotationProgress * (running ? 1 : rotateMultiple), translateXValue + width, translateYValue + height);
        }
        canvas.drawBitmap(arrowBitmap, matrix, null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the shift from leaking to later drawing; a larger offset moves
        // everything up.
        int restoreCount = canvas.save();
        canvas.translate(0, diameter - offset);
        canvas.drawColor(ContextCompat.getColor(getContext(), 2131099826));
        drawArrow(canvas);
        canvas.restoreToCount(restoreCount);
    }

    private void initSizes() {
        // DensityUtil is initialised before the dp conversions below use it.
        DensityUtil.init(context);
        final float canvasHeight = DensityUtil.dpToPxInt(120);
        diameter = (int) (canvasHeight);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        circleWidth = (int) (screenWidth * 0.65f);
        startOffsetX = -(circleWidth * 0.28f);
        topMargin = DensityUtil.dpToPx(15);
        arrowSize = (int) (screenWidth * 0.22f);
        minY = diameter - (arrowSize * 1.2f) + (diameter * 0.42f);
        maxY = diameter - (arrowSize * 1.3f) + (diameter * 0.42f);
        bottomMargin = DensityUtil.dpToPx(10);

        // centerX is the arrow's left edge at 30% of the screen width, and centerY is half the
        // band height.
        centerX = screenWidth * 0.3f;
        centerY = diameter * 0.5f;
        offset = 0;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidateSelf();
    }

    public void resetAnimation() {
        setProgress(0);
        setRotationProgress(0);
    }


    /**
     * Also drives rotation, so the arrow turns in step with the pull.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        setRotationProgress(progress);
    }

    public void setRotationProgress(float rotationProgress) {
        this.rotationProgress = rotationProgress;
        view.invalidate();
        invalidateSelf();
    }

    /**
     * Feeds interpolated time from 0 to 1 each second, restarting forever, into
     * setRotationProgress.
     */
    private void initAnimation() {
        spinAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setRotationProgress(interpolatedTime);
            }
        };
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        spinAnimation.setDuration(1000);
    }

    /**
     * reset makes the cycle start from time zero, and running is set before the first frame so
     * that frame already spins in the running direction.
     */
    @Override
    public void start() {
        spinAnimation.reset();
        running = true;


        view.startAnimation(spinAnimation);
    }

    /**
     * clearAnimation stops the feed, and resetAnimation returns the arrow to the bottom,
     * unrotated.
     */
    @Override
    public void stop() {
        view.clearAnimation();
        running = false;
        resetAnimation();

    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Height is forced to circleWidth whatever bottom is passed; e.g. a 1080-pixel-wide screen
     * gives 702.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, top + circleWidth);
    }

    private Context getContext() {
        return context;
    }


}
