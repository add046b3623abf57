/*
 * Bundles the context, request code, label, anchor view and cancelable flag for a dialog. All are
 * set once in the constructor and read through getters.
 */
package com.att.astb.lib.login;

import android.content.Context;
import android.view.View;

public class DialogArgs{
    private Context context;
    private int requestCode;
    private String label;
    private View anchorView;
    private boolean cancelable;

    /**
     * Stores each argument as given, with no null checks, so any getter can return null.
     */
    public DialogArgs(Context context, int requestCode, String label, View anchorView, boolean cancelable) {
        this.context = context;
        this.requestCode = requestCode;
        this.label = label;
        this.anchorView = anchorView;
        this.cancelable = cancelable;
    }

    public Context getContext() {
        return context;
    }

    public String getLabel() {
        return label;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getRequestCode() {
        return requestCode;
    }

}
