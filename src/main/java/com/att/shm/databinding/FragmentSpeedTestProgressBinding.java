/*
 * Binds the views of the fragment_speed_test_progress layout to 24 typed, non-null public fields
 * plus a private RelativeLayout root. Both inflate overloads inflate that layout without letting
 * the inflater attach it and then call bind, which is also the entry point for a root inflated
 * elsewhere. bind resolves each child id in a fixed sequence and stops at the first miss with a
 * NullPointerException naming that id, so no instance is ever built with a missing view. The
 * fields include ConstraintLayout guidelines, a LottieAnimationView, a WebView and several
 * typeface text views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentSpeedTestProgressBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the view bind was given, not one of the looked-up
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnTryAgain;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * glEnd, glStart and glTop are Guidelines; they are fetched and null-checked like every other
   * child, so dropping one from the layout makes bind throw even though guidelines are not drawn.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivOoklaLogo;

  /**
   * This field is an ImageView, not a LottieAnimationView; lavGlobe below is the only field of
   * that type.
   */
  @NonNull
  public final ImageView ivPlaceholderLottieAnimationView;

  @NonNull
  public final LottieAnimationView lavGlobe;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final LinearLayout llBottomRight;

  @NonNull
  public final LinearLayout llErrorContainer;

  @NonNull
  public final LinearLayout llTestingSpeedToHeader;

  @NonNull
  public final LinearLayout llTopLeft;

  @NonNull
  public final LinearLayout llTopRight;

  @NonNull
  public final LinearLayout llTryAgainButtonContainer;

  /**
   * Four fields of the same RegularTypefaceTextView type follow; swapping them gives no type
   * error, so only the id each was bound from tells them apart.
   */
  @NonNull
  public final RegularTypefaceTextView tvDeviceDownloadSpeed;

  @NonNull
  public final RegularTypefaceTextView tvDeviceUploadSpeed;

  @NonNull
  public final RegularTypefaceTextView tvRGDownloadSpeed;

  @NonNull
  public final RegularTypefaceTextView tvRGUploadSpeed;

  @NonNull
  public final MediumTypefaceTextView tvSpeedTestErrorHeader;

  @NonNull
  public final MediumTypefaceTextView tvTestingSpeedToHeader;

  @NonNull
  public final BoldTypefaceTextView tvYourHomeHeader;

  /**
   * Only the reference is stored; this class sets nothing on the WebView.
   */
  @NonNull
  public final WebView webViewDeviceSpeedTest;

  /**
   * Takes the 25 references in the order bind passes them. Neighbouring parameters often share a
   * type (three Guidelines, three ImageViews, seven LinearLayouts, four RegularTypefaceTextViews),
   * so any reordering here must be mirrored exactly in bind, or fields will swap without a compile
   * error.
   */
  private FragmentSpeedTestProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnTryAgain, @NonNull ConstraintLayout clContainer,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Guideline glTop,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivOoklaLogo,
      @NonNull ImageView ivPlaceholderLottieAnimationView,
      @NonNull LottieAnimationView lavGlobe, @NonNull LinearLayout llBottomLeft,
      @NonNull LinearLayout llBottomRight, @NonNull LinearLayout llErrorContainer,
      @NonNull LinearLayout llTestingSpeedToHeader, @NonNull LinearLayout llTopLeft,
      @NonNull LinearLayout llTopRight, @NonNull LinearLayout llTryAgainButtonContainer,
      @NonNull RegularTypefaceTextView tvDeviceDownloadSpeed,
      @NonNull RegularTypefaceTextView tvDeviceUploadSpeed,
      @NonNull RegularTypefaceTextView tvRGDownloadSpeed,
      @NonNull RegularTypefaceTextView tvRGUploadSpeed,
      @NonNull MediumTypefaceTextView tvSpeedTestErrorHeader,
      @NonNull MediumTypefaceTextView tvTestingSpeedToHeader,
      @NonNull BoldTypefaceTextView tvYourHomeHeader, @NonNull WebView webViewDeviceSpeedTest) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.clContainer = clContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivCardClose = ivCardClose;
    this.ivOoklaLogo = ivOoklaLogo;
    this.ivPlaceholderLottieAnimationView = ivPlaceholderLottieAnimationView;
    this.lavGlobe = lavGlobe;
    this.llBottomLeft = llBottomLeft;
    this.llBottomRight = llBottomRight;
    this.llErrorContainer = llErrorContainer;
    this.llTestingSpeedToHeader = llTestingSpeedToHeader;
    this.llTopLeft = llTopLeft;
    this.llTopRight = llTopRight;
    this.llTryAgainButtonContainer = llTryAgainButtonContainer;
    this.tvDeviceDownloadSpeed = tvDeviceDownloadSpeed;
    this.tvDeviceUploadSpeed = tvDeviceUploadSpeed;
    this.tvRGDownloadSpeed = tvRGDownloadSpeed;
    this.tvRGUploadSpeed = tvRGUploadSpeed;
    this.tvSpeedTestErrorHeader = tvSpeedTestErrorHeader;
    this.tvTestingSpeedToHeader = tvTestingSpeedToHeader;
    this.tvYourHomeHeader = tvYourHomeHeader;
    this.webViewDeviceSpeedTest = webViewDeviceSpeedTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind was given, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the root's own layout attributes then have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below instead, so bind sees the same tree
    // either way. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_speed_test_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on any break it holds the id that failed. Order
    // only decides which miss is reported: if both glTop and webViewDeviceSpeedTest are absent,
    // the message names glTop because the block exits there.
    missingId: {
      id = R.id.btnTryAgain;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; if rootView is not a ViewGroup, this first lookup already returns null.
      PrimaryButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivOoklaLogo;
      ImageView ivOoklaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOoklaLogo == null) {
        break missingId;
      }

      id = R.id.ivPlaceholderLottieAnimationView;
      ImageView ivPlaceholderLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.lavGlobe;
      // The generic result is cast on assignment, so a view with this id but another type throws
      // ClassCastException rather than taking the null break.
      LottieAnimationView lavGlobe = ViewBindings.findChildViewById(rootView, id);
      if (lavGlobe == null) {
        break missingId;
      }

      id = R.id.llBottomLeft;
      LinearLayout llBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLeft == null) {
        break missingId;
      }

      id = R.id.llBottomRight;
      LinearLayout llBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRight == null) {
        break missingId;
      }

      id = R.id.llErrorContainer;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.llTestingSpeedToHeader;
      LinearLayout llTestingSpeedToHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTestingSpeedToHeader == null) {
        break missingId;
      }

      id = R.id.llTopLeft;
      LinearLayout llTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTopLeft == null) {
        break missingId;
      }

      id = R.id.llTopRight;
      LinearLayout llTopRight = ViewBindings.findChildViewById(rootView, id);
      if (llTopRight == null) {
        break missingId;
      }

      id = R.id.llTryAgainButtonContainer;
      LinearLayout llTryAgainButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgainButtonContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceDownloadSpeed;
      // Lookups run one after another with no shared state besides id, so adding a field means
      // adding a block here, a constructor parameter and a matching argument in the return below.
      RegularTypefaceTextView tvDeviceDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tvDeviceUploadSpeed;
      RegularTypefaceTextView tvDeviceUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUploadSpeed == null) {
        break missingId;
      }

      id = R.id.tvRGDownloadSpeed;
      RegularTypefaceTextView tvRGDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRGDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tvRGUploadSpeed;
      RegularTypefaceTextView tvRGUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRGUploadSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedTestErrorHeader;
      MediumTypefaceTextView tvSpeedTestErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestErrorHeader == null) {
        break missingId;
      }

      id = R.id.tvTestingSpeedToHeader;
      MediumTypefaceTextView tvTestingSpeedToHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingSpeedToHeader == null) {
        break missingId;
      }

      id = R.id.tvYourHomeHeader;
      BoldTypefaceTextView tvYourHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYourHomeHeader == null) {
        break missingId;
      }

      id = R.id.webViewDeviceSpeedTest;
      // Last of the 24 checks; reaching the return below means every id resolved to a non-null
      // view.
      WebView webViewDeviceSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (webViewDeviceSpeedTest == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new FragmentSpeedTestProgressBinding((RelativeLayout) rootView, btnTryAgain,
          clContainer, glEnd, glStart, glTop, ivCardClose, ivOoklaLogo,
          ivPlaceholderLottieAnimationView, lavGlobe, llBottomLeft, llBottomRight, llErrorContainer,
          llTestingSpeedToHeader, llTopLeft, llTopRight, llTryAgainButtonContainer,
          tvDeviceDownloadSpeed, tvDeviceUploadSpeed, tvRGDownloadSpeed, tvRGUploadSpeed,
          tvSpeedTestErrorHeader, tvTestingSpeedToHeader, tvYourHomeHeader, webViewDeviceSpeedTest);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view ends in this NullPointerException, which keeps the
    // @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
