/*
 * Gives typed access to the equipment_srno layout, whose LinearLayout root holds one required text
 * view, tvSrno. Both inflate overloads build the view tree and pass its root to bind, which looks
 * up the child and fails fast if it is absent. bind can also be called alone on a root inflated
 * elsewhere.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EquipmentSrnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvSrno;

  private EquipmentSrnoBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvSrno) {
    this.rootView = rootView;
    this.tvSrno = tvSrno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentSrnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentSrnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it. Attaching
    // is done below by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.equipment_srno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentSrnoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves id holding the ID that was not found. Its
    // resource name then goes into the exception message.
    missingId: {
      id = R.id.tvSrno;
      RegularTypefaceTextView tvSrno = ViewBindings.findChildViewById(rootView, id);
      if (tvSrno == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EquipmentSrnoBinding((LinearLayout) rootView, tvSrno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
