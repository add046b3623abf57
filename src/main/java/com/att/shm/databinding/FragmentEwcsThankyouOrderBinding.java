/*
 * Holds typed references to the views of the fragment_ewcs_thankyou_order layout: a header
 * component, a scroll container and four included tiles, each tile wrapped in its own binding
 * type. inflate builds the view tree and hands the root to bind. bind resolves every descendant by
 * ID before the private constructor stores them, so no field is ever null.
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

public final class FragmentEwcsThankyouOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * ilTile1 to ilTile4 each hold a distinct binding type, so mixing up two tiles fails to compile
   * rather than showing the wrong views.
   */
  @NonNull
  public final EwcsThankyouOrderTile1Binding ilTile1;

  @NonNull
  public final EwcsThankyouOrderTile2Binding ilTile2;

  @NonNull
  public final EwcsThankyouOrderTile3Binding ilTile3;

  @NonNull
  public final EwcsThankyouOrderTile4Binding ilTile4;

  @NonNull
  public final ScrollView svContainer;

  private FragmentEwcsThankyouOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderComponent hcLayout, @NonNull EwcsThankyouOrderTile1Binding ilTile1,
      @NonNull EwcsThankyouOrderTile2Binding ilTile2,
      @NonNull EwcsThankyouOrderTile3Binding ilTile3,
      @NonNull EwcsThankyouOrderTile4Binding ilTile4, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.hcLayout = hcLayout;
    this.ilTile1 = ilTile1;
    this.ilTile2 = ilTile2;
    this.ilTile3 = ilTile3;
    this.ilTile4 = ilTile4;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentEwcsThankyouOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEwcsThankyouOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so parent only provides layout params; attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ewcs_thankyou_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root and all six descendants. A root of another type fails with
   * ClassCastException at the return, after the lookups.
   */
  @NonNull
  public static FragmentEwcsThankyouOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the code after this block reads the first ID that
    // findChildViewById could not find.
    missingId: {
      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilTile1;
      View ilTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile1 == null) {
        break missingId;
      }
      EwcsThankyouOrderTile1Binding bindingIlTile1 = EwcsThankyouOrderTile1Binding.bind(ilTile1);

      id = R.id.ilTile2;
      View ilTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile2 == null) {
        break missingId;
      }
      EwcsThankyouOrderTile2Binding bindingIlTile2 = EwcsThankyouOrderTile2Binding.bind(ilTile2);

      id = R.id.ilTile3;
      View ilTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile3 == null) {
        break missingId;
      }
      EwcsThankyouOrderTile3Binding bindingIlTile3 = EwcsThankyouOrderTile3Binding.bind(ilTile3);

      id = R.id.ilTile4;
      View ilTile4 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile4 == null) {
        break missingId;
      }
      EwcsThankyouOrderTile4Binding bindingIlTile4 = EwcsThankyouOrderTile4Binding.bind(ilTile4);

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      return new FragmentEwcsThankyouOrderBinding((RelativeLayout) rootView, hcLayout,
          bindingIlTile1, bindingIlTile2, bindingIlTile3, bindingIlTile4, svContainer);
    }
    // Resolves the ID to a name, such as one ending in id/ilTile3, so the NullPointerException
    // names the first missing view; views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
