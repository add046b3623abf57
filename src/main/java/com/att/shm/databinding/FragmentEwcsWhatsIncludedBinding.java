/*
 * Binds the fragment_ewcs_whats_included layout to typed fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id, wraps the
 * four included sections in their own binding objects, and hands everything to the private
 * constructor. Fields are final and set once, so an instance always reflects the tree it was built
 * from. bind throws on the first absent view, so a layout that loses an id fails when the binding
 * is created rather than at first use.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;

public final class FragmentEwcsWhatsIncludedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so this layout's root must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * Holds a nested binding, not a view: it is built from the included layout's root and exposes
   * that layout's own children.
   */
  @NonNull
  public final EcwsReturnPolicyExpandableViewBinding ilReturnPolicyExpandableView;

  @NonNull
  public final EcwsSpecsExpandableViewBinding ilSpecsExpandableView;

  @NonNull
  public final EcwsWarningsExpandableViewBinding ilWarningExpandableView;

  @NonNull
  public final EcwsWhatsIncludedExpandableViewBinding ilWhatsIncludedExpandableView;

  @NonNull
  public final ScrollView svWhatsIncluded;

  private FragmentEwcsWhatsIncludedBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderComponent hcLayout,
      @NonNull EcwsReturnPolicyExpandableViewBinding ilReturnPolicyExpandableView,
      @NonNull EcwsSpecsExpandableViewBinding ilSpecsExpandableView,
      @NonNull EcwsWarningsExpandableViewBinding ilWarningExpandableView,
      @NonNull EcwsWhatsIncludedExpandableViewBinding ilWhatsIncludedExpandableView,
      @NonNull ScrollView svWhatsIncluded) {
    this.rootView = rootView;
    this.hcLayout = hcLayout;
    this.ilReturnPolicyExpandableView = ilReturnPolicyExpandableView;
    this.ilSpecsExpandableView = ilSpecsExpandableView;
    this.ilWarningExpandableView = ilWarningExpandableView;
    this.ilWhatsIncludedExpandableView = ilWhatsIncludedExpandableView;
    this.svWhatsIncluded = svWhatsIncluded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEwcsWhatsIncludedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEwcsWhatsIncludedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching, so root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_ewcs_whats_included, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEwcsWhatsIncludedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before every lookup and lookups run in field order, so only the first
      // missing view is reported.
      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilReturnPolicyExpandableView;
      View ilReturnPolicyExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (ilReturnPolicyExpandableView == null) {
        break missingId;
      }
      // Checks of the included layout's own children are left to its binding class.
      EcwsReturnPolicyExpandableViewBinding binding_ilReturnPolicyExpandableView = EcwsReturnPolicyExpandableViewBinding.bind(ilReturnPolicyExpandableView);

      id = R.id.ilSpecsExpandableView;
      View ilSpecsExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (ilSpecsExpandableView == null) {
        break missingId;
      }
      EcwsSpecsExpandableViewBinding binding_ilSpecsExpandableView = EcwsSpecsExpandableViewBinding.bind(ilSpecsExpandableView);

      id = R.id.ilWarningExpandableView;
      View ilWarningExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (ilWarningExpandableView == null) {
        break missingId;
      }
      EcwsWarningsExpandableViewBinding binding_ilWarningExpandableView = EcwsWarningsExpandableViewBinding.bind(ilWarningExpandableView);

      id = R.id.ilWhatsIncludedExpandableView;
      View ilWhatsIncludedExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (ilWhatsIncludedExpandableView == null) {
        break missingId;
      }
      EcwsWhatsIncludedExpandableViewBinding binding_ilWhatsIncludedExpandableView = EcwsWhatsIncludedExpandableViewBinding.bind(ilWhatsIncludedExpandableView);

      id = R.id.svWhatsIncluded;
      ScrollView svWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (svWhatsIncluded == null) {
        break missingId;
      }

      return new FragmentEwcsWhatsIncludedBinding((RelativeLayout) rootView, hcLayout,
          binding_ilReturnPolicyExpandableView, binding_ilSpecsExpandableView,
          binding_ilWarningExpandableView, binding_ilWhatsIncludedExpandableView,
          svWhatsIncluded);
    }
    // getResourceName returns the package:type/entry form, so a missing svWhatsIncluded gives a
    // message ending in "id/svWhatsIncluded".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
