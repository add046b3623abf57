/*
 * Settings screen for the mobile-data internet backup feature: it lets the user switch the feature
 * on or off and lists the phones that can act as backup. A shared BackupDevicesTask fetches the
 * device list; each result is cached in AppSingleton and drawn through BackupListAdapter. That
 * same result also decides whether the toggle is enabled. refreshUserInterface recomputes the
 * current CTN and queues a delayed refetch. It then picks at most one error message from the
 * hybrid link state, the stored per-gateway preference and the mobile line status. A
 * self-reposting handler loop, gated by the resumed flag, refetches the list every 30 seconds
 * while the link is inactive or has no gateway.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.BackupListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.HybridToggleTask;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.bottomsheets.InternetBackupFaqBottomSheet;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.norlalia.hybridlink.service.HybridLinkState;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InternetBackupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InternetBackupFragment extends BaseHeaderAnimateFragment implements View.OnClickListener,
		IRefreshScreen, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
		CompoundButton.OnCheckedChangeListener {

	private View llErrorView, ibIcon;
	private ListView lsvDevices;
	private TextView tvError;
	private OnFragmentInteractionListener mListener;
	private ToggleComponent switchInternetBackup;
	/**
	 * Created once in the constructor and reused for every fetch; checkInternetBackupAPI only
	 * schedules it when its status is not RUNNING.
	 */
	private BackupDevicesTask backupDevicesTask;
	/**
	 * Posts single delayed list fetches. Created at the end of onViewCreated, so it is still null
	 * during the first refreshUserInterface call from there.
	 */
	private Handler listCall;
	private RGInfo rgInfo;
	/**
	 * Line number of the current phone: the network service CTN when it is non-empty, otherwise
	 * the hybrid handset name. Set in refreshUserInterface.
	 */
	private String ctn;
	/**
	 * Drives the periodic list poll; its queue is cleared and the field nulled in onDetach.
	 */
	private Handler apiHandler = new Handler();
	/**
	 * Poll interval in milliseconds, 30 seconds.
	 */
	private final int IB_REFRESH_DELAY = 30000;
	/**
	 * True only between onResume and onPause, so the poll loop fetches only while the screen is in
	 * the foreground.
	 */
	private boolean resumed = false;
	/**
	 * Created lazily on the first toggle change and replaced when a remove is requested while it
	 * is still running.
	 */
	private ToggleTask toggleTask;

	public InternetBackupFragment() {
		backupDevicesTask = new BackupDevicesTask();
	}

	public static InternetBackupFragment newInstance() {
		return new InternetBackupFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_internet_backup, container, false);

		switchInternetBackup = rootView.findViewById(R.id.switchPushNotificationsCategory5);

		rgInfo = BackendDataUtility.getLoggedInRGInfo();
		if(rgInfo != null) {
			// The stored value under "hybrid" plus the gateway serial decides the initial switch
			// state. The listener is attached only afterwards, so this setChecked does not fire
			// onCheckedChanged or send a toggle request.
			switchInternetBackup.setChecked("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + rgInfo.getSerialNum(), App.getAppContext())));
		}
		switchInternetBackup.setOnCheckedChangeListener(this);

		lsvDevices = rootView.findViewById(R.id.lvSDevices);

		llErrorView = rootView.findViewById(R.id.llErrorView);
		ibIcon = llErrorView.findViewById(R.id.ibIcon);
		tvError = rootView.findViewById(R.id.tvErrorText);

		rootView.findViewById(R.id.tvFaq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InternetBackupFaqBottomSheet.newInstance(mListener).show(((MainActivity)App.activity).getSupportFragmentManager(), "");
			}
		});

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnFragmentInteractionListener; any other host fails
		// fast with a RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		mListener = null;
		if (apiHandler != null) {
			// Drops the pending poll runnable so it stops reposting itself after the fragment
			// leaves its activity.
			apiHandler.removeCallbacksAndMessages(null);
			apiHandler = null;
		}
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the last cached list at once, before the fresh fetch below completes.
		if(AppSingleton.getInstance().backupPhoneDevice != null) {
			BackupListAdapter adapter = new BackupListAdapter(App.activity, AppSingleton.getInstance().backupPhoneDevice);
			lsvDevices.setAdapter(adapter);
		}
		new ExecutorTask().executeOnExecutor(backupDevicesTask);
		refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

		// The first poll run is posted with no delay; every later run waits IB_REFRESH_DELAY.
		scheduleIBListRefresh();
		listCall = new Handler();
	}

	@Override
	public void refreshUserInterface(Integer statusAPI) {
		ctn = !StringUtils.isEmpty(AppSingleton.getInstance().getNetworkService().getCTN()) ? AppSingleton.getInstance().getNetworkService().getCTN() : App.getHybrid().getHandsetName();
		// Queues a refetch 12 seconds out, replacing any refetch already queued on listCall.
		checkInternetBackupAPI(12000);

		if(isVisible()) {
			llErrorView.setVisibility(View.GONE);
			ibIcon.setActivated(false);
		}

		if(isVisible()) {
			// The toggle is enabled only when the network CTN is non-empty and the cached backup
			// list either is absent or does not contain ctn with the "_myATT" suffix appended.
			switchInternetBackup.setEnabled(!StringUtils.isEmpty(AppSingleton.getInstance().getNetworkService().getCTN()) && (AppSingleton.getInstance().backupPhoneDevice == null || !AppSingleton.getInstance().backupPhoneDevice.getCtns().contains(ctn+"_myATT")));
			// The branches below are checked in order and only the first match applies. A
			// SEARCHING state matches first and shows nothing, which also suppresses every later
			// error.
			if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null &&
					App.appServiceInfo.getValue().getStatus() == HybridLinkState.SEARCHING) {
				//searching
			}
			//checking for No WiFi
			else if(App.appServiceInfo != null && App.appServiceInfo.getValue() != null
					&& rgInfo != null && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+ rgInfo.getSerialNum(), App.getAppContext()))
					&& (App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_WIFI || App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_MOBILE || App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_WIFI_AND_MOBILE)) {
				llErrorView.setVisibility(View.VISIBLE);
				tvError.setText(R.string.message_6589);
			}
			//checking for Min is Suspended or not?
			else if(App.getHybrid().isServiceEnabled() && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
					&& AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null
					&& AppSingleton.getInstance().getNetworkService() != null && ctn != null && Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), ctn) != null
					&& "Suspended".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), ctn).getStatus())) {
				llErrorView.setVisibility(View.VISIBLE);
				tvError.setText(R.string.message_6607);
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_manage_accountSus_error_view", "", "", "");
			}
			//checking for NO Server or not?
			else if(App.appServiceInfo != null && App.appServiceInfo.getValue() != null
					&& rgInfo != null && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+ rgInfo.getSerialNum(), App.getAppContext()))
					&& App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_SERVER) {
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_manage_no_server_view", "", "", "");
				llErrorView.setVisibility(View.VISIBLE);
				tvError.setText(R.string.message_6629);
			}
			//checking for Out Of data or not?
			else if(App.appServiceInfo != null && App.appServiceInfo.getValue() != null
					&& App.appServiceInfo.getValue().getStatus() == HybridLinkState.OUT_OF_DATA
					&& rgInfo != null && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+ rgInfo.getSerialNum(), App.getAppContext()))) {
				llErrorView.setVisibility(View.VISIBLE);
				tvError.setText(R.string.header_6612);
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_manage_mobile_error_view", "", "", "");
			}
			//checking for No Gateway or  Connected to wifi or not?
			else if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null
					&& rgInfo != null && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+ rgInfo.getSerialNum(), App.getAppContext()))
					&& (App.appServiceInfo.getValue().getStatus() == HybridLinkState.GATEWAY_PENDING || App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_GATEWAY
					|| !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(getActivity()))) {
				// This branch is also entered when the phone is not on the desired Wi-Fi, but the
				// error is shown only if the link is not in one of these four working states. The
				// message then depends on the Wi-Fi check.
				if(App.appServiceInfo.getValue().getStatus() != HybridLinkState.ACTIVE &&
							App.appServiceInfo.getValue().getStatus() != HybridLinkState.STANDBY_NON_FAILOVER &&
							App.appServiceInfo.getValue().getStatus() != HybridLinkState.STANDBY_FAILOVER &&
							App.appServiceInfo.getValue().getStatus() != HybridLinkState.STARTING_FAILOVER) {
					llErrorView.setVisibility(View.VISIBLE);
					ibIcon.setActivated(true);
					tvError.setText(Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(getActivity())? R.string.message_296 : R.string.header_6588);
				}
			}
			//checking for VPN Detected eror or not?
			else if(App.appServiceInfo != null && App.appServiceInfo.getValue() != null
					&& rgInfo != null && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+ rgInfo.getSerialNum(), App.getAppContext()))
					&& App.appServiceInfo.getValue().getStatus() == HybridLinkState.VPN_DETECTED) {
				llErrorView.setVisibility(View.VISIBLE);
				// Shows only the segment after the first ". " in the VPN description string.
				tvError.setText(getString(R.string.service_description_vpn_detected).split("\\. ")[1]);
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_manage_"+ HybridLinkState.VPN_DETECTED +"_error_view", "", "", "");
			}
		}
		Timber.tag(TAG).d("CTN ID***** : "+App.getHybrid().getHandsetName());
	}

	private void checkInternetBackupAPI(int intDelayTime) {
		// Schedules nothing while the task is RUNNING or before listCall exists. Removing pending
		// callbacks first means repeated calls leave just the latest delayed fetch.
		if(listCall != null && backupDevicesTask != null && (backupDevicesTask.getStatus() == AsynCallable.Status.PENDING || backupDevicesTask.getStatus() == AsynCallable.Status.FINISHED)) {
			listCall.removeCallbacksAndMessages(null);
			listCall.postDelayed(new Runnable() {
				@Override
				public void run() {
					new ExecutorTask().executeOnExecutor(backupDevicesTask);
				}
			}, intDelayTime);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	private class BackupDevicesTask extends InternetBackupTask {
		/**
		 * Number of retries in the current fetch; reset to zero in onPostExecute.
		 */
		int retry = 0;

		@Override
		protected BackupPhoneDevice doInBackground(String... strings) {
			BackupPhoneDevice backupPhoneDevice = null;
			try {
				// Only a RuntimeException caused by an IOException leads to a retry. Any other
				// RuntimeException is swallowed and the method returns null.
				backupPhoneDevice = super.doInBackground();
			} catch (RuntimeException e) {
				if(e.getCause() instanceof IOException) {
					return retryLogic(strings);
				}
			}
			return backupPhoneDevice;
		}

		/**
		 * Retries up to three times with a growing sleep of retry*2000 ms, so 2000, 4000 and 6000
		 * ms. The retries run through a recursive doInBackground call. The fourth failure returns
		 * null, which onPostExecute turns into an empty list.
		 */
		private BackupPhoneDevice retryLogic(String... strings) {
			++retry;
			if(retry < 4) {
				// While the list is still empty, a placeholder list is posted to the UI thread. It
				// holds the service's chosen smartphone only when that number is non-empty and
				// differs from ctn.
				if(isVisible() && lsvDevices != null &&
						(lsvDevices.getAdapter() == null || lsvDevices.getAdapter().getCount() == 0)) {
					final BackupPhoneDevice backupPhoneDevice = new BackupPhoneDevice();
					backupPhoneDevice.setCtns(new ArrayList<>());
					if (!StringUtils.isEmpty(ctn) && App.appServiceInfo != null && App.appServiceInfo.getValue() != null
							&& !StringUtils.isEmpty(App.appServiceInfo.getValue().getChosenSmartphone())
							&& !backupPhoneDevice.getCtns().contains(App.appServiceInfo.getValue().getChosenSmartphone()) && !ctn.equalsIgnoreCase(App.appServiceInfo.getValue().getChosenSmartphone())) {
						backupPhoneDevice.getCtns().add(App.appServiceInfo.getValue().getChosenSmartphone());
					}
					lsvDevices.post(new Runnable() {
						@Override
						public void run() {
							BackupListAdapter adapter = new BackupListAdapter(App.activity, backupPhoneDevice);
							lsvDevices.setAdapter(adapter);
						}
					});
				}
				try {
					Thread.sleep(retry*2000);
				} catch (InterruptedException e1) {
				}
				return doInBackground(strings);
			}
			return null;
		}
		@Override
		protected void onPostExecute(BackupPhoneDevice backupPhoneDevice) {
			super.onPostExecute(backupPhoneDevice);
			// Resetting here lets the next run of the reused task start its retry count at zero.
			retry = 0;
			if(isVisible()) {
				// A null result or a missing or empty list is normalised to an empty list, so the
				// code below can add to it safely.
				if (backupPhoneDevice == null || backupPhoneDevice.getCtns() == null || backupPhoneDevice.getCtns().size() == 0) {
					if (backupPhoneDevice == null) backupPhoneDevice = new BackupPhoneDevice();
					backupPhoneDevice.setCtns(new ArrayList<>());
				}
				// Adds the in-use phone when it is non-empty, does not contain ctn and is not
				// already listed. Example: inuse "555", ctn "111" and ctns [] give ctns ["555"].
				if(!StringUtils.isEmpty(backupPhoneDevice.getInuse()) && !backupPhoneDevice.getInuse().contains(ctn)
						&& !backupPhoneDevice.getCtns().contains(backupPhoneDevice.getInuse())) {
					backupPhoneDevice.getCtns().add(backupPhoneDevice.getInuse());
				}
				// Cached before the adapter is built so that onViewCreated and the toggle rule
				// below read this latest list.
				AppSingleton.getInstance().backupPhoneDevice = backupPhoneDevice;
				BackupListAdapter adapter = new BackupListAdapter(App.activity, backupPhoneDevice);
				lsvDevices.setAdapter(adapter);
				switchInternetBackup.setEnabled(!StringUtils.isEmpty(AppSingleton.getInstance().getNetworkService().getCTN()) && (AppSingleton.getInstance().backupPhoneDevice == null || !AppSingleton.getInstance().backupPhoneDevice.getCtns().contains(ctn + "_myATT")));
			}
		}
	}

	@Override
	public void onBackStackResume() {
		// Restores the header for this screen: back button, light status bar, high-emphasis text
		// colour and this screen's tag.
		BarSettings barSettings = new BarSettings.Builder()
				.setHasBack(true)
				.setStatusBarDark(false)
				.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
				.setTag("FRAGMENT_TAG_INTERNET_PLAN")
				.build();
		if (mListener != null) {
			mListener.onFragmentInteraction(barSettings);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onN2WUrlFetchedCompleted(final String tURL) {
		// The URL is opened only while the fragment is visible; a late result is dropped.
		if (isVisible()) {
			Utility.Companion.getInstance().openInWebBrowser(tURL, App.getAppContext());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settings_rgHybrid_toggleUseMobileData", "", Boolean.toString(isChecked).toUpperCase(), "");
		// Nothing is written or sent when no logged-in gateway serial is available, because the
		// check below then fails.
		String serialNumber = "";
		if(BackendDataUtility.getLoggedInRGInfo() != null) {
			serialNumber = BackendDataUtility.getLoggedInRGInfo().getSerialNum();
		}
		if(buttonView.getId() == R.id.switchPushNotificationsCategory5 && !StringUtils.isEmpty(serialNumber)) {
			// Records this gateway's serial as the last one the feature was switched on or off
			// for.
			Utility.Companion.getInstance().writePreferences("hybrid_last", serialNumber, App.getAppContext());
			if(toggleTask == null) {
				toggleTask = new ToggleTask();
			}
			if(isChecked) {
				// An add is sent only when the shared task is idle; if a previous request is still
				// running, no add request is sent for this change.
				if(toggleTask.getStatus() == AsynCallable.Status.FINISHED || toggleTask.getStatus() == AsynCallable.Status.PENDING) {
					new ExecutorTask().executeOnExecutor(toggleTask, "add", AppSingleton.getInstance().getNetworkService().getCTN());
				}
				// The per-gateway preference is written even when no add request was started.
				// refreshUserInterface and onCreateView read it back.
				Utility.Companion.getInstance().writePreferences("hybrid"+ serialNumber, "hybrid_on", App.getAppContext());
				if(AppSingleton.getInstance().getNetworkService().getCTN() != null) {
					App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN());
				}
				App.getHybrid().enable();
			} else {
				// First space-separated token of ctn; for example "5551234 X" gives "5551234".
				String ctn1 = ctn.split(" ")[0];
				// While the previous request still runs, the remove gets its own task, so the busy
				// shared task is not started again and the remove is still sent.
				if(toggleTask.getStatus() == AsynCallable.Status.RUNNING) {
					toggleTask = new ToggleTask();
				}
				// After a recorded third-party EAP failure, when the gateway's backup list holds
				// only the short form ctn1 and not the full ctn, both forms are passed to the
				// remove.
				if(AppSingleton.getInstance().thirdPartyEapFailed.intValue() > 0 && !BackendDataUtility.getLoggedInRGInfo().getInternetBackup().getCtns().contains(ctn) && BackendDataUtility.getLoggedInRGInfo().getInternetBackup().getCtns().contains(ctn1)) {
					new ExecutorTask().executeOnExecutor(toggleTask, "remove", ctn1, ctn);
				} else {
					new ExecutorTask().executeOnExecutor(toggleTask, "remove", ctn);
				}
				// Marks the gateway as "seen" rather than clearing the key, so later reads no
				// longer match "hybrid_on".
				Utility.Companion.getInstance().writePreferences("hybrid"+ serialNumber, "seen", App.getAppContext());
				App.getHybrid().disable();
			}
			// Runs after either branch, once the preference for this serial has been updated.
			Utility.Companion.getInstance().swapHybridSerial(AppSingleton.getInstance().getShipmentDeliveryInfo(), App.getAppContext());
		}
	}

	private class ToggleTask extends HybridToggleTask {

		@Override
		protected void onPostExecute(Integer responseCode) {
			// Only an HTTP 200 triggers an immediate list refetch; null or any other code leaves
			// the list as it is.
			if(responseCode != null && responseCode == 200) {
				checkInternetBackupAPI(0);
			}
		}
	}

	private void scheduleIBListRefresh() {
		apiHandler.post(new Runnable() {
			@Override
			public void run() {

				// Fetches only while resumed, with the link INACTIVE or NO_GATEWAY, and when the
				// list shows more than one row. In every case the runnable reposts itself 30
				// seconds later.
				if(resumed && (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) && (App.appServiceInfo.getValue().getStatus() == HybridLinkState.INACTIVE || App.appServiceInfo.getValue().getStatus() == HybridLinkState.NO_GATEWAY) && lsvDevices != null && lsvDevices.getAdapter() != null && lsvDevices.getAdapter().getCount() > 1) {
					checkInternetBackupAPI(0);
					apiHandler.postDelayed(this, IB_REFRESH_DELAY);
				} else {
					apiHandler.postDelayed(this, IB_REFRESH_DELAY);
				}
			}
		});
	}
}
