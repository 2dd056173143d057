/*
 * The constructors chain to the three-argument one with the platform edit-text style, so the box
 * looks like a plain EditText. The menu is blocked at three points. Long press is off. Both the
 * selection and the insertion action-mode callbacks refuse to create a mode. onTextContextMenuItem
 * ignores every command.
 */
package com.common.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Edit box without the copy / cut / paste menu: long press selects nothing and no text action
 * mode is started.
 */
public class NullMenuEditText extends EditText {

    public NullMenuEditText(Context context) {
        this(context, null);
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NullMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode before any menu is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        // Both callbacks are needed: the selection one covers selected text and the insertion one
        // covers the cursor handle.
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id drops cut, copy, paste and select-all even when they are
        // requested another way, such as a keyboard shortcut.
        return false;
    }
}
