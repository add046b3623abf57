/*
 * Wraps an inflated a_typology layout whose root is a LinearLayout and exposes only that root,
 * since the binding declares no child views. Both inflate overloads funnel into bind, which
 * rejects a null view and casts it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

/**
 * A ViewBinding for the "a_typology.xml" layout.
 */
public final class ATypologyBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ATypologyBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ATypologyBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ATypologyBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.a_typology, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ATypologyBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ATypologyBinding((LinearLayout) rootView);
    }
}
