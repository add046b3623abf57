/*
 * Binds a list-item layout whose root is a LinearLayout. The root is exposed twice, as rootView
 * through getRoot and as rlSrno, next to one required child, tvSrno. bind casts the root, looks up
 * tvSrno among its descendants, and throws a NullPointerException naming the id if it is absent.
 * The inflate overloads create the root view and hand it to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class FragmentExtenderSetupSerialNoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rlSrno;

  @NonNull
  public final CustomOptionsMenuItemComponent tvSrno;

  private FragmentExtenderSetupSerialNoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlSrno, @NonNull CustomOptionsMenuItemComponent tvSrno) {
    this.rootView = rootView;
    this.rlSrno = rlSrno;
    this.tvSrno = tvSrno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderSetupSerialNoListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderSetupSerialNoListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached gives the row layout params for that parent but
    // returns the row itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extender_setup_serial_no_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderSetupSerialNoListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast needs no id because it never breaks out of the block. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout rlSrno = (LinearLayout) rootView;

      id = R.id.tvSrno;
      CustomOptionsMenuItemComponent tvSrno = ViewBindings.findChildViewById(rootView, id);
      if (tvSrno == null) {
        break missingId;
      }

      return new FragmentExtenderSetupSerialNoListItemBinding((LinearLayout) rootView, rlSrno,
          tvSrno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
