/*
 * Holds typed references to the views of the card_list_view layout, whose root is a LinearLayout.
 * inflate creates that layout and passes its root to bind, and bind can also be called on an
 * existing view. bind looks up twelve children by id in a fixed order. Three of them are wrapped
 * in separate CustomDividerLayoutBinding objects, and the rest are kept as typed views. A missing
 * child ends binding with a NullPointerException naming the first absent id, so a returned binding
 * has every field set.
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

public final class CardListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bar;

  /**
   * div, divider and vDivider are three distinct CustomDividerLayoutBinding objects, each built
   * from the view found at its own id.
   */
  @NonNull
  public final CustomDividerLayoutBinding div;

  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final RegularTypefaceTextView footerText;

  @NonNull
  public final ImageView ivFooterTextIcon;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final LinearLayout llListItemFooter;

  @NonNull
  public final RelativeLayout rlMoreLayout;

  @NonNull
  public final MediumTypefaceTextView tvListHeader;

  @NonNull
  public final MediumTypefaceTextView tvListMessage;

  @NonNull
  public final RegularTypefaceTextView tvMore;

  @NonNull
  public final CustomDividerLayoutBinding vDivider;

  private CardListViewBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull CustomDividerLayoutBinding div, @NonNull CustomDividerLayoutBinding divider,
      @NonNull RegularTypefaceTextView footerText, @NonNull ImageView ivFooterTextIcon,
      @NonNull LinearLayout llListItem, @NonNull LinearLayout llListItemFooter,
      @NonNull RelativeLayout rlMoreLayout, @NonNull MediumTypefaceTextView tvListHeader,
      @NonNull MediumTypefaceTextView tvListMessage, @NonNull RegularTypefaceTextView tvMore,
      @NonNull CustomDividerLayoutBinding vDivider) {
    this.rootView = rootView;
    this.bar = bar;
    this.div = div;
    this.divider = divider;
    this.footerText = footerText;
    this.ivFooterTextIcon = ivFooterTextIcon;
    this.llListItem = llListItem;
    this.llListItemFooter = llListItemFooter;
    this.rlMoreLayout = rlMoreLayout;
    this.tvListHeader = tvListHeader;
    this.tvListMessage = tvListMessage;
    this.tvMore = tvMore;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // attaching is left to the check below. attachToParent true needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.card_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListViewBinding bind(@NonNull View rootView) {
    // Each step writes its id before searching, so when a null check breaks out of the block, id
    // names the missing view for the error message.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.div;
      // Found as a plain View first, because it is only needed as the root of the nested divider
      // binding created just below.
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }
      // A nested binding is created right after its view is found, so a later missing id still
      // ends binding before the constructor runs.
      CustomDividerLayoutBinding binding_div = CustomDividerLayoutBinding.bind(div);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.footerText;
      // The lookup returns the declared type, so a view with this id but of another class fails
      // with a ClassCastException here, not at the null check.
      RegularTypefaceTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ivFooterTextIcon;
      ImageView ivFooterTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterTextIcon == null) {
        break missingId;
      }

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.llListItemFooter;
      LinearLayout llListItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (llListItemFooter == null) {
        break missingId;
      }

      id = R.id.rlMoreLayout;
      RelativeLayout rlMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreLayout == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      MediumTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      id = R.id.tvListMessage;
      MediumTypefaceTextView tvListMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvListMessage == null) {
        break missingId;
      }

      id = R.id.tvMore;
      RegularTypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vDivider = CustomDividerLayoutBinding.bind(vDivider);

      // Reached only after all twelve lookups succeed. The LinearLayout cast happens only here, so
      // a root of another type passes every lookup first and then fails with a ClassCastException.
      return new CardListViewBinding((LinearLayout) rootView, bar, binding_div, binding_divider,
          footerText, ivFooterTextIcon, llListItem, llListItemFooter, rlMoreLayout, tvListHeader,
          tvListMessage, tvMore, binding_vDivider);
    }
    // Example: if R.id.tvMore is missing, id still holds R.id.tvMore, and the message becomes
    // "Missing required view with ID: " followed by a name of the form package:id/tvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
