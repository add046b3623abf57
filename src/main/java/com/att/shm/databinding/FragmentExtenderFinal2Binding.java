/*
 * Binds the fragment_extender_final2 layout, a RelativeLayout root with a next button, two image
 * views, a progress bar and a title. inflate creates the tree and hands its root to bind. bind
 * finds the five children by id in field order and throws naming the first absent one; otherwise
 * it builds the instance through the private constructor. Fields are final and set once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentExtenderFinal2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbAPIFeedback;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private FragmentExtenderFinal2Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView customToolbarCloseButton,
      @NonNull ImageView ivBack, @NonNull ProgressBar pbAPIFeedback,
      @NonNull BoldTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.ivBack = ivBack;
    this.pbAPIFeedback = pbAPIFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderFinal2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderFinal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; passing parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_extender_final2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderFinal2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is refreshed before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      ProgressBar pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views have been found by this point; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentExtenderFinal2Binding((RelativeLayout) rootView, btnNext,
          customToolbarCloseButton, ivBack, pbAPIFeedback, tvTitle);
    }
    // getResourceName yields package:type/entry, so a missing pbAPIFeedback gives a message ending
    // in "id/pbAPIFeedback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
