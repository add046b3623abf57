/*
 * Binds the layout_device_in_a_profile view tree, exposing a link button, three text views and the
 * constraint-layout root through final fields. inflate creates the tree from the layout resource
 * and delegates to bind, which verifies the four child views in declaration order and throws on
 * the first one absent. The overlay field and the root are the same view. bind casts the root
 * rather than looking it up, because the child lookup never matches the root itself.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Binding class for layout_device_in_a_profile.xml
 */
public final class LayoutDeviceInAProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkButton btnProfileBannerViewProfile;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes to one, such as visibility, show
   * on both.
   */
  @NonNull
  public final ConstraintLayout llDeviceInAProfileOverlay;

  @NonNull
  public final MediumTypefaceTextView tvDeviceAttachedToProfileInitial;

  @NonNull
  public final RegularTypefaceTextView tvDeviceAttachedToProfileMessage;

  @NonNull
  public final MediumTypefaceTextView tvDeviceAttachedToProfileName;

  private LayoutDeviceInAProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton btnProfileBannerViewProfile,
      @NonNull ConstraintLayout llDeviceInAProfileOverlay,
      @NonNull MediumTypefaceTextView tvDeviceAttachedToProfileInitial,
      @NonNull RegularTypefaceTextView tvDeviceAttachedToProfileMessage,
      @NonNull MediumTypefaceTextView tvDeviceAttachedToProfileName) {
    this.rootView = rootView;
    this.btnProfileBannerViewProfile = btnProfileBannerViewProfile;
    this.llDeviceInAProfileOverlay = llDeviceInAProfileOverlay;
    this.tvDeviceAttachedToProfileInitial = tvDeviceAttachedToProfileInitial;
    this.tvDeviceAttachedToProfileMessage = tvDeviceAttachedToProfileMessage;
    this.tvDeviceAttachedToProfileName = tvDeviceAttachedToProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInAProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInAProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to compute layout params for the new root; the view is added manually
    // afterwards, so attachToParent alone decides attachment, which requires a non-null parent
    // whenever it is true.
    View root = inflater.inflate(R.layout.layout_device_in_a_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInAProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnProfileBannerViewProfile;
      // Searches descendants of rootView only; a null result breaks out with id still set to this
      // button's ID.
      LinkButton btnProfileBannerViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileBannerViewProfile == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist.
      ConstraintLayout llDeviceInAProfileOverlay = (ConstraintLayout) rootView;

      id = R.id.tvDeviceAttachedToProfileInitial;
      MediumTypefaceTextView tvDeviceAttachedToProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAttachedToProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvDeviceAttachedToProfileMessage;
      RegularTypefaceTextView tvDeviceAttachedToProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAttachedToProfileMessage == null) {
        break missingId;
      }

      id = R.id.tvDeviceAttachedToProfileName;
      MediumTypefaceTextView tvDeviceAttachedToProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAttachedToProfileName == null) {
        break missingId;
      }

      return new LayoutDeviceInAProfileBinding((ConstraintLayout) rootView,
          btnProfileBannerViewProfile, llDeviceInAProfileOverlay, tvDeviceAttachedToProfileInitial,
          tvDeviceAttachedToProfileMessage, tvDeviceAttachedToProfileName);
    }
    // Reached only through a break; the thrown NullPointerException carries the qualified resource
    // name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
