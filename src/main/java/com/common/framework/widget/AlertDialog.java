/*
 * Declares an abstract dialog type together with a Builder interface of chainable setters for
 * title, message, icon, buttons, plain and choice lists, custom views and dialog listeners. Every
 * setter returns a Builder so calls chain, and create or show yields the AlertDialog.
 */
package com.common.framework.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Holds no state or methods of its own; it only names the type that Builder produces.
 */
public abstract class AlertDialog {

    public interface Builder {
        /**
         * Both create and show return the AlertDialog being built.
         */
        AlertDialog create();

        @NonNull
        Context getContext();

        Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener);

        Builder setCancelable(boolean cancelable);

        /**
         * Items come from a Cursor, and labelColumn names the column whose text each row shows.
         */
        Builder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn);

        Builder setCustomTitle(View customTitleView);

        Builder setIcon(@DrawableRes int iconId);

        Builder setIcon(Drawable icon);

        Builder setIconAttribute(@AttrRes int idAttr);

        Builder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener);

        Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener);

        Builder setMessage(@StringRes int messageId);

        Builder setMessage(CharSequence message);

        /**
         * checkedItems holds one initial checked flag per item in the array resource.
         */
        Builder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener);

        /**
         * In the Cursor variant, isCheckedColumn names the column holding each row's checked
         * state, and labelColumn names its text.
         */
        Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, DialogInterface.OnMultiChoiceClickListener listener);

        Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener);

        Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener);

        Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);

        Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

        Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener);

        Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener);

        Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener);

        Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

        /**
         * checkedItem gives the index selected at first in each of the single-choice overloads.
         */
        Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, DialogInterface.OnClickListener listener);

        Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, DialogInterface.OnClickListener listener);

        Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener);

        Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener);

        Builder setTitle(@StringRes int titleId);

        Builder setTitle(CharSequence title);

        /**
         * Custom content can be given as a layout resource id or as an existing View.
         */
        Builder setView(int layoutResId);

        Builder setView(View view);

        AlertDialog show();
    }
}
