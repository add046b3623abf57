/*
 * Gives typed access to the ewcs_thankyou_order_tile4 layout, whose RelativeLayout root holds a
 * divider, two images, four LinearLayout containers and four text views. inflate creates the tree
 * unattached, optionally adds it to parent, and then calls bind. bind resolves the eleven children
 * in declaration order and fails fast on the first absent one. The divider becomes a nested
 * CustomDividerLayoutBinding, while every other field is the view itself. All fields are final and
 * set only by the private constructor that bind calls.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EwcsThankyouOrderTile4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under R.id.ilDivider. Callers reach the divider through this nested
   * binding, and the raw view is not kept as its own field.
   */
  @NonNull
  public final CustomDividerLayoutBinding ilDivider;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final LinearLayout llGetNotifiedContainer;

  @NonNull
  public final LinearLayout llSubContainer1;

  @NonNull
  public final LinearLayout llTrackOrderContainer;

  @NonNull
  public final LinearLayout stillHaveQuestion;

  @NonNull
  public final MediumTypefaceTextView tvHeader1;

  @NonNull
  public final MediumTypefaceTextView tvHeader2;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  private EwcsThankyouOrderTile4Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomDividerLayoutBinding ilDivider, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull LinearLayout llGetNotifiedContainer,
      @NonNull LinearLayout llSubContainer1, @NonNull LinearLayout llTrackOrderContainer,
      @NonNull LinearLayout stillHaveQuestion, @NonNull MediumTypefaceTextView tvHeader1,
      @NonNull MediumTypefaceTextView tvHeader2, @NonNull RegularTypefaceTextView tvMessage1,
      @NonNull RegularTypefaceTextView tvMessage2) {
    this.rootView = rootView;
    this.ilDivider = ilDivider;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.llGetNotifiedContainer = llGetNotifiedContainer;
    this.llSubContainer1 = llSubContainer1;
    this.llTrackOrderContainer = llTrackOrderContainer;
    this.stillHaveQuestion = stillHaveQuestion;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsThankyouOrderTile4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root with no parent-derived
    // layout parameters and must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsThankyouOrderTile4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root. Attaching is
    // done by hand, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.ewcs_thankyou_order_tile4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsThankyouOrderTile4Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ilDivider;
      // The divider lookup runs first and is wrapped immediately, so whatever
      // CustomDividerLayoutBinding.bind throws surfaces before any of the ten later checks.
      View ilDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_ilDivider = CustomDividerLayoutBinding.bind(ilDivider);

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.llGetNotifiedContainer;
      LinearLayout llGetNotifiedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGetNotifiedContainer == null) {
        break missingId;
      }

      id = R.id.llSubContainer1;
      LinearLayout llSubContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer1 == null) {
        break missingId;
      }

      id = R.id.llTrackOrderContainer;
      LinearLayout llTrackOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTrackOrderContainer == null) {
        break missingId;
      }

      id = R.id.stillHaveQuestion;
      LinearLayout stillHaveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (stillHaveQuestion == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      MediumTypefaceTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      MediumTypefaceTextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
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

      // Reached only after all eleven lookups returned non-null. The cast needs the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new EwcsThankyouOrderTile4Binding((RelativeLayout) rootView, binding_ilDivider, ivImage1,
          ivImage2, llGetNotifiedContainer, llSubContainer1, llTrackOrderContainer,
          stillHaveQuestion, tvHeader1, tvHeader2, tvMessage1, tvMessage2);
    }
    // Only a break lands here. Because id is set before each lookup, a tree lacking both
    // llTrackOrderContainer and tvMessage2 reports llTrackOrderContainer, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
