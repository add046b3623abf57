/*
 * Wraps an inflated a_typology_color layout and exposes only its LinearLayout root; inflate
 * creates the view and hands it to bind, which rejects null and casts.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

/**
 * A ViewBinding for the "a_typology_color.xml" layout.
 */
public final class ATypologyColorBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ATypologyColorBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ATypologyColorBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ATypologyColorBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it; attaching is
        // done by hand below, so attachToParent true with a null parent fails at addView.
        final View view = inflater.inflate(R.layout.a_typology_color, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ATypologyColorBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ATypologyColorBinding((LinearLayout) rootView);
    }
}
