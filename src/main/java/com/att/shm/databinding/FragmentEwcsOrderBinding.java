/*
 * Holds typed references to the views of the fragment_ewcs_order layout, so callers can reach them
 * without looking up IDs themselves. A binding comes from one of the inflate methods or from bind.
 * inflate turns the layout into a view tree and hands its root to bind. bind looks up each
 * required view under that root, wraps each included sub-layout in its own binding object, and
 * passes everything to the private constructor. Every field is final and set once, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances exist only through inflate or bind because the constructor is private, and bind either
 * returns a fully resolved binding or throws, so no field is ever null.
 */
public final class FragmentEwcsOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower CardView return type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * An included sub-layout, held as its own binding object rather than a plain view, so its inner
   * views are reached through this field's members.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * ilTile1, ilTile2 and ilTile3 share the EwcsOrderTile1Binding type, yet each wraps its own
   * included view, so changing one does not touch the others.
   */
  @NonNull
  public final EwcsOrderTile1Binding ilTile1;

  @NonNull
  public final EwcsOrderTile1Binding ilTile2;

  @NonNull
  public final EwcsOrderTile1Binding ilTile3;

  /**
   * The digit in a tile field's name does not match the binding type it holds: this one is an
   * EwcsOrderTile3Binding, ilTile5 an EwcsOrderTile4Binding and ilVideoVw an
   * EwcsOrderTile2Binding.
   */
  @NonNull
  public final EwcsOrderTile3Binding ilTile4;

  @NonNull
  public final EwcsOrderTile4Binding ilTile5;

  @NonNull
  public final EwcsOrderTile2Binding ilVideoVw;

  @NonNull
  public final ImageView ivExpandedCardImage;

  @NonNull
  public final LinearLayout llFreeTextContainer;

  @NonNull
  public final LinearLayout llPriceTextContainer;

  @NonNull
  public final LinearLayout llTopTextContainer;

  @NonNull
  public final NestedScrollView nScrollView;

  @NonNull
  public final PrimaryButton pbGetStarted;

  @NonNull
  public final RelativeLayout rlBottomPriceView;

  @NonNull
  public final RegularTypefaceTextView tvFreeSubText;

  @NonNull
  public final BoldTypefaceTextView tvFreeText;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvLink;

  @NonNull
  public final RegularTypefaceTextView tvPriceHeaderText;

  @NonNull
  public final RegularTypefaceTextView tvPriceSubText;

  @NonNull
  public final BoldTypefaceTextView tvPriceValueText;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  /**
   * Only stores the twenty-five values that bind has already resolved and checks none of them;
   * bind is its only caller in this class.
   */
  private FragmentEwcsOrderBinding(@NonNull CardView rootView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer, @NonNull CardView cv,
      @NonNull HeaderComponent hcLayout, @NonNull EwcsOrderTile1Binding ilTile1,
      @NonNull EwcsOrderTile1Binding ilTile2, @NonNull EwcsOrderTile1Binding ilTile3,
      @NonNull EwcsOrderTile3Binding ilTile4, @NonNull EwcsOrderTile4Binding ilTile5,
      @NonNull EwcsOrderTile2Binding ilVideoVw, @NonNull ImageView ivExpandedCardImage,
      @NonNull LinearLayout llFreeTextContainer, @NonNull LinearLayout llPriceTextContainer,
      @NonNull LinearLayout llTopTextContainer, @NonNull NestedScrollView nScrollView,
      @NonNull PrimaryButton pbGetStarted, @NonNull RelativeLayout rlBottomPriceView,
      @NonNull RegularTypefaceTextView tvFreeSubText, @NonNull BoldTypefaceTextView tvFreeText,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvLink,
      @NonNull RegularTypefaceTextView tvPriceHeaderText,
      @NonNull RegularTypefaceTextView tvPriceSubText,
      @NonNull BoldTypefaceTextView tvPriceValueText,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.cv = cv;
    this.hcLayout = hcLayout;
    this.ilTile1 = ilTile1;
    this.ilTile2 = ilTile2;
    this.ilTile3 = ilTile3;
    this.ilTile4 = ilTile4;
    this.ilTile5 = ilTile5;
    this.ilVideoVw = ilVideoVw;
    this.ivExpandedCardImage = ivExpandedCardImage;
    this.llFreeTextContainer = llFreeTextContainer;
    this.llPriceTextContainer = llPriceTextContainer;
    this.llTopTextContainer = llTopTextContainer;
    this.nScrollView = nScrollView;
    this.pbGetStarted = pbGetStarted;
    this.rlBottomPriceView = rlBottomPriceView;
    this.tvFreeSubText = tvFreeSubText;
    this.tvFreeText = tvFreeText;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
    this.tvPriceHeaderText = tvPriceHeaderText;
    this.tvPriceSubText = tvPriceSubText;
    this.tvPriceValueText = tvPriceValueText;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the returned root sits in no hierarchy and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentEwcsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentEwcsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed at false lets the inflater build layout params from parent
    // without attaching. The explicit addView below does the attaching before bind runs, so a bind
    // that throws leaves the root already added.
    View root = inflater.inflate(R.layout.fragment_ewcs_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a CardView and all twenty-three looked-up descendants
   * must exist with matching types. Any exception from an included layout's bind passes straight
   * out of this method.
   */
  @NonNull
  public static FragmentEwcsOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching. When a lookup returns null, the break leaves the
    // block with id still naming that first missing view. The block's only normal exit is the
    // return, so reaching the code after it always means failure.
    missingId: {
      id = R.id.clPreviewCardContainer;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches, which triggers the break.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      CardForYouGenericTemplateBinding bindingClPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      // The cast happens after only the first lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-ID error. The return reuses the same cast for
      // rootView, making cv and getRoot() one object.
      CardView cv = (CardView) rootView;

      id = R.id.hcLayout;
      // The result type is inferred from the variable, so a view with this ID but a different
      // class fails with ClassCastException at this assignment, not with a null.
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilTile1;
      View ilTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile1 == null) {
        break missingId;
      }
      EwcsOrderTile1Binding bindingIlTile1 = EwcsOrderTile1Binding.bind(ilTile1);

      id = R.id.ilTile2;
      View ilTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile2 == null) {
        break missingId;
      }
      EwcsOrderTile1Binding bindingIlTile2 = EwcsOrderTile1Binding.bind(ilTile2);

      id = R.id.ilTile3;
      View ilTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile3 == null) {
        break missingId;
      }
      EwcsOrderTile1Binding bindingIlTile3 = EwcsOrderTile1Binding.bind(ilTile3);

      id = R.id.ilTile4;
      View ilTile4 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile4 == null) {
        break missingId;
      }
      EwcsOrderTile3Binding bindingIlTile4 = EwcsOrderTile3Binding.bind(ilTile4);

      id = R.id.ilTile5;
      View ilTile5 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile5 == null) {
        break missingId;
      }
      EwcsOrderTile4Binding bindingIlTile5 = EwcsOrderTile4Binding.bind(ilTile5);

      id = R.id.ilVideoVw;
      View ilVideoVw = ViewBindings.findChildViewById(rootView, id);
      if (ilVideoVw == null) {
        break missingId;
      }
      EwcsOrderTile2Binding bindingIlVideoVw = EwcsOrderTile2Binding.bind(ilVideoVw);

      id = R.id.ivExpandedCardImage;
      ImageView ivExpandedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedCardImage == null) {
        break missingId;
      }

      id = R.id.llFreeTextContainer;
      LinearLayout llFreeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTextContainer == null) {
        break missingId;
      }

      id = R.id.llPriceTextContainer;
      LinearLayout llPriceTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceTextContainer == null) {
        break missingId;
      }

      id = R.id.llTopTextContainer;
      LinearLayout llTopTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopTextContainer == null) {
        break missingId;
      }

      id = R.id.nScrollView;
      NestedScrollView nScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nScrollView == null) {
        break missingId;
      }

      id = R.id.pbGetStarted;
      PrimaryButton pbGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (pbGetStarted == null) {
        break missingId;
      }

      id = R.id.rlBottomPriceView;
      RelativeLayout rlBottomPriceView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPriceView == null) {
        break missingId;
      }

      id = R.id.tvFreeSubText;
      RegularTypefaceTextView tvFreeSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSubText == null) {
        break missingId;
      }

      id = R.id.tvFreeText;
      BoldTypefaceTextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLink;
      RegularTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvPriceHeaderText;
      RegularTypefaceTextView tvPriceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHeaderText == null) {
        break missingId;
      }

      id = R.id.tvPriceSubText;
      RegularTypefaceTextView tvPriceSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSubText == null) {
        break missingId;
      }

      id = R.id.tvPriceValueText;
      BoldTypefaceTextView tvPriceValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValueText == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Argument order must match the constructor's
      // parameter order, since neighbouring parameters such as the three tile bindings and several
      // text views share a type, and a swap would still compile.
      return new FragmentEwcsOrderBinding((CardView) rootView, bindingClPreviewCardContainer, cv,
          hcLayout, bindingIlTile1, bindingIlTile2, bindingIlTile3, bindingIlTile4, bindingIlTile5,
          bindingIlVideoVw, ivExpandedCardImage, llFreeTextContainer, llPriceTextContainer,
          llTopTextContainer, nScrollView, pbGetStarted, rlBottomPriceView, tvFreeSubText, tvFreeText,
          tvHeader, tvLink, tvPriceHeaderText, tvPriceSubText, tvPriceValueText, tvSubHeader);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing tvLink, for
    // example, gives a message ending in id/tvLink instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for the first missing view; later views are never checked, so fixing one ID can
    // reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
