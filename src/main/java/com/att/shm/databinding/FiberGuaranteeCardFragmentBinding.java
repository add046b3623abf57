/*
 * Binds the views of the fiber_guarantee_card_fragment layout to typed, final fields so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up every required view under the root in a fixed order and wraps the dividerExpanded
 * view in its own nested binding. Only then does it call the private constructor, so a returned
 * instance never holds a null field. The root must be a CardView, and an absent id ends binding
 * with a NullPointerException naming that id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances come only from bind, because the constructor is private; an instance holds view
 * references and keeps no other state.
 */
public final class FiberGuaranteeCardFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BoldTypefaceTextView actualDownload;

  @NonNull
  public final BoldTypefaceTextView actualUpload;

  @NonNull
  public final PrimaryButton btnSecondaryExpandedCardCTAButtonFloat;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding for the included divider layout rather than the raw view, so the
   * divider's children are reached through this field's own members.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerExpanded;

  @NonNull
  public final BoldTypefaceTextView download;

  @NonNull
  public final RegularTypefaceTextView downloadSpeed;

  @NonNull
  public final ImageView infoClick;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivExpandedCardImage;

  @NonNull
  public final LinearLayout llBottomFloatView;

  @NonNull
  public final BoldTypefaceTextView planDownload;

  @NonNull
  public final BoldTypefaceTextView planUpload;

  @NonNull
  public final RelativeLayout rightDetail;

  @NonNull
  public final Space spaceTop60Percent;

  @NonNull
  public final NestedScrollView svExpandedCardContainer;

  @NonNull
  public final RegularTypefaceTextView tvAddition;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardAdditionalInfo;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardConditionalInfo;

  @NonNull
  public final BoldTypefaceTextView tvExpandedCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvHeaderMessage;

  @NonNull
  public final BoldTypefaceTextView upload;

  @NonNull
  public final RegularTypefaceTextView uploadSpeed;

  /**
   * Stores each argument unchanged; bind passes them in declaration order and passes the root
   * twice, once as rootView and once as cardView.
   */
  private FiberGuaranteeCardFragmentBinding(@NonNull CardView rootView,
      @NonNull BoldTypefaceTextView actualDownload, @NonNull BoldTypefaceTextView actualUpload,
      @NonNull PrimaryButton btnSecondaryExpandedCardCTAButtonFloat,
      @NonNull CardView cardView, @NonNull View centerLine,
      @NonNull ConstraintLayout constraintLayout, @NonNull View contentDivider,
      @NonNull View divider, @NonNull CustomDividerLayoutBinding dividerExpanded,
      @NonNull BoldTypefaceTextView download, @NonNull RegularTypefaceTextView downloadSpeed,
      @NonNull ImageView infoClick, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivExpandedCardImage, @NonNull LinearLayout llBottomFloatView,
      @NonNull BoldTypefaceTextView planDownload, @NonNull BoldTypefaceTextView planUpload,
      @NonNull RelativeLayout rightDetail, @NonNull Space spaceTop60Percent,
      @NonNull NestedScrollView svExpandedCardContainer,
      @NonNull RegularTypefaceTextView tvAddition,
      @NonNull RegularTypefaceTextView tvExpandedCardAdditionalInfo,
      @NonNull RegularTypefaceTextView tvExpandedCardConditionalInfo,
      @NonNull BoldTypefaceTextView tvExpandedCardHeader,
      @NonNull RegularTypefaceTextView tvExpandedCardSubHeader,
      @NonNull BoldTypefaceTextView tvHeaderMessage, @NonNull BoldTypefaceTextView upload,
      @NonNull RegularTypefaceTextView uploadSpeed) {
    this.rootView = rootView;
    this.actualDownload = actualDownload;
    this.actualUpload = actualUpload;
    this.btnSecondaryExpandedCardCTAButtonFloat = btnSecondaryExpandedCardCTAButtonFloat;
    this.cardView = cardView;
    this.centerLine = centerLine;
    this.constraintLayout = constraintLayout;
    this.contentDivider = contentDivider;
    this.divider = divider;
    this.dividerExpanded = dividerExpanded;
    this.download = download;
    this.downloadSpeed = downloadSpeed;
    this.infoClick = infoClick;
    this.ivCardClose = ivCardClose;
    this.ivExpandedCardImage = ivExpandedCardImage;
    this.llBottomFloatView = llBottomFloatView;
    this.planDownload = planDownload;
    this.planUpload = planUpload;
    this.rightDetail = rightDetail;
    this.spaceTop60Percent = spaceTop60Percent;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvAddition = tvAddition;
    this.tvExpandedCardAdditionalInfo = tvExpandedCardAdditionalInfo;
    this.tvExpandedCardConditionalInfo = tvExpandedCardConditionalInfo;
    this.tvExpandedCardHeader = tvExpandedCardHeader;
    this.tvExpandedCardSubHeader = tvExpandedCardSubHeader;
    this.tvHeaderMessage = tvHeaderMessage;
    this.upload = upload;
    this.uploadSpeed = uploadSpeed;
  }

  /**
   * Returns the same CardView on every call; this is the view a caller adds to a hierarchy when
   * the layout was not attached during inflation.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params built from a
   * container's rules and the caller must place it.
   */
  @NonNull
  public static FiberGuaranteeCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params that suit that container, even
   * though the view is not attached during inflation.
   */
  @NonNull
  public static FiberGuaranteeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which bind needs in order to cast it to CardView.
    View root = inflater.inflate(R.layout.fiber_guarantee_card_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException; the view is added before bind runs, so a bind failure still leaves it
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every lookup succeeds or no binding is returned; rootView must also be a CardView, or
   * the casts throw ClassCastException.
   */
  @NonNull
  public static FiberGuaranteeCardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to report that id.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and fall through to the
    // error path, with id still holding the failing resource id.
    missingId: {
      id = R.id.actualDownload;
      // findChildViewById signals a missing view by returning null rather than by throwing, which
      // is why each result is checked before moving on.
      BoldTypefaceTextView actualDownload = ViewBindings.findChildViewById(rootView, id);
      if (actualDownload == null) {
        break missingId;
      }

      id = R.id.actualUpload;
      BoldTypefaceTextView actualUpload = ViewBindings.findChildViewById(rootView, id);
      if (actualUpload == null) {
        break missingId;
      }

      id = R.id.btnSecondaryExpandedCardCTAButtonFloat;
      PrimaryButton btnSecondaryExpandedCardCTAButtonFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryExpandedCardCTAButtonFloat == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because the root is the card itself; a root of another
      // type fails here with ClassCastException, but only after the first three lookups have
      // passed.
      CardView cardView = (CardView) rootView;

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerExpanded;
      // The included divider is found as a plain View because its own binding, not this class,
      // knows the types of its children.
      View dividerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpanded == null) {
        break missingId;
      }
      // CustomDividerLayoutBinding.bind binds the children of the included layout; the result, not
      // the view, is what gets stored.
      CustomDividerLayoutBinding binding_dividerExpanded = CustomDividerLayoutBinding.bind(dividerExpanded);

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

      id = R.id.infoClick;
      ImageView infoClick = ViewBindings.findChildViewById(rootView, id);
      if (infoClick == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivExpandedCardImage;
      ImageView ivExpandedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedCardImage == null) {
        break missingId;
      }

      id = R.id.llBottomFloatView;
      LinearLayout llBottomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFloatView == null) {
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

      id = R.id.spaceTop60Percent;
      Space spaceTop60Percent = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop60Percent == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      NestedScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvAddition;
      RegularTypefaceTextView tvAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvAddition == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardAdditionalInfo;
      RegularTypefaceTextView tvExpandedCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardConditionalInfo;
      RegularTypefaceTextView tvExpandedCardConditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardConditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardHeader;
      BoldTypefaceTextView tvExpandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardSubHeader;
      RegularTypefaceTextView tvExpandedCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardSubHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderMessage;
      BoldTypefaceTextView tvHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMessage == null) {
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

      // The first argument and cardView are the same object, so getRoot() and the cardView field
      // always refer to one view.
      return new FiberGuaranteeCardFragmentBinding((CardView) rootView, actualDownload, actualUpload,
          btnSecondaryExpandedCardCTAButtonFloat, cardView, centerLine, constraintLayout,
          contentDivider, divider, binding_dividerExpanded, download, downloadSpeed, infoClick,
          ivCardClose, ivExpandedCardImage, llBottomFloatView, planDownload, planUpload, rightDetail,
          spaceTop60Percent, svExpandedCardContainer, tvAddition, tvExpandedCardAdditionalInfo,
          tvExpandedCardConditionalInfo, tvExpandedCardHeader, tvExpandedCardSubHeader,
          tvHeaderMessage, upload, uploadSpeed);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, if
    // uploadSpeed is absent, id still holds R.id.uploadSpeed and the message ends with
    // ":id/uploadSpeed".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block is left at the first null and the
    // lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
