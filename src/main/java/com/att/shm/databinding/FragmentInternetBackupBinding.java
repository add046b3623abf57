/*
 * Binds the fragment_internet_backup layout, whose root must be a ScrollView, to twelve final
 * fields. There is one field per required child: icons, containers, a list, a toggle, text views
 * and a separator. inflate creates the tree from the layout resource and passes its root to bind.
 * bind searches that root for every id in a fixed order and either returns a fully populated
 * holder or throws, naming the first id it could not find. No partially bound instance can exist.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInternetBackupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ibIcon;

  @NonNull
  public final ImageView imgGlobe;

  @NonNull
  public final LinearLayout llCategory5;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final NonScrollListView lvSDevices;

  @NonNull
  public final ToggleComponent switchPushNotificationsCategory5;

  @NonNull
  public final RegularTypefaceTextView tvErrorText;

  @NonNull
  public final MediumTypefaceTextView tvFaq;

  @NonNull
  public final BoldTypefaceTextView tvISPPackage;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageOfferingMessage;

  @NonNull
  public final BoldTypefaceTextView tvIncludedDevicesHeading;

  @NonNull
  public final View vISPPackgeInfoSeparator;

  /**
   * Only bind calls this, after confirming that each view is present, so every field is non-null
   * for the life of the instance.
   */
  private FragmentInternetBackupBinding(@NonNull ScrollView rootView, @NonNull ImageView ibIcon,
      @NonNull ImageView imgGlobe, @NonNull LinearLayout llCategory5,
      @NonNull LinearLayout llErrorView, @NonNull NonScrollListView lvSDevices,
      @NonNull ToggleComponent switchPushNotificationsCategory5,
      @NonNull RegularTypefaceTextView tvErrorText, @NonNull MediumTypefaceTextView tvFaq,
      @NonNull BoldTypefaceTextView tvISPPackage,
      @NonNull RegularTypefaceTextView tvISPPackageOfferingMessage,
      @NonNull BoldTypefaceTextView tvIncludedDevicesHeading, @NonNull View vISPPackgeInfoSeparator) {
    this.rootView = rootView;
    this.ibIcon = ibIcon;
    this.imgGlobe = imgGlobe;
    this.llCategory5 = llCategory5;
    this.llErrorView = llErrorView;
    this.lvSDevices = lvSDevices;
    this.switchPushNotificationsCategory5 = switchPushNotificationsCategory5;
    this.tvErrorText = tvErrorText;
    this.tvFaq = tvFaq;
    this.tvISPPackage = tvISPPackage;
    this.tvISPPackageOfferingMessage = tvISPPackageOfferingMessage;
    this.tvIncludedDevicesHeading = tvIncludedDevicesHeading;
    this.vISPPackgeInfoSeparator = vISPPackgeInfoSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root that bind received, already cast to ScrollView, so callers need no further
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentInternetBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: the root gets no parent and no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent.
    // Attachment then happens by an explicit addView, but only after inflation has finished.
    View root = inflater.inflate(R.layout.fragment_internet_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any of the twelve failed lookups jump to the same error code, with id
    // holding the id being searched at that moment.
    missingId: {
      id = R.id.ibIcon;
      // findChildViewById searches the root's descendants, not only its direct children. That
      // matters because a ScrollView holds a single direct child, and these views sit deeper
      // inside it.
      ImageView ibIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibIcon == null) {
        break missingId;
      }

      id = R.id.imgGlobe;
      ImageView imgGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe == null) {
        break missingId;
      }

      id = R.id.llCategory5;
      LinearLayout llCategory5 = ViewBindings.findChildViewById(rootView, id);
      if (llCategory5 == null) {
        break missingId;
      }

      id = R.id.llErrorView;
      LinearLayout llErrorView = ViewBindings.findChildViewById(rootView, id);
      if (llErrorView == null) {
        break missingId;
      }

      id = R.id.lvSDevices;
      NonScrollListView lvSDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvSDevices == null) {
        break missingId;
      }

      id = R.id.switchPushNotificationsCategory5;
      ToggleComponent switchPushNotificationsCategory5 = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotificationsCategory5 == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      RegularTypefaceTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      MediumTypefaceTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvISPPackage;
      BoldTypefaceTextView tvISPPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackage == null) {
        break missingId;
      }

      id = R.id.tvISPPackageOfferingMessage;
      RegularTypefaceTextView tvISPPackageOfferingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageOfferingMessage == null) {
        break missingId;
      }

      id = R.id.tvIncludedDevicesHeading;
      BoldTypefaceTextView tvIncludedDevicesHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedDevicesHeading == null) {
        break missingId;
      }

      id = R.id.vISPPackgeInfoSeparator;
      View vISPPackgeInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vISPPackgeInfoSeparator == null) {
        break missingId;
      }

      // Runs only if no break fired, so all twelve local variables are non-null here. The cast
      // throws ClassCastException when the layout root is not a ScrollView.
      return new FragmentInternetBackupBinding((ScrollView) rootView, ibIcon, imgGlobe, llCategory5,
          llErrorView, lvSDevices, switchPushNotificationsCategory5, tvErrorText, tvFaq,
          tvISPPackage, tvISPPackageOfferingMessage, tvIncludedDevicesHeading,
          vISPPackgeInfoSeparator);
    }
    // Example: if ibIcon, imgGlobe and llCategory5 are found but llErrorView is not, id is still
    // R.id.llErrorView. The later eight views are never searched, and the message names the
    // llErrorView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
