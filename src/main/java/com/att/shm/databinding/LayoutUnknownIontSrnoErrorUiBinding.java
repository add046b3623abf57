/*
 * Binds a small layout whose RelativeLayout root holds one required ImageView, giving callers a
 * typed reference to it after inflate or bind.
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

public final class LayoutUnknownIontSrnoErrorUiBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView iviONTCloseIcon;

   private LayoutUnknownIontSrnoErrorUiBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView iviONTCloseIcon) {
     this.rootView = rootView;
     this.iviONTCloseIcon = iviONTCloseIcon;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutUnknownIontSrnoErrorUiBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutUnknownIontSrnoErrorUiBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches here, so root is the layout's own root view. When
     // attachToParent is true, the view is added to parent afterwards, which throws if parent is
     // null.
     View root = inflater.inflate(R.layout.layout_unknown_iont_srno_error_ui, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutUnknownIontSrnoErrorUiBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // Only one child is required, so an early exit always names iviONTCloseIcon. The cast below
     // throws ClassCastException for a root that is not a RelativeLayout.
     missingId: {
       id = R.id.iviONTCloseIcon;
       ImageView iviONTCloseIcon = ViewBindings.findChildViewById(rootView, id);
       if (iviONTCloseIcon == null) {
         break missingId;
       }

       return new LayoutUnknownIontSrnoErrorUiBinding((RelativeLayout) rootView, iviONTCloseIcon);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
