/*
 * Builder-style setters store the layout id, the outside-tap rule and two listeners on the
 * fragment. showDialog then shows it through the manager given to newInstance. When the framework
 * builds the view, onCreateView inflates the layout and hands it to the ViewListener. onStart
 * makes the window transparent and centred and applies the outside-tap rule, and a dismissal calls
 * the DimissListener. The setters only store values, so they count only if called before the view
 * is built and the dialog is started.
 */
package com.brimetor.ecooter.ui.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog centred on the screen whose content is any layout (setLayoutRes). The caller wires the
 * inflated views in its ViewListener and closes it with dismiss().
 */
public class CenterDialog extends DialogFragment implements BaseDialog {
    public FragmentManager fragmentManager;
    public int layoutRes;
    public boolean cancelOutside = true;
    public ViewListener viewListener;
    public DimissListener dismissListener;

    /**
     * The manager is kept in a field for showDialog to use; it is not passed through fragment
     * arguments.
     */
    public static CenterDialog newInstance(FragmentManager fragmentManager) {
        CenterDialog dialog = new CenterDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while dropping the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayoutRes must have been called first: layoutRes starts at 0, which is not a layout
        // to inflate.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not showing as a dialog, and then there is
        // no window to set up.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDimiss(dialog);
        }
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    public CenterDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public CenterDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public CenterDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public CenterDialog setDismissListener(DimissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public CenterDialog showDialog() {
        // The class's simple name serves as the fragment tag.
        show(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }

    public interface DimissListener {
        void onDimiss(DialogInterface dialogInterface);
    }
}
