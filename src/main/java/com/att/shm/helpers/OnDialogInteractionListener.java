package com.att.shm.helpers;

import android.app.Dialog;

/**
 * Adapter class to enable dialog interactions
 */
public abstract class OnDialogInteractionListener {

    /**
     * Empty defaults let subclasses override only the buttons they handle.
     */
    public void onPositiveButtonClicked(Dialog alertDialog) {
    }

    public void onNegativeButtonClicked(Dialog alertDialog) {
    }
}
