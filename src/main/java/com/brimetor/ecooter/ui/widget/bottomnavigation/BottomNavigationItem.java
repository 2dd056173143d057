package com.brimetor.ecooter.ui.widget.bottomnavigation;

/**
 * One tab of a BottomNavigationBar: its title, the icon shown while it is selected and, when set,
 * another icon for while it is not (otherwise the one icon is tinted).
 */
public class BottomNavigationItem {
    public int iconRes;
    public int inactiveIconRes;
    public String title;

    public BottomNavigationItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public BottomNavigationItem setInactiveIconResource(int inactiveIconRes) {
        this.inactiveIconRes = inactiveIconRes;
        return this;
    }

    /** The icon given to the constructor becomes the unselected one. */
    public BottomNavigationItem setSelectedIcon(int selectedIconRes) {
        inactiveIconRes = iconRes;
        iconRes = selectedIconRes;
        return this;
    }
}
