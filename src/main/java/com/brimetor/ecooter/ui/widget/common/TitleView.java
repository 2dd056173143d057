/*
 * A title bar with left, middle, right and second-right views. The constructor reads the styled
 * attributes into fields before any child view exists. onFinishInflate then inflates the bar's own
 * layout into itself, binds the child views through ButterKnife and applies the stored fields, so
 * applyViews depends on that binding having happened first. When the left side is visible, a tap
 * on it finishes the host activity.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;

public class TitleView extends RelativeLayout {

    @BindView(R.id.rv_content)
    public RelativeLayout mRvContent;
    @BindView(R.id.tv_left)
    public TextView mTvLeft;
    @BindView(R.id.v_left)
    public View mVLeft;
    @BindView(R.id.tv_mid)
    public TextView mTvMid;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_right_l)
    public TextView mTvRightL;

    public Context context;

    public Drawable leftBackground;
    public Drawable midBackground;
    public Drawable rightBackground;
    public Drawable rightLBackground;

    public boolean leftVisible = true;
    public boolean rightVisible = false;
    public boolean rightLVisible = false;

    public String midText;
    public String rightText;
    public String rightLText;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Attributes are read by index into R.styleable.TitleView, and any field whose attribute is
     * absent keeps its initializer default.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        if (a.hasValue(9)) {
            midText = a.getString(9);
        }
        if (a.hasValue(7)) {
            rightText = a.getString(7);
        }
        if (a.hasValue(8)) {
            rightLText = a.getString(8);
        }

        if (a.hasValue(1)) {
            leftVisible = a.getBoolean(1, true);
        }
        if (a.hasValue(4)) {
            rightVisible = a.getBoolean(4, true);
        }
        if (a.hasValue(6)) {
            rightLVisible = a.getBoolean(6, true);
        }

        if (a.hasValue(3))
            rightBackground = a.getDrawable(3);
        if (a.hasValue(5))
            rightLBackground = a.getDrawable(5);
        if (a.hasValue(0))
            leftBackground = a.getDrawable(0);
        if (a.hasValue(2))
            midBackground = a.getDrawable(2);
        // The TypedArray is recycled once every value has been copied into a field.
        a.recycle();
    }

    /**
     * Text or a background on a right view forces it visible even if its attribute said false; for
     * example, rightVisible false with rightText Save still shows the view.
     */
    public final void applyViews() {
        if (!TextUtils.isEmpty(midText)) {
            mTvMid.setText(midText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mTvRight.setText(rightText);
            rightVisible = true;
        }
        if (!TextUtils.isEmpty(rightLText)) {
            mTvRightL.setText(rightLText);
            rightLVisible = true;
        }
        // INVISIBLE keeps the left slot's space; the finish handler goes on mVLeft, and it is only
        // attached when the left side is visible.
        if (!leftVisible) {
            mTvLeft.setVisibility(INVISIBLE);
        } else {
            mVLeft.setOnClickListener(v -> {
                // Finishing happens only when the context is an Activity, so in other contexts the
                // tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
        }
        if (rightBackground != null) {
            mTvRight.setBackground(rightBackground);
            // A background on the right view also switches it to a text size of 10.
            mTvRight.setTextSize(10);
            rightVisible = true;
        }
        if (rightLBackground != null) {
            mTvRightL.setBackground(rightLBackground);
            mTvRightL.setTextSize(10);
            rightLVisible = true;
        }
        if (leftBackground != null) {
            mTvLeft.setBackground(leftBackground);
        }
        if (midBackground != null) {
            mTvMid.setBackground(midBackground);
            mTvMid.setTextSize(10);
        }
        // Visibility is decided last, so it includes the forcing done by text and backgrounds
        // above; hidden right views use GONE and free their space.
        if (!rightVisible) {
            mTvRight.setVisibility(GONE);
        } else {
            mTvRight.setVisibility(VISIBLE);
        }
        if (!rightLVisible) {
            mTvRightL.setVisibility(GONE);
        } else {
            mTvRightL.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater factory = LayoutInflater.from(getContext());
        // Inflated with this view as the root, so the layout's views become children of the title
        // bar.
        View view = factory.inflate(2131493035, this);
        // Fills the @BindView fields through TitleView_ViewBinding; applyViews needs these fields
        // to be non-null.
        ButterKnife.bind(this, view);
        applyViews();
    }

    /**
     * Changes only the left text's visibility; the finish listener set in applyViews stays as it
     * was. Call this only after inflation, since mTvLeft is null before that.
     */
    public void setLeftDisplay(boolean display) {
        this.leftVisible = display;
        mTvLeft.setVisibility(display ? VISIBLE : INVISIBLE);
    }

    public RelativeLayout getRvContent() {
        return mRvContent;
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public TextView getTvMid() {
        return mTvMid;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public TextView getTvRightL() {
        return mTvRightL;
    }
}
