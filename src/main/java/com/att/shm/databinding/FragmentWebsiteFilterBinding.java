/*
 * Binds the fragment_website_filter layout to final fields: an add-website button, a website list,
 * a scroll view, a header, an animation and a disclaimer. inflate creates the tree and hands the
 * root to bind. bind looks up seven required children in field order and, if all exist, calls the
 * private constructor. A missing child stops the lookups there and bind throws a
 * NullPointerException naming that id, so no instance exists with an unset field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentWebsiteFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnAddWebsite;

  /**
   * div is typed as plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View div;

  @NonNull
  public final LottieAnimationView lavArrowScanning;

  /**
   * Held as a HeaderComponent; the view under this id must be of that type for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final HeaderComponent rlTopHeaderLayout;

  @NonNull
  public final RecyclerView rvWebsitesList;

  @NonNull
  public final ScrollView svWebsiteFilter;

  @NonNull
  public final MediumTypefaceTextView tvDisclaimerMessage;

  private FragmentWebsiteFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnAddWebsite, @NonNull View div,
      @NonNull LottieAnimationView lavArrowScanning, @NonNull HeaderComponent rlTopHeaderLayout,
      @NonNull RecyclerView rvWebsitesList, @NonNull ScrollView svWebsiteFilter,
      @NonNull MediumTypefaceTextView tvDisclaimerMessage) {
    this.rootView = rootView;
    this.btnAddWebsite = btnAddWebsite;
    this.div = div;
    this.lavArrowScanning = lavArrowScanning;
    this.rlTopHeaderLayout = rlTopHeaderLayout;
    this.rvWebsitesList = rvWebsitesList;
    this.svWebsiteFilter = svWebsiteFilter;
    this.tvDisclaimerMessage = tvDisclaimerMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so root is always the layout's own root; attaching, when asked for, happens
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_website_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddWebsite;
      // Each lookup searches the views below rootView, and the result is cast to the declared
      // type. A view of another type under this id therefore throws ClassCastException rather than
      // yielding null.
      PrimaryButton btnAddWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWebsite == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.lavArrowScanning;
      LottieAnimationView lavArrowScanning = ViewBindings.findChildViewById(rootView, id);
      if (lavArrowScanning == null) {
        break missingId;
      }

      id = R.id.rlTopHeaderLayout;
      HeaderComponent rlTopHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rvWebsitesList;
      RecyclerView rvWebsitesList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebsitesList == null) {
        break missingId;
      }

      id = R.id.svWebsiteFilter;
      ScrollView svWebsiteFilter = ViewBindings.findChildViewById(rootView, id);
      if (svWebsiteFilter == null) {
        break missingId;
      }

      id = R.id.tvDisclaimerMessage;
      MediumTypefaceTextView tvDisclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerMessage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching getRoot.
      return new FragmentWebsiteFilterBinding((RelativeLayout) rootView, btnAddWebsite, div,
          lavArrowScanning, rlTopHeaderLayout, rvWebsitesList, svWebsiteFilter, tvDisclaimerMessage);
    }
    // For example, a layout without tvDisclaimerMessage produces a message ending in
    // id/tvDisclaimerMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
