/*
 * A concrete tab that inflates its own item layout, fills in the views and paddings the base class
 * relies on, and also scales the label: full size when selected, shrinkScale when deselected.
 * initView runs from the base constructors, so every field the base methods need is assigned here
 * before super.initView installs the layout params.
 */
package com.brimetor.ecooter.ui.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.ecooter.R;

class FixedBottomNavigationTab extends BottomNavigationTab {
    // Label scale applied while the tab is deselected
    public float shrinkScale;

    public FixedBottomNavigationTab(Context context) {
        super(context);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Both paddings are read from dimension resources by numeric id, because the base select
        // and deselect animations use them as targets.
        selectedPaddingTop = (int) getResources().getDimension(2131165366);
        unselectedPaddingTop = (int) getResources().getDimension(2131165367);

        // Attaching to this tab makes the inflated tree its child, so the lookups below search
        // that tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_bt_bottom_nav_fixed_item, this, true);
        container = v.findViewById(R.id.bt_bottom_nav_fixed_item_container);
        labelView = (TextView) v.findViewById(R.id.bt_bottom_nav_fixed_item_label);
        iconView = (ImageView) v.findViewById(R.id.bt_bottom_nav_fixed_item_icon);
        badgeView = (TextView) v.findViewById(R.id.bt_bottom_nav_fixed_item_badge);

        float s = getResources().getDimension(2131165373);
        float us = getResources().getDimension(2131165371);
        // The ratio of two dimensions, e.g. 12 over 14 gives about 0.857. The field has no
        // initializer, so the value set here during the super constructor is kept when this
        // class's fields are initialized.
        shrinkScale = s / us;

        super.initView();
    }

    @Override
    public void animateSelect(boolean animate, int animationDuration) {
        // The label returns to full scale alongside the base padding animation, with the same
        // duration.
        labelView.animate().scaleX(1).scaleY(1).setDuration(animationDuration).start();
        super.animateSelect(animate, animationDuration);
    }

    @Override
    public void animateDeselect(boolean animate, int animationDuration) {
        // Shrinks the label to shrinkScale while the base class drops the colors and padding.
        labelView.animate().scaleX(shrinkScale).scaleY(shrinkScale).setDuration(animationDuration).start();
        super.animateDeselect(animate, animationDuration);
    }
}
