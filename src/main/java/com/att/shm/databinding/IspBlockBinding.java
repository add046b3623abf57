/*
 * Binds the tree of R.layout.isp_block, whose root is a RelativeLayout, to three typed child view
 * fields. inflate builds the tree and passes it to bind, which looks the views up in order and
 * throws a NullPointerException naming the first one it cannot find, so no instance exists with a
 * null field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class IspBlockBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, typed as RelativeLayout so callers get the concrete class
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llISPStatusBlock;

  @NonNull
  public final RegularTypefaceTextView tvISPStatus;

  @NonNull
  public final MediumTypefaceTextView tvPackageName;

  private IspBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llISPStatusBlock, @NonNull RegularTypefaceTextView tvISPStatus,
      @NonNull MediumTypefaceTextView tvPackageName) {
    this.rootView = rootView;
    this.llISPStatusBlock = llISPStatusBlock;
    this.tvISPStatus = tvISPStatus;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IspBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.isp_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspBlockBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the missing view; for
    // example, a missing tvPackageName is reported by name only because its id is assigned before
    // the lookup.
    int id;
    missingId: {
      id = R.id.llISPStatusBlock;
      LinearLayout llISPStatusBlock = ViewBindings.findChildViewById(rootView, id);
      if (llISPStatusBlock == null) {
        break missingId;
      }

      id = R.id.tvISPStatus;
      RegularTypefaceTextView tvISPStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvISPStatus == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      MediumTypefaceTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new IspBlockBinding((RelativeLayout) rootView, llISPStatusBlock, tvISPStatus,
          tvPackageName);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
