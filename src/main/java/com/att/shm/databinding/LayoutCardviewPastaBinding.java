/*
 * Gives typed access to the views of layout_cardview_pasta: a RelativeLayout root holding a card
 * with an icon, a header row, two RelativeLayouts and three text views. Callers inflate the
 * layout, or pass an existing tree to bind. bind searches for each child by id, in a fixed order,
 * and stops at the first one it cannot find. The finished object stores those references, so later
 * reads need no view lookups.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutCardviewPastaBinding implements ViewBinding {
/**
 * The root passed to bind, cast to RelativeLayout. It is exposed through getRoot, and every public
 * field is a descendant of it.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final CardView cvPasta;

@NonNull
public final ImageView ivInfoIcon;

@NonNull
public final LinearLayout llHeader;

@NonNull
public final RelativeLayout llPasta;

@NonNull
public final RelativeLayout rlPasta;

@NonNull
public final MediumTypefaceTextView tvHeader;

@NonNull
public final MediumTypefaceTextView tvMakePayment;

@NonNull
public final RegularTypefaceTextView tvMessage;

/**
 * Only bind calls the constructor, after each argument has been found, so all fields are non-null
 * once the object exists.
 */
private LayoutCardviewPastaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPasta,
      @NonNull ImageView ivInfoIcon, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout llPasta, @NonNull RelativeLayout rlPasta,
      @NonNull MediumTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvMakePayment,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.cvPasta = cvPasta;
    this.ivInfoIcon = ivInfoIcon;
    this.llHeader = llHeader;
    this.llPasta = llPasta;
    this.rlPasta = rlPasta;
    this.tvHeader = tvHeader;
    this.tvMakePayment = tvMakePayment;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewPastaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is neither attached nor given layout params from a
    // container, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardviewPastaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the card root and not the parent. The explicit addView
    // below attaches it only when asked, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_cardview_pasta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewPastaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // Because id is set before every lookup, a break leaves it on the view that failed. If both
    // rlPasta and tvMessage are missing, the error names rlPasta, since it is checked first.
    missingId: {
      id = R.id.cvPasta;
      CardView cvPasta = ViewBindings.findChildViewById(rootView, id);
      if (cvPasta == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llPasta;
      RelativeLayout llPasta = ViewBindings.findChildViewById(rootView, id);
      if (llPasta == null) {
        break missingId;
      }

      // llPasta and rlPasta are both RelativeLayouts but carry separate ids, so each needs its own
      // lookup and null check.
      id = R.id.rlPasta;
      RelativeLayout rlPasta = ViewBindings.findChildViewById(rootView, id);
      if (rlPasta == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMakePayment;
      MediumTypefaceTextView tvMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePayment == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when bind is given a tree whose root is not
      // a RelativeLayout.
      return new LayoutCardviewPastaBinding((RelativeLayout) rootView, cvPasta, ivInfoIcon, llHeader,
          llPasta, rlPasta, tvHeader, tvMakePayment, tvMessage);
    }
    // Maps the numeric id to a name like package:id/tvMakePayment, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
