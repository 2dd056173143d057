/*
 * Narrows the base picker to ControllerModel items: labels come from getName, and the base onStart
 * asks getCheckedPosition which row to check.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.widget.AdapterView;

import com.brimetor.ecooter.model.ControllerModel;

import java.util.List;

/**
 * Bottom sheet listing controller types by name, with the one whose code was set through
 * setSelectedCode shown as chosen.
 */
public class TypePickerDialog extends ColorPickerDialog {
    public String selectedCode;

    public TypePickerDialog(Context context, List<ControllerModel> controllers, AdapterView.OnItemClickListener listener) {
        super(context, controllers, listener);
    }

    /**
     * Takes effect the next time the dialog starts, because the base class reads the checked
     * position in onStart.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    public String getLabel(Object item) {
        return ((ControllerModel) item).getName();
    }

    @Override
    public int getCheckedPosition() {
        // Returns the first row whose controller code matches. A null selectedCode or no match
        // gives -1, and then the base clears any choice.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (selectedCode != null && selectedCode.equals(((ControllerModel) items.get(i)).getControllerCode())) {
                return i;
            }
        }
        return -1;
    }
}
