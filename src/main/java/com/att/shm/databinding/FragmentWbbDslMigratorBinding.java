/*
 * Binds the fragment_wbb_dsl_migrator layout, whose root is a RelativeLayout, to typed final
 * fields for two images, a header container and two text views. inflate produces the view tree and
 * passes its root to bind, which finds each required id in order and throws with the resource name
 * of the first one missing, so a returned instance has no null fields.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWbbDslMigratorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivRGInstallStep1;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private FragmentWbbDslMigratorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivRGInstallStep1,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.ivRGInstallStep1 = ivRGInstallStep1;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbDslMigratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbDslMigratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params; attachment, if requested, happens
    // below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_wbb_dsl_migrator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbDslMigratorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that id into the exception message.
    missingId: {
      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivRGInstallStep1;
      ImageView ivRGInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep1 == null) {
        break missingId;
      }

      // A layout entry with this id that is not a RelativeLayout makes this assignment throw
      // ClassCastException instead of taking the null path.
      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, the type getRoot returns.
      return new FragmentWbbDslMigratorBinding((RelativeLayout) rootView, ivCloseButton,
          ivRGInstallStep1, rlHeaderContainer, tvHeader, tvMessage);
    }
    // Example: if only tvMessage were absent, the first four lookups pass, id ends as
    // R.id.tvMessage, and the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
