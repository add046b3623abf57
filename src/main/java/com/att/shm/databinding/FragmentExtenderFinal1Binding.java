/*
 * Binds the fragment_extender_final1 layout, a RelativeLayout root with a subtitle, a title, an
 * image and a video view. Both inflate overloads produce the tree and pass its root to bind. bind
 * looks up the four children by id in field order and throws on the first absent one; otherwise it
 * builds the instance through the private constructor. Fields are final and set once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderFinal1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView final1SubTitle;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final ImageView vVideoPlaceHolder;

  @NonNull
  public final VideoView vvPlacementStep1;

  private FragmentExtenderFinal1Binding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView final1SubTitle, @NonNull BoldTypefaceTextView tvTitle,
      @NonNull ImageView vVideoPlaceHolder, @NonNull VideoView vvPlacementStep1) {
    this.rootView = rootView;
    this.final1SubTitle = final1SubTitle;
    this.tvTitle = tvTitle;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvPlacementStep1 = vvPlacementStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderFinal1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderFinal1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_extender_final1, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderFinal1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This lookup runs first, so if both final1SubTitle and tvTitle are absent the error names
      // final1SubTitle.
      id = R.id.final1SubTitle;
      RegularTypefaceTextView final1SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (final1SubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      ImageView vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvPlacementStep1;
      VideoView vvPlacementStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvPlacementStep1 == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentExtenderFinal1Binding((RelativeLayout) rootView, final1SubTitle, tvTitle,
          vVideoPlaceHolder, vvPlacementStep1);
    }
    // The resource name has the package:type/entry form, ending in "id/" plus the missing view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
