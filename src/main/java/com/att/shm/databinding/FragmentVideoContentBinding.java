/*
 * Binds the fragment_video_content layout, whose RelativeLayout root holds a header text and three
 * included cards. bind finds each include's root by ID and wraps it with
 * LayoutVideoLibraryCategoryCardviewBinding.bind. The three fields therefore share one binding
 * type, but each holds its own instance tied to a different subtree. A missing ID stops the
 * lookups and raises a NullPointerException naming it; the inflate overloads only create the tree
 * and defer to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentVideoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three fields of the same nested binding type; they differ only in which included
   * subtree they wrap.
   */
  @NonNull
  public final LayoutVideoLibraryCategoryCardviewBinding incGettingStarted;

  @NonNull
  public final LayoutVideoLibraryCategoryCardviewBinding incImprovingYourWifi;

  @NonNull
  public final LayoutVideoLibraryCategoryCardviewBinding incPersonalization;

  @NonNull
  public final MediumTypefaceTextView tvCategoriesHeader;

  private FragmentVideoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVideoLibraryCategoryCardviewBinding incGettingStarted,
      @NonNull LayoutVideoLibraryCategoryCardviewBinding incImprovingYourWifi,
      @NonNull LayoutVideoLibraryCategoryCardviewBinding incPersonalization,
      @NonNull MediumTypefaceTextView tvCategoriesHeader) {
    this.rootView = rootView;
    this.incGettingStarted = incGettingStarted;
    this.incImprovingYourWifi = incImprovingYourWifi;
    this.incPersonalization = incPersonalization;
    this.tvCategoriesHeader = tvCategoriesHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation. It then receives the root only when
   * attachToParent is true, in which case it must be non-null.
   */
  @NonNull
  public static FragmentVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error below.
    int id;
    // Lookups run in field order, so if incPersonalization and tvCategoriesHeader were both
    // absent, the error would name incPersonalization.
    missingId: {
      id = R.id.incGettingStarted;
      View incGettingStarted = ViewBindings.findChildViewById(rootView, id);
      if (incGettingStarted == null) {
        break missingId;
      }
      // Each include is wrapped right after its own check, so an earlier card's binding is built
      // even if a later ID turns out to be missing.
      LayoutVideoLibraryCategoryCardviewBinding binding_incGettingStarted = LayoutVideoLibraryCategoryCardviewBinding.bind(incGettingStarted);

      id = R.id.incImprovingYourWifi;
      View incImprovingYourWifi = ViewBindings.findChildViewById(rootView, id);
      if (incImprovingYourWifi == null) {
        break missingId;
      }
      LayoutVideoLibraryCategoryCardviewBinding binding_incImprovingYourWifi = LayoutVideoLibraryCategoryCardviewBinding.bind(incImprovingYourWifi);

      id = R.id.incPersonalization;
      View incPersonalization = ViewBindings.findChildViewById(rootView, id);
      if (incPersonalization == null) {
        break missingId;
      }
      LayoutVideoLibraryCategoryCardviewBinding binding_incPersonalization = LayoutVideoLibraryCategoryCardviewBinding.bind(incPersonalization);

      id = R.id.tvCategoriesHeader;
      MediumTypefaceTextView tvCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesHeader == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; the three nested bindings are passed in the order
      // the constructor declares them.
      return new FragmentVideoContentBinding((RelativeLayout) rootView, binding_incGettingStarted,
          binding_incImprovingYourWifi, binding_incPersonalization, tvCategoriesHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
