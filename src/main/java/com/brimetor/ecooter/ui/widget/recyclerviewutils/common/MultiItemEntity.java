package com.brimetor.ecooter.ui.widget.recyclerviewutils.common;

/**
 * A list entry that chooses its own row type, and how many grid spans the row takes.
 */
public interface MultiItemEntity {
    int getItemType();

    int getSpanSize();
}
