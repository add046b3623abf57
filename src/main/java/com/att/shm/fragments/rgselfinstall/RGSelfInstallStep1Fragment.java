/*
 * Shows the first step of a router self-install flow. When the view is created, it picks the
 * image, header, body text and help-link text from two inherited checks: whether the flow is a
 * swap, and whether the flow-type string contains "FTTP" or "FTTN". The host must implement
 * OnFragmentInteractionListener; onAttach stores it, and onBackStackResume later uses it to push
 * bar settings. onClick routes taps on the help link, close icon and back arrow to an audit tag
 * plus an info dialog, to the inherited flow exit, or to the activity's back handling.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep1Fragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

  /**
   * Set in onAttach and cleared in onDetach; onBackStackResume dereferences it, so that call must
   * happen while the fragment is attached.
   */
  private OnFragmentInteractionListener mListener;

  private ImageView ivRGInstallStep1;
  private TextView tvFiberJackHeader;
  private TextView tvFiberJackLocationMessage;
  private TextView tvFiberJackHelpLink;
  private TextView tvStep;

  /**
   * Hidden in onCreateView, so this step shows the still image instead of video.
   */
  private FrameLayout flVideoViewContainer;


  public RGSelfInstallStep1Fragment() {
  }

  /**
   * Takes no arguments; all content comes from inherited state read when the view is created.
   */
  public static RGSelfInstallStep1Fragment newInstance() {
    return new RGSelfInstallStep1Fragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rg_self_install_step1, container, false);
    ivRGInstallStep1 = view.findViewById(R.id.ivRGInstallStep1);
    flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
    // These two fields belong to the base fragment; they are bound here even though their
    // container is hidden below.
    vvInstallStep = view.findViewById(R.id.vvInstallStep1);
    vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
    tvFiberJackHeader = view.findViewById(R.id.tvFiberJackHeader);
    tvFiberJackLocationMessage = view.findViewById(R.id.tvFiberJackLocationMessage);
    tvFiberJackHelpLink = view.findViewById(R.id.tvFiberJackHelpLink);
    // The null check on tvStep below allows a layout variant that has no step label.
    tvStep = (TextView) view.findViewById(R.id.tvStep);
    flVideoViewContainer.setVisibility(View.GONE);
    ivRGInstallStep1.setVisibility(View.VISIBLE);
    ivRGInstallStep1.setImageDrawable(getStep1ImageDrawable());
    tvFiberJackHeader.setText(getHeader());
    tvFiberJackLocationMessage.setText(getBodyMessage());
    // A swap hides both the help link and the back arrow, leaving only close; otherwise both get
    // this fragment as their click listener and are routed in onClick.
    if (isThisRGSwap()) {
      tvFiberJackHelpLink.setVisibility(View.GONE);
      view.findViewById(R.id.ivCardBack).setVisibility(View.GONE);
    } else {
      tvFiberJackHelpLink.setVisibility(View.VISIBLE);
      tvFiberJackHelpLink.setText(getFiberJackLinkMessage());
      tvFiberJackHelpLink.setOnClickListener(this);
      view.findViewById(R.id.ivCardBack).setVisibility(View.VISIBLE);
      view.findViewById(R.id.ivCardBack).setOnClickListener(this);
    }

    // Close is wired in every case, so the user can always leave the flow from this step.
    view.findViewById(R.id.ivCardClose).setOnClickListener(this);
    if (tvStep != null) {
      tvStep.setText("" + getString(R.string.rg_self_install_step_1));
    }
    return view;
  }

  /**
   * Flow type is checked before swap. For example, "FTTP" with a swap gives the swap ONT drawable,
   * while any type without "FTTP" falls to the broadband or FTTN drawables.
   */
  private Drawable getStep1ImageDrawable() {
    if (getFlowType().contains("FTTP")) {
      if(isThisRGSwap()){
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_ont_step2);
      }else{
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_rg_newinstall_210_fttp_step1);
      }
    } else {
      if (isThisRGSwap()) {
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_rg_swap_broadband_step2);
      } else {
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_rg_newinstall_210_fttn_step1);

      }
    }
  }

  /**
   * Swap is checked first, so a swap always gets header_267 whatever the flow type; only non-swaps
   * are split by FTTP, then FTTN, then a default.
   */
  private String getHeader() {
    String fiberJackMessage;
    if (isThisRGSwap()) {
      fiberJackMessage = getString(R.string.header_267);
    } else if (getFlowType().contains("FTTP")) {
      fiberJackMessage = getString(R.string.header_3188);
    } else if (getFlowType().contains("FTTN")) {
      fiberJackMessage = getString(R.string.header_3174);
    } else {
      fiberJackMessage = getString(R.string.header_216);
    }

    return fiberJackMessage;
  }

  /**
   * FTTP and FTTN share one message. Other flows use the shipment's fiber-jack location, formatted
   * into message_212, when the shipment info is non-null and the location is non-empty;
   * StringUtils.isEmpty treats both null and "" as empty, which leads to message_211.
   */
  private String getBodyMessage() {
    String fiberJackMessage;
    if (isThisRGSwap()) {
      fiberJackMessage = getString(R.string.message_326);
    } else if (getFlowType().contains("FTTP") || getFlowType().contains("FTTN")) {
      fiberJackMessage = getString(R.string.message_3175);
    } else if (AppSingleton.getInstance().getShipmentDeliveryInfo()!=null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getFiberJackLocation())) {
      fiberJackMessage = String.format(getString(R.string.message_212), AppSingleton.getInstance().getShipmentDeliveryInfo().getFiberJackLocation());
    } else {
      fiberJackMessage = getString(R.string.message_211);
    }

    return fiberJackMessage;
  }

  /**
   * Only called for non-swap flows, since swaps hide the link. The precedence matches onClick, so
   * the link text and the audit tag refer to the same case.
   */
  private String getFiberJackLinkMessage() {
    String fiberJackMessage;
    if (getFlowType().contains("FTTP")) {
      fiberJackMessage = getString(R.string.cta_3189);
    } else if (getFlowType().contains("FTTN")) {
      fiberJackMessage = getString(R.string.cta_3176);
    } else {
      fiberJackMessage = getString(R.string.cta_209);
    }

    return fiberJackMessage;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  /**
   * In onAttach(), the activity is passed in as a parameter.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Failing fast here means the listener is never null between attach and detach.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onBackStackResume() {
    super.onBackStackResume();
    //Disabling Back btn
    boolean hasBack=false;
    boolean hasHelp=false;
    boolean statusBarDark=true;
    String tag="FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1";
    // Rebuilt on every return from the back stack so the bar again hides back and help and uses a
    // dark status bar under this step's tag.
    BarSettings barSettings = new BarSettings.Builder()
            .setHasBack(hasBack)
            .setHasHelp(hasHelp)
            .setStatusBarDark(statusBarDark)
            .setTag(tag).build();
    mListener.onFragmentInteraction(barSettings);
  }

  @Override
  public void onClick(View v) {
    int viewID = v.getId();
    if (viewID == R.id.tvFiberJackHelpLink) {

      // Audit tag prefix depends on whether the user is in guest mode
      String feature;
      if (AppSingleton.getInstance().isGuestModeOn) {
        // Guest mode uses the mapped router model in the prefix, otherwise the install card id;
        // for example, a card id of 7 on an FTTN flow yields "foryou_7_iCantFindTheWallJack".
        feature = "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_";
      } else {
        feature = "foryou_" + getRGInstallCardId() + "_";
      }
      // The suffix is chosen with the same FTTP-then-FTTN precedence as getFiberJackLinkMessage.
      if (getFlowType().contains("FTTP")) {
        if (AppSingleton.getInstance().isGuestModeOn) {
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "iCantFindMyATTServiceBox", "", "", getAuditTagType());
        } else {
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "iCantFindMyATTServiceBox", "", "", getAuditTagType());
        }
      } else if (getFlowType().contains("FTTN")) {
        if (AppSingleton.getInstance().isGuestModeOn) {
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "iCantFindTheWallJack", "", "", getAuditTagType());
        } else {
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "iCantFindTheWallJack", "", "", getAuditTagType());
        }
      } else {
        if (AppSingleton.getInstance().isGuestModeOn) {
          // The third argument carries the shipment's order action type when it is present and
          // non-empty, and "" otherwise.
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "Step1_ICantFindMyFiberJack", "", AppSingleton.getInstance().getShipmentDeliveryInfo()!=null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        } else {
          Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), feature + "Step1_ICantFindMyFiberJack", "", AppSingleton.getInstance().getShipmentDeliveryInfo()!=null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }
      }

      // requireActivity throws IllegalStateException if the fragment is not attached when the tap
      // arrives.
      InformationalDialogFragment informationalDialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_rg_fiber_jack_info, null);
      informationalDialogFragment.setShowsDialog(true);
      informationalDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
    } else if (viewID == R.id.ivCardClose) {
      // Leaves the install flow through the base fragment's handler.
      handleInstallFlowExit(false);
    } else {
      // The back arrow is forwarded only when App.activity is set; taps on any other unmatched
      // view are ignored.
      if (App.activity != null) {
        if (viewID == R.id.ivCardBack) {
          App.activity.onBackPressed();
        }
      }
    }
  }
}
