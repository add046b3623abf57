/*
 * Gives typed access to the three text views of the ewcs_order_get_started_tile1 layout:
 * tvPriceText, tvSubHeader and tvSubMessage, under a LinearLayout root. Either inflate overload
 * ends in bind, which checks the children in that order. It builds the binding only when all three
 * are found and otherwise throws.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class EwcsOrderGetStartedTile1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView tvPriceText;

  @NonNull
  public final BoldTypefaceTextView tvSubHeader;

  @NonNull
  public final MediumTypefaceTextView tvSubMessage;

  private EwcsOrderGetStartedTile1Binding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView tvPriceText, @NonNull BoldTypefaceTextView tvSubHeader,
      @NonNull MediumTypefaceTextView tvSubMessage) {
    this.rootView = rootView;
    this.tvPriceText = tvPriceText;
    this.tvSubHeader = tvSubHeader;
    this.tvSubMessage = tvSubMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderGetStartedTile1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderGetStartedTile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use parent's layout params
    // but leaves the root detached. The addView step below attaches it when asked.
    View root = inflater.inflate(R.layout.ewcs_order_get_started_tile1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderGetStartedTile1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id holding the missing view's ID. If
    // tvPriceText exists but tvSubHeader does not, the message names tvSubHeader and tvSubMessage
    // is never checked.
    missingId: {
      id = R.id.tvPriceText;
      MediumTypefaceTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      BoldTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvSubMessage;
      MediumTypefaceTextView tvSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new EwcsOrderGetStartedTile1Binding((LinearLayout) rootView, tvPriceText, tvSubHeader,
          tvSubMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
