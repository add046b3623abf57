/*
 * Binds the fragment_extender_placement0 layout, exposing a bold title, an ImageView and a
 * VideoView. inflate builds the tree and delegates to bind, which looks up the three ids in order
 * and throws on the first one missing; the root must be a RelativeLayout.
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

public final class FragmentExtenderPlacement0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final ImageView vVideoPlaceHolder;

  @NonNull
  public final VideoView vvPlacementStep1;

  private FragmentExtenderPlacement0Binding(@NonNull RelativeLayout rootView,
      @NonNull BoldTypefaceTextView tvTitle, @NonNull ImageView vVideoPlaceHolder,
      @NonNull VideoView vvPlacementStep1) {
    this.rootView = rootView;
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
  public static FragmentExtenderPlacement0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPlacement0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is added by hand so that bind gets the
    // inflated root rather than parent, and attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_extender_placement0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPlacement0Binding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call, and id keeps the value of the failing
    // lookup. For example, if tvTitle is found but vVideoPlaceHolder is not, the message names
    // vVideoPlaceHolder and vvPlacementStep1 is never looked up.
    missingId: {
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

      // The RelativeLayout cast happens after all lookups, so a wrong root type shows up as a
      // ClassCastException only when all the children are present.
      return new FragmentExtenderPlacement0Binding((RelativeLayout) rootView, tvTitle,
          vVideoPlaceHolder, vvPlacementStep1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
