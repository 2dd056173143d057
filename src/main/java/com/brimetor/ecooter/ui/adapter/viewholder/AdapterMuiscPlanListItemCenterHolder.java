/*
 * Abstract music plan holder with no views of its own; its only constructor passes null to the
 * base holder.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import ui.recycler.MusicPlanBaseViewHolder;

public abstract class AdapterMuiscPlanListItemCenterHolder extends MusicPlanBaseViewHolder {

    protected AdapterMuiscPlanListItemCenterHolder() {
        super(null);
    }

}
