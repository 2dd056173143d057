/*
 * A bottom-navigation tab that keeps its colors, icons and paddings in public fields and switches
 * between a selected and a deselected look. The base initView only installs layout params, so a
 * subclass overriding initView, as FixedBottomNavigationTab does, must assign container,
 * labelView, iconView, badgeView and both top paddings before calling it, since the setters and
 * animations dereference them. Callers set colors and icons, then updateIcon builds the icon
 * drawable. animateSelect and animateDeselect then animate the container's top padding and flip
 * the icon's selected state, so the state list or tint list shows the matching image or color.
 */
package com.brimetor.ecooter.ui.widget.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

class BottomNavigationTab extends FrameLayout {
    /**
     * Set to true by setUnselectedIcon; it makes updateIcon build a two-image state list instead
     * of tinting selectedIcon.
     */
    public boolean useStateIcon = false;
    public Drawable selectedIcon;
    public Drawable unselectedIcon;
    public View container;
    public TextView labelView;
    public ImageView iconView;
    public TextView badgeView;
    public String title;
    public int activeColor;
    public int inactiveColor;
    public int inactiveIconColor;
    public int tabWidth;
    public int iconSize;
    public int selectedPaddingTop;
    public int unselectedPaddingTop;
    /**
     * Set by animateSelect and cleared by animateDeselect at their start, while the padding
     * animation may still be running.
     */
    public boolean selected = false;
    public int badgeSize;

    public BottomNavigationTab(Context context) {
        super(context);
        initView();
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Height matches the parent bar and width wraps until setTabWidth overwrites it;
        // setTabWidth edits these params in place.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getActiveColor() {
        return activeColor;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        // Applied to the label at once, while activeColor only takes effect at the next
        // animateSelect or updateIcon; labelView must already be assigned.
        labelView.setTextColor(inactiveColor);
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        // Wrapped through DrawableCompat so the tint lists set in updateIcon work across API
        // levels.
        this.selectedIcon = DrawableCompat.wrap(selectedIcon);
    }

    public void setInactiveIconColor(int inactiveIconColor) {
        this.inactiveIconColor = inactiveIconColor;
    }

    public void setUnselectedIcon(Drawable icon) {
        unselectedIcon = DrawableCompat.wrap(icon);
        useStateIcon = true;
    }

    public void updateIcon(boolean animate) {
        // Starts deselected; animateSelect later sets the selected state that the state list or
        // tint list reacts to.
        iconView.setSelected(false);
        if (useStateIcon) {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedIcon);
            drawable.addState(new int[]{-android.R.attr.state_selected}, unselectedIcon);
            // The empty state set matches any state, so unselectedIcon is the fallback when no
            // earlier entry applies.
            drawable.addState(new int[]{}, unselectedIcon);
            iconView.setImageDrawable(drawable);
        } else {
            // The selected tint is activeColor when animate is true, otherwise inactiveIconColor;
            // every other state uses inactiveColor, e.g. animate false gives inactiveIconColor
            // selected, the same color animateSelect(false) gives the label.
            if (animate) {
                DrawableCompat.setTintList(selectedIcon, new ColorStateList(new int[][]{{android.R.attr.state_selected}, {-android.R.attr.state_selected}, {}},
                        new int[]{activeColor, inactiveColor, inactiveColor}));
            } else {
                DrawableCompat.setTintList(selectedIcon, new ColorStateList(new int[][]{{android.R.attr.state_selected}, {-android.R.attr.state_selected}, {}},
                        new int[]{inactiveIconColor, inactiveColor, inactiveColor}));
            }
            // In tint mode only selectedIcon is shown, recolored by state; unselectedIcon is
            // ignored.
            iconView.setImageDrawable(selectedIcon);
        }
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        // Reuses the params installed by initView and reassigns them, so the new width triggers a
        // fresh layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = this.tabWidth;
        setLayoutParams(params);
    }

    public void setTitle(String title) {
        this.title = title;
        // Requires labelView to be assigned by the subclass initView.
        labelView.setText(title);
    }

    /**
     * Animate the tab selecting.
     * Animates the container's top padding to the selected value, selects the icon
     * and sets the label to the active color, or to the inactive icon color when
     * {@code animate} is false.
     *
     * @param animate           picks the active color for the label
     * @param animationDuration duration of the padding animation in milliseconds
     */
    public void animateSelect(boolean animate, int animationDuration) {
        selected = true;
        // Runs from the current top padding to selectedPaddingTop, e.g. from unselectedPaddingTop,
        // over animationDuration milliseconds.
        ValueAnimator animator = ValueAnimator.ofInt(container.getPaddingTop(), selectedPaddingTop);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the top padding changes each frame; the other three sides are re-read so
                // they stay unchanged.
                container.setPadding(container.getPaddingLeft(), (Integer) animation.getAnimatedValue(), container.getPaddingRight(), container.getPaddingBottom());
            }
        });
        animator.setDuration(animationDuration);
        animator.start();
        // The icon switches to its selected look immediately, while the padding is still
        // animating.
        iconView.setSelected(true);
        // Uses the same flag as updateIcon's selected tint: activeColor when true,
        // inactiveIconColor when false, so icon and label agree.
        if (animate) {
            labelView.setTextColor(activeColor);
        } else {
            labelView.setTextColor(inactiveIconColor);
        }
    }

    /**
     * Animate the tab deselecting.
     * Animates the container's top padding to the unselected value, sets the label
     * to the inactive color and deselects the icon.
     *
     * @param animate           unused here
     * @param animationDuration duration of the padding animation in milliseconds
     */
    public void animateDeselect(boolean animate, int animationDuration) {
        selected = false;
        // Mirrors animateSelect, moving from the current top padding back to unselectedPaddingTop.
        ValueAnimator animator = ValueAnimator.ofInt(container.getPaddingTop(), unselectedPaddingTop);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                container.setPadding(container.getPaddingLeft(), (Integer) animation.getAnimatedValue(), container.getPaddingRight(), container.getPaddingBottom());
            }
        });
        animator.setDuration(animationDuration);
        animator.start();
        // Label and icon drop to the inactive look at once, while the padding is still animating.
        labelView.setTextColor(inactiveColor);
        iconView.setSelected(false);
    }

    public void setBadgeSize(int size) {
        this.badgeSize = size;
    }

}
