/*
 * Binds the view tree inflated from R.layout.fragment_compass, whose root must be a
 * RelativeLayout, to ten named fields, including two Lottie animation views and a Google Maps
 * MapView. inflate builds the tree, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each id in a fixed order and either returns the binding or throws, naming the
 * first id it could not find. The binding only holds these references and sets none of the views
 * up.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.google.android.gms.maps.MapView;

public final class FragmentCompassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivDirectionHelp;

  @NonNull
  public final LottieAnimationView lavCompassBase;

  @NonNull
  public final LottieAnimationView lavSuccess;

  /**
   * bind only finds the MapView; it shows no map until its host forwards lifecycle calls such as
   * onCreate and onResume to it, which this class never does.
   */
  @NonNull
  public final MapView mvGoogle;

  @NonNull
  public final RelativeLayout rlCompassLottieViewContainer;

  @NonNull
  public final BoldTypefaceTextView tvDirection;

  @NonNull
  public final BoldTypefaceTextView tvDirectionDescription;

  /**
   * Typed as TextSwitcher despite its prefix, so its text goes through TextSwitcher.setText, which
   * switches between its child views.
   */
  @NonNull
  public final TextSwitcher tvDirectionHelp;

  private FragmentCompassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCompass, @NonNull ImageView ivDirectionHelp,
      @NonNull LottieAnimationView lavCompassBase, @NonNull LottieAnimationView lavSuccess,
      @NonNull MapView mvGoogle, @NonNull RelativeLayout rlCompassLottieViewContainer,
      @NonNull BoldTypefaceTextView tvDirection,
      @NonNull BoldTypefaceTextView tvDirectionDescription, @NonNull TextSwitcher tvDirectionHelp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCompass = ivCompass;
    this.ivDirectionHelp = ivDirectionHelp;
    this.lavCompassBase = lavCompassBase;
    this.lavSuccess = lavSuccess;
    this.mvGoogle = mvGoogle;
    this.rlCompassLottieViewContainer = rlCompassLottieViewContainer;
    this.tvDirection = tvDirection;
    this.tvDirectionDescription = tvDirectionDescription;
    this.tvDirectionHelp = tvDirectionHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the layout's own root for bind; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    // Attaching with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated copy of fragment_compass; the cast to RelativeLayout in the return throws
   * ClassCastException for another root type, after all lookups pass.
   */
  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Each lookup returns null when no view under rootView has the id, and the first null ends
      // the block; with ivClose and mvGoogle both absent, only ivClose is named.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivDirectionHelp;
      ImageView ivDirectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionHelp == null) {
        break missingId;
      }

      id = R.id.lavCompassBase;
      LottieAnimationView lavCompassBase = ViewBindings.findChildViewById(rootView, id);
      if (lavCompassBase == null) {
        break missingId;
      }

      id = R.id.lavSuccess;
      LottieAnimationView lavSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lavSuccess == null) {
        break missingId;
      }

      id = R.id.mvGoogle;
      MapView mvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (mvGoogle == null) {
        break missingId;
      }

      id = R.id.rlCompassLottieViewContainer;
      RelativeLayout rlCompassLottieViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCompassLottieViewContainer == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      BoldTypefaceTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvDirectionDescription;
      BoldTypefaceTextView tvDirectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionDescription == null) {
        break missingId;
      }

      id = R.id.tvDirectionHelp;
      TextSwitcher tvDirectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionHelp == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; same-typed arguments such as the three
      // ImageViews must stay in the constructor's order, as any order would compile.
      return new FragmentCompassBinding((RelativeLayout) rootView, ivClose, ivCompass,
          ivDirectionHelp, lavCompassBase, lavSuccess, mvGoogle, rlCompassLottieViewContainer,
          tvDirection, tvDirectionDescription, tvDirectionHelp);
    }
    // id still holds the failed lookup's resource id, turned here into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
