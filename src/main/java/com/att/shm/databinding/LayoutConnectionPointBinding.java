/*
 * Binds layout_connection_point, a RelativeLayout holding one image view and two text views.
 * Callers inflate the layout, or pass a tree they already have to bind. bind finds the three
 * children by id, in the order listed, and wraps them with the root in an immutable holder. A
 * missing child stops bind with a NullPointerException naming its id.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutConnectionPointBinding implements ViewBinding {
/**
 * The view given to bind, cast to RelativeLayout and returned by getRoot. The three public fields
 * are its descendants.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView ivDeviceDetailConnectionPoint;

@NonNull
public final RegularTypefaceTextView tvDeviceDetailConnectionPoint;

@NonNull
public final MediumTypefaceTextView tvDeviceDetailConnectionPointLabel;

/**
 * Only bind creates instances, and only after all three lookups succeed, so no field is ever null.
 */
private LayoutConnectionPointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceDetailConnectionPoint,
      @NonNull RegularTypefaceTextView tvDeviceDetailConnectionPoint,
      @NonNull MediumTypefaceTextView tvDeviceDetailConnectionPointLabel) {
    this.rootView = rootView;
    this.ivDeviceDetailConnectionPoint = ivDeviceDetailConnectionPoint;
    this.tvDeviceDetailConnectionPoint = tvDeviceDetailConnectionPoint;
    this.tvDeviceDetailConnectionPointLabel = tvDeviceDetailConnectionPointLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns this layout's root for bind. Attaching happens only
    // when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connection_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionPointBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // Each lookup first stores its id, so after a break, id identifies the first missing view. For
    // example, with only the label missing it holds R.id.tvDeviceDetailConnectionPointLabel.
    missingId: {
      id = R.id.ivDeviceDetailConnectionPoint;
      ImageView ivDeviceDetailConnectionPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDetailConnectionPoint == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionPoint;
      RegularTypefaceTextView tvDeviceDetailConnectionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionPoint == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionPointLabel;
      MediumTypefaceTextView tvDeviceDetailConnectionPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionPointLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree passed to bind is not a
      // RelativeLayout.
      return new LayoutConnectionPointBinding((RelativeLayout) rootView, ivDeviceDetailConnectionPoint,
          tvDeviceDetailConnectionPoint, tvDeviceDetailConnectionPointLabel);
    }
    // Resolves the failing id to a name such as package:id/ivDeviceDetailConnectionPoint for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
