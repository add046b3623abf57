/*
 * Builds the success screen shown at the end of the RG self-install flow and routes the user
 * onward from it. onCreateView chooses what the Wi-Fi name and password panel shows, and the
 * header, message and button texts. The choice rests on guest mode, registration, swap, VoIP and
 * combo flags from the base class, with network data read from the last app-refresh result in
 * AppSingleton. It also sends an install-success audit tag and writes a preference. onClick sends
 * Next to guest activation, the VoIP check, a login activity or a data refresh; Share hands
 * network info to the shared Wi-Fi helper; Close leaves the flow. The host activity, captured in
 * onAttach, receives bar settings and guest navigation.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.shm.R;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

/**
* The Self Install success screen
*/
public class RGSelfInstallSuccessFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {
	/**
	 * Bundle key under which newInstance stores the restore state; onCreateView reads it back, and
	 * only a case-insensitive "true" selects message_4088 over message_329.
	 */
	private static final String ARG_WIFI_SETTINGS_RESTORE = "ARG_WIFI_SETTINGS_RESTORE";

    /**
     * Host activity cast in onAttach and cleared in onDetach, so onBackStackResume and the
     * unregistered-guest Next path must run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Assigned only in the non-guest swap branch; the guest branches attach the same click
     * listener without storing the view.
     */
    private LinearLayout llShareWifi;
    private TextView tvSSIDValue, tvPasswordValue, tvInstallSuccessHeader,tvInstallSuccessMessage;
    private LinearLayout llNetworkContainer,llConnectionTip;
    private ButtonComponent btnNext;
	private ImageView ivCardClose;

	public RGSelfInstallSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RGSelfInstallSuccessFragment.
     */
    public static RGSelfInstallSuccessFragment newInstance(String wifiSettingsRestoreState) {
		RGSelfInstallSuccessFragment fragment = new RGSelfInstallSuccessFragment();
		// Passing the state through the arguments Bundle lets it survive when the system
		// re-creates the fragment with the empty constructor.
		Bundle args = new Bundle();
		args.putString(ARG_WIFI_SETTINGS_RESTORE, wifiSettingsRestoreState);
		fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_install_success, container, false);

		llNetworkContainer = (LinearLayout) view.findViewById(R.id.llNetworkContainer);
		TextView tvPasswordLabel = view.findViewById(R.id.tvPasswordLabel);
		// Replaces whatever text the layout gives the password label.
		tvPasswordLabel.setText(getString(R.string.label_211));

		llConnectionTip = (LinearLayout) view.findViewById(R.id.llConnectionTip);
		// The connection tip shows only outside swap flows.
		if (isThisRGSwap()) {
			llConnectionTip.setVisibility(View.GONE);
		} else {
			llConnectionTip.setVisibility(View.VISIBLE);
		}

		tvInstallSuccessHeader = (TextView) view.findViewById(R.id.tvInstallSuccessHeader);
		tvInstallSuccessMessage = (TextView) view.findViewById(R.id.tvInstallSuccessMessage);
		btnNext = (ButtonComponent) view.findViewById(R.id.btnNext);

		// An empty default makes a missing Bundle act like a non-"true" state; a missing key
		// yields null, which "true".equalsIgnoreCase also treats as false.
		String wifiSettingsRestoreState = "";
		if (getArguments() != null)
			wifiSettingsRestoreState = getArguments().getString(ARG_WIFI_SETTINGS_RESTORE);
		// Four layouts: registered guest, unregistered guest, non-guest swap, and any other
		// non-guest install.
		if (AppSingleton.getInstance().isGuestModeOn) {
			// Showing the panel needs the inherited networkSSIDandPasswordList to be non-null, but
			// the values shown come from the last app-refresh main network list; if that list is
			// empty the panel is hidden again.
			if (isUserRegistered() && networkSSIDandPasswordList != null) {
				llNetworkContainer.setVisibility(View.VISIBLE);
				TextView tvSSIDValue = (TextView) view.findViewById(R.id.tvSSIDValue);
				TextView tvPasswordValue = (TextView) view.findViewById(R.id.tvPasswordValue);
				(view.findViewById(R.id.tvEditSSID)).setVisibility(View.GONE);
				(view.findViewById(R.id.tvEditPassword)).setVisibility(View.GONE);
				// Drops the card's compat padding and elevation so it sits flat in the guest
				// layout.
				CardView cardView = view.findViewById(R.id.panelSSIDPasswordInfo);
				cardView.setUseCompatPadding(false);
				cardView.setElevation(0);
				(view.findViewById(R.id.llShareWifi)).setOnClickListener(this);
				// Only index 0 is shown; with two main networks the second is ignored.
				if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
					tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
					tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
				} else {
					llNetworkContainer.setVisibility(View.GONE);
				}
				tvInstallSuccessHeader.setText(getString(R.string.header_226));
				// Message priority is swap first (restore state picks 4088 or 329), then VoIP or
				// combo install (221 with cta_60), else 3413 with cta_217; in the swap case the
				// button keeps its layout text.
				if (isThisRGSwap()) {
					if ("true".equalsIgnoreCase(wifiSettingsRestoreState)) {
						tvInstallSuccessMessage.setText(getString(R.string.message_4088));
					} else {
						tvInstallSuccessMessage.setText(getString(R.string.message_329));
					}
				} else if (isVoipIncluded() || isRGAndTVComboInstall()) {
					tvInstallSuccessMessage.setText(getString(R.string.message_221));
					btnNext.setText(getString(R.string.cta_60));
				} else {
					tvInstallSuccessMessage.setText(getString(R.string.message_3413));
					btnNext.setText(getString(R.string.cta_217));
				}
			} else {
				// For unregistered guests the panel depends only on the network list being
				// non-null.
				if (networkSSIDandPasswordList != null) {
					llNetworkContainer.setVisibility(View.VISIBLE);
					TextView tvSSIDValue = (TextView) view.findViewById(R.id.tvSSIDValue);
					TextView tvPasswordValue = (TextView) view.findViewById(R.id.tvPasswordValue);
					(view.findViewById(R.id.tvEditSSID)).setVisibility(View.GONE);
					(view.findViewById(R.id.tvEditPassword)).setVisibility(View.GONE);
					CardView cardView = view.findViewById(R.id.panelSSIDPasswordInfo);
					cardView.setUseCompatPadding(false);
					cardView.setElevation(0);
					(view.findViewById(R.id.llShareWifi)).setOnClickListener(this);
					if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
						tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
						tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
					} else {
						llNetworkContainer.setVisibility(View.GONE);
					}
				} else {
					llNetworkContainer.setVisibility(View.GONE);
				}

				tvInstallSuccessHeader.setText(getString(R.string.header_226));
				// cta_60 is the default here and only the last else replaces it with cta_217;
				// unlike the registered branch, a combo install without VoIP falls to
				// message_3413.
				btnNext.setText(getString(R.string.cta_60));
				if (isThisRGSwap()) {
					if ("true".equalsIgnoreCase(wifiSettingsRestoreState)) {
						tvInstallSuccessMessage.setText(getString(R.string.message_4088));
					} else {
						tvInstallSuccessMessage.setText(getString(R.string.message_329));
					}
				} else if (isVoipIncluded()) {
					tvInstallSuccessMessage.setText(getString(R.string.message_221));
				} else {
					tvInstallSuccessMessage.setText(getString(R.string.message_3413));
					btnNext.setText(getString(R.string.cta_217));
				}
			}
		} else if(isThisRGSwap()) {
			// In non-guest swap the panel is always visible; with no refresh data both values are
			// set to empty strings instead of hiding the panel.
			llNetworkContainer.setVisibility(View.VISIBLE);
			llShareWifi = (LinearLayout) view.findViewById(R.id.llShareWifi);
			llShareWifi.setOnClickListener(this);
			tvSSIDValue = (TextView) view.findViewById(R.id.tvSSIDValue);
			tvPasswordValue = (TextView) view.findViewById(R.id.tvPasswordValue);
			view.findViewById(R.id.tvEditSSID).setVisibility(View.GONE);
			view.findViewById(R.id.tvEditPassword).setVisibility(View.GONE);

			if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
				tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
				tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
			} else {
				tvSSIDValue.setText("");
				tvPasswordValue.setText("");
			}

			if("true".equalsIgnoreCase(wifiSettingsRestoreState)){
				tvInstallSuccessMessage.setText(getString(R.string.message_4088));
			}else {
				tvInstallSuccessMessage.setText(getString(R.string.message_329));
			}

			// With VoIP included the button keeps the text from the layout.
			if (!isVoipIncluded()) {
				btnNext.setText(getString(R.string.cta_217));
			}
		} else {
			// Non-swap, non-guest installs never show network details, and the no-VoIP message is
			// message_313 rather than the guest message_3413.
			llNetworkContainer.setVisibility(View.GONE);
			if (isVoipIncluded()) {
				tvInstallSuccessMessage.setText(getString(R.string.message_221));
			} else {
				btnNext.setText(getString(R.string.cta_217));
				tvInstallSuccessMessage.setText(getString(R.string.message_313));
			}
		}

		// Next and Close get the same listener in every branch; onClick tells them apart by view
		// id.
		view.findViewById(R.id.btnNext).setOnClickListener(this);

		ivCardClose = (ImageView) view.findViewById(R.id.ivCardClose);
		ivCardClose.setOnClickListener(this);

		// The tag name is "guestMode_" plus the mapped RG model plus "_Install_Success" in guest
		// mode, else "foryou_" plus the card id; the third value is the order action type, or
		// empty when shipment info is null or the type is blank.
		if (AppSingleton.getInstance().isGuestModeOn) {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
					"guestMode_"+Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel())+"_Install_Success",
					"",
					AppSingleton.getInstance().getShipmentDeliveryInfo()!=null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType():"",
					getAuditTagType());
		} else {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Success", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
		}

		// Written on every view creation; requireContext throws if the fragment is not attached.
		Utility.Companion.getInstance().writePreferences("skip_welcome_screen", "yes", requireContext());
        return view;
    }


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
    public void onAttach(Context context) {
        super.onAttach(context);
		// Attaching fails fast with a RuntimeException when the host does not implement the
		// listener.
		if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
		// Hides back and help, darkens the status bar, and tags the bar with this screen's name.
		BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
				.setStatusBarDark(true)
				.setTag("FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT")
                .build();

        mListener.onFragmentInteraction(barSettings);
    }


    @Override
    public void onClick(View view) {
		if (view.getId() == R.id.ivCardClose) {
			// Close leaves the install flow through the base class, passing true.
			handleInstallFlowExit(true);
		} else if (view.getId() == R.id.btnNext) {

			// Guest mode is handled entirely here and returns, so the FinishSetup tag and
			// refreshAppData run only for non-guest users.
			if (AppSingleton.getInstance().isGuestModeOn) {
				if (!isUserRegistered()) {
					mListener.navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null, null);
				} else if (isVoipIncluded()) {
					navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT", null);
				} else {
					// The activity is finished after starting login, so back does not return to
					// this flow.
					Intent intent = new Intent(requireActivity(), HaloCLoginActivity.class);
					intent.putExtra("haloc_from_guest_mode", true);
					startActivity(intent);
					requireActivity().finish();
				}
				return;
			}

			if (isVoipIncluded()) {
				navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT", null);
			} else {
				// The FinishSetup tag is sent before refreshAppData starts the data reload.
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_FinishSetup", "", "", getAuditTagType());
				refreshAppData();
			}
		} else if (view.getId() == R.id.llShareWifi) {
			boolean showGuestNetwork = false;
			AppRefreshNetworkInfo wifiNetInfo;

			// Shares the guest network when the last refresh has one, passing false as the second
			// flag; otherwise it passes a freshly built AppRefreshNetworkInfo with that flag true.
			if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
					&& AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null) {
				showGuestNetwork = true;
				wifiNetInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo();
			} else {
				wifiNetInfo = new AppRefreshNetworkInfo();
			}
			Utility.Companion.getInstance().shareMyWifi(wifiNetInfo, !showGuestNetwork, false);
		}
	}
}
