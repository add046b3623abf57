/*
 * Binds fragment_iot_exception's tree to its RelativeLayout root and four typed children: an
 * expandable list, a Lottie animation view, a RelativeLayout and a text view. inflate builds the
 * tree and passes it to bind, which resolves each id in turn and throws, naming the id, as soon as
 * one is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentIotExceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView elvExceptionList;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final RegularTypefaceTextView tvExceptionHeader;

  /**
   * Private, so every instance passes through bind's checks; it only stores the references.
   */
  private FragmentIotExceptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView elvExceptionList, @NonNull LottieAnimationView lavSpinner,
      @NonNull RelativeLayout rlNoLoad, @NonNull RegularTypefaceTextView tvExceptionHeader) {
    this.rootView = rootView;
    this.elvExceptionList = elvExceptionList;
    this.lavSpinner = lavSpinner;
    this.rlNoLoad = rlNoLoad;
    this.tvExceptionHeader = tvExceptionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout parameters, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_iot_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIotExceptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // For example, if elvExceptionList and lavSpinner resolve but rlNoLoad does not, the break
    // leaves id at R.id.rlNoLoad and tvExceptionHeader is never looked up.
    missingId: {
      id = R.id.elvExceptionList;
      ExpandableListView elvExceptionList = ViewBindings.findChildViewById(rootView, id);
      if (elvExceptionList == null) {
        break missingId;
      }

      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      id = R.id.tvExceptionHeader;
      RegularTypefaceTextView tvExceptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentIotExceptionBinding((RelativeLayout) rootView, elvExceptionList, lavSpinner,
          rlNoLoad, tvExceptionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
