/*
 * Binds the success layout to its header, its scroll container and three included tiles. Each tile
 * is wrapped in that tile's own binding class instead of being exposed as a raw view. inflate
 * builds the tree and passes it to bind. bind resolves ids in order, creates the nested tile
 * bindings as it goes and throws, naming the id, at the first view that is absent. The resulting
 * object holds the root RelativeLayout and these references.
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

public final class FragmentInternetSecuritySuccessfulBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * Stores the tile's binding object rather than its view; the tile's own children are reached
   * through it.
   */
  @NonNull
  public final EwcsThankyouOrderTile1Binding ilTile1;

  @NonNull
  public final InternetSecurityTileBinding ilTile2;

  @NonNull
  public final EwcsThankyouOrderTile4Binding ilTile4;

  @NonNull
  public final ScrollView svContainer;

  private FragmentInternetSecuritySuccessfulBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderComponent hcLayout, @NonNull EwcsThankyouOrderTile1Binding ilTile1,
      @NonNull InternetSecurityTileBinding ilTile2, @NonNull EwcsThankyouOrderTile4Binding ilTile4,
      @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.hcLayout = hcLayout;
    this.ilTile1 = ilTile1;
    this.ilTile2 = ilTile2;
    this.ilTile4 = ilTile4;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetSecuritySuccessfulBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetSecuritySuccessfulBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_internet_security_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetSecuritySuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilTile1;
      // Looked up as a plain View because only the included layout's root carries this id; the
      // next step hands it to the tile's binding class.
      View ilTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile1 == null) {
        break missingId;
      }
      // The nested bind runs before svContainer is checked, so any failure it raises comes ahead
      // of a missing svContainer.
      EwcsThankyouOrderTile1Binding binding_ilTile1 = EwcsThankyouOrderTile1Binding.bind(ilTile1);

      id = R.id.ilTile2;
      View ilTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile2 == null) {
        break missingId;
      }
      InternetSecurityTileBinding binding_ilTile2 = InternetSecurityTileBinding.bind(ilTile2);

      id = R.id.ilTile4;
      View ilTile4 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile4 == null) {
        break missingId;
      }
      EwcsThankyouOrderTile4Binding binding_ilTile4 = EwcsThankyouOrderTile4Binding.bind(ilTile4);

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentInternetSecuritySuccessfulBinding((RelativeLayout) rootView, hcLayout,
          binding_ilTile1, binding_ilTile2, binding_ilTile4, svContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
