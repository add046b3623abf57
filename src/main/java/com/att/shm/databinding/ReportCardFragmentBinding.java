/*
 * Binds the report_card_fragment layout to an object with typed fields for its text views, images,
 * link buttons, layouts, list, scroll container, toolbar and an included problem box. Both inflate
 * methods build the view tree and then call bind. bind looks up every required child in field
 * order, wraps the included problem section in its own binding, and passes everything to the
 * private constructor. Because construction happens only after all lookups succeed, none of the
 * public fields can be null. The root is a CardView, and that same object is also exposed as the
 * public cardView field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Keeps thirty-four public references fixed at construction: thirty-three views and one nested
 * binding for the included problem box.
 */
public final class ReportCardFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BoldTypefaceTextView actualDownload;

  @NonNull
  public final BoldTypefaceTextView actualUpload;

  /**
   * This is the root itself, not a child found by id, so it and getRoot return the same CardView
   * object.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed only as View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final BoldTypefaceTextView download;

  @NonNull
  public final RegularTypefaceTextView downloadSpeed;

  @NonNull
  public final BoldTypefaceTextView header;

  /**
   * A binding wrapping the included problem section, whose inner views are reached through its own
   * fields.
   */
  @NonNull
  public final ProblemBoxBinding incProblem;

  @NonNull
  public final ImageView infoClick;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivIconPrivate222;

  @NonNull
  public final LinkButton lbSeeMore;

  @NonNull
  public final LinkButton lbTryAgain;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llSKeletonNewDevices;

  @NonNull
  public final ListView lvNewDevices;

  @NonNull
  public final NestedScrollView nsvSecurityContainer;

  @NonNull
  public final BoldTypefaceTextView planDownload;

  @NonNull
  public final BoldTypefaceTextView planUpload;

  @NonNull
  public final RelativeLayout rightDetail;

  @NonNull
  public final RelativeLayout rlDevices;

  @NonNull
  public final RelativeLayout rlPerformance;

  @NonNull
  public final RelativeLayout rlTopParent;

  @NonNull
  public final RelativeLayout rlvvAdvSecurityParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvMessage;

  @NonNull
  public final MediumTypefaceTextView tvNewDevices;

  @NonNull
  public final RegularTypefaceTextView tvNoNew;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  @NonNull
  public final BoldTypefaceTextView upload;

  @NonNull
  public final RegularTypefaceTextView uploadSpeed;

  /**
   * Private, so the only way to build one is through bind, which supplies every argument only
   * after checking it.
   */
  private ReportCardFragmentBinding(@NonNull CardView rootView,
      @NonNull BoldTypefaceTextView actualDownload,
      @NonNull BoldTypefaceTextView actualUpload,
      @NonNull CardView cardView,
      @NonNull View centerLine,
      @NonNull BoldTypefaceTextView download,
      @NonNull RegularTypefaceTextView downloadSpeed,
      @NonNull BoldTypefaceTextView header,
      @NonNull ProblemBoxBinding incProblem,
      @NonNull ImageView infoClick,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseButton,
      @NonNull ImageView ivIconPrivate222,
      @NonNull LinkButton lbSeeMore,
      @NonNull LinkButton lbTryAgain,
      @NonNull LinearLayout llError,
      @NonNull LinearLayout llSKeletonNewDevices,
      @NonNull ListView lvNewDevices,
      @NonNull NestedScrollView nsvSecurityContainer,
      @NonNull BoldTypefaceTextView planDownload,
      @NonNull BoldTypefaceTextView planUpload,
      @NonNull RelativeLayout rightDetail,
      @NonNull RelativeLayout rlDevices,
      @NonNull RelativeLayout rlPerformance,
      @NonNull RelativeLayout rlTopParent,
      @NonNull RelativeLayout rlvvAdvSecurityParent,
      @NonNull Toolbar toolbar,
      @NonNull BoldTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvMessage,
      @NonNull MediumTypefaceTextView tvNewDevices,
      @NonNull RegularTypefaceTextView tvNoNew,
      @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull BoldTypefaceTextView tvToolBarHeader,
      @NonNull BoldTypefaceTextView upload,
      @NonNull RegularTypefaceTextView uploadSpeed) {
    this.rootView = rootView;
    this.actualDownload = actualDownload;
    this.actualUpload = actualUpload;
    this.cardView = cardView;
    this.centerLine = centerLine;
    this.download = download;
    this.downloadSpeed = downloadSpeed;
    this.header = header;
    this.incProblem = incProblem;
    this.infoClick = infoClick;
    this.ivBack = ivBack;
    this.ivCloseButton = ivCloseButton;
    this.ivIconPrivate222 = ivIconPrivate222;
    this.lbSeeMore = lbSeeMore;
    this.lbTryAgain = lbTryAgain;
    this.llError = llError;
    this.llSKeletonNewDevices = llSKeletonNewDevices;
    this.lvNewDevices = lvNewDevices;
    this.nsvSecurityContainer = nsvSecurityContainer;
    this.planDownload = planDownload;
    this.planUpload = planUpload;
    this.rightDetail = rightDetail;
    this.rlDevices = rlDevices;
    this.rlPerformance = rlPerformance;
    this.rlTopParent = rlTopParent;
    this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvNewDevices = tvNewDevices;
    this.tvNoNew = tvNoNew;
    this.tvSubHeader = tvSubHeader;
    this.tvToolBarHeader = tvToolBarHeader;
    this.upload = upload;
    this.uploadSpeed = uploadSpeed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must attach it before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the CardView root layout params suited to that
    // parent, while attaching is left to the step below. Keeping attachment apart means bind sees
    // the same detached tree either way.
    View root = inflater.inflate(R.layout.report_card_fragment, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores id before calling findChildViewById, so when a lookup returns null the
    // break leaves id set to the view that failed. For example, if lbTryAgain is absent, the
    // eleven lookups before it pass, the twelfth returns null, and the exception names lbTryAgain.
    // Views are checked in field order, so only the first missing one is ever reported.
    missingId: {
      id = R.id.actualDownload;
      BoldTypefaceTextView actualDownload = ViewBindings.findChildViewById(rootView, id);
      if (actualDownload == null) {
        break missingId;
      }

      id = R.id.actualUpload;
      BoldTypefaceTextView actualUpload = ViewBindings.findChildViewById(rootView, id);
      if (actualUpload == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so id is not reassigned here. If the
      // root is not a CardView, this throws ClassCastException before any of the later lookups
      // run.
      CardView cardView = (CardView) rootView;

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.download;
      BoldTypefaceTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadSpeed;
      RegularTypefaceTextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The included layout is found as a plain View first, so its presence is checked the same
      // way as the other children.
      id = R.id.incProblem;
      View incProblem = ViewBindings.findChildViewById(rootView, id);
      if (incProblem == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so a failure inside the
      // included section surfaces here rather than after the later checks.
      ProblemBoxBinding binding_incProblem = ProblemBoxBinding.bind(incProblem);

      id = R.id.infoClick;
      ImageView infoClick = ViewBindings.findChildViewById(rootView, id);
      if (infoClick == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate222;
      ImageView ivIconPrivate222 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate222 == null) {
        break missingId;
      }

      id = R.id.lbSeeMore;
      LinkButton lbSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (lbSeeMore == null) {
        break missingId;
      }

      id = R.id.lbTryAgain;
      LinkButton lbTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (lbTryAgain == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llSKeletonNewDevices;
      LinearLayout llSKeletonNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (llSKeletonNewDevices == null) {
        break missingId;
      }

      id = R.id.lvNewDevices;
      ListView lvNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvNewDevices == null) {
        break missingId;
      }

      id = R.id.nsvSecurityContainer;
      NestedScrollView nsvSecurityContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSecurityContainer == null) {
        break missingId;
      }

      id = R.id.planDownload;
      BoldTypefaceTextView planDownload = ViewBindings.findChildViewById(rootView, id);
      if (planDownload == null) {
        break missingId;
      }

      id = R.id.planUpload;
      BoldTypefaceTextView planUpload = ViewBindings.findChildViewById(rootView, id);
      if (planUpload == null) {
        break missingId;
      }

      id = R.id.rightDetail;
      RelativeLayout rightDetail = ViewBindings.findChildViewById(rootView, id);
      if (rightDetail == null) {
        break missingId;
      }

      id = R.id.rlDevices;
      RelativeLayout rlDevices = ViewBindings.findChildViewById(rootView, id);
      if (rlDevices == null) {
        break missingId;
      }

      id = R.id.rlPerformance;
      RelativeLayout rlPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rlPerformance == null) {
        break missingId;
      }

      id = R.id.rlTopParent;
      RelativeLayout rlTopParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopParent == null) {
        break missingId;
      }

      id = R.id.rlvvAdvSecurityParent;
      RelativeLayout rlvvAdvSecurityParent = ViewBindings.findChildViewById(rootView, id);
      if (rlvvAdvSecurityParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MediumTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNewDevices;
      MediumTypefaceTextView tvNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevices == null) {
        break missingId;
      }

      id = R.id.tvNoNew;
      RegularTypefaceTextView tvNoNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNew == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.upload;
      BoldTypefaceTextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.uploadSpeed;
      RegularTypefaceTextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeed == null) {
        break missingId;
      }

      // The root is cast again for the root field. It is the same object already held as cardView,
      // so both fields point to one view.
      return new ReportCardFragmentBinding((CardView) rootView, actualDownload, actualUpload,
          cardView, centerLine, download, downloadSpeed, header, binding_incProblem, infoClick,
          ivBack, ivCloseButton, ivIconPrivate222, lbSeeMore, lbTryAgain, llError,
          llSKeletonNewDevices, lvNewDevices, nsvSecurityContainer, planDownload, planUpload,
          rightDetail, rlDevices, rlPerformance, rlTopParent, rlvvAdvSecurityParent, toolbar,
          tvHeader, tvMessage, tvNewDevices, tvNoNew, tvSubHeader, tvToolBarHeader, upload,
          uploadSpeed);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the
    // NullPointerException names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
