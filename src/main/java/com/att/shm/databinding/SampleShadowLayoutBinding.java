/*
 * Binds the sample_shadow_layout layout, a ConstraintLayout root with four LinearLayout children,
 * to typed fields. inflate creates the root, attaches it only when asked and passes it to bind.
 * bind requires all four ids and throws a NullPointerException naming the first absent one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class SampleShadowLayoutBinding implements ViewBinding {
  /**
   * Kept for getRoot. bind casts the given view to ConstraintLayout only after all four lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.shadow_Large, whose casing differs from the other three ids.
   */
  @NonNull
  public final LinearLayout shadowLarge;

  @NonNull
  public final LinearLayout shadowMedium;

  @NonNull
  public final LinearLayout shadowOmni;

  @NonNull
  public final LinearLayout shadowSmall;

  private SampleShadowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout shadowLarge, @NonNull LinearLayout shadowMedium,
      @NonNull LinearLayout shadowOmni, @NonNull LinearLayout shadowSmall) {
    this.rootView = rootView;
    this.shadowLarge = shadowLarge;
    this.shadowMedium = shadowMedium;
    this.shadowOmni = shadowOmni;
    this.shadowSmall = shadowSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout's root. addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sample_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleShadowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order large, medium, omni, small. If shadow_medium and shadow_small are
    // both absent, only shadow_medium is reported, because the first break ends the search.
    missingId: {
      id = R.id.shadow_Large;
      LinearLayout shadowLarge = ViewBindings.findChildViewById(rootView, id);
      if (shadowLarge == null) {
        break missingId;
      }

      id = R.id.shadow_medium;
      LinearLayout shadowMedium = ViewBindings.findChildViewById(rootView, id);
      if (shadowMedium == null) {
        break missingId;
      }

      id = R.id.shadow_omni;
      LinearLayout shadowOmni = ViewBindings.findChildViewById(rootView, id);
      if (shadowOmni == null) {
        break missingId;
      }

      id = R.id.shadow_small;
      LinearLayout shadowSmall = ViewBindings.findChildViewById(rootView, id);
      if (shadowSmall == null) {
        break missingId;
      }

      return new SampleShadowLayoutBinding((ConstraintLayout) rootView, shadowLarge, shadowMedium,
          shadowOmni, shadowSmall);
    }
    // Gives the failing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
