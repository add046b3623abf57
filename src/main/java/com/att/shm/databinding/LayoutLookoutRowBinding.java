/*
 * Wraps the view tree of the layout_lookout_row resource so callers reach its children through
 * typed final fields instead of repeated id lookups. inflate builds the tree from the resource and
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves each
 * required child by id against the given root. It either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find, so no instance exists with an unset
 * view field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, which
 * is what keeps the NonNull fields true.
 */
public final class LayoutLookoutRowBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts whatever view it is given to RelativeLayout,
   * so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceStatusArrow;

  @NonNull
  public final ImageView ivDeviceStatusIcon;

  @NonNull
  public final FrameLayout ivDeviceStatusIconContainer;

  @NonNull
  public final ImageView ivDeviceStatusStatus;

  @NonNull
  public final LinearLayout llStatusLayout;

  @NonNull
  public final RelativeLayout monitoringRelativeLayout;

  /**
   * Refers to the same object as rootView, since bind fills it from the cast root rather than by
   * an id search.
   */
  @NonNull
  public final RelativeLayout topConstraintMonitoring;

  @NonNull
  public final MediumTypefaceTextView tvDeviceStatusDeviceName;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusDeviceNameSub;

  private LayoutLookoutRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceStatusArrow, @NonNull ImageView ivDeviceStatusIcon,
      @NonNull FrameLayout ivDeviceStatusIconContainer, @NonNull ImageView ivDeviceStatusStatus,
      @NonNull LinearLayout llStatusLayout, @NonNull RelativeLayout monitoringRelativeLayout,
      @NonNull RelativeLayout topConstraintMonitoring,
      @NonNull MediumTypefaceTextView tvDeviceStatusDeviceName,
      @NonNull RegularTypefaceTextView tvDeviceStatusDeviceNameSub) {
    this.rootView = rootView;
    this.ivDeviceStatusArrow = ivDeviceStatusArrow;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.ivDeviceStatusIconContainer = ivDeviceStatusIconContainer;
    this.ivDeviceStatusStatus = ivDeviceStatusStatus;
    this.llStatusLayout = llStatusLayout;
    this.monitoringRelativeLayout = monitoringRelativeLayout;
    this.topConstraintMonitoring = topConstraintMonitoring;
    this.tvDeviceStatusDeviceName = tvDeviceStatusDeviceName;
    this.tvDeviceStatusDeviceNameSub = tvDeviceStatusDeviceNameSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is left detached and gets no layout parameters
   * derived from a container.
   */
  @NonNull
  public static LayoutLookoutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, which still lets parent supply layout parameters for the
   * root. The root is then added by hand only when attachToParent is true, and parent must be
   * non-null in that case because addView is called on it.
   */
  @NonNull
  public static LayoutLookoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lookout_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLookoutRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and leave the block at the first null, with id still holding
    // the id just tried. For example, if the arrow and icon views exist but
    // ivDeviceStatusIconContainer does not, the third check breaks out and the exception reports
    // R.id.ivDeviceStatusIconContainer.
    missingId: {
      id = R.id.ivDeviceStatusArrow;
      ImageView ivDeviceStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusArrow == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIcon;
      ImageView ivDeviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIconContainer;
      FrameLayout ivDeviceStatusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIconContainer == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusStatus;
      ImageView ivDeviceStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusStatus == null) {
        break missingId;
      }

      id = R.id.llStatusLayout;
      LinearLayout llStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStatusLayout == null) {
        break missingId;
      }

      id = R.id.monitoringRelativeLayout;
      RelativeLayout monitoringRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitoringRelativeLayout == null) {
        break missingId;
      }

      // The root itself plays this role, so there is no id to check and this step cannot fail
      // except through the cast.
      RelativeLayout topConstraintMonitoring = (RelativeLayout) rootView;

      id = R.id.tvDeviceStatusDeviceName;
      MediumTypefaceTextView tvDeviceStatusDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceNameSub;
      RegularTypefaceTextView tvDeviceStatusDeviceNameSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceNameSub == null) {
        break missingId;
      }

      return new LayoutLookoutRowBinding((RelativeLayout) rootView, ivDeviceStatusArrow,
          ivDeviceStatusIcon, ivDeviceStatusIconContainer, ivDeviceStatusStatus, llStatusLayout,
          monitoringRelativeLayout, topConstraintMonitoring, tvDeviceStatusDeviceName,
          tvDeviceStatusDeviceNameSub);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
