/*
 * Exposes the bottomsheet_hardware_details_fragment layout through four typed fields: a
 * LinearLayout, a ListView, a TreyHeader and a bold text view, with the RelativeLayout root kept
 * private. inflate builds the tree and calls bind. bind resolves each child by ID in declaration
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class BottomsheetHardwareDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llWeCanHelpLayout;

  @NonNull
  public final ListView lvSteps;

  @NonNull
  public final TreyHeader thLayout;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private BottomsheetHardwareDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llWeCanHelpLayout, @NonNull ListView lvSteps,
      @NonNull TreyHeader thLayout, @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.llWeCanHelpLayout = llWeCanHelpLayout;
    this.lvSteps = lvSteps;
    this.thLayout = thLayout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetHardwareDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetHardwareDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the returned view is the layout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_hardware_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetHardwareDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so if llWeCanHelpLayout and lvSteps resolve but thLayout
      // does not, id is left at R.id.thLayout for the error message.
      id = R.id.llWeCanHelpLayout;
      LinearLayout llWeCanHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWeCanHelpLayout == null) {
        break missingId;
      }

      id = R.id.lvSteps;
      ListView lvSteps = ViewBindings.findChildViewById(rootView, id);
      if (lvSteps == null) {
        break missingId;
      }

      id = R.id.thLayout;
      TreyHeader thLayout = ViewBindings.findChildViewById(rootView, id);
      if (thLayout == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new BottomsheetHardwareDetailsFragmentBinding((RelativeLayout) rootView,
          llWeCanHelpLayout, lvSteps, thLayout, tvHeader);
    }
    // Reached only after a break; turns the failing numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
