/*
 * Text field that blocks the text action menu by installing one callback that refuses to create
 * any action mode. The callback is used for selection always, and for insertion on API 23 and up.
 * Returning false from onCreateActionMode cancels the mode, so the other callbacks are never
 * reached.
 */
package com.sytania.app.Utilities;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * An EditText without the cut/copy/paste menu: the selection and insertion action modes are never
 * created.
 */
public class NoMenuEditText extends EditText {

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode before any menu is shown.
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
        setCustomSelectionActionModeCallback(noMenu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setCustomInsertionActionModeCallback exists only from API 23, so older devices still
            // get the paste menu when inserting.
            setCustomInsertionActionModeCallback(noMenu);
        }
    }
}
