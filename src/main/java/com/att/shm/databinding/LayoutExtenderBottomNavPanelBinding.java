/*
 * Wraps the extender bottom navigation panel in typed references to its back and next buttons and
 * its back-arrow and slide containers. inflate builds the tree from
 * R.layout.layout_extender_bottom_nav_panel and passes the root to bind, which resolves four
 * children by id and stops at the first absent one. The root RelativeLayout is held both as
 * rootView and as rlBottomNavContainer.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class LayoutExtenderBottomNavPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UtilityButton backBtn;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final RelativeLayout rlBackArrow;

  /**
   * Same object as rootView, because bind takes it from the root, so it can never be reported
   * missing.
   */
  @NonNull
  public final RelativeLayout rlBottomNavContainer;

  @NonNull
  public final RelativeLayout rlSlide;

  private LayoutExtenderBottomNavPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull UtilityButton backBtn, @NonNull PrimaryButton btnNext,
      @NonNull RelativeLayout rlBackArrow, @NonNull RelativeLayout rlBottomNavContainer,
      @NonNull RelativeLayout rlSlide) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnNext = btnNext;
    this.rlBackArrow = rlBackArrow;
    this.rlBottomNavContainer = rlBottomNavContainer;
    this.rlSlide = rlSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderBottomNavPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderBottomNavPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The next step attaches the panel and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_extender_bottom_nav_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderBottomNavPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is back_btn while the field is backBtn, so an error for this view names
      // back_btn.
      id = R.id.back_btn;
      UtilityButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rlBackArrow;
      RelativeLayout rlBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlBackArrow == null) {
        break missingId;
      }

      // No lookup and no id change here. If rlSlide is then absent, id moves straight from
      // R.id.rlBackArrow to R.id.rlSlide.
      RelativeLayout rlBottomNavContainer = (RelativeLayout) rootView;

      id = R.id.rlSlide;
      RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      return new LayoutExtenderBottomNavPanelBinding((RelativeLayout) rootView, backBtn, btnNext,
          rlBackArrow, rlBottomNavContainer, rlSlide);
    }
    // id names the first absent view in the order back_btn, btnNext, rlBackArrow, rlSlide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
