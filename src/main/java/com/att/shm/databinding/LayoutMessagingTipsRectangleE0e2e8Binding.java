/*
 * Exposes the children of layout_messaging_tips_rectangle_e0e2e8 through typed final fields bound
 * to a LinearLayout root. Either inflate overload creates the tree from the resource and passes it
 * to bind, which is also the entry point for a tree that already exists. bind resolves each child
 * by id and either returns a filled instance or throws a NullPointerException that names the first
 * missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Only bind calls the private constructor, and only once every lookup has returned non-null.
 */
public final class LayoutMessagingTipsRectangleE0e2e8Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessage1;

  @NonNull
  public final ImageView ivMessage2;

  @NonNull
  public final ImageView ivMessage3;

  @NonNull
  public final LinearLayout llLayoutLinear;

  /**
   * Alias of rootView: bind assigns the cast root here, so this is the outermost LinearLayout, not
   * a child found by id.
   */
  @NonNull
  public final LinearLayout llMessagingContainer;

  @NonNull
  public final LinearLayout llTipsMessage1;

  @NonNull
  public final RegularTypefaceTextView tvLearnMore;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  private LayoutMessagingTipsRectangleE0e2e8Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessage1, @NonNull ImageView ivMessage2, @NonNull ImageView ivMessage3,
      @NonNull LinearLayout llLayoutLinear, @NonNull LinearLayout llMessagingContainer,
      @NonNull LinearLayout llTipsMessage1, @NonNull RegularTypefaceTextView tvLearnMore,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3) {
    this.rootView = rootView;
    this.ivMessage1 = ivMessage1;
    this.ivMessage2 = ivMessage2;
    this.ivMessage3 = ivMessage3;
    this.llLayoutLinear = llLayoutLinear;
    this.llMessagingContainer = llMessagingContainer;
    this.llTipsMessage1 = llTipsMessage1;
    this.tvLearnMore = tvLearnMore;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root carries no container layout parameters and stays
   * unattached.
   */
  @NonNull
  public static LayoutMessagingTipsRectangleE0e2e8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters while inflation itself never attaches. The root is added by
   * addView only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutMessagingTipsRectangleE0e2e8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_messaging_tips_rectangle_e0e2e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagingTipsRectangleE0e2e8Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to the id that failed. For instance, if ivMessage1
    // through llLayoutLinear are present but llTipsMessage1 is absent, the exception names
    // R.id.llTipsMessage1 and the later text views are never searched.
    missingId: {
      id = R.id.ivMessage1;
      ImageView ivMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage1 == null) {
        break missingId;
      }

      id = R.id.ivMessage2;
      ImageView ivMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2 == null) {
        break missingId;
      }

      id = R.id.ivMessage3;
      ImageView ivMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage3 == null) {
        break missingId;
      }

      id = R.id.llLayoutLinear;
      LinearLayout llLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutLinear == null) {
        break missingId;
      }

      // Taken from the root by the cast alone, so this step has no null check and sets no id.
      LinearLayout llMessagingContainer = (LinearLayout) rootView;

      id = R.id.llTipsMessage1;
      LinearLayout llTipsMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (llTipsMessage1 == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      RegularTypefaceTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      RegularTypefaceTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      return new LayoutMessagingTipsRectangleE0e2e8Binding((LinearLayout) rootView, ivMessage1,
          ivMessage2, ivMessage3, llLayoutLinear, llMessagingContainer, llTipsMessage1,
          tvLearnMore, tvMessage1, tvMessage2, tvMessage3);
    }
    // Only reached after a break; the resource name, in package:type/name form, makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
