/*
 * Binds the marker-view layout, whose FrameLayout root holds a single LinearLayout circle marker.
 * inflate creates the layout and hands its root to bind. bind finds the marker by ID and throws a
 * NullPointerException naming that ID when it is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class LineChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCircleMarker;

  private LineChartMarkerViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCircleMarker) {
    this.rootView = rootView;
    this.llCircleMarker = llCircleMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the layout's root, not the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.line_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID this block can ever report is llCircleMarker.
    missingId: {
      id = R.id.llCircleMarker;
      LinearLayout llCircleMarker = ViewBindings.findChildViewById(rootView, id);
      if (llCircleMarker == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LineChartMarkerViewBinding((FrameLayout) rootView, llCircleMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
