/*
 * Binds a header whose LinearLayout root has a single MediumTypefaceTextView child to a typed
 * field. The inflate methods create it from its layout and delegate to bind, which is also the
 * entry point for views inflated by other code.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutThreatHeaderBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final MediumTypefaceTextView tvLearnThreats;

   private LayoutThreatHeaderBinding(@NonNull LinearLayout rootView,
       @NonNull MediumTypefaceTextView tvLearnThreats) {
     this.rootView = rootView;
     this.tvLearnThreats = tvLearnThreats;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutThreatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutThreatHeaderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating without attaching makes the returned view the header itself. The parent, when
     // given, only supplies layout parameters, and attachToParent true with a null parent throws
     // at addView.
     View root = inflater.inflate(R.layout.layout_threat_header, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutThreatHeaderBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // With one required child, id can only hold R.id.tvLearnThreats when the block is left early,
     // so the exception always names that view.
     missingId: {
       id = R.id.tvLearnThreats;
       MediumTypefaceTextView tvLearnThreats = ViewBindings.findChildViewById(rootView, id);
       if (tvLearnThreats == null) {
         break missingId;
       }

       return new LayoutThreatHeaderBinding((LinearLayout) rootView, tvLearnThreats);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
