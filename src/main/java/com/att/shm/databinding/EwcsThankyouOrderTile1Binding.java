/*
 * Gives typed access to the views of the ewcs_thankyou_order_tile1 layout: a LinearLayout root, a
 * container, an email text view and a header text view. Both inflate overloads build the tree and
 * hand its root to bind, the only caller of the private constructor, so every field is looked up
 * once and is non-null afterwards.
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

public final class EwcsThankyouOrderTile1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmailDetailsContainer;

  @NonNull
  public final RegularTypefaceTextView tvEmail;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private EwcsThankyouOrderTile1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmailDetailsContainer, @NonNull RegularTypefaceTextView tvEmail,
      @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.llEmailDetailsContainer = llEmailDetailsContainer;
    this.tvEmail = tvEmail;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsThankyouOrderTile1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from any parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsThankyouOrderTile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. Attaching is done by
    // hand, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.ewcs_thankyou_order_tile1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsThankyouOrderTile1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.llEmailDetailsContainer;
      LinearLayout llEmailDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmailDetailsContainer == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      RegularTypefaceTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new EwcsThankyouOrderTile1Binding((LinearLayout) rootView, llEmailDetailsContainer,
          tvEmail, tvHeader);
    }
    // Reached only by a break. If tvEmail and tvHeader are both absent, the message names tvEmail,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
