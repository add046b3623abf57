/*
 * Exposes the single RecyclerView of the bottomsheet_profile_setting_options layout next to its
 * RelativeLayout root. Either inflate overload inflates the layout and passes the root to bind,
 * which throws if rvProfileOptions is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class BottomsheetProfileSettingOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvProfileOptions;

  private BottomsheetProfileSettingOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvProfileOptions) {
    this.rootView = rootView;
    this.rvProfileOptions = rvProfileOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetProfileSettingOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetProfileSettingOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below instead of in the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottomsheet_profile_setting_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetProfileSettingOptionsBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.rvProfileOptions;
      RecyclerView rvProfileOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileOptions == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeds; a root of another type then fails
      // with ClassCastException.
      return new BottomsheetProfileSettingOptionsBinding((RelativeLayout) rootView,
          rvProfileOptions);
    }
    // Reached only through break, when rvProfileOptions was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
