/*
 * Wraps the view tree of layout_cardview_internet_security and gives callers typed references to
 * its RelativeLayout root and eight descendant views. Both inflate overloads end in bind, and
 * callers can also call bind directly on a tree they already hold. bind finds each child once, so
 * the returned object only holds references, and later field reads do no view search. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutCardviewInternetSecurityBinding implements ViewBinding {
/**
 * This is the same object bind received, cast to RelativeLayout, and getRoot returns it. Every
 * public field below is a descendant of it, found by id.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final CardView cvInternetSecurity;

@NonNull
public final ImageView ivInternetSecurityIcon;

@NonNull
public final LinearLayout llHeader;

@NonNull
public final RelativeLayout llInternetSecurity;

@NonNull
public final PrimaryButton pbInternetSecurityActivate;

@NonNull
public final RelativeLayout rlSecurityCardContainer;

@NonNull
public final BoldTypefaceTextView tvInternetSecurityHeader;

@NonNull
public final RegularTypefaceTextView tvInternetSecurityMessage;

/**
 * The constructor is private, so instances come only from bind, which passes views it has already
 * checked for null.
 */
private LayoutCardviewInternetSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvInternetSecurity, @NonNull ImageView ivInternetSecurityIcon,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout llInternetSecurity,
      @NonNull PrimaryButton pbInternetSecurityActivate,
      @NonNull RelativeLayout rlSecurityCardContainer,
      @NonNull BoldTypefaceTextView tvInternetSecurityHeader,
      @NonNull RegularTypefaceTextView tvInternetSecurityMessage) {
    this.rootView = rootView;
    this.cvInternetSecurity = cvInternetSecurity;
    this.ivInternetSecurityIcon = ivInternetSecurityIcon;
    this.llHeader = llHeader;
    this.llInternetSecurity = llInternetSecurity;
    this.pbInternetSecurityActivate = pbInternetSecurityActivate;
    this.rlSecurityCardContainer = rlSecurityCardContainer;
    this.tvInternetSecurityHeader = tvInternetSecurityHeader;
    this.tvInternetSecurityMessage = tvInternetSecurityMessage;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the card root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewInternetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    // The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardviewInternetSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // parent still supplies the root's layout params. Attaching is done by hand below, so bind
    // always receives the card root.
    View root = inflater.inflate(R.layout.layout_cardview_internet_security, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException,
    // so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewInternetSecurityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // Each step stores the id before searching, so after a break, id names exactly the view that
    // failed. Lookups run in this order, so if both llHeader and tvInternetSecurityMessage are
    // missing, only llHeader is reported.
    missingId: {
      id = R.id.cvInternetSecurity;
      CardView cvInternetSecurity = ViewBindings.findChildViewById(rootView, id);
      if (cvInternetSecurity == null) {
        break missingId;
      }

      id = R.id.ivInternetSecurityIcon;
      ImageView ivInternetSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInternetSecurityIcon == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llInternetSecurity;
      RelativeLayout llInternetSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llInternetSecurity == null) {
        break missingId;
      }

      id = R.id.pbInternetSecurityActivate;
      PrimaryButton pbInternetSecurityActivate = ViewBindings.findChildViewById(rootView, id);
      if (pbInternetSecurityActivate == null) {
        break missingId;
      }

      id = R.id.rlSecurityCardContainer;
      RelativeLayout rlSecurityCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityCardContainer == null) {
        break missingId;
      }

      id = R.id.tvInternetSecurityHeader;
      BoldTypefaceTextView tvInternetSecurityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetSecurityHeader == null) {
        break missingId;
      }

      id = R.id.tvInternetSecurityMessage;
      RegularTypefaceTextView tvInternetSecurityMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetSecurityMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout, as
      // happens when a different layout's root is passed.
      return new LayoutCardviewInternetSecurityBinding((RelativeLayout) rootView, cvInternetSecurity,
          ivInternetSecurityIcon, llHeader, llInternetSecurity, pbInternetSecurityActivate,
          rlSecurityCardContainer, tvInternetSecurityHeader, tvInternetSecurityMessage);
    }
    // getResourceName turns the numeric id into a readable package:id/name string. For example, an
    // absent header row gives "Missing required view with ID: package:id/llHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
