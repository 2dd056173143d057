/*
 * Abstract base for service-list top rows; its only constructor passes null to the base holder.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import ui.recycler.ServiceListBaseViewHolder;

public abstract class AdapterServiceListItemTopHolder extends ServiceListBaseViewHolder {
    protected AdapterServiceListItemTopHolder(){
        super(null);
    }
}
