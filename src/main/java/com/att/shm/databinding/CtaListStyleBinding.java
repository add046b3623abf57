/*
 * Wraps one inflated card layout and keeps a typed reference to each of its required child views,
 * so callers reach them without repeated lookups. Callers either use inflate, which inflates
 * R.layout.cta_list_style and then hands the root to bind, or call bind directly on a view tree
 * that already exists. bind resolves each child by id in a fixed order. It either returns a fully
 * populated instance or throws NullPointerException naming the first id it could not find, so no
 * constructed instance holds a null field. The five divider fields hold nested bindings built from
 * their own child views rather than plain views, and getRoot returns the root that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Immutable holder: every field is final and set once in the private constructor, which is reached
 * only through bind, so an instance exists only once all its lookups have succeeded.
 */
public final class CtaListStyleBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is private, unlike the child fields, and
   * is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public child references are read directly by callers; they are never reassigned, so to point
   * one at a different view a new binding must be created with bind.
   */
  @NonNull
  public final PrimaryButton btnExpandedListStylePrimaryCTA;

  @NonNull
  public final SecondaryButton btnItemCTA;

  @NonNull
  public final SecondaryButton btnItemCTA2;

  @NonNull
  public final SecondaryButton btnItemCTA3;

  @NonNull
  public final SecondaryButton btnItemCTA4;

  /**
   * The five divider fields are numbered 0 to 4, while the row groups (icons, ticks, row layouts,
   * messages, descriptions) are numbered 1 to 4, so there is one more divider than rows.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerList0;

  @NonNull
  public final CustomDividerLayoutBinding dividerList1;

  @NonNull
  public final CustomDividerLayoutBinding dividerList2;

  @NonNull
  public final CustomDividerLayoutBinding dividerList3;

  @NonNull
  public final CustomDividerLayoutBinding dividerList4;

  @NonNull
  public final ImageView ivExpandedListStyleCardClose;

  /**
   * Fields that share a digit are separate lookups by separate ids; this class does not itself tie
   * a row's icon, tick, message and description together.
   */
  @NonNull
  public final ImageView ivList1Icon;

  @NonNull
  public final ImageView ivList1Tick;

  @NonNull
  public final ImageView ivList2Icon;

  @NonNull
  public final ImageView ivList2Tick;

  @NonNull
  public final ImageView ivList3Icon;

  @NonNull
  public final ImageView ivList3Tick;

  @NonNull
  public final ImageView ivList4Icon;

  @NonNull
  public final ImageView ivList4Tick;

  /**
   * The first call-to-action group has no numeric suffix (btnItemCTA, llItemCTA, pbLoading,
   * tvItemCTAInfo), while the following groups use 2, 3 and 4.
   */
  @NonNull
  public final LinearLayout llItemCTA;

  @NonNull
  public final LinearLayout llItemCTA2;

  @NonNull
  public final LinearLayout llItemCTA3;

  @NonNull
  public final LinearLayout llItemCTA4;

  /**
   * Four progress components, one for each call-to-action group, use the same suffix scheme as
   * llItemCTA.
   */
  @NonNull
  public final CircleProgressComponent pbLoading;

  @NonNull
  public final CircleProgressComponent pbLoading2;

  @NonNull
  public final CircleProgressComponent pbLoading3;

  @NonNull
  public final CircleProgressComponent pbLoading4;

  @NonNull
  public final RelativeLayout rlExpandedListStyleList1;

  @NonNull
  public final RelativeLayout rlExpandedListStyleList2;

  @NonNull
  public final RelativeLayout rlExpandedListStyleList3;

  @NonNull
  public final RelativeLayout rlExpandedListStyleList4;

  @NonNull
  public final RegularTypefaceTextView tvExpandedListStyleAdditionalMessage;

  @NonNull
  public final RegularTypefaceTextView tvExpandedListStyleFooter;

  /**
   * Header, label and message are declared with different text view subclasses; bind must find
   * exactly these types under their ids, or the typed assignment fails with ClassCastException.
   */
  @NonNull
  public final BoldTypefaceTextView tvExpandedListStyleHeader;

  @NonNull
  public final MediumTypefaceTextView tvExpandedListStyleLabel;

  @NonNull
  public final RegularTypefaceTextView tvExpandedListStyleMessage;

  /**
   * Declared as LinkButton despite its tv prefix; the type comes from the local variable in bind,
   * so the layout must supply a LinkButton (or a subclass) under this id.
   */
  @NonNull
  public final LinkButton tvExpandedListStyleSecondaryCTA;

  @NonNull
  public final RegularTypefaceTextView tvItemCTA2Info;

  @NonNull
  public final RegularTypefaceTextView tvItemCTA3Info;

  @NonNull
  public final RegularTypefaceTextView tvItemCTA4Info;

  @NonNull
  public final RegularTypefaceTextView tvItemCTAInfo;

  @NonNull
  public final RegularTypefaceTextView tvList1Description;

  @NonNull
  public final RegularTypefaceTextView tvList1Message;

  @NonNull
  public final RegularTypefaceTextView tvList2Description;

  @NonNull
  public final RegularTypefaceTextView tvList2Message;

  @NonNull
  public final RegularTypefaceTextView tvList3Description;

  @NonNull
  public final RegularTypefaceTextView tvList3Message;

  @NonNull
  public final RegularTypefaceTextView tvList4Description;

  @NonNull
  public final RegularTypefaceTextView tvList4Message;

  /**
   * Private and purely positional: bind passes about fifty arguments in this exact order, many of
   * the same type. Swapping two arguments of the same type, for example btnItemCTA2 and
   * btnItemCTA3, would still compile and would silently cross-wire the fields.
   */
  private CtaListStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnExpandedListStylePrimaryCTA, @NonNull SecondaryButton btnItemCTA,
      @NonNull SecondaryButton btnItemCTA2, @NonNull SecondaryButton btnItemCTA3,
      @NonNull SecondaryButton btnItemCTA4, @NonNull CustomDividerLayoutBinding dividerList0,
      @NonNull CustomDividerLayoutBinding dividerList1,
      @NonNull CustomDividerLayoutBinding dividerList2,
      @NonNull CustomDividerLayoutBinding dividerList3,
      @NonNull CustomDividerLayoutBinding dividerList4,
      @NonNull ImageView ivExpandedListStyleCardClose, @NonNull ImageView ivList1Icon,
      @NonNull ImageView ivList1Tick, @NonNull ImageView ivList2Icon,
      @NonNull ImageView ivList2Tick, @NonNull ImageView ivList3Icon,
      @NonNull ImageView ivList3Tick, @NonNull ImageView ivList4Icon,
      @NonNull ImageView ivList4Tick, @NonNull LinearLayout llItemCTA,
      @NonNull LinearLayout llItemCTA2, @NonNull LinearLayout llItemCTA3,
      @NonNull LinearLayout llItemCTA4, @NonNull CircleProgressComponent pbLoading,
      @NonNull CircleProgressComponent pbLoading2, @NonNull CircleProgressComponent pbLoading3,
      @NonNull CircleProgressComponent pbLoading4,
      @NonNull RelativeLayout rlExpandedListStyleList1,
      @NonNull RelativeLayout rlExpandedListStyleList2,
      @NonNull RelativeLayout rlExpandedListStyleList3,
      @NonNull RelativeLayout rlExpandedListStyleList4,
      @NonNull RegularTypefaceTextView tvExpandedListStyleAdditionalMessage,
      @NonNull RegularTypefaceTextView tvExpandedListStyleFooter,
      @NonNull BoldTypefaceTextView tvExpandedListStyleHeader,
      @NonNull MediumTypefaceTextView tvExpandedListStyleLabel,
      @NonNull RegularTypefaceTextView tvExpandedListStyleMessage,
      @NonNull LinkButton tvExpandedListStyleSecondaryCTA,
      @NonNull RegularTypefaceTextView tvItemCTA2Info,
      @NonNull RegularTypefaceTextView tvItemCTA3Info,
      @NonNull RegularTypefaceTextView tvItemCTA4Info,
      @NonNull RegularTypefaceTextView tvItemCTAInfo,
      @NonNull RegularTypefaceTextView tvList1Description,
      @NonNull RegularTypefaceTextView tvList1Message,
      @NonNull RegularTypefaceTextView tvList2Description,
      @NonNull RegularTypefaceTextView tvList2Message,
      @NonNull RegularTypefaceTextView tvList3Description,
      @NonNull RegularTypefaceTextView tvList3Message,
      @NonNull RegularTypefaceTextView tvList4Description,
      @NonNull RegularTypefaceTextView tvList4Message) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from the null
    // checks in bind before this constructor is called.
    this.rootView = rootView;
    this.btnExpandedListStylePrimaryCTA = btnExpandedListStylePrimaryCTA;
    this.btnItemCTA = btnItemCTA;
    this.btnItemCTA2 = btnItemCTA2;
    this.btnItemCTA3 = btnItemCTA3;
    this.btnItemCTA4 = btnItemCTA4;
    this.dividerList0 = dividerList0;
    this.dividerList1 = dividerList1;
    this.dividerList2 = dividerList2;
    this.dividerList3 = dividerList3;
    this.dividerList4 = dividerList4;
    this.ivExpandedListStyleCardClose = ivExpandedListStyleCardClose;
    this.ivList1Icon = ivList1Icon;
    this.ivList1Tick = ivList1Tick;
    this.ivList2Icon = ivList2Icon;
    this.ivList2Tick = ivList2Tick;
    this.ivList3Icon = ivList3Icon;
    this.ivList3Tick = ivList3Tick;
    this.ivList4Icon = ivList4Icon;
    this.ivList4Tick = ivList4Tick;
    this.llItemCTA = llItemCTA;
    this.llItemCTA2 = llItemCTA2;
    this.llItemCTA3 = llItemCTA3;
    this.llItemCTA4 = llItemCTA4;
    this.pbLoading = pbLoading;
    this.pbLoading2 = pbLoading2;
    this.pbLoading3 = pbLoading3;
    this.pbLoading4 = pbLoading4;
    this.rlExpandedListStyleList1 = rlExpandedListStyleList1;
    this.rlExpandedListStyleList2 = rlExpandedListStyleList2;
    this.rlExpandedListStyleList3 = rlExpandedListStyleList3;
    this.rlExpandedListStyleList4 = rlExpandedListStyleList4;
    this.tvExpandedListStyleAdditionalMessage = tvExpandedListStyleAdditionalMessage;
    this.tvExpandedListStyleFooter = tvExpandedListStyleFooter;
    this.tvExpandedListStyleHeader = tvExpandedListStyleHeader;
    this.tvExpandedListStyleLabel = tvExpandedListStyleLabel;
    this.tvExpandedListStyleMessage = tvExpandedListStyleMessage;
    this.tvExpandedListStyleSecondaryCTA = tvExpandedListStyleSecondaryCTA;
    this.tvItemCTA2Info = tvItemCTA2Info;
    this.tvItemCTA3Info = tvItemCTA3Info;
    this.tvItemCTA4Info = tvItemCTA4Info;
    this.tvItemCTAInfo = tvItemCTAInfo;
    this.tvList1Description = tvList1Description;
    this.tvList1Message = tvList1Message;
    this.tvList2Description = tvList2Description;
    this.tvList2Message = tvList2Message;
    this.tvList3Description = tvList3Description;
    this.tvList3Message = tvList3Message;
    this.tvList4Description = tvList4Description;
    this.tvList4Message = tvList4Message;
  }

  /**
   * Returns the same root view bind received, typed as RelativeLayout. After inflate with
   * attachToParent true, this view is already a child of the given parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout attributes get no
   * parent to be applied against; use the three-argument overload when the container is known.
   */
  @NonNull
  public static CtaListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the card, optionally attaches it, then binds it. The returned binding always wraps
   * the inflated root, never the parent.
   */
  @NonNull
  public static CtaListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is requested. Attaching through the
    // inflater would make it return the parent instead of the inflated root, which bind needs.
    // Passing parent still lets the root's layout attributes produce matching layout params.
    View root = inflater.inflate(R.layout.cta_list_style, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because parent.addView is
    // called directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing and bind throws, the inflated root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and builds the binding. rootView must be a
   * RelativeLayout, because it is cast when the instance is created. Each lookup searches the
   * views below rootView, not rootView itself.
   */
  @NonNull
  public static CtaListStyleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the error message is built from it.
    int id;
    // Labeled block used as a single failure exit: every missing view breaks out to the code after
    // the block, while full success returns from inside it. The code after the block therefore
    // runs only on failure.
    missingId: {
      // Lookups run in alphabetical order of id name, starting with the button ids, followed by
      // dividers, image views, linear layouts, progress components, relative layouts and text
      // views.
      id = R.id.btnExpandedListStylePrimaryCTA;
      PrimaryButton btnExpandedListStylePrimaryCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandedListStylePrimaryCTA == null) {
        break missingId;
      }

      id = R.id.btnItemCTA;
      SecondaryButton btnItemCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCTA == null) {
        break missingId;
      }

      // Only the first missing view is reported. For example, if both btnItemCTA2 and ivList4Tick
      // were absent, the exception would name btnItemCTA2, because it is checked earlier, and
      // ivList4Tick would never be looked up.
      id = R.id.btnItemCTA2;
      SecondaryButton btnItemCTA2 = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCTA2 == null) {
        break missingId;
      }

      id = R.id.btnItemCTA3;
      SecondaryButton btnItemCTA3 = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCTA3 == null) {
        break missingId;
      }

      id = R.id.btnItemCTA4;
      SecondaryButton btnItemCTA4 = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCTA4 == null) {
        break missingId;
      }

      // Divider ids are looked up as plain View because the field stores a nested binding rather
      // than the view itself.
      id = R.id.dividerList0;
      View dividerList0 = ViewBindings.findChildViewById(rootView, id);
      if (dividerList0 == null) {
        break missingId;
      }
      // Bound only after the null check above, so the nested bind never receives a null view;
      // whatever the nested bind requires of its own children must also be present in this layout.
      CustomDividerLayoutBinding binding_dividerList0 = CustomDividerLayoutBinding.bind(dividerList0);

      id = R.id.dividerList1;
      View dividerList1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerList1 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerList1 = CustomDividerLayoutBinding.bind(dividerList1);

      id = R.id.dividerList2;
      View dividerList2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerList2 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerList2 = CustomDividerLayoutBinding.bind(dividerList2);

      id = R.id.dividerList3;
      View dividerList3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerList3 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerList3 = CustomDividerLayoutBinding.bind(dividerList3);

      id = R.id.dividerList4;
      View dividerList4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerList4 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerList4 = CustomDividerLayoutBinding.bind(dividerList4);

      // The close icon is the only image view here without a row number.
      id = R.id.ivExpandedListStyleCardClose;
      ImageView ivExpandedListStyleCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedListStyleCardClose == null) {
        break missingId;
      }

      id = R.id.ivList1Icon;
      ImageView ivList1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivList1Icon == null) {
        break missingId;
      }

      id = R.id.ivList1Tick;
      ImageView ivList1Tick = ViewBindings.findChildViewById(rootView, id);
      if (ivList1Tick == null) {
        break missingId;
      }

      id = R.id.ivList2Icon;
      ImageView ivList2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivList2Icon == null) {
        break missingId;
      }

      id = R.id.ivList2Tick;
      ImageView ivList2Tick = ViewBindings.findChildViewById(rootView, id);
      if (ivList2Tick == null) {
        break missingId;
      }

      id = R.id.ivList3Icon;
      ImageView ivList3Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivList3Icon == null) {
        break missingId;
      }

      id = R.id.ivList3Tick;
      ImageView ivList3Tick = ViewBindings.findChildViewById(rootView, id);
      if (ivList3Tick == null) {
        break missingId;
      }

      id = R.id.ivList4Icon;
      ImageView ivList4Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivList4Icon == null) {
        break missingId;
      }

      id = R.id.ivList4Tick;
      ImageView ivList4Tick = ViewBindings.findChildViewById(rootView, id);
      if (ivList4Tick == null) {
        break missingId;
      }

      // From here the four linear layouts are checked in id-name order: llItemCTA first, then
      // llItemCTA2, llItemCTA3 and llItemCTA4.
      id = R.id.llItemCTA;
      LinearLayout llItemCTA = ViewBindings.findChildViewById(rootView, id);
      if (llItemCTA == null) {
        break missingId;
      }

      id = R.id.llItemCTA2;
      LinearLayout llItemCTA2 = ViewBindings.findChildViewById(rootView, id);
      if (llItemCTA2 == null) {
        break missingId;
      }

      id = R.id.llItemCTA3;
      LinearLayout llItemCTA3 = ViewBindings.findChildViewById(rootView, id);
      if (llItemCTA3 == null) {
        break missingId;
      }

      id = R.id.llItemCTA4;
      LinearLayout llItemCTA4 = ViewBindings.findChildViewById(rootView, id);
      if (llItemCTA4 == null) {
        break missingId;
      }

      // pbLoading, the unsuffixed progress component, sorts before the numbered ones and is
      // therefore checked first of the four.
      id = R.id.pbLoading;
      CircleProgressComponent pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pbLoading2;
      CircleProgressComponent pbLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading2 == null) {
        break missingId;
      }

      id = R.id.pbLoading3;
      CircleProgressComponent pbLoading3 = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading3 == null) {
        break missingId;
      }

      id = R.id.pbLoading4;
      CircleProgressComponent pbLoading4 = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading4 == null) {
        break missingId;
      }

      id = R.id.rlExpandedListStyleList1;
      RelativeLayout rlExpandedListStyleList1 = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedListStyleList1 == null) {
        break missingId;
      }

      id = R.id.rlExpandedListStyleList2;
      RelativeLayout rlExpandedListStyleList2 = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedListStyleList2 == null) {
        break missingId;
      }

      id = R.id.rlExpandedListStyleList3;
      RelativeLayout rlExpandedListStyleList3 = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedListStyleList3 == null) {
        break missingId;
      }

      id = R.id.rlExpandedListStyleList4;
      RelativeLayout rlExpandedListStyleList4 = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedListStyleList4 == null) {
        break missingId;
      }

      // The text views checked from here each use the typeface subclass declared by their local
      // variable; a plain TextView under one of these ids would fail the typed assignment rather
      // than break out to the error path.
      id = R.id.tvExpandedListStyleAdditionalMessage;
      RegularTypefaceTextView tvExpandedListStyleAdditionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleAdditionalMessage == null) {
        break missingId;
      }

      id = R.id.tvExpandedListStyleFooter;
      RegularTypefaceTextView tvExpandedListStyleFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleFooter == null) {
        break missingId;
      }

      id = R.id.tvExpandedListStyleHeader;
      BoldTypefaceTextView tvExpandedListStyleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedListStyleLabel;
      MediumTypefaceTextView tvExpandedListStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvExpandedListStyleMessage;
      RegularTypefaceTextView tvExpandedListStyleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleMessage == null) {
        break missingId;
      }

      // The typed local forces a LinkButton check at assignment; a view of another class under
      // this id raises ClassCastException instead of the missing-view exception below.
      id = R.id.tvExpandedListStyleSecondaryCTA;
      LinkButton tvExpandedListStyleSecondaryCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedListStyleSecondaryCTA == null) {
        break missingId;
      }

      // Under the name-based ordering, the numbered info views tvItemCTA2Info to tvItemCTA4Info
      // come before the unsuffixed tvItemCTAInfo, because a digit sorts before a letter.
      id = R.id.tvItemCTA2Info;
      RegularTypefaceTextView tvItemCTA2Info = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCTA2Info == null) {
        break missingId;
      }

      id = R.id.tvItemCTA3Info;
      RegularTypefaceTextView tvItemCTA3Info = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCTA3Info == null) {
        break missingId;
      }

      id = R.id.tvItemCTA4Info;
      RegularTypefaceTextView tvItemCTA4Info = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCTA4Info == null) {
        break missingId;
      }

      id = R.id.tvItemCTAInfo;
      RegularTypefaceTextView tvItemCTAInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCTAInfo == null) {
        break missingId;
      }

      // Row texts are checked as description then message for each row number in turn, from row 1
      // to row 4.
      id = R.id.tvList1Description;
      RegularTypefaceTextView tvList1Description = ViewBindings.findChildViewById(rootView, id);
      if (tvList1Description == null) {
        break missingId;
      }

      id = R.id.tvList1Message;
      RegularTypefaceTextView tvList1Message = ViewBindings.findChildViewById(rootView, id);
      if (tvList1Message == null) {
        break missingId;
      }

      id = R.id.tvList2Description;
      RegularTypefaceTextView tvList2Description = ViewBindings.findChildViewById(rootView, id);
      if (tvList2Description == null) {
        break missingId;
      }

      id = R.id.tvList2Message;
      RegularTypefaceTextView tvList2Message = ViewBindings.findChildViewById(rootView, id);
      if (tvList2Message == null) {
        break missingId;
      }

      id = R.id.tvList3Description;
      RegularTypefaceTextView tvList3Description = ViewBindings.findChildViewById(rootView, id);
      if (tvList3Description == null) {
        break missingId;
      }

      id = R.id.tvList3Message;
      RegularTypefaceTextView tvList3Message = ViewBindings.findChildViewById(rootView, id);
      if (tvList3Message == null) {
        break missingId;
      }

      id = R.id.tvList4Description;
      RegularTypefaceTextView tvList4Description = ViewBindings.findChildViewById(rootView, id);
      if (tvList4Description == null) {
        break missingId;
      }

      // Last required view; once this passes, every local holds a non-null, correctly typed view.
      id = R.id.tvList4Message;
      RegularTypefaceTextView tvList4Message = ViewBindings.findChildViewById(rootView, id);
      if (tvList4Message == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded, so a wrongly
      // typed root with all its children present fails here with ClassCastException. The argument
      // order must match the constructor parameter list exactly.
      return new CtaListStyleBinding((RelativeLayout) rootView, btnExpandedListStylePrimaryCTA,
          btnItemCTA, btnItemCTA2, btnItemCTA3, btnItemCTA4, binding_dividerList0,
          binding_dividerList1, binding_dividerList2, binding_dividerList3, binding_dividerList4,
          ivExpandedListStyleCardClose, ivList1Icon, ivList1Tick, ivList2Icon, ivList2Tick,
          ivList3Icon, ivList3Tick, ivList4Icon, ivList4Tick, llItemCTA, llItemCTA2, llItemCTA3,
          llItemCTA4, pbLoading, pbLoading2, pbLoading3, pbLoading4, rlExpandedListStyleList1,
          rlExpandedListStyleList2, rlExpandedListStyleList3, rlExpandedListStyleList4,
          tvExpandedListStyleAdditionalMessage, tvExpandedListStyleFooter, tvExpandedListStyleHeader,
          tvExpandedListStyleLabel, tvExpandedListStyleMessage, tvExpandedListStyleSecondaryCTA,
          tvItemCTA2Info, tvItemCTA3Info, tvItemCTA4Info, tvItemCTAInfo, tvList1Description,
          tvList1Message, tvList2Description, tvList2Message, tvList3Description, tvList3Message,
          tvList4Description, tvList4Message);
    }
    // Reached only through a break. Turns the failing integer id back into its full resource name,
    // so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, not a custom type. For example, a missing tvList4Message
    // yields the fixed prefix followed by the full resource name of that id, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
