/*
 * Binds the activity_tool_bar_assistant layout, whose RelativeLayout root holds a header text, two
 * image views and a done label. bind looks up four children by id and reuses the root itself for
 * the toolBarButtons field. It throws a NullPointerException naming the first id it cannot find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ActivityToolBarAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView done;

  @NonNull
  public final ImageView ivToolBarButton;

  @NonNull
  public final ImageView ivToolBarGlobe;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout toolBarButtons;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  /**
   * Private; instances come only from bind.
   */
  private ActivityToolBarAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView done, @NonNull ImageView ivToolBarButton,
      @NonNull ImageView ivToolBarGlobe, @NonNull RelativeLayout toolBarButtons,
      @NonNull BoldTypefaceTextView tvToolBarHeader) {
    this.rootView = rootView;
    this.done = done;
    this.ivToolBarButton = ivToolBarButton;
    this.ivToolBarGlobe = ivToolBarGlobe;
    this.toolBarButtons = toolBarButtons;
    this.tvToolBarHeader = tvToolBarHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolBarAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolBarAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; with attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tool_bar_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolBarAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check jumps past the return to the error path, with id left at the failed lookup.
    missingId: {
      id = R.id.done;
      MediumTypefaceTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ivToolBarButton;
      ImageView ivToolBarButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarButton == null) {
        break missingId;
      }

      id = R.id.ivToolBarGlobe;
      ImageView ivToolBarGlobe = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarGlobe == null) {
        break missingId;
      }

      // No lookup runs here, so id is not changed and this step cannot take the missing-view path;
      // a root that is not a RelativeLayout throws a ClassCastException here, before
      // tvToolBarHeader is looked up.
      RelativeLayout toolBarButtons = (RelativeLayout) rootView;

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      return new ActivityToolBarAssistantBinding((RelativeLayout) rootView, done, ivToolBarButton,
          ivToolBarGlobe, toolBarButtons, tvToolBarHeader);
    }
    // Reports the full resource name of the first missing view, for example a name ending in
    // id/ivToolBarGlobe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
