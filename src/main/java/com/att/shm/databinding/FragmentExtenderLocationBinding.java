/*
 * Inflates or wraps the fragment_extender_location layout and binds a title, a list and an
 * included divider layout, with the divider wrapped in its own nested binding. bind resolves the
 * three ids in order and throws, naming the first one not found.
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
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentExtenderLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the view found under R.id.divider, not that view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final NonScrollListView lvLocations;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private FragmentExtenderLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDividerLayoutBinding divider, @NonNull NonScrollListView lvLocations,
      @NonNull BoldTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.lvLocations = lvLocations;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extender_location, parent, false);
    if (attachToParent) {
      // Parent must be non-null here; it is attached only after the inflater returns with attach
      // off.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.divider;
      // Found as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a real view; lvLocations
      // and tvTitle are still checked afterwards.
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.lvLocations;
      NonScrollListView lvLocations = ViewBindings.findChildViewById(rootView, id);
      if (lvLocations == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the divider view, to the constructor.
      return new FragmentExtenderLocationBinding((RelativeLayout) rootView, binding_divider,
          lvLocations, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
