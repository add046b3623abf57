/*
 * Binds the bottomsheet_voip_location_fragment layout, giving typed access to its ListView of
 * locations and its TreyHeader. inflate builds the tree, and bind looks both views up by id,
 * throwing if either is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;

public final class BottomsheetVoipLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvLocations;

  @NonNull
  public final TreyHeader thLayout;

  private BottomsheetVoipLocationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvLocations, @NonNull TreyHeader thLayout) {
    this.rootView = rootView;
    this.lvLocations = lvLocations;
    this.thLayout = thLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVoipLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetVoipLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, which bind needs. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.bottomsheet_voip_location_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetVoipLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view. lvLocations is
      // checked first, then thLayout.
      id = R.id.lvLocations;
      ListView lvLocations = ViewBindings.findChildViewById(rootView, id);
      if (lvLocations == null) {
        break missingId;
      }

      id = R.id.thLayout;
      TreyHeader thLayout = ViewBindings.findChildViewById(rootView, id);
      if (thLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new BottomsheetVoipLocationFragmentBinding((RelativeLayout) rootView, lvLocations,
          thLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
