/*
 * Holds typed references to the security advanced layout: a cancel button, a bold header, a
 * message and four feature message text views. An instance comes from inflate, which builds the
 * root from the layout resource, or from bind applied to an existing view. bind checks each of the
 * seven ids in a fixed order, throws naming the first id it cannot find, and otherwise wraps them
 * all. Every public field is therefore non-null for any instance a caller receives.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The binding class for the Security Advanced fragment layout.
 */
public final class FragmentSecurityAdvancedBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to RelativeLayout, so a differently typed root fails
     * before construction.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as SecondaryButton; bind assigns the found view without an explicit cast, so a view
     * under this id that is not a SecondaryButton makes the assignment fail with a
     * ClassCastException.
     */
    @NonNull
    public final SecondaryButton cancel;

    @NonNull
    public final RegularTypefaceTextView tvFeaturesMessage1;

    @NonNull
    public final RegularTypefaceTextView tvFeaturesMessage2;

    @NonNull
    public final RegularTypefaceTextView tvFeaturesMessage3;

    @NonNull
    public final RegularTypefaceTextView tvFeaturesMessage4;

    @NonNull
    public final BoldTypefaceTextView tvHeader;

    @NonNull
    public final RegularTypefaceTextView tvMessage;

    /**
     * Private. Only bind constructs instances, and only after every view has been found.
     */
    private FragmentSecurityAdvancedBinding(@NonNull RelativeLayout rootView,
                                            @NonNull SecondaryButton cancel,
                                            @NonNull RegularTypefaceTextView tvFeaturesMessage1,
                                            @NonNull RegularTypefaceTextView tvFeaturesMessage2,
                                            @NonNull RegularTypefaceTextView tvFeaturesMessage3,
                                            @NonNull RegularTypefaceTextView tvFeaturesMessage4,
                                            @NonNull BoldTypefaceTextView tvHeader,
                                            @NonNull RegularTypefaceTextView tvMessage) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.tvFeaturesMessage1 = tvFeaturesMessage1;
        this.tvFeaturesMessage2 = tvFeaturesMessage2;
        this.tvFeaturesMessage3 = tvFeaturesMessage3;
        this.tvFeaturesMessage4 = tvFeaturesMessage4;
        this.tvHeader = tvHeader;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes produce no layout params and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityAdvancedBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, since attachToRoot is false. Attachment
        // happens below through addView, which means a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_security_advanced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityAdvancedBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Setting id before each lookup lets a break carry the missing id out of the block. The
        // lookup order decides which id is reported when several are absent; for example, a
        // missing cancel hides a missing tvMessage.
        missingId:
        {
            id = R.id.cancel;
            SecondaryButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.tvFeaturesMessage1;
            RegularTypefaceTextView tvFeaturesMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesMessage1 == null) {
                break missingId;
            }

            id = R.id.tvFeaturesMessage2;
            RegularTypefaceTextView tvFeaturesMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesMessage2 == null) {
                break missingId;
            }

            id = R.id.tvFeaturesMessage3;
            RegularTypefaceTextView tvFeaturesMessage3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesMessage3 == null) {
                break missingId;
            }

            id = R.id.tvFeaturesMessage4;
            RegularTypefaceTextView tvFeaturesMessage4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesMessage4 == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Reached only after all seven lookups return views. The four feature messages share a
            // type, so argument order here is not checked by the compiler.
            return new FragmentSecurityAdvancedBinding((RelativeLayout) rootView, cancel,
                    tvFeaturesMessage1, tvFeaturesMessage2, tvFeaturesMessage3, tvFeaturesMessage4,
                    tvHeader, tvMessage);
        }
        // Runs only through a break. getResourceName turns the integer id into its full name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
