package com.brimetor.ecooter.ui.widget.recyclerviewutils.listener;

import android.view.View;

/**
 * Click on a list row, or on a control inside it (the row holders tag the control), with the
 * row's adapter position.
 */
public interface OnRecyclerItemClickListener {
    void onClick(View view, int position);
}
