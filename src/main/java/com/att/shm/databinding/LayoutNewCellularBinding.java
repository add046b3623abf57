/*
 * Binds layout_new_cellular to typed fields under a ConstraintLayout root, with a LinkButton, an
 * ImageView and two text views looked up by id. inflate produces the tree and passes it to bind,
 * which also serves trees inflated elsewhere. bind either returns an instance with every view set
 * or throws a NullPointerException naming the first id not found.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutNewCellularBinding implements ViewBinding {
  /**
   * The root, also exposed as clNewCellularOverlay; the cast in bind throws ClassCastException for
   * a root that is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkButton btnGotIt;

  @NonNull
  public final ConstraintLayout clNewCellularOverlay;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RegularTypefaceTextView tvNewCellular;

  @NonNull
  public final RegularTypefaceTextView tvNewCellularMessage;

  private LayoutNewCellularBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton btnGotIt, @NonNull ConstraintLayout clNewCellularOverlay,
      @NonNull ImageView ivInfo, @NonNull RegularTypefaceTextView tvNewCellular,
      @NonNull RegularTypefaceTextView tvNewCellularMessage) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.clNewCellularOverlay = clNewCellularOverlay;
    this.ivInfo = ivInfo;
    this.tvNewCellular = tvNewCellular;
    this.tvNewCellularMessage = tvNewCellularMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root stays detached and has no container layout parameters.
   */
  @NonNull
  public static LayoutNewCellularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutNewCellularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_cellular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCellularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still set to it. If btnGotIt is missing, id is
    // R.id.btnGotIt and no other view is searched.
    missingId: {
      id = R.id.btnGotIt;
      LinkButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The overlay is the root itself, taken by cast with no id check, so it is the same object
      // getRoot returns.
      ConstraintLayout clNewCellularOverlay = (ConstraintLayout) rootView;

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvNewCellular;
      RegularTypefaceTextView tvNewCellular = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCellular == null) {
        break missingId;
      }

      id = R.id.tvNewCellularMessage;
      RegularTypefaceTextView tvNewCellularMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCellularMessage == null) {
        break missingId;
      }

      return new LayoutNewCellularBinding((ConstraintLayout) rootView, btnGotIt,
          clNewCellularOverlay, ivInfo, tvNewCellular, tvNewCellularMessage);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
