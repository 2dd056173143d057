/*
 * Declares a RecyclerView view holder whose only constructor is protected and takes no arguments.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterLightColorListHolder extends RecyclerView.ViewHolder {
	protected AdapterLightColorListHolder() {
		super(null);
	}
}
