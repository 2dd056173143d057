/*
 * Setters store the mode, colours, items, first position and listener. None of them touches the
 * views until initialise, which rebuilds every tab from the item list, so changes made afterwards
 * need another initialise call. Each tab is a FixedBottomNavigationTab stretched by weight in a
 * horizontal LinearLayout, and its click calls selectTab with its index. selectTab is the only
 * place where selectedPosition changes after setup. It animates the old and the new tab and then
 * notifies the listener.
 */
package com.brimetor.ecooter.ui.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs at the bottom of the home screens. Items are added, then initialise()
 * builds the tabs and selects the first position without telling the listener; a tap selects a
 * tab and tells the listener which tab was left and which was chosen (or reselected). Colours are
 * colour resource ids.
 */
public class BottomNavigationBar extends FrameLayout {
    /**
     * Animation length passed to the tabs when the selection changes; initialise deselects new
     * tabs with 0 so they start unselected without animating.
     */
    public static final int ANIMATION_DURATION = 200;
    public int mode;
    public int backgroundStyle;
    public int activeColorRes;
    public int inActiveColorRes;
    public int barBackgroundColorRes;
    public int firstSelectedPosition;
    /**
     * -1 means no tab is selected; initialise sets it back to -1 before building.
     */
    public int selectedPosition = -1;
    public List<BottomNavigationItem> items = new ArrayList<>();
    public List<BottomNavigationTab> tabs = new ArrayList<>();
    public OnTabSelectedListener listener;
    public LinearLayout tabContainer;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BottomNavigationBar setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
        return this;
    }

    public BottomNavigationBar setActiveColor(int colorRes) {
        activeColorRes = colorRes;
        return this;
    }

    public BottomNavigationBar setInActiveColor(int colorRes) {
        inActiveColorRes = colorRes;
        return this;
    }

    public BottomNavigationBar setBarBackgroundColor(int colorRes) {
        barBackgroundColorRes = colorRes;
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Resource id 0 is treated as unset and yields colour value 0 instead of a resource lookup.
     */
    private int color(int res) {
        return res == 0 ? 0 : ContextCompat.getColor(getContext(), res);
    }

    public void initialise() {
        // Dropping the old tabs and selection keeps repeated initialise calls from stacking tabs
        // or keeping an index into discarded ones.
        tabContainer.removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        if (barBackgroundColorRes != 0) {
            setBackgroundColor(color(barBackgroundColorRes));
        }
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            BottomNavigationTab tab = new FixedBottomNavigationTab(getContext());
            tab.setActiveColor(color(activeColorRes));
            tab.setInactiveColor(color(inActiveColorRes));
            tab.setInactiveIconColor(color(activeColorRes));
            tab.setSelectedIcon(ContextCompat.getDrawable(getContext(), item.iconRes));
            // Without an inactive resource the tab gets only the selected icon, matching the
            // item's own javadoc about tinting.
            if (item.inactiveIconRes != 0) {
                tab.setUnselectedIcon(ContextCompat.getDrawable(getContext(), item.inactiveIconRes));
            }
            tab.setTitle(item.title);
            tab.updateIcon(true);
            // A final copy of i, so each click lambda captures its own index.
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position, true));
            // Width 0 with weight 1 gives every tab an equal share of the bar's width.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tab.animateDeselect(true, 0);
            tabs.add(tab);
        }
        // An out-of-range first position, for example 3 with three items, leaves no tab selected.
        // Passing false keeps the listener from being called during setup.
        if (firstSelectedPosition >= 0 && firstSelectedPosition < tabs.size()) {
            selectTab(firstSelectedPosition, false);
        }
    }

    /**
     * position must index an existing tab; tabs.get throws otherwise.
     */
    public void selectTab(int position, boolean callListener) {
        int old = selectedPosition;
        // Choosing the already selected tab runs no animation and reports only onTabReselected,
        // and that only for taps.
        if (old == position) {
            if (callListener && listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        if (old >= 0) {
            tabs.get(old).animateDeselect(true, ANIMATION_DURATION);
        }
        tabs.get(position).animateSelect(true, ANIMATION_DURATION);
        selectedPosition = position;
        // Example: moving from tab 0 to tab 2 animates both tabs and sets selectedPosition to 2,
        // then calls onTabUnselected(0) and onTabSelected(2). The listener therefore already sees
        // the new position.
        if (callListener && listener != null) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(position);
        }
    }
}
