/*
 * View binding for the hub placement tips fragment layout: it inflates the layout, finds each
 * required child view by id and exposes them as typed final fields. The inflate overloads funnel
 * into bind, which looks up every view in turn and only then calls the private constructor. The
 * two included panels are wrapped in their own binding classes, so their children are reached
 * through those nested bindings. If any lookup fails, bind throws instead of returning a partly
 * filled binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWbbHubPlacmentTipsBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot, so callers get the typed RelativeLayout that bind
 * cast it to.
 */
private final RelativeLayout rootView;
public final LayoutWbbHubPlacementHighestFloorBinding incHubPlacementHighestFloorPanel;
public final LayoutWbbHubPlacementSignalTowerBinding incHubPlacementSignalTowerPanel;
public final RelativeLayout rlHeaderContainer;
public final BoldTypefaceTextView tvHeader;
public final MediumTypefaceTextView tvNeedMoreHelpLink;
public final RegularTypefaceTextView tvStep;

private FragmentWbbHubPlacmentTipsBinding(RelativeLayout rootView,
        LayoutWbbHubPlacementHighestFloorBinding incHubPlacementHighestFloorPanel,
        LayoutWbbHubPlacementSignalTowerBinding incHubPlacementSignalTowerPanel, RelativeLayout rlHeaderContainer,
        BoldTypefaceTextView tvHeader, MediumTypefaceTextView tvNeedMoreHelpLink, RegularTypefaceTextView tvStep) {
    this.rootView = rootView;
    this.incHubPlacementHighestFloorPanel = incHubPlacementHighestFloorPanel;
    this.incHubPlacementSignalTowerPanel = incHubPlacementSignalTowerPanel;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.tvNeedMoreHelpLink = tvNeedMoreHelpLink;
    this.tvStep = tvStep;
}

@Override
public RelativeLayout getRoot() {
    return rootView;
}

public static FragmentWbbHubPlacmentTipsBinding inflate(LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
}

public static FragmentWbbHubPlacmentTipsBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so the parent can still
    // supply layout params; attaching is then done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_wbb_hub_placment_tips, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public static FragmentWbbHubPlacmentTipsBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labelled block is left either by the return or by a break; after a break, id still holds
    // the one lookup that failed.
    missingId: {
        id = R.id.incHubPlacementHighestFloorPanel;
        View incHubPlacementHighestFloorPanel = ViewBindings.findChildViewById(rootView, id);
        if (incHubPlacementHighestFloorPanel == null) {
            break missingId;
        }
        // The nested bind does its own lookups and can throw for a view missing inside the
        // included layout.
        LayoutWbbHubPlacementHighestFloorBinding binding_incHubPlacementHighestFloorPanel = LayoutWbbHubPlacementHighestFloorBinding.bind(incHubPlacementHighestFloorPanel);

        id = R.id.incHubPlacementSignalTowerPanel;
        View incHubPlacementSignalTowerPanel = ViewBindings.findChildViewById(rootView, id);
        if (incHubPlacementSignalTowerPanel == null) {
            break missingId;
        }
        LayoutWbbHubPlacementSignalTowerBinding binding_incHubPlacementSignalTowerPanel = LayoutWbbHubPlacementSignalTowerBinding.bind(incHubPlacementSignalTowerPanel);

        id = R.id.rlHeaderContainer;
        RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
        if (rlHeaderContainer == null) {
            break missingId;
        }

        id = R.id.tvHeader;
        BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            break missingId;
        }

        id = R.id.tvNeedMoreHelpLink;
        MediumTypefaceTextView tvNeedMoreHelpLink = ViewBindings.findChildViewById(rootView, id);
        if (tvNeedMoreHelpLink == null) {
            break missingId;
        }

        id = R.id.tvStep;
        RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
        if (tvStep == null) {
            break missingId;
        }

        // The cast needs the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new FragmentWbbHubPlacmentTipsBinding((RelativeLayout) rootView,
                binding_incHubPlacementHighestFloorPanel,
                binding_incHubPlacementSignalTowerPanel, rlHeaderContainer, tvHeader,
                tvNeedMoreHelpLink, tvStep);
    }
    // getResourceName turns the failed id into its full resource name, which is clearer in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
