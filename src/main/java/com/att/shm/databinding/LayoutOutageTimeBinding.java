/*
 * Wraps the view tree of layout_outage_time: a LinearLayout root holding two bold and two regular
 * text views. It keeps a typed, final reference to each one. Both inflate overloads build the tree
 * and pass it to bind. bind looks up every required child by ID and builds the binding only when
 * all four are found, so a constructed instance never holds a null view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutOutageTimeBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final BoldTypefaceTextView reason;

  @NonNull
  public final RegularTypefaceTextView tvOutageTime;

  @NonNull
  public final RegularTypefaceTextView tvReasonOutage;

  private LayoutOutageTimeBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull BoldTypefaceTextView reason,
      @NonNull RegularTypefaceTextView tvOutageTime, @NonNull RegularTypefaceTextView tvReasonOutage) {
    this.rootView = rootView;
    this.header = header;
    this.reason = reason;
    this.tvOutageTime = tvOutageTime;
    this.tvReasonOutage = tvReasonOutage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not turned into params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, and bind needs that
    // root. The parent still supplies layout params. Because of this, a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_outage_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutageTimeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path. id holds the ID being searched at that
    // moment, so the exception names the first absent view. For example, if header and reason are
    // found but tvOutageTime is not, the message reports tvOutageTime.
    missingId: {
      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reason;
      BoldTypefaceTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.tvOutageTime;
      RegularTypefaceTextView tvOutageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutageTime == null) {
        break missingId;
      }

      id = R.id.tvReasonOutage;
      RegularTypefaceTextView tvReasonOutage = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonOutage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new LayoutOutageTimeBinding((LinearLayout) rootView, header, reason, tvOutageTime,
          tvReasonOutage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
