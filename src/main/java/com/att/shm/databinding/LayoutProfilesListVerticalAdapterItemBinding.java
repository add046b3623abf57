/*
 * Binds the profiles vertical list item layout, whose root is a LinearLayout, to typed final
 * fields. inflate reads the layout and passes its root to bind. bind resolves four child ids in
 * order and throws a NullPointerException naming the first missing one; when all resolve, it
 * builds the binding through the private constructor. The root serves twice, both as getRoot and
 * as llProfilesContainer.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutProfilesListVerticalAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectedProfileCheck;

  /**
   * Refers to the same view as rootView; bind takes it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llProfilesContainer;

  @NonNull
  public final LinearLayout llProfilesItemBackground;

  @NonNull
  public final MediumTypefaceTextView tvProfileInitial;

  @NonNull
  public final RegularTypefaceTextView tvProfileName;

  private LayoutProfilesListVerticalAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectedProfileCheck, @NonNull LinearLayout llProfilesContainer,
      @NonNull LinearLayout llProfilesItemBackground,
      @NonNull MediumTypefaceTextView tvProfileInitial,
      @NonNull RegularTypefaceTextView tvProfileName) {
    this.rootView = rootView;
    this.ivSelectedProfileCheck = ivSelectedProfileCheck;
    this.llProfilesContainer = llProfilesContainer;
    this.llProfilesItemBackground = llProfilesItemBackground;
    this.tvProfileInitial = tvProfileInitial;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilesListVerticalAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the root is attached nowhere, and the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilesListVerticalAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout; adding it by hand afterwards still attaches
    // it to parent when asked. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_profiles_list_vertical_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilesListVerticalAdapterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivSelectedProfileCheck;
      ImageView ivSelectedProfileCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedProfileCheck == null) {
        break missingId;
      }

      // The root itself fills llProfilesContainer with no lookup, so nothing here can break out,
      // and id keeps the value set for ivSelectedProfileCheck. A root that is not a LinearLayout
      // throws ClassCastException here, after the first lookup has passed.
      LinearLayout llProfilesContainer = (LinearLayout) rootView;

      id = R.id.llProfilesItemBackground;
      LinearLayout llProfilesItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (llProfilesItemBackground == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      MediumTypefaceTextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      RegularTypefaceTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      return new LayoutProfilesListVerticalAdapterItemBinding((LinearLayout) rootView,
          ivSelectedProfileCheck, llProfilesContainer, llProfilesItemBackground, tvProfileInitial,
          tvProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
