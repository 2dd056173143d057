/*
 * Draws itself as a rounded track with a white knob: at the right end when on, at the left when
 * off. The view is its own click listener. A later setOnClickListener from outside would replace
 * it and stop the toggling. checked is the only state: drawing reads it and clicks flip it.
 */
package com.common.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A click flips it and reports the new state to the OnChangedListener; setCheck
 * only changes what is shown, so a listener may set the state back without being called again.
 */
public class SlipButton extends View implements View.OnClickListener {
    public boolean checked;
    public OnChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public interface OnChangedListener {
        void onChanged(boolean checkState);
    }

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean getCheck() {
        return checked;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips and redraws before the listener runs, so onChanged receives the new
        // value and getCheck inside it already returns it.
        setCheck(!checked);
        if (listener != null) {
            listener.onChanged(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 48×28 dp; resolveSize keeps that unless the parent sets an exact size or a
        // smaller limit.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles and the knob is centred
        // vertically. Its radius r - 2 leaves a 2 px margin. At 96×56 px the knob centre is x = 68
        // when on and x = 28 when off.
        float h = getHeight(), r = h / 2f;
        track.set(0, 0, getWidth(), h);
        // Disabled takes precedence: light grey whatever the state, otherwise green when on and
        // grey when off.
        paint.setColor(!isEnabled() ? Color.LTGRAY : checked ? Color.rgb(76, 175, 80) : Color.rgb(200, 200, 200));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 2, paint);
    }
}
