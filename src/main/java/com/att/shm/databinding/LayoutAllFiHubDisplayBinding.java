/*
 * Binds the tree of R.layout.layout_all_fi_hub_display to five required child views: a frame
 * container, an image, a CircleProgressComponent and two text views. inflate creates the tree,
 * adds it to a parent when asked, and always finishes in bind, the only place where views are
 * resolved. bind checks each id in a fixed order and stops at the first absent one, turning it
 * into a NullPointerException that carries the resource name, so every field of a returned binding
 * is non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutAllFiHubDisplayBinding implements ViewBinding {
  /**
   * LinearLayout root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAllWifiHubDisplay;

  /**
   * Typed as CircleProgressComponent, so the view found under pbCircularSpinner must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressComponent pbCircularSpinner;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private LayoutAllFiHubDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAllWifiHubDisplay,
      @NonNull CircleProgressComponent pbCircularSpinner, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAllWifiHubDisplay = ivAllWifiHubDisplay;
    this.pbCircularSpinner = pbCircularSpinner;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllFiHubDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllFiHubDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView below does that, so a null parent
    // combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_all_fi_hub_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllFiHubDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the throw after the block and skips the
    // constructor, while success returns from inside.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivAllWifiHubDisplay;
      ImageView ivAllWifiHubDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivAllWifiHubDisplay == null) {
        break missingId;
      }

      id = R.id.pbCircularSpinner;
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Last check; if only tvMessage is missing, id holds R.id.tvMessage at the break and the
      // message names it.
      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutAllFiHubDisplayBinding((LinearLayout) rootView, flContainer,
          ivAllWifiHubDisplay, pbCircularSpinner, tvHeader, tvMessage);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
