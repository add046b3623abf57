/*
 * Wraps the toggle component layout, giving typed references to its group container, switch,
 * on/off label, header and message. Both inflate overloads inflate R.layout.toggle_component and
 * pass the result to bind, which can also wrap a view already inflated from that layout. bind
 * checks five child ids in order and either returns a binding whose fields are all non-null or
 * throws naming the first missing id. The root FrameLayout itself is not looked up; it is only
 * cast.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.ModifiedSwitch;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * ToggleComponentBinding binding class.
 */
public final class ToggleComponentBinding implements ViewBinding {
    /**
     * getRoot returns this root, which is the view that a caller adds to a hierarchy when
     * inflating without a parent.
     */
    private final FrameLayout rootView;

    public final LinearLayout llGroup;

    public final ModifiedSwitch swCompat;

    public final MediumTypefaceTextView tvOnOff;

    public final MediumTypefaceTextView tvToggleHeader;

    public final RegularTypefaceTextView tvToggleMessage;

    private ToggleComponentBinding(FrameLayout rootView, LinearLayout llGroup,
                                   ModifiedSwitch swCompat, MediumTypefaceTextView tvOnOff,
                                   MediumTypefaceTextView tvToggleHeader,
                                   RegularTypefaceTextView tvToggleMessage) {
        this.rootView = rootView;
        this.llGroup = llGroup;
        this.swCompat = swCompat;
        this.tvOnOff = tvOnOff;
        this.tvToggleHeader = tvToggleHeader;
        this.tvToggleMessage = tvToggleMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToggleComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself, so the returned root is the
        // component's own FrameLayout; when attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.toggle_component, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToggleComponentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Setting id before each lookup lets the code after the block report which view was
        // missing. For example, if swCompat is absent, llGroup resolves, the search for swCompat
        // returns null, and the break leaves id equal to R.id.swCompat.
        missingId: {
            id = R.id.llGroup;
            LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
            if (llGroup == null) {
                break missingId;
            }

            id = R.id.swCompat;
            ModifiedSwitch swCompat = ViewBindings.findChildViewById(rootView, id);
            if (swCompat == null) {
                break missingId;
            }

            id = R.id.tvOnOff;
            MediumTypefaceTextView tvOnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvOnOff == null) {
                break missingId;
            }

            id = R.id.tvToggleHeader;
            MediumTypefaceTextView tvToggleHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleHeader == null) {
                break missingId;
            }

            id = R.id.tvToggleMessage;
            RegularTypefaceTextView tvToggleMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleMessage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // FrameLayout; it runs only after all five lookups succeed.
            return new ToggleComponentBinding((FrameLayout) rootView, llGroup, swCompat, tvOnOff,
                    tvToggleHeader, tvToggleMessage);
        }
        // Reached only through a break. getResourceName turns the int id into its resource name
        // for the message, and the exception type is NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
