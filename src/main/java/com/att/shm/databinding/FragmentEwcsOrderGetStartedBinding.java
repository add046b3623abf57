/*
 * Holds typed references to the views of the fragment_ewcs_order_get_started layout, whose root
 * must be a RelativeLayout. inflate builds the view tree and passes its root to bind. bind
 * resolves each required descendant by ID, wraps the four included sub-layouts in their own
 * binding objects, and only then calls the private constructor. A missing view aborts the whole
 * bind, so a returned binding never holds a null field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentEwcsOrderGetStartedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found directly by ID rather than as an included layout, so it is stored as the view itself.
   */
  @NonNull
  public final CustomSlideActivate csCustomSlide;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * An included divider sub-layout, held through CustomDividerLayout12Binding so its inner views
   * are reachable from this field.
   */
  @NonNull
  public final CustomDividerLayout12Binding ilCustomSlideTopDivider;

  /**
   * Each of the three tile fields has a binding type of its own, unlike the shared tile type in
   * the order screen binding.
   */
  @NonNull
  public final EwcsOrderGetStartedTile1Binding ilEWCSOrderGetStartedTile1;

  @NonNull
  public final EwcsOrderGetStartedTile2Binding ilEWCSOrderGetStartedTile2;

  @NonNull
  public final EwcsOrderGetStartedTile3Binding ilEWCSOrderGetStartedTile3;

  @NonNull
  public final LinearLayout llCustomSlideContainer;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  /**
   * Stores the ten values bind resolved, one per field, without checking them.
   */
  private FragmentEwcsOrderGetStartedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSlideActivate csCustomSlide, @NonNull HeaderComponent hcLayout,
      @NonNull CustomDividerLayout12Binding ilCustomSlideTopDivider,
      @NonNull EwcsOrderGetStartedTile1Binding ilEWCSOrderGetStartedTile1,
      @NonNull EwcsOrderGetStartedTile2Binding ilEWCSOrderGetStartedTile2,
      @NonNull EwcsOrderGetStartedTile3Binding ilEWCSOrderGetStartedTile3,
      @NonNull LinearLayout llCustomSlideContainer, @NonNull ScrollView svContainer,
      @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.csCustomSlide = csCustomSlide;
    this.hcLayout = hcLayout;
    this.ilCustomSlideTopDivider = ilCustomSlideTopDivider;
    this.ilEWCSOrderGetStartedTile1 = ilEWCSOrderGetStartedTile1;
    this.ilEWCSOrderGetStartedTile2 = ilEWCSOrderGetStartedTile2;
    this.ilEWCSOrderGetStartedTile3 = ilEWCSOrderGetStartedTile3;
    this.llCustomSlideContainer = llCustomSlideContainer;
    this.svContainer = svContainer;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, which leaves the caller to place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static FragmentEwcsOrderGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEwcsOrderGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ewcs_order_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing ID. The RelativeLayout cast of the
   * root comes only at the return, so a wrong root type shows up after every lookup has passed.
   */
  @NonNull
  public static FragmentEwcsOrderGetStartedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends either in the return or in a break, so falling out of it always means id
    // holds the ID of the view that was not found.
    missingId: {
      id = R.id.csCustomSlide;
      // The generic result takes its type from this variable, so a view with this ID but another
      // class fails with ClassCastException here.
      CustomSlideActivate csCustomSlide = ViewBindings.findChildViewById(rootView, id);
      if (csCustomSlide == null) {
        break missingId;
      }

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilCustomSlideTopDivider;
      View ilCustomSlideTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilCustomSlideTopDivider == null) {
        break missingId;
      }
      // The included view is bound only after its null check, so the nested bind never receives
      // null; any exception it throws passes straight out of this method.
      CustomDividerLayout12Binding bindingIlCustomSlideTopDivider = CustomDividerLayout12Binding.bind(ilCustomSlideTopDivider);

      id = R.id.ilEWCSOrderGetStartedTile1;
      View ilEWCSOrderGetStartedTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilEWCSOrderGetStartedTile1 == null) {
        break missingId;
      }
      EwcsOrderGetStartedTile1Binding bindingIlEWCSOrderGetStartedTile1 = EwcsOrderGetStartedTile1Binding.bind(ilEWCSOrderGetStartedTile1);

      id = R.id.ilEWCSOrderGetStartedTile2;
      View ilEWCSOrderGetStartedTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilEWCSOrderGetStartedTile2 == null) {
        break missingId;
      }
      EwcsOrderGetStartedTile2Binding bindingIlEWCSOrderGetStartedTile2 = EwcsOrderGetStartedTile2Binding.bind(ilEWCSOrderGetStartedTile2);

      id = R.id.ilEWCSOrderGetStartedTile3;
      View ilEWCSOrderGetStartedTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilEWCSOrderGetStartedTile3 == null) {
        break missingId;
      }
      EwcsOrderGetStartedTile3Binding bindingIlEWCSOrderGetStartedTile3 = EwcsOrderGetStartedTile3Binding.bind(ilEWCSOrderGetStartedTile3);

      id = R.id.llCustomSlideContainer;
      LinearLayout llCustomSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomSlideContainer == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentEwcsOrderGetStartedBinding((RelativeLayout) rootView, csCustomSlide,
          hcLayout, bindingIlCustomSlideTopDivider, bindingIlEWCSOrderGetStartedTile1,
          bindingIlEWCSOrderGetStartedTile2, bindingIlEWCSOrderGetStartedTile3,
          llCustomSlideContainer, svContainer, tvHeader);
    }
    // Converts the numeric ID to its resource name, so the message (for example one ending in
    // id/svContainer) identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
