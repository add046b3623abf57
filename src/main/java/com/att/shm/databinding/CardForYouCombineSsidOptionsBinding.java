/*
 * Holds typed references to the views of the SSID options card so callers can reach them without
 * repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by id in a fixed order. It
 * wraps the three option tiles and the divider in their own nested bindings and hands everything
 * to the private constructor. The first absent child stops the process with an exception naming
 * its resource. Once built, the object keeps no state beyond these final references.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouCombineSsidOptionsBinding implements ViewBinding {
    /**
     * The inflated root. It has this type because bind casts the passed view to RelativeLayout,
     * and getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PrimaryButton btnSSIDOptionsContinue;

    /**
     * Nested binding for the divider include, built by CustomDividerLayoutBinding.bind on the
     * child found under this id. The divider's inner views are reached through it rather than
     * through this class.
     */
    @NonNull
    public final CustomDividerLayoutBinding dividerSSIDDeviceList;

    /**
     * The three option tiles share one layout type, so each one is a separate
     * LayoutChooseSsidTileBinding over a different included view. ilSSIDOption2 and ilSSIDOption3
     * below follow the same pattern.
     */
    @NonNull
    public final LayoutChooseSsidTileBinding ilSSIDOption1;

    @NonNull
    public final LayoutChooseSsidTileBinding ilSSIDOption2;

    @NonNull
    public final LayoutChooseSsidTileBinding ilSSIDOption3;

    @NonNull
    public final ImageView ivSSIDOptionsClose;

    @NonNull
    public final LinearLayout llSSIDOptionsCombineCTAContainer;

    @NonNull
    public final LinearLayout llTopContainer;

    @NonNull
    public final ProgressBar pbSSIDSteps;

    @NonNull
    public final RelativeLayout rlSSIDDeviceListContainer;

    @NonNull
    public final RelativeLayout rlSSIDDeviceListParentContainer;

    /**
     * Only located by bind; no adapter or layout manager is set here, so the list shows nothing
     * until the caller configures it.
     */
    @NonNull
    public final RecyclerView rvSSIDDeviceList;

    @NonNull
    public final BoldTypefaceTextView tvSSIDOptionsHeader;

    @NonNull
    public final RegularTypefaceTextView tvSSIDOptionsSubHeader;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; the constructor just stores them.
     */
    private CardForYouCombineSsidOptionsBinding(@NonNull RelativeLayout rootView,
            @NonNull PrimaryButton btnSSIDOptionsContinue,
            @NonNull CustomDividerLayoutBinding dividerSSIDDeviceList,
            @NonNull LayoutChooseSsidTileBinding ilSSIDOption1,
            @NonNull LayoutChooseSsidTileBinding ilSSIDOption2,
            @NonNull LayoutChooseSsidTileBinding ilSSIDOption3,
            @NonNull ImageView ivSSIDOptionsClose,
            @NonNull LinearLayout llSSIDOptionsCombineCTAContainer,
            @NonNull LinearLayout llTopContainer, @NonNull ProgressBar pbSSIDSteps,
            @NonNull RelativeLayout rlSSIDDeviceListContainer,
            @NonNull RelativeLayout rlSSIDDeviceListParentContainer,
            @NonNull RecyclerView rvSSIDDeviceList,
            @NonNull BoldTypefaceTextView tvSSIDOptionsHeader,
            @NonNull RegularTypefaceTextView tvSSIDOptionsSubHeader) {
        this.rootView = rootView;
        this.btnSSIDOptionsContinue = btnSSIDOptionsContinue;
        this.dividerSSIDDeviceList = dividerSSIDDeviceList;
        this.ilSSIDOption1 = ilSSIDOption1;
        this.ilSSIDOption2 = ilSSIDOption2;
        this.ilSSIDOption3 = ilSSIDOption3;
        this.ivSSIDOptionsClose = ivSSIDOptionsClose;
        this.llSSIDOptionsCombineCTAContainer = llSSIDOptionsCombineCTAContainer;
        this.llTopContainer = llTopContainer;
        this.pbSSIDSteps = pbSSIDSteps;
        this.rlSSIDDeviceListContainer = rlSSIDDeviceListContainer;
        this.rlSSIDDeviceListParentContainer = rlSSIDDeviceListParentContainer;
        this.rvSSIDDeviceList = rvSSIDDeviceList;
        this.tvSSIDOptionsHeader = tvSSIDOptionsHeader;
        this.tvSSIDOptionsSubHeader = tvSSIDOptionsSubHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind, so it is the view to add to a parent or
        // set as content.
        return rootView;
    }

    @NonNull
    public static CardForYouCombineSsidOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; use the three-argument overload when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardForYouCombineSsidOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root from it.
        // Attaching is left to the next lines, so the view returned is the card root and not the
        // parent.
        View root = inflater.inflate(R.layout.card_for_you_combine_ssid_options, parent, false);
        // With attachToParent true and a null parent, addView fails with a NullPointerException,
        // so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required child is missing the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static CardForYouCombineSsidOptionsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup records its id before searching, so a break leaves id naming the view that
        // was not found. For example, if ilSSIDOption2 is absent, id equals R.id.ilSSIDOption2 and
        // the eleven later lookups never run.
        missingId: {
            id = R.id.btnSSIDOptionsContinue;
            PrimaryButton btnSSIDOptionsContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnSSIDOptionsContinue == null) {
                break missingId;
            }

            id = R.id.dividerSSIDDeviceList;
            View dividerSSIDDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (dividerSSIDDeviceList == null) {
                break missingId;
            }
            // The nested bind runs as soon as the include is found, so any exception it raises
            // propagates from here, before the remaining lookups of this card.
            CustomDividerLayoutBinding binding_dividerSSIDDeviceList = CustomDividerLayoutBinding.bind(dividerSSIDDeviceList);

            id = R.id.ilSSIDOption1;
            View ilSSIDOption1 = ViewBindings.findChildViewById(rootView, id);
            if (ilSSIDOption1 == null) {
                break missingId;
            }
            // The tiles are bound in order 1, 2, 3, and each gets its own binding instance even
            // though they share a layout type.
            LayoutChooseSsidTileBinding binding_ilSSIDOption1 = LayoutChooseSsidTileBinding.bind(ilSSIDOption1);

            id = R.id.ilSSIDOption2;
            View ilSSIDOption2 = ViewBindings.findChildViewById(rootView, id);
            if (ilSSIDOption2 == null) {
                break missingId;
            }
            LayoutChooseSsidTileBinding binding_ilSSIDOption2 = LayoutChooseSsidTileBinding.bind(ilSSIDOption2);

            id = R.id.ilSSIDOption3;
            View ilSSIDOption3 = ViewBindings.findChildViewById(rootView, id);
            if (ilSSIDOption3 == null) {
                break missingId;
            }
            LayoutChooseSsidTileBinding binding_ilSSIDOption3 = LayoutChooseSsidTileBinding.bind(ilSSIDOption3);

            id = R.id.ivSSIDOptionsClose;
            ImageView ivSSIDOptionsClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSSIDOptionsClose == null) {
                break missingId;
            }

            id = R.id.llSSIDOptionsCombineCTAContainer;
            LinearLayout llSSIDOptionsCombineCTAContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSSIDOptionsCombineCTAContainer == null) {
                break missingId;
            }

            id = R.id.llTopContainer;
            LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.pbSSIDSteps;
            ProgressBar pbSSIDSteps = ViewBindings.findChildViewById(rootView, id);
            if (pbSSIDSteps == null) {
                break missingId;
            }

            id = R.id.rlSSIDDeviceListContainer;
            RelativeLayout rlSSIDDeviceListContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlSSIDDeviceListContainer == null) {
                break missingId;
            }

            id = R.id.rlSSIDDeviceListParentContainer;
            RelativeLayout rlSSIDDeviceListParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlSSIDDeviceListParentContainer == null) {
                break missingId;
            }

            id = R.id.rvSSIDDeviceList;
            RecyclerView rvSSIDDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvSSIDDeviceList == null) {
                break missingId;
            }

            id = R.id.tvSSIDOptionsHeader;
            BoldTypefaceTextView tvSSIDOptionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSSIDOptionsHeader == null) {
                break missingId;
            }

            id = R.id.tvSSIDOptionsSubHeader;
            RegularTypefaceTextView tvSSIDOptionsSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSSIDOptionsSubHeader == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root is cast to RelativeLayout
            // only here, so a root of another type passes every id check and then fails with a
            // ClassCastException.
            return new CardForYouCombineSsidOptionsBinding((RelativeLayout) rootView, btnSSIDOptionsContinue,
                    binding_dividerSSIDDeviceList, binding_ilSSIDOption1, binding_ilSSIDOption2,
                    binding_ilSSIDOption3, ivSSIDOptionsClose, llSSIDOptionsCombineCTAContainer,
                    llTopContainer, pbSSIDSteps, rlSSIDDeviceListContainer,
                    rlSSIDDeviceListParentContainer, rvSSIDDeviceList, tvSSIDOptionsHeader,
                    tvSSIDOptionsSubHeader);
        }
        // Reached only through a break, because the block ends in a return. id therefore holds the
        // first absent id, and getResourceName turns it into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers need no catch clause. It reports a layout that
        // lacks one of the required ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
