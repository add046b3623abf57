package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

/**
 * This layout has no views with ids, so the binding holds only its FrameLayout root.
 */
public final class CardForYouSingleCtaListStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardForYouSingleCtaListStyleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouSingleCtaListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouSingleCtaListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_for_you_single_cta_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouSingleCtaListStyleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected explicitly. With no ids to look
    // up, this is bind's only check besides the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardForYouSingleCtaListStyleBinding((FrameLayout) rootView);
  }
}
