/*
 * Builds and runs the app preferences screen: a security-service toggle, a biometric sign-in
 * toggle, a launch-shortcuts toggle, and a master push-notification switch with up to four
 * category switches. Category titles and ids come from the domain config cached in AppSingleton,
 * which is fetched first when missing. onCreateView, onResume, the config callback and the
 * security callbacks all rebuild the push section through initPushLayout. Each push change is
 * saved as one entry per ban in the push_notifications_ban_list string set and then sent as a
 * registration request. Toggling security runs PostIotEnableSecurityAsyncTask, whose callback
 * updates the cached security status, starts a fresh app-refresh task and sends a local schedule
 * broadcast.
 */
package com.att.shm.fragments.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.PushNotificationsCategoriesPojo;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.PostIotEnableSecurityAsyncTask;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.FingerPrintAuthUtils;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The host activity must implement both OnFragmentInteractionListener and IAppRefreshFlopCallBack,
 * which onAttach checks. The fragment itself serves as the click, check-change, domain-config,
 * security-task and security-status listener, so one instance receives every callback for its
 * switches.
 */
public class AppPreferencesFragment extends BaseHeaderAnimateFragment
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute,
        PostIotEnableSecurityAsyncTask.IIotEnableSecurityCallBack,
        IOTSecurityStatusListener {

	private static final String TAG = "APP_PREF";

	/**
	 * Page header handed to the base class through getPageHeaderView for its header animation, and
	 * made visible again on each resume.
	 */
	private View tvAccountHeader;
	private ToggleComponent enableFingerPrintSwitch;
	/**
	 * Security service toggle. Its click listener is removed while a request or confirm dialog is
	 * pending and restored when that ends, so taps made in the meantime do not reach onClick.
	 */
	private ToggleComponent enableSecuritySwitch;
	private ToggleComponent swEnableShortcuts;
	private LinearLayout llShortcuts;
	/**
	 * Master push switch. After initPushLayout has run, each of the four category switches below
	 * carries its PushNotificationsCategoriesPojo as the view tag, and that tag supplies the id
	 * sent to the backend.
	 */
	private ToggleComponent switchEnablePushNotifications;
	private ToggleComponent switchPushNotificationsCategory1;
	private ToggleComponent switchPushNotificationsCategory2;
	private ToggleComponent switchPushNotificationsCategory3;
	private ToggleComponent switchPushNotificationsCategory4;
	/**
	 * Rows holding category switches 3 and 4. Each is hidden when its category is absent or when
	 * the feature or service it depends on is off.
	 */
	private LinearLayout llCategory3;
	private LinearLayout llCategory4;
	/**
	 * Set when the user turns the master switch on while OS notifications are blocked. The next
	 * initPushLayout run saves and registers the push state as on if notifications are now
	 * allowed, then clears the flag; declining the dialog also clears it.
	 */
	private boolean isUserTryingToTurnOnPush = false;
	/**
	 * Host activity's refresh callback, passed to each new GetAppRefreshFlopAsyncTask started
	 * after a security change.
	 */
	private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack mCallBack;
	/**
	 * Row leading to the exclusions screen. It is shown only while security is enabled and
	 * running.
	 */
	private View vExceptions;

	/**
	 * The ban-list entry last matched or written for the logged-in ban, e.g. 12345_PNC1&PNC3. It
	 * is removed from the stored set before a new entry is added, so the set keeps one entry per
	 * ban.
	 */
	private String banObjectFromSP = "";


	/**
	 * Indexes into the domain config's category list. Index 2 is treated as security only when its
	 * id is SECURITY; otherwise that category feeds switch 4.
	 */
	private static final int NETWORK_ISSUES_CATEGORY = 0;
	private static final int REMINDERS_CATEGORY = 1;
	private static final int SECURITY_CATEGORY = 2;
	private static final int NEW_DEVICE_CATEGORY = 3;

	public AppPreferencesFragment() {
		// Required empty public constructor
	}

    public static AppPreferencesFragment newInstance() {
        AppPreferencesFragment fragment = new AppPreferencesFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
	    super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_app_preferences, container, false);

	    tvAccountHeader = rootView.findViewById(R.id.tvAccountHeader);

	    switchEnablePushNotifications = rootView.findViewById(R.id.switchEnablePushNotifications);
	    switchPushNotificationsCategory1 = rootView.findViewById(R.id.switchPushNotificationsCategory1);
	    switchPushNotificationsCategory2 = rootView.findViewById(R.id.switchPushNotificationsCategory2);
	    switchPushNotificationsCategory3 = rootView.findViewById(R.id.switchPushNotificationsCategory3);
	    switchPushNotificationsCategory4 = rootView.findViewById(R.id.switchPushNotificationsCategory4);
	    TextView tvSecVersion = rootView.findViewById(R.id.tvSecVersion);

	    // Shows the security container version through the label_4216 format string when the last
	    // refresh status has a non-empty one; otherwise the text is left empty.
	    tvSecVersion.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
			    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
			    && StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getContainerVersion()) == false
	            ? String.format(getString(R.string.label_4216), AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getContainerVersion()) : "");

		enableSecuritySwitch = (ToggleComponent) rootView.findViewById(R.id.swEnableSecurity);
	    // Returning true only for ACTION_MOVE consumes drags so the switch cannot be slid. Other
	    // events pass through, so only taps reach onClick.
	    enableSecuritySwitch.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE
	    );
	    enableSecuritySwitch.setOnClickListener(this);

		vExceptions = rootView.findViewById(R.id.rlViewExceptions);
		vExceptions.setOnClickListener(this);

	    llCategory3 = rootView.findViewById(R.id.llCategory3);
	    llCategory4 = rootView.findViewById(R.id.llCategory4);
	    LinearLayout llFingerPrintLinearLayout = rootView.findViewById(R.id.llFingerPrintLinearLayout);
		TextView tvBioPref = rootView.findViewById(R.id.tvBioPref);
	    tvBioPref.setText(String.format(getString(R.string.header_207), getString(R.string.android_bio_pref)));
	    View separator = rootView.findViewById(R.id.separator);
	    // The biometric consent tag lives in its own preferences file, opened with mode 0.
	    SharedPreferences sharedPrefsHaloCID = App.getAppContext().getSharedPreferences(
			    "BiometricTagHaloC", 0);

	    // The biometric row appears only when a sensor is ready, auth info is present, the stored
	    // consent tag matches either accepted value, and both registration flags read yes.
	    // Otherwise the row and its separator are hidden and enableFingerPrintSwitch stays null.
	    if (FingerPrintAuthUtils.checkSensorState(App.getAppContext())
			    && AppSingleton.getInstance().getNetworkService() != null
			    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
			    && ("ACCECPTED".equalsIgnoreCase(sharedPrefsHaloCID.getString("BiometricItemTag", "DECLINE"))
			    || "ACCEPTED".equalsIgnoreCase(sharedPrefsHaloCID.getString("BiometricItemTag", "DECLINE")))
			        && "yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("haloc_biometric_registration_not_skipped", App.getAppContext()))
			        && "yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("haloc_biometric_registration_saved_password", App.getAppContext()))) {
		    llFingerPrintLinearLayout.setVisibility(View.VISIBLE);
		    enableFingerPrintSwitch = (ToggleComponent) rootView.findViewById(R.id.swEnableFingerPrint);
		    enableFingerPrintSwitch.setText(String.format(getString(R.string.message_204), getString(R.string.android_bio_pref)));
		    // The checked state mirrors the stored haloc_biometric_enabled flag, compared as yes
		    // ignoring case.
		    enableFingerPrintSwitch.setChecked("yes".equalsIgnoreCase((Utility.Companion.getInstance().readPreferences("haloc_biometric_enabled", App.getAppContext()))));
		    enableFingerPrintSwitch.setOnClickListener(this);
	    } else {
		    llFingerPrintLinearLayout.setVisibility(View.GONE);
		    separator.setVisibility(View.GONE);
	    }

	    //region Shortcuts
	    llShortcuts = rootView.findViewById(R.id.llShortcuts);
		swEnableShortcuts = rootView.findViewById(R.id.swEnableShortcuts);
		// The shortcut row is shown only once shortcut data is ready, and the switch then mirrors
		// show_shortcuts_on_app_launch.
		boolean isHomeLinkApiAvailable = Utility.Companion.getInstance().isShortcutsDataReady();
		if(isHomeLinkApiAvailable) {
			llShortcuts.setVisibility(View.VISIBLE);
			swEnableShortcuts.setVisibility(View.VISIBLE);
			swEnableShortcuts.setChecked("yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("show_shortcuts_on_app_launch", App.getAppContext())));
			swEnableShortcuts.setOnClickListener(this);
		}
		else {
			llShortcuts.setVisibility(View.GONE);
			swEnableShortcuts.setVisibility(View.GONE);
		}
		//endregion

	    updateSecuritySwitchAndException();
        return rootView;
    }

    /**
     * Host listener for navigation and bar settings, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        // Both casts are required. A host missing either interface fails immediately with a
        // RuntimeException naming the context.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

	    if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
		    mCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
	    } else {
		    throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
	    }
    }

	@Override
	public void onResume() {
		// Rebuilds the push section from cached categories, or fetches the domain config first and
		// lets onDomainConfigPostExecute rebuild it. Running on every resume also picks up a
		// notification permission the user granted in system settings.
		super.onResume();
		if(AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null) {
			initPushLayout();
		} else {
			fetchDomainConfig();
		}

		if (tvAccountHeader != null){
			tvAccountHeader.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onBackStackResume do nothing after detach.
        mListener = null;
    }

	@Override
	public void onBackStackResume() {
		// When this screen returns from the back stack, tells the host to show a bar tagged
		// APP_PREFERENCES with back, without help, in a light style.
		if (mListener != null) {
			mListener.onFragmentInteraction(new BarSettings.Builder()
					.setTag("APP_PREFERENCES")
					.setHasBack(true)
					.setHasHelp(false)
					.setStatusBarDark(false)
					.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
					.build()
			);
		}
	}

	@Override
	protected View getPageHeaderView() {
		return tvAccountHeader;
	}

	/**
	 * Fills category switch titles and tags from the domain config, wires the check listeners,
	 * then restores switch states from the stored ban list. It can run several times for one view,
	 * so every programmatic setChecked below detaches the listener first; otherwise the restore
	 * would trigger saves and registrations.
	 */
	private void initPushLayout() {

		boolean securityEnabled = false;
	    // With one category or none, nothing is labelled; with two, only switches 1 and 2 are;
	    // with three or more, switches 3 and 4 are set up as well.
	    if (AppSingleton.getInstance().getDomainConfigPojo() != null
			    && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null
			    && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 1) {
		    switchPushNotificationsCategory1.setText(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(NETWORK_ISSUES_CATEGORY).getTitle());
		    switchPushNotificationsCategory1.setTag(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(NETWORK_ISSUES_CATEGORY));
		    switchPushNotificationsCategory2.setText(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(REMINDERS_CATEGORY).getTitle());
		    switchPushNotificationsCategory2.setTag(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(REMINDERS_CATEGORY));
		    if (AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 2) {
			    vExceptions.setVisibility(isSecurityEnabledAndRunning() ? View.VISIBLE : View.GONE);
			    // Here securityEnabled means index 2 is the SECURITY category, not that the
			    // service is on. Switch 3 shows only if that holds and the service is also enabled
			    // and running, and it uses a fixed label instead of the category title.
			    securityEnabled = "SECURITY".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(SECURITY_CATEGORY).getId());
			    llCategory3.setVisibility(!securityEnabled ? View.GONE : (isSecurityEnabledAndRunning() ? View.VISIBLE : View.GONE));
			    switchPushNotificationsCategory3.setText(getString(R.string.option_3733));
			    switchPushNotificationsCategory3.setTag(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(SECURITY_CATEGORY));

			    // Example: ids [A, B, SECURITY] give securityEnabled true and size 3, which is not
			    // greater than 3, so hasCategory4 is false. Ids [A, B, C] give securityEnabled
			    // false and hasCategory4 true, so switch 4 takes C.
			    boolean hasCategory4 = !securityEnabled || AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > NEW_DEVICE_CATEGORY;
			    // Switch 4's row also requires the newDeviceAware feature for this ban, even when
			    // a category fills it.
			    llCategory4.setVisibility(hasCategory4 && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("newDeviceAware") ? View.VISIBLE : View.GONE);
			    // When index 2 is the security category, switch 4 takes index 3, and stays hidden
			    // without one. Otherwise index 2 fills switch 4 and switch 3 stays hidden.
			    if (hasCategory4) {
			    switchPushNotificationsCategory4.setText(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(securityEnabled ? NEW_DEVICE_CATEGORY : SECURITY_CATEGORY).getTitle());
				switchPushNotificationsCategory4.setTag(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(securityEnabled ? NEW_DEVICE_CATEGORY : SECURITY_CATEGORY));
			    }
		    }
	    }

		//Handle toggling on/off
		//Categories
		switchEnablePushNotifications.setOnCheckedChangeListener(this);
		switchPushNotificationsCategory1.setOnCheckedChangeListener(this);
		switchPushNotificationsCategory2.setOnCheckedChangeListener(this);
		switchPushNotificationsCategory3.setOnCheckedChangeListener(this);
		switchPushNotificationsCategory4.setOnCheckedChangeListener(this);

		//handle initial preferences states from the local persistence
		Set<String> pushNotificationsBanListHash = Utility.Companion.getInstance().readPreferencesArray
				("push_notifications_ban_list", App.getAppContext());
		pushNotificationsBanListHash.remove("value");
		// Entries have the form ban or ban_PNC1&PNC3, as built in
		// changePushNotificationPreferences. Only the entry whose ban part equals the logged-in
		// ban is applied, and the break below stops the scan at the first match.
		if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
			&& AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
			for (String banObject : pushNotificationsBanListHash) {
				String[] bannAndCategories = banObject.split("_");

				//find the active ban from the local persistence
				if (bannAndCategories[0].equals(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
						.getRgInfoForLoggedInBan().getBan())) {
					// Remembered even when OS notifications are off, so a later save replaces this
					// entry instead of adding a second one for the same ban.
					banObjectFromSP = banObject;
					//check if the OS level permission for app notifications is enabled
					//if not, do not take into account the relevant categories on the UI
					if (NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
						// An entry with no category part, just the ban, leaves every switch as it
						// is, the master included.
						if (bannAndCategories.length >= 2) {
							//if there are ids of categories, proceed and mark true the relevant ones
							String[] categories = bannAndCategories[1].split("&");
							switchEnablePushNotifications.setOnCheckedChangeListener(null);
							switchEnablePushNotifications.setChecked(true);
							switchEnablePushNotifications.setOnCheckedChangeListener(this);
							for (String categoryString : categories) {
								switch (categoryString) {
									case "PNC1":
										switchPushNotificationsCategory1.setOnCheckedChangeListener(null);
										switchPushNotificationsCategory1.setChecked(true);
										switchPushNotificationsCategory1.setOnCheckedChangeListener(this);
										break;
									case "PNC2":
										switchPushNotificationsCategory2.setOnCheckedChangeListener(null);
										switchPushNotificationsCategory2.setChecked(true);
										switchPushNotificationsCategory2.setOnCheckedChangeListener(this);
										break;
									// PNC3 shows as on only when index 2 is the security category,
									// and PNC4 only when newDeviceAware is supported, so a stored
									// token does not turn on a switch whose row is hidden for
									// those reasons.
									case "PNC3":
										switchPushNotificationsCategory3.setOnCheckedChangeListener(null);
										switchPushNotificationsCategory3.setChecked(securityEnabled);
										switchPushNotificationsCategory3.setOnCheckedChangeListener(this);
										break;
									case "PNC4":
										switchPushNotificationsCategory4.setOnCheckedChangeListener(null);
										switchPushNotificationsCategory4.setChecked(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("newDeviceAware"));
										switchPushNotificationsCategory4.setOnCheckedChangeListener(this);
										break;
								}
							}
						}
					} else {
						//if the OS level permission is not granted, switches should be all off
						switchEnablePushNotifications.setOnCheckedChangeListener(null);
						switchEnablePushNotifications.setChecked(false);
						switchEnablePushNotifications.setOnCheckedChangeListener(this);

						switchPushNotificationsCategory1.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory1.setChecked(false);
						switchPushNotificationsCategory1.setOnCheckedChangeListener(this);

						switchPushNotificationsCategory2.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory2.setChecked(false);
						switchPushNotificationsCategory2.setOnCheckedChangeListener(this);

						switchPushNotificationsCategory3.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory3.setChecked(false);
						switchPushNotificationsCategory3.setOnCheckedChangeListener(this);

						switchPushNotificationsCategory4.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory4.setChecked(false);
						switchPushNotificationsCategory4.setOnCheckedChangeListener(this);
					}
					break;
				}

			}
		}

		// Completes a master turn-on that was paused for the permission dialog. Once the OS allows
		// notifications, the state is saved as on and registered using the category switches just
		// restored.
		if(isUserTryingToTurnOnPush && NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
			pushNotificationsSwitchesFlipped(true);
			isUserTryingToTurnOnPush = false;
		}
	}

	private void fetchDomainConfig() {
		// The result arrives in onDomainConfigPostExecute because this fragment is passed as the
		// callback.
		GetDomainConfigAsyncTask configAsyncTask = new GetDomainConfigAsyncTask(this);
		new ExecutorTask().executeOnExecutor(configAsyncTask);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Enabling and disabling both end in PostIotEnableSecurityAsyncTask with the switch's
		// current checked state. The click listener is removed first and restored in
		// onPostExecuteIotEnableSecurityTask, or here when the user backs out.
		if (id == R.id.swEnableSecurity) {
				enableSecuritySwitch.setOnClickListener(null);
				if (enableSecuritySwitch.isChecked()) {

					// The enable request is sent when App.activity is null or the IoT security
					// status is up. Both this switch and switch 3 stay disabled until the task's
					// callback re-enables them. Otherwise an info dialog is shown, the switch goes
					// back off and the listener is restored, with no request sent.
					if(App.activity == null || Utility.Companion.getInstance().isIotSecurityStatusUp() == true) {
						enableSecuritySwitch.setEnabled(false);
						switchPushNotificationsCategory3.setEnabled(false);
						new ExecutorTask().executeOnExecutor(
								new PostIotEnableSecurityAsyncTask(this, true), enableSecuritySwitch.isChecked());
					} else {
						DialogSingleton.getInstance().showOneButtonDialog(
								requireActivity(),
								getString(R.string.header_4436),
								getString(R.string.message_4439),
								getString(R.string.cta_64),
								false,
								new OnDialogInteractionListener() {
									@Override
									public void onPositiveButtonClicked(Dialog alertDialog) {
										alertDialog.dismiss();
									}
								});

						enableSecuritySwitch.setChecked(false);
						enableSecuritySwitch.setOnClickListener(this);
						return;
					}

				} else {
					// Turning security off asks for confirmation in a custom dialog that cannot be
					// cancelled or dismissed by an outside touch, so one of its two buttons must
					// be pressed.
					View customDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_custom_two_actions, null);
					AlertDialog customDialog = new AlertDialog.Builder(getActivity()).create();
					((TextView) customDialogView.findViewById(R.id.tvTitle)).setText(R.string.message_3734);
					((TextView) customDialogView.findViewById(R.id.tvContent)).setText(R.string.message_3735);
					ButtonComponent btnNegative = customDialogView.findViewById(R.id.btnDialogNegative);
					btnNegative.setText(R.string.cta_3736);
					btnNegative.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Backing out flips the switch back to checked and restores the click
							// listener; no request is sent.
							enableSecuritySwitch.setChecked(!enableSecuritySwitch.isChecked());
							enableSecuritySwitch.setOnClickListener(AppPreferencesFragment.this);
							customDialog.dismiss();
						}
					});
					ButtonComponent btnPositive = customDialogView.findViewById(R.id.btnDialogPositive);
					btnPositive.setText(R.string.cta_3737);
					btnPositive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							enableSecuritySwitch.setEnabled(false);
							switchPushNotificationsCategory3.setEnabled(false);
							// Confirming first broadcasts the schedule intent without a ban, then
							// sends the request with the switch's still-unchecked state.
							sendNotificationScheduleBroadcast(true);
							new ExecutorTask().executeOnExecutor(
									new PostIotEnableSecurityAsyncTask(AppPreferencesFragment.this, true), enableSecuritySwitch.isChecked());
						}
					});
					customDialog.setView(customDialogView, 0, 0, 0, 0);
					customDialog.setCancelable(false);
					customDialog.setCanceledOnTouchOutside(false);
					customDialog.show();
				}
		} else if (id == R.id.swEnableFingerPrint) {
				// Trace: entering unchecked, the inversion makes the switch checked, so the first
				// branch sets it back to false, stores no and sends the disable audit tag.
				// Entering checked, it is inverted to unchecked, and the else branch sets it back
				// to true and stores yes. The switch and haloc_biometric_enabled therefore end
				// matching the state found on entry.
				enableFingerPrintSwitch.setChecked(!enableFingerPrintSwitch.isChecked());
				if(enableFingerPrintSwitch.isChecked()) {
					enableFingerPrintSwitch.setChecked(false);
					Utility.Companion.getInstance().writePreferences("haloc_biometric_enabled", "no", App.getAppContext());
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsTouchIDDisable", "", "", "");
				} else {
					enableFingerPrintSwitch.setChecked(true);
					Utility.Companion.getInstance().writePreferences("haloc_biometric_enabled", "yes", App.getAppContext());
				}
		} else if (id == R.id.rlViewExceptions) {
				// Opens the exclusions screen through the host listener.
				mListener.navigateTo(null, "FRAGMENT_TAG_EXCLUSIONS", null, null);
		} else if (id == R.id.llShortcuts || id == R.id.swEnableShortcuts) {
				// Same inversion pattern as the biometric switch: show_shortcuts_on_app_launch and
				// the matching audit tag end reflecting the checked state found on entry.
				swEnableShortcuts.setChecked(!swEnableShortcuts.isChecked());
				if(swEnableShortcuts.isChecked()) {
					swEnableShortcuts.setChecked(false);
					Utility.Companion.getInstance().writePreferences("show_shortcuts_on_app_launch", "no", App.getAppContext());
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutLaunchAtLoginNo", "", "", "");
				} else {
					swEnableShortcuts.setChecked(true);
					Utility.Companion.getInstance().writePreferences("show_shortcuts_on_app_launch", "yes", App.getAppContext());
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutLaunchAtLoginYes", "", "", "");
				}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.switchEnablePushNotifications) {
				// Turning the master on while OS notifications are blocked shows the permission
				// dialog and marks the turn-on as pending. The state is still saved as on by the
				// call after this branch.
				if (isChecked) {
					//check first if app notifications are allowed for the app,
					//since the user may have denied the permission
					if (!NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
						isUserTryingToTurnOnPush = true;
						showPushNotificationsPermissionsDialog();
					}
				} else {
					//re-set all other categories if the
					//top switch was turned OFF
					if (AppSingleton.getInstance().getDomainConfigPojo() != null
							&& AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null) {
						// Clearing the categories with listeners detached keeps each category
						// callback from firing and setting the master switch again.
						switchPushNotificationsCategory1.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory1.setChecked(false);
						switchPushNotificationsCategory1.setOnCheckedChangeListener(this);
						switchPushNotificationsCategory2.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory2.setChecked(false);
						switchPushNotificationsCategory2.setOnCheckedChangeListener(this);
						switchPushNotificationsCategory3.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory3.setChecked(false);
						switchPushNotificationsCategory3.setOnCheckedChangeListener(this);
						switchPushNotificationsCategory4.setOnCheckedChangeListener(null);
						switchPushNotificationsCategory4.setChecked(false);
						switchPushNotificationsCategory4.setOnCheckedChangeListener(this);
					}
				}
				// Runs for both on and off, so every master change rewrites the stored entry and
				// sends a registration. With the master off, that removes the ban's entry and
				// registers with enable false.
				pushNotificationsSwitchesFlipped(false);
		} else if (id == R.id.switchPushNotificationsCategory1) {
				//region Auditing
				if(isChecked) {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsNetworkIssuesEnable", "", "", "");
				} else {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsNetworkIssuesDisable", "", "", "");
				}
				//endregion
				if (switchPushNotificationsCategory2.isChecked() || switchPushNotificationsCategory3.isChecked() || switchPushNotificationsCategory4.isChecked() || isChecked) {
					if (!isChecked || switchEnablePushNotifications.isChecked()) {
						// update the stored preferences and the registration
						pushNotificationsSwitchesFlipped(false);
					}else {
						switchEnablePushNotifications.setChecked(true);
					}

				} else {
					// no category left, switch the top switch OFF
					switchEnablePushNotifications.setChecked(false);
				}
		} else if (id == R.id.switchPushNotificationsCategory2) {
				//region Auditing
				if(isChecked) {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsUpdatesRemindersEnable", "", "", "");
				} else {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsUpdatesRemindersDisable", "", "", "");
				}
				//endregion
				if (switchPushNotificationsCategory1.isChecked() || switchPushNotificationsCategory3.isChecked() || switchPushNotificationsCategory4.isChecked() || isChecked) {
					if (!isChecked || switchEnablePushNotifications.isChecked()) {
						// update the stored preferences and the registration
						pushNotificationsSwitchesFlipped(false);
					} else {
						switchEnablePushNotifications.setChecked(true);
					}
				} else {
					// no category left, switch the top switch OFF
					switchEnablePushNotifications.setChecked(false);
				}
		} else if (id == R.id.switchPushNotificationsCategory3) {
				//region Auditing
				if(isChecked) {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityNotificationsEnable", "", "", "");
				} else {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityNotificationsDisable", "", "", "");
				}
				//endregion
				if(!isChecked) {
					// Turning security notifications off also sends the schedule broadcast without
					// a ban, before the usual save.
					sendNotificationScheduleBroadcast(true);
				}
				if (switchPushNotificationsCategory1.isChecked() || switchPushNotificationsCategory2.isChecked() || switchPushNotificationsCategory4.isChecked() || isChecked) {
					if (!isChecked || switchEnablePushNotifications.isChecked()) {
						// update the stored preferences and the registration
						pushNotificationsSwitchesFlipped(false);
					} else {
						switchEnablePushNotifications.setChecked(true);
					}
				} else {
					// no category left, switch the top switch OFF
					switchEnablePushNotifications.setChecked(false);
				}
		} else if (id == R.id.switchPushNotificationsCategory4) {
				//region Auditing
				if(isChecked) {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsNewDeviceJoinEnable", "", "", "");
				} else {
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsNewDeviceJoinDisable", "", "", "");
				}
				//endregion
				if (switchPushNotificationsCategory3.isChecked() || switchPushNotificationsCategory1.isChecked() || switchPushNotificationsCategory2.isChecked() || isChecked) {
					// Same rules as the other categories, applied to switch 4.
					if (!isChecked || switchEnablePushNotifications.isChecked()) {
						// update the stored preferences and the registration
						pushNotificationsSwitchesFlipped(false);
					} else {
						switchEnablePushNotifications.setChecked(true);
					}
				} else {
					// no category left, switch the top switch OFF
					switchEnablePushNotifications.setChecked(false);
				}
		}
	}

	/**
	 * fromCmaLogic true forces the saved state on and is used by initPushLayout after a paused
	 * turn-on; false saves whatever the master switch shows. Both paths send a new registration
	 * request.
	 */
	private void pushNotificationsSwitchesFlipped(boolean fromCmaLogic) {

		//if the switches were flipped, we will need to update the local preferences
		//and call new register with backend services
		if (fromCmaLogic) {
			changePushNotificationPreferences(true, true);
		} else {
			changePushNotificationPreferences(switchEnablePushNotifications.isChecked(), true);
		}
	}

	/**
	 * Rewrites the logged-in ban's entry in push_notifications_ban_list, then sends a
	 * PushNotificationRegistrationAsyncTask. The request carries the device id, Firebase token,
	 * ban, the ban's serial number, the chosen category ids and the enable flag.
	 */
	private void changePushNotificationPreferences(boolean boolPushNotificationsSettingsState, boolean sendNewRegRequest){
		List<String> chosenCategoriesList = new ArrayList<>();
		if (boolPushNotificationsSettingsState)
		{
			// The entry starts with the logged-in ban. If any category is checked, an underscore
			// and the checked PNC tokens follow, joined by & in ascending order.
			StringBuilder allBanAndEnabledCategoryIds = new StringBuilder();
			allBanAndEnabledCategoryIds.append(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
					.getRgInfoForLoggedInBan().getBan());
			//region getting the active categories
			if (switchPushNotificationsCategory1.isChecked()) {
				PushNotificationsCategoriesPojo pushNotificationsCategoryType1 = ((PushNotificationsCategoriesPojo) switchPushNotificationsCategory1.getTag());
				if (pushNotificationsCategoryType1 != null) {
					chosenCategoriesList.add(pushNotificationsCategoryType1.getId());
				}
			}
			if (switchPushNotificationsCategory2.isChecked()) {
				PushNotificationsCategoriesPojo pushNotificationsCategoryType2 = ((PushNotificationsCategoriesPojo) switchPushNotificationsCategory2.getTag());
				if (pushNotificationsCategoryType2 != null) {
					chosenCategoriesList.add(pushNotificationsCategoryType2.getId());
				}
			}
			if (switchPushNotificationsCategory3.isChecked()) {
				PushNotificationsCategoriesPojo pushNotificationsCategoryType3 = ((PushNotificationsCategoriesPojo) switchPushNotificationsCategory3.getTag());
				if (pushNotificationsCategoryType3 != null) {
					chosenCategoriesList.add(pushNotificationsCategoryType3.getId());
				}
			}
			if (switchPushNotificationsCategory4.isChecked()) {
				PushNotificationsCategoriesPojo pushNotificationsCategoryType4 = ((PushNotificationsCategoriesPojo) switchPushNotificationsCategory4.getTag());
				if (pushNotificationsCategoryType4 != null) {
					chosenCategoriesList.add(pushNotificationsCategoryType4.getId());
				}
			}
			// The chain tests larger combinations first, so each of the 15 non-empty combinations
			// yields exactly its own tokens; with nothing checked, only the ban is stored.
			// Example: switches 1 and 3 on fail every earlier test and reach 1&3, giving
			// 12345_PNC1&PNC3.
			if (switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory2.isChecked() && switchPushNotificationsCategory3.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC2&PNC3&PNC4");
			}
			else if(switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory2.isChecked() && switchPushNotificationsCategory3.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC2&PNC3");
			}
			else if(switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory2.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC2&PNC4");
			}
			else if(switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory3.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC3&PNC4");
			}
			else if(switchPushNotificationsCategory3.isChecked() && switchPushNotificationsCategory2.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC2&PNC3&PNC4");
			}
			else if(switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory2.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC2");
			}
			else if(switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory3.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC3");
			}
			else if(switchPushNotificationsCategory3.isChecked() && switchPushNotificationsCategory2.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC2&PNC3");
			}
			else if (switchPushNotificationsCategory1.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1&PNC4");
			}
			else if(switchPushNotificationsCategory4.isChecked() && switchPushNotificationsCategory2.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC2&PNC4");
			}
			else if(switchPushNotificationsCategory3.isChecked() && switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC3&PNC4");
			}
			else if(switchPushNotificationsCategory2.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC2");
			}
			else if(switchPushNotificationsCategory1.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC1");
			}
			else if(switchPushNotificationsCategory3.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC3");
			}
			else if (switchPushNotificationsCategory4.isChecked()) {
				allBanAndEnabledCategoryIds.append("_PNC4");
			}
			//handle setting the backend preferences object
			Set<String> strSet = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
			// The old entry is removed before the new one is added, and banObjectFromSP then
			// points at the new entry, so repeated saves replace rather than pile up.
			strSet.remove(banObjectFromSP);
			strSet.add(allBanAndEnabledCategoryIds.toString());
			banObjectFromSP = allBanAndEnabledCategoryIds.toString();
			Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", strSet, App.getAppContext());
		}
		else //if whole notifications app setting turned OFF, remove the ban from local preferences
		{
			// With the master off, the ban's entry is removed and the registration below is sent
			// with an empty category list and enable false.
			Set<String> strSet = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
			strSet.remove(banObjectFromSP);
			Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", strSet, App.getAppContext());
		}
		PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();
		PushNotificationsRegistrationPojo pushRegInfo = new PushNotificationsRegistrationPojo();
		// ANDROID_ID from Settings.Secure identifies the device in the registration.
		String deviceId = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		String firebaseRegToken = AppSingleton.getInstance().getFirebaseRegistrationToken();
		pushRegInfo.setDeviceId(deviceId);
		pushRegInfo.setDeviceToken(firebaseRegToken);
		pushRegInfo.setBan(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
		pushRegInfo.setRgSerial(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum());
		pushRegInfo.setCategoryIds(chosenCategoriesList);
		pushRegInfo.setEnable(boolPushNotificationsSettingsState);
		new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask, pushRegInfo);
	}

	private void showPushNotificationsPermissionsDialog() {
		// Shown only while App.activity is set. Confirming on API 33 or later requests
		// POST_NOTIFICATIONS at runtime with request code 102 if it is not granted. Earlier
		// versions open the app's notification settings, passing the package under the Android O
		// extra key, or under app_package and app_uid before O.
		if (App.activity != null) {
			DialogSingleton.getInstance().showTwoButtonDialog(
					requireActivity(),
					getString(R.string.header_209),
					getString(Build.VERSION.SDK_INT >= 33 ? R.string.cta_3684 : R.string.message_205),
					getString(R.string.header_200),
					getString(R.string.cta_203),
					false,
					new OnDialogInteractionListener() {
						@Override
						public void onPositiveButtonClicked(Dialog alertDialog) {
							alertDialog.dismiss();

							if (Build.VERSION.SDK_INT >= 33) {
								if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS")
										!= PackageManager.PERMISSION_GRANTED) {
									if (App.activity != null) {
										ActivityCompat.requestPermissions(App.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 102);
									}
								}
							} else {
								Intent intent = new Intent();
								intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName());
								} else {
									intent.putExtra("app_package", requireContext().getPackageName());
									intent.putExtra("app_uid", requireContext().getApplicationInfo().uid);
								}
								startActivity(intent);
							}
						}

						@Override
						public void onNegativeButtonClicked(Dialog alertDialog) {
							// With the listener attached, this setChecked runs the master-off
							// path: categories cleared, the ban's entry removed and a disabled
							// registration sent.
							switchEnablePushNotifications.setChecked(false);
							isUserTryingToTurnOnPush = false;
							alertDialog.dismiss();
						}
					});
		}
	}

	//region DomainConfig callback
	@Override
	public void onDomainConfigPostExecute() {
		// isVisible skips the rebuild when the result arrives while the screen is not shown; a
		// later resume then builds the push section from the cached config.
		if(isVisible() && AppSingleton.getInstance().getDomainConfigPojo() != null) {
			initPushLayout();
		}
	}
	//endregion

	//region PutIotSecurityEnabled callback
	@Override
    public void onPostExecuteIotEnableSecurityTask(Boolean response) {
         // A null response means the request failed. A non-null one is written into the cached
         // security status, so isSecurityEnabledAndRunning sees it at once.
         if(response != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                 && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                 AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEnabled(response);
         }

	    if(response != null && response) {
		    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityEnable", "", "", "");
	     } else if (response != null) {
		    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityDisable", "", "", "");
		}

	    // Only a visible fragment touches its views. It re-enables the switches, then either shows
	    // a failure dialog or rebuilds the push section on success, and restores the click
	    // listener removed in onClick. When not visible, the current activity refreshes from the
	    // last state status if it implements IRefreshScreen.
	    if(isVisible()) {
		    enableSecuritySwitch.setEnabled(true);
		    switchPushNotificationsCategory3.setEnabled(true);
		    if (response == null) {
			    if (App.activity != null) {
				    DialogSingleton.getInstance().showOneButtonDialog(
						    requireActivity(),
						    getString(enableSecuritySwitch.isChecked() ? R.string.header_3930 : R.string.header_3931),
						    getString(R.string.message_3845),
						    getString(R.string.cta_50),
						    false,
						    new OnDialogInteractionListener() {
							    @Override
							    public void onPositiveButtonClicked(Dialog alertDialog) {
								    alertDialog.dismiss();
								    // Inverting undoes the user's tap, since the request did not
								    // go through.
								    enableSecuritySwitch.setChecked(!enableSecuritySwitch.isChecked());
							    }
						    });
			    }
		    } else {
			    initPushLayout();
		    }
		    enableSecuritySwitch.setOnClickListener(this);
	    } else if (App.activity instanceof IRefreshScreen) {
		    ((IRefreshScreen) App.activity).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
	    }

	    // After any non-null answer, a still-running app refresh task is cancelled and replaced by
	    // a new one using mCallBack. The schedule broadcast then carries the ban when auth data is
	    // present.
	    if (response != null) {
		    if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null
				    && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
			    AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
		    }
		    AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
		    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(mCallBack);
		    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

		    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
				    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
			    sendNotificationScheduleBroadcast(false);
		    }
	    }
    }
	//endregion

	private void sendNotificationScheduleBroadcast(boolean clearPreferences) {
		// the ban is attached only when not polling
		Intent schdlIntent = new Intent("com.att.shm.FCM.Message");
		// Calls with true come from switching security or its notifications off; the false call
		// follows a completed security request.
		if (!clearPreferences) {
			schdlIntent.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
					.getRgInfoForLoggedInBan().getBan());
		}
		LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(schdlIntent);
	}

    private void updateSecuritySwitchAndException() {
         // Syncs the security switch and exclusions row with the cached status and rebuilds the
         // push section. The null checks skip views not yet created; it runs from onCreateView and
         // on each security status result.
         if (enableSecuritySwitch != null) {
	     enableSecuritySwitch.setChecked(isSecurityEnabledAndRunning());
         }

         if (vExceptions != null) {
	     vExceptions.setVisibility(isSecurityEnabledAndRunning() ? View.VISIBLE : View.GONE);
	     initPushLayout();
         }
    }

    private boolean isSecurityEnabledAndRunning() {
     // True only when the cached status exists, has a service status, is enabled, and that service
     // status equals up ignoring case. A missing value at any level gives false.
     return AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
	     && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
	     && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus() != null
	     && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled()
	     && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus().equalsIgnoreCase("up");
    }

	@Override
	public void onIOTSecurityStatusReceived(boolean isSuccessful) {
		// Runs the same resync from the cached status whatever isSuccessful is.
		updateSecuritySwitchAndException();
	}
}
