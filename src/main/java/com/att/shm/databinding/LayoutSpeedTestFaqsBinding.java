/*
 * Binds the speed test FAQ layout, whose root is a ScrollView, to sixteen typed child views that
 * come in four sets numbered 1 to 4: a carat image, a RelativeLayout row, an answer text view and
 * a question text view. inflate creates the tree from the layout resource and hands it to bind;
 * bind can also be called on a tree inflated elsewhere. bind checks the sixteen ids one by one,
 * grouped by kind rather than by number, and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutSpeedTestFaqsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The ivCarat fields are looked up first in bind, numbers 1 to 4 in turn.
   */
  @NonNull
  public final ImageView ivCarat1;

  @NonNull
  public final ImageView ivCarat2;

  @NonNull
  public final ImageView ivCarat3;

  @NonNull
  public final ImageView ivCarat4;

  /**
   * The rlFaq fields are looked up after all four carats, numbers 1 to 4.
   */
  @NonNull
  public final RelativeLayout rlFaq1;

  @NonNull
  public final RelativeLayout rlFaq2;

  @NonNull
  public final RelativeLayout rlFaq3;

  @NonNull
  public final RelativeLayout rlFaq4;

  /**
   * The tvAns fields are regular-typeface text views, looked up after the rlFaq fields.
   */
  @NonNull
  public final RegularTypefaceTextView tvAns1;

  @NonNull
  public final RegularTypefaceTextView tvAns2;

  @NonNull
  public final RegularTypefaceTextView tvAns3;

  @NonNull
  public final RegularTypefaceTextView tvAns4;

  /**
   * The tvQues fields are medium-typeface text views and are the last four ids bind checks.
   */
  @NonNull
  public final MediumTypefaceTextView tvQues1;

  @NonNull
  public final MediumTypefaceTextView tvQues2;

  @NonNull
  public final MediumTypefaceTextView tvQues3;

  @NonNull
  public final MediumTypefaceTextView tvQues4;

  /**
   * Same-typed arguments are matched by position only, so swapping two of them would still compile
   * but bind the wrong views; bind passes them in exactly this order.
   */
  private LayoutSpeedTestFaqsBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCarat1,
      @NonNull ImageView ivCarat2, @NonNull ImageView ivCarat3, @NonNull ImageView ivCarat4,
      @NonNull RelativeLayout rlFaq1, @NonNull RelativeLayout rlFaq2,
      @NonNull RelativeLayout rlFaq3, @NonNull RelativeLayout rlFaq4,
      @NonNull RegularTypefaceTextView tvAns1, @NonNull RegularTypefaceTextView tvAns2,
      @NonNull RegularTypefaceTextView tvAns3, @NonNull RegularTypefaceTextView tvAns4,
      @NonNull MediumTypefaceTextView tvQues1, @NonNull MediumTypefaceTextView tvQues2,
      @NonNull MediumTypefaceTextView tvQues3, @NonNull MediumTypefaceTextView tvQues4) {
    this.rootView = rootView;
    this.ivCarat1 = ivCarat1;
    this.ivCarat2 = ivCarat2;
    this.ivCarat3 = ivCarat3;
    this.ivCarat4 = ivCarat4;
    this.rlFaq1 = rlFaq1;
    this.rlFaq2 = rlFaq2;
    this.rlFaq3 = rlFaq3;
    this.rlFaq4 = rlFaq4;
    this.tvAns1 = tvAns1;
    this.tvAns2 = tvAns2;
    this.tvAns3 = tvAns3;
    this.tvAns4 = tvAns4;
    this.tvQues1 = tvQues1;
    this.tvQues2 = tvQues2;
    this.tvQues3 = tvQues3;
    this.tvQues4 = tvQues4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedTestFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent so the inflater only reads layout
    // parameters from parent; any attaching is done by addView, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.layout_speed_test_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedTestFaqsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checking order is all carats, then rows, answers and questions. Example: if ivCarat3 and
    // tvQues1 are both missing, the break occurs at ivCarat3, so only that id appears in the error
    // and tvQues1 is never looked up.
    missingId: {
      id = R.id.ivCarat1;
      ImageView ivCarat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarat1 == null) {
        break missingId;
      }

      id = R.id.ivCarat2;
      ImageView ivCarat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarat2 == null) {
        break missingId;
      }

      id = R.id.ivCarat3;
      ImageView ivCarat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarat3 == null) {
        break missingId;
      }

      id = R.id.ivCarat4;
      ImageView ivCarat4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarat4 == null) {
        break missingId;
      }

      id = R.id.rlFaq1;
      RelativeLayout rlFaq1 = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq1 == null) {
        break missingId;
      }

      id = R.id.rlFaq2;
      RelativeLayout rlFaq2 = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq2 == null) {
        break missingId;
      }

      id = R.id.rlFaq3;
      RelativeLayout rlFaq3 = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq3 == null) {
        break missingId;
      }

      id = R.id.rlFaq4;
      RelativeLayout rlFaq4 = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq4 == null) {
        break missingId;
      }

      id = R.id.tvAns1;
      RegularTypefaceTextView tvAns1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAns1 == null) {
        break missingId;
      }

      id = R.id.tvAns2;
      RegularTypefaceTextView tvAns2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAns2 == null) {
        break missingId;
      }

      id = R.id.tvAns3;
      RegularTypefaceTextView tvAns3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAns3 == null) {
        break missingId;
      }

      id = R.id.tvAns4;
      RegularTypefaceTextView tvAns4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAns4 == null) {
        break missingId;
      }

      id = R.id.tvQues1;
      MediumTypefaceTextView tvQues1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQues1 == null) {
        break missingId;
      }

      id = R.id.tvQues2;
      MediumTypefaceTextView tvQues2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQues2 == null) {
        break missingId;
      }

      id = R.id.tvQues3;
      MediumTypefaceTextView tvQues3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQues3 == null) {
        break missingId;
      }

      id = R.id.tvQues4;
      MediumTypefaceTextView tvQues4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQues4 == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root cast throws ClassCastException if the top element
      // is not a ScrollView.
      return new LayoutSpeedTestFaqsBinding((ScrollView) rootView, ivCarat1, ivCarat2, ivCarat3,
          ivCarat4, rlFaq1, rlFaq2, rlFaq3, rlFaq4, tvAns1, tvAns2, tvAns3, tvAns4, tvQues1, tvQues2,
          tvQues3, tvQues4);
    }
    // id still holds the value set just before the failed lookup, since the break skips every
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
