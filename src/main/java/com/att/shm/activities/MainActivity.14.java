package com.att.shm.activities;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.ProfileFetchAllGetAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.lanvotro.instrument.LanvoTro;
import java.util.Calendar;
import java.util.Map;

import kotlinx.coroutines.Job;
import org.apache.commons.lang.StringUtils;

public class MainActivity
		extends BaseActivity
		implements
		OnFragmentInteractionListener,
		NavigationBarView.OnItemSelectedListener,
		View.OnClickListener,
		ISwitchAccount,
		IRefreshScreen,
		OnChatFragmentInteractions,
		GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
		IRRValidation,
		IPermissionsListener,
		GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
		IARFragmentInteractionListener,
		GetDomainConfigAsyncTask.ICallBackOnPostExecute,
		GetNotificationsListAsyncTask.ICallBackOnPostExecute,
		OnDeviceSecurityScanListener,
		OnActivateSecurityListener,
		PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack,
		TokenAuthAsyncTask.ITokenAuthTaskCallback,
		SdkCoreSecurityListener,
		GetLightFlop.ILightFlopCallBack
{

	private TextView tvBarExtension1, tvBarExtension;
	private AlertDialog dialogToolTip;
	/**
	 * Cleared when the activation sheet's dialog is dismissed.
	 */
	private boolean isAnyPopupShown;

	private GetAppRefreshStatusCallAsyncTask appStatusCall;
	private BroadcastReceiver wifiStateChangeReceiver;
	private CountDownTimer pollExtenderTimer;

	private EnrollLookoutByBan banLookUpTask;

	private Handler thirdPartyCTN;

	private HybridUIStateTask hybridStateTask;

	/**
	 * Fetches the hybrid state job in the background and keeps it so onDestroy can cancel it.
	 */
	class HybridUIStateTask extends AuthAsync<Integer, Void, Job> {
		public Job job;
		@Override
		protected Job doInBackground(Integer... strings) {
			return  Utility.Companion.getInstance().getHybridState();
		}

		@Override
		protected void onPostExecute(Job cancellableJob) {
			super.onPostExecute(cancellableJob);
			this.job = cancellableJob;
		}
	}
	boolean feedbackTagSent;
	public boolean canTriggerFeedback() {
		// This is reset before the count check, so the flag is false whether or not the dialog
		// appears.
		AppSingleton.getInstance().feedBackEvent = false;
		int numberOfLogins = Utility.Companion.getInstance().readLogins("login_number",
				MainActivity.this);
		// The survey is offered only from the fourth counted login. The return value tells the
		// caller whether the dialog was shown.
		if (numberOfLogins >= 4) {
			DialogSingleton.getInstance()
					.showTwoButtonDialog(
							this,
							getString(R.string.survey_thanksSHM),
							getString(R.string.survey_appSatisfied),
							getString(R.string.generic_yes_lower),
							getString(R.string.generic_no_lower),
							false,
							new OnDialogInteractionListener() {
								@Override
								public void onPositiveButtonClicked(Dialog dialog) {
									// feedbackTagSent belongs to this activity instance, so only
									// the first answer given here sends an audit tag.
									if (!feedbackTagSent) {
										Utility.Companion.getInstance()
												.sendAuditTags(App.getAppContext(),
														"feedbackAreYouSatisfiedYes",
														"",
														"", "");
										feedbackTagSent=true;
									}
									ButtonComponent btnCancel = null;
									TextView tvTitle = dialog.findViewById(R.id.tvTitle);
									TextView tvContent = dialog.findViewById(R.id.tvContent);
									btnCancel = dialog.findViewById(R.id.btnDialogNegative);
									tvTitle.sendAccessibilityEvent(
											AccessibilityEvent.TYPE_VIEW_FOCUSED);
									// The dialog keeps its state only in the title text. Each
									// branch is picked by comparing the title with
									// survey_thanksSHM, survey_exclaimGreat and survey_sorrySucka,
									// so these three strings must stay distinct and must match
									// what the dialog shows.
									if (getString(R.string.survey_thanksSHM)
											.equals(tvTitle.getText().toString())) {
										tvTitle.setText(getString(R.string.survey_exclaimGreat));
										tvContent.setText(getString(R.string.survey_rateUs));
										btnCancel.setText(
												getString(R.string.survey_noRateForYou));
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_exclaimGreat))) {
										// After the rating step the stored count becomes -1, which
										// is below the threshold of 4.
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(
												"market://details?id=" + getPackageName()));
										// A market: link needs a store app. Without one,
										// ActivityNotFoundException is caught and the web page of
										// the same listing is opened instead.
										try {
											startActivity(intent);
										} catch (ActivityNotFoundException e) {
											intent = new Intent(Intent.ACTION_VIEW);
											intent
													.setData(Uri.parse(
															"https://play.google.com/store/apps/details?id="
																	+ getPackageName()));
											startActivity(intent);
										}
										dialog.dismiss();
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_sorrySucka))) {
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										if (authInfo() != null
												&& authInfo().getAssistant() != null) {
											if (authInfo().getAssistant().isEnabled()) {
												navigateTo(1, "FRAGMENT_TAG_ASSISTANT",
														"submitfeedback", null);
											}
										}

										dialog.dismiss();
									}
								}

								@Override
								public void onNegativeButtonClicked(Dialog dialog) {
									TextView tvTitle = dialog.findViewById(R.id.tvTitle);
									TextView tvContent = dialog.findViewById(R.id.tvContent);
									final CheckBox cbAsk = dialog.findViewById(R.id.cbAsk);
									final ButtonComponent btnCancel = dialog
											.findViewById(R.id.btnDialogNegative);
									tvTitle.sendAccessibilityEvent(
											AccessibilityEvent.TYPE_VIEW_FOCUSED);
									if (!feedbackTagSent) {
										Utility.Companion.getInstance()
												.sendAuditTags(App.getAppContext(),
														"feedbackAreYouSatisfiedNo",
														"",
														"", "");
										feedbackTagSent=true;
									}
									if (tvTitle.getText().toString().equals(
											getString(R.string.survey_thanksSHM))) {
										tvTitle.setText(getString(R.string.survey_sorrySucka));
										tvContent.setText(getString(R.string.survey_surveyMule));
										btnCancel.setText(getString(R.string.generic_no_caps));
										cbAsk.setVisibility(View.VISIBLE);
										cbAsk.setText(R.string.survey_leaveMeAlone);
										// This second setText wins, so the negative button reads
										// survey_Later until the box is checked.
										btnCancel.setText(R.string.survey_Later);
										cbAsk.setOnCheckedChangeListener(
												new CompoundButton.OnCheckedChangeListener() {
													@Override
													public void onCheckedChanged(
															CompoundButton buttonView,
															boolean isChecked) {
														// The label follows the checkbox: checked shows
														// generic_no_lower, unchecked shows survey_Later.
														btnCancel.setText(isChecked
																? R.string.generic_no_lower
																: R.string.survey_Later);
													}
												});
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_exclaimGreat))) {
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										dialog.dismiss();
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_sorrySucka))) {
										// Checking the box stores -1, otherwise 0 is stored. Both
										// values are below the threshold of 4.
										Utility.Companion.getInstance()
												.writeLogins("login_number",
														cbAsk.isChecked() ? -1 : 0,
														MainActivity.this);
										dialog.dismiss();
									}
								}
							});
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (appStatusCall != null) {
			appStatusCall.cancel(true);
		}

		if (wifiStateChangeReceiver != null) {
			// The field is nulled after unregistering so a second pass cannot unregister twice,
			// which Android rejects with IllegalArgumentException.
			unregisterReceiver(wifiStateChangeReceiver);
			wifiStateChangeReceiver = null;
		}

		// Cancel the poll extender timer
		if (pollExtenderTimer != null) {
			pollExtenderTimer.cancel();
			pollExtenderTimer = null;
		}

        if(null != AppSingleton.getInstance().installSecurityChecker){
            AppSingleton.getInstance().installSecurityChecker.cancel(true);
			AppSingleton.getInstance().installSecurityChecker = null;
        }

		if( null != banLookUpTask){
			banLookUpTask.cancel();
			banLookUpTask = null;
		}

		if (null != thirdPartyCTN) {
			// The failure counter is reset together with dropping every pending callback and
			// message on this handler.
			AppSingleton.getInstance().thirdPartyEapFailed = 0;
			thirdPartyCTN.removeCallbacksAndMessages(null);
		}

		App.activity = null;
		if  (hybridStateTask != null) {
			// the job is only set once the task has finished
			if (hybridStateTask.job != null) {
				hybridStateTask.job.cancel(null);
			}
			hybridStateTask = null;
		}
		if (dialogToolTip != null) {
			if (dialogToolTip.isShowing()) {
				dialogToolTip.dismiss();
			}

		}
		// cleanup runs last, after every task, timer and dialog above has been stopped.
		cleanup();
	}

	/*
     * Callback over Activate Security screen
     */
	@Override
	public void showIOTActivateSecuritySheet(
			boolean _isVisibleFromGetCall,
			boolean _isCellularAvailable,
			String warningText) {
		final IOTAdvancedActivationBottomSheetFragment iotActivationBottomDialogFragment =
				IOTAdvancedActivationBottomSheetFragment
						.newInstance(true, warningText);
		iotActivationBottomDialogFragment.setShowsDialog(true);
		iotActivationBottomDialogFragment.show(
				((BaseActivity) App.activity).getSupportFragmentManager(),
				"ADVANCE_SECURITY");
		//attach the dismiss listener once the sheet's dialog exists
		new Handler()
				.postDelayed(new Runnable() {
					public void run() {
						// If the dialog still does not exist after the 1000 ms delay, no dismiss
						// listener is attached. Then isAnyPopupShown is not reset and the tooltips
						// are not shown from here.
						if (iotActivationBottomDialogFragment != null) {
							if (iotActivationBottomDialogFragment.getDialog() != null) {
								iotActivationBottomDialogFragment
										.getDialog()
										.setOnDismissListener(new DialogInterface.OnDismissListener() {
											@Override
											public void onDismiss(DialogInterface dialog) {
												iotActivationBottomDialogFragment.dismiss();
												isAnyPopupShown = false;
												showBottomNavTooltipsIfNotShown();
											}
										});
							}
						}
					}
				}, 1000);
	}

	@Override
	public void navigateToIOTActivationCard(boolean isClickFromBottomSheet) {
		int iotActivationCardPosition = Utility.Companion.getInstance().getIOTActivationCardPosition();
		// A negative position means there is no activation card, and nothing happens.
		if (iotActivationCardPosition >= 0) {
			if (isClickFromBottomSheet) {
				navigateTo(
						0,
						"FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET",
						String.valueOf(iotActivationCardPosition),
						null);
			} else {
				navigateTo(
						0,
						"FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION",
						String.valueOf(iotActivationCardPosition),
						null);
			}
		}
	}

	private String getGreetingMessage(){
		String message="";
		Calendar c = Calendar.getInstance();
		// Hours 0–11 use header_6175, 12–16 use header_6174 and 17–23 use header_6176. For
		// example, 16:59 gives header_6174 and 17:00 gives header_6176.
		int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
		if(timeOfDay < 12){
			// Commas and the %1$s placeholder are stripped because the first name is shown
			// separately in tvBarExtension1, not inside the greeting.
			message = getString(R.string.header_6175).replace(",","").replace("%1$s","");
		}else if(timeOfDay < 17){
			message=getString(R.string.header_6174).replace(",","").replace("%1$s","");
		}else{
			message = getString(R.string.header_6176).replace(",","").replace("%1$s","");
		}
		return message;
	}

	private String updateHeaderTitle() {
		String greetingMessage=getGreetingMessage();
		String subText="";
		String firstName="";
		// The literal text "null" counts as no name.
		if (AppSingleton.getInstance().getNetworkService()!=null
				&& AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()!=null
				&& AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName()!=null
				&& !("null".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName()))){
			firstName=AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName();
			subText=firstName;
		}

		// Without a first name the header views are left untouched. The greeting is returned
		// either way.
		if(!StringUtils.isEmpty(firstName)){
			tvBarExtension.setVisibility(View.VISIBLE);
			tvBarExtension.setText(greetingMessage);
			tvBarExtension.setAlpha(1.0F);
			tvBarExtension1.setVisibility(View.VISIBLE);
			tvBarExtension1.setText(subText);
			tvBarExtension1.setAlpha(1.0F);
		}
		return greetingMessage;
	}

	@Override
	public void onTokenModeAuthPostExecute(AuthResponseInfo authResponseInfo) {
		if(authResponseInfo!=null && authResponseInfo.getNavigationTokenResponse().getNav()!=null){
			// The token's navigation is followed only when its default BAN matches the one in the
			// signed-in session.
			if(authResponseInfo.getDefaultBan().equalsIgnoreCase(AppSingleton.getInstance()
					.getNetworkService().getAuthResponseInfo().getDefaultBan())) {
				LanvoTro.setUserEmailAddress(authResponseInfo.getEmail());

				// "assistant" is matched case-sensitively, while "foryou" below ignores case.
				if("assistant".equals(authResponseInfo.getNavigationTokenResponse().getNav())){
					AppSingleton.getInstance().setAssistantInitialized(true);
					if(authResponseInfo.getNavigationTokenResponse().getFlowKey()!=null) {
						navigateTo(1, "FRAGMENT_TAG_ASSISTANT", authResponseInfo.getNavigationTokenResponse().getFlowKey(), null);
					}else{
						navigateTo(1, "FRAGMENT_TAG_ASSISTANT", null, null);
					}
				}else if("foryou".equalsIgnoreCase(authResponseInfo.getNavigationTokenResponse().getNav())
						&& authResponseInfo.getNavigationTokenResponse().getCardId() != null) {
					navigateTo(0,"FOR_YOU_FRAGMENT",authResponseInfo.getNavigationTokenResponse().getCardId(),null);
				}
			}
		}
	}

	@Override
	public void onLightFlopPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo) {
		// The refresh happens only when the For You screen is in front. Otherwise the result is
		// dropped.
		if(forYouCardsAPIPojo != null && getCurrentFragment() instanceof ForYouFragment){
			((ForYouFragment) getCurrentFragment()).refreshUserInterface(200);
		}
	}

	private boolean isNetworkEnabled(String key) {
		AppRefreshStatusInfo  info = AppSingleton.getInstance().getLastAppRefreshStatusCall();
		if (info != null) {
			Map<String, AppRefreshNetworkInfo> networks = info.getNetworks();
			// Returns the enabled flag of the first network, in the map's iteration order, whose
			// frequency equals key. It returns false when no status is cached or no network
			// matches.
			for (Map.Entry<String, AppRefreshNetworkInfo> entry : networks.entrySet()) {
				if (entry.getValue() != null) {
					if (entry.getValue().getFrequency().equals(key)) {
						return entry.getValue().getEnabled();
					}
				}
			}
		}
		return false;
	}

	private void sendNotificationScheduleBroadcast(boolean bypassBan) {
		Intent intent = new Intent("com.att.shm.FCM.Message");
		// With bypassBan, or when rgInfo is null, the broadcast carries no ban extra.
		if (!bypassBan && rgInfo() != null) {
			intent.putExtra("ban", rgInfo().getBan());
		}
		// This is a local broadcast, so only receivers inside this app get it.
		LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
	}

	/**
	 * Post executive Advance Security status update
	 */
	@Override
	public void onPostExecuteIotActivateSecurityTask(IoTSecurityStatus ioTSecurityInfo) {
		if (ioTSecurityInfo != null && rgInfo() != null) {
			sendNotificationScheduleBroadcast(false);
		}
		// On a successful install this sends an audit tag, updates the cache and notifies the
		// listener. It then starts the flop and the profile/device refreshes, in that order.
		if (ioTSecurityInfo != null && ioTSecurityInfo.isInstalled()) {
			Utility.Companion.getInstance()
					.sendAuditTags(
							App.getAppContext(),
							"install_IoT_Security_Success",
							"",
							"",
							"IoT Security");
			if(AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null) {
				if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null &&
						AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
				&& !AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading){
					// When the cached advanced-security status is already not loading, the new
					// status is also forced to not loading before it replaces the cache. This
					// keeps a finished state from turning back into a loading one.
					ioTSecurityInfo.getAdvancedSecurity().loading = false;
				}
				AppSingleton.getInstance().getLastAppRefreshStatusCall().setIoTStatus(ioTSecurityInfo);
			}
			if(getCurrentFragment() instanceof  IOTSecurityStatusListener) {
				IOTSecurityStatusListener iotSecurityStatusListener = (IOTSecurityStatusListener) getCurrentFragment();
				iotSecurityStatusListener.onIOTSecurityStatusReceived(ioTSecurityInfo.isEnabled());
			}

			// initiating flop call here
			if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
					AppSingleton.getInstance().appRefreshFlopAsyncTask
							.getStatus() != AsynCallable.Status.FINISHED) {
				// Any unfinished flop task is cancelled before a new one replaces it, so only one
				// flop refresh is started from here at a time.
				AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
			}
			AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
			AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
			new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

			if(ioTSecurityInfo.getAdvancedSecurity() != null && ("up".equalsIgnoreCase(ioTSecurityInfo.getAdvancedSecurity().getStatus())
			|| "destroyed".equalsIgnoreCase(ioTSecurityInfo.getAdvancedSecurity().getStatus()))){
				// The current fragment receives the profile result only if it implements
				// IGetAllProfileCallBack. Otherwise the task runs with a null callback.
				ProfileFetchAllGetAsyncTask task = new ProfileFetchAllGetAsyncTask(getCurrentFragment() instanceof ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack
						? (ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack) getCurrentFragment()
						: null);
				new ExecutorTask().executeOnExecutor(task);
				// For status "up" or "destroyed", devices are refreshed only with complete
				// connectivity. Every other status refreshes them unconditionally.
				if (BackendDataUtility.isCompleteConnectivity()) {
					if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask!= null &&
							AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
						AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
					}
					AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
					new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
				}
			}else{
				if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask!= null &&
						AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
					AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
				}
				AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
				new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
			}
		} else {
			// Reached when the result is null or reports not installed.
			Utility.Companion.getInstance()
					.sendAuditTags(
							App.getAppContext(),
							"install_IoT_Security_Failure",
							"",
							"",
							"IoT Security");
		}
	}

}
