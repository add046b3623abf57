/*
 * Binds the chart-marker dialogue layout, a RelativeLayout root holding a close icon, an inner
 * container and a value text view, to typed fields. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, then defer to bind. bind looks up the three
 * children in a fixed order and builds the instance only when all are present.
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

public final class LineChartMarkerDialogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final MediumTypefaceTextView tvGBValue;

  private LineChartMarkerDialogueBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseIcon, @NonNull RelativeLayout rlContainer,
      @NonNull MediumTypefaceTextView tvGBValue) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.rlContainer = rlContainer;
    this.tvGBValue = tvGBValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineChartMarkerDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineChartMarkerDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.line_chart_marker_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartMarkerDialogueBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one exit: any null breaks out to the exception below, with id naming
    // the first view that was missing.
    missingId: {
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvGBValue;
      MediumTypefaceTextView tvGBValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGBValue == null) {
        break missingId;
      }

      // The root is cast here, so a bound view that is not a RelativeLayout throws
      // ClassCastException instead.
      return new LineChartMarkerDialogueBinding((RelativeLayout) rootView, ivCloseIcon,
          rlContainer, tvGBValue);
    }
    // Only reached by a break, when id holds the ID of the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
