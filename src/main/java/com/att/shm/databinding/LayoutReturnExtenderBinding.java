/*
 * Binds the return extender layout, rooted in a ConstraintLayout, to typed final fields for its
 * link button, icon and two text views. inflate reads the layout and passes its root to bind. bind
 * resolves four child ids in order and throws a NullPointerException naming the first missing one.
 * The root also fills llExtenderDueOverlay, so that field and getRoot return the same view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutReturnExtenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkButton btnReturnDetail;

  @NonNull
  public final ImageView ivDue;

  @NonNull
  public final ConstraintLayout llExtenderDueOverlay;

  @NonNull
  public final MediumTypefaceTextView tvDueHeading;

  @NonNull
  public final RegularTypefaceTextView tvDueMessage;

  private LayoutReturnExtenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton btnReturnDetail, @NonNull ImageView ivDue,
      @NonNull ConstraintLayout llExtenderDueOverlay, @NonNull MediumTypefaceTextView tvDueHeading,
      @NonNull RegularTypefaceTextView tvDueMessage) {
    this.rootView = rootView;
    this.btnReturnDetail = btnReturnDetail;
    this.ivDue = ivDue;
    this.llExtenderDueOverlay = llExtenderDueOverlay;
    this.tvDueHeading = tvDueHeading;
    this.tvDueMessage = tvDueMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReturnExtenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReturnExtenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent; attachment happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_return_extender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReturnExtenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnReturnDetail;
      LinkButton btnReturnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnDetail == null) {
        break missingId;
      }

      id = R.id.ivDue;
      ImageView ivDue = ViewBindings.findChildViewById(rootView, id);
      if (ivDue == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id still holds R.id.ivDue. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout, once btnReturnDetail and
      // ivDue have resolved.
      ConstraintLayout llExtenderDueOverlay = (ConstraintLayout) rootView;

      // Example: with btnReturnDetail and ivDue present but tvDueHeading absent, the block is left
      // here and the exception message ends with tvDueHeading's resource name; tvDueMessage is
      // then never checked.
      id = R.id.tvDueHeading;
      MediumTypefaceTextView tvDueHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvDueHeading == null) {
        break missingId;
      }

      id = R.id.tvDueMessage;
      RegularTypefaceTextView tvDueMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDueMessage == null) {
        break missingId;
      }

      return new LayoutReturnExtenderBinding((ConstraintLayout) rootView, btnReturnDetail, ivDue,
          llExtenderDueOverlay, tvDueHeading, tvDueMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
