/*
 * Wraps the add_to_profile_bottomsheet layout, a RelativeLayout root containing a button, a
 * RecyclerView and a header view. inflate creates the tree and passes it to bind. bind resolves
 * the three children in field order and fails fast on the first one that is missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;

public final class AddToProfileBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnAnother;

  @NonNull
  public final RecyclerView lvChoices;

  /**
   * The root layout itself; bind assigns the cast root here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlProfileAddBottomSheet;

  @NonNull
  public final TreyHeader thTrey;

  private AddToProfileBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnAnother, @NonNull RecyclerView lvChoices,
      @NonNull RelativeLayout rlProfileAddBottomSheet, @NonNull TreyHeader thTrey) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.lvChoices = lvChoices;
    this.rlProfileAddBottomSheet = rlProfileAddBottomSheet;
    this.thTrey = thTrey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToProfileBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToProfileBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params suit the parent. Attaching is
    // done only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.add_to_profile_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToProfileBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out to the throw below, leaving id set to that child's id.
    missingId: {
      id = R.id.btnAnother;
      SecondaryButton btnAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.lvChoices;
      RecyclerView lvChoices = ViewBindings.findChildViewById(rootView, id);
      if (lvChoices == null) {
        break missingId;
      }

      // Root reused without a lookup. The cast throws ClassCastException if the layout root is not
      // a RelativeLayout.
      RelativeLayout rlProfileAddBottomSheet = (RelativeLayout) rootView;

      id = R.id.thTrey;
      TreyHeader thTrey = ViewBindings.findChildViewById(rootView, id);
      if (thTrey == null) {
        break missingId;
      }

      return new AddToProfileBottomsheetBinding((RelativeLayout) rootView, btnAnother, lvChoices,
          rlProfileAddBottomSheet, thTrey);
    }
    // For example, if thTrey is absent, the message names R.id.thTrey's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
