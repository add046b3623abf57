/*
 * Lets the user pick which line (CTN) to sign in with on a multi-SIM device, then runs device
 * authentication for that line. A static launcher stores the listener, ShapeSecurity and page URL
 * in static fields and starts the screen from the application context. onCreate shows a loading
 * view and asks SimCtnHelper for eligible lines. Two or more lines fill a non-scrolling list whose
 * adapter calls processCTNSelection, one line is authenticated directly, and none is reported as a
 * failure. A DeviceAuthenticator result hands off to DeviceAuthActivity, whose outcome is relayed
 * to the stored listener before this screen finishes.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.authentication.DeviceAuthCallback;
import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.comm.util.handler.SimInfoCallback;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.SimCtnHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CTNSelectionActivity extends BaseActivity {

	/**
	 * Prepended to each log message with no separator, so entries read like "DUAL_SIMonCreate".
	 */
	private  static final String TAG = "DUAL_SIM";

	RecyclerView recyclerView;
	CTNSelectionAdapter adapter;

	/**
	 * Static so startFromAppContext can set them before an instance exists; each launch overwrites
	 * the previous values.
	 */
	private static  AuthenticationListener authenticationListener;
	private static String linkDestinationUrl;
	private void configureActions() {


		// The close button exists only in the selection layout, so this method runs after that
		// layout is set.
		ImageView closeButton = (ImageView) findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
					SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
				}
				// Closing goes through onBackPressed, which reports CANCEL_LOGIN_FLOW to the
				// listener.
				onBackPressed();
			}
		});
	}

	private void retrieveDeviceAccountForCTN(final HaloCTNInfo ctnInfo) {

		// Both outcomes first re-enable taps on the list, so another line can be tried.
		DeviceAuthCallback deviceAuthCallback = new DeviceAuthCallback() {
			@Override
			public void onFailed(AuthsvcError error, JSONObject errorJSON, String ctn, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
				setCTNContainerVisible();
				// A missing error or JSON body becomes a generic failure that ends the screen.
				if (error == null || errorJSON == null) {
					returnFailureToListener("failed to obtain device auth token");
				} else {
					String errorDescription = errorJSON.optString("error_description");
					// these two error codes fall back to the device authentication screen
					if (errorDescription.equalsIgnoreCase("205.15") || errorDescription.equalsIgnoreCase("205.34")) {

							// This starts DeviceAuthActivity with the error and its JSON instead
							// of a response, so that screen can take over authentication for this
							// line.
							DeviceAuthActivity.startFromAppContext(new AuthenticationListener() {
								@Override
								public void onSuccess(Token token, Context context) {
									CTNSelectionActivity.authenticationListener.onSuccess(token, context);
									finish();
								}

								@Override
								public void onFailed(Object errorInfo, AuthenticationMethod method) {
									// Only CANCEL_LOGIN_FLOW is relayed and closes this screen;
									// other failures are not passed on, and the list stays open.
									if (errorInfo.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
										CTNSelectionActivity.authenticationListener.onFailed(errorInfo, null);
										finish();
									}
								}

							}, true, false, null, null, error, errorJSON, ctnInfo, deviceAuthType, shapeSecurity, linkDestinationUrl);

					} else {
						// Any other description, not 205.15 or 205.34, is reported to the listener
						// and ends the screen.
						returnFailureToListener(errorDescription);
					}
				}
			}

			@Override
			public void onSuccess(AuthsvcResponse response, JSONObject authRequestParams, DeviceAuthenticator.DeviceAuthType deviceAuthType) {
				setCTNContainerVisible();
				// The token response and request parameters go to DeviceAuthActivity, which
				// reports the final token back through this listener.
				DeviceAuthActivity.startFromAppContext(new AuthenticationListener() {
					@Override
					public void onSuccess(Token token, Context context) {
						CTNSelectionActivity.authenticationListener.onSuccess(token, context);
						finish();
					}

					@Override
					public void onFailed(Object errorInfo, AuthenticationMethod method) {
						if( errorInfo.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
							CTNSelectionActivity.authenticationListener.onFailed(errorInfo, null);
							finish();
						}
					}

				}, true, true, response, authRequestParams, null, null, ctnInfo, deviceAuthType,shapeSecurity,linkDestinationUrl);
			}

		};

		// Both callbacks update the list through setCTNContainerVisible, which switches to the UI
		// thread itself, so the callbacks may arrive on any thread.
		new DeviceAuthenticator(deviceAuthCallback, LoginSdkSetup.authenticationMethods, VariableKeeper.currentClientID,
				IntentConstants.redirectUri, shapeSecurity)
				.performDeviceAuthFromInfo(ctnInfo);
	}

	private void retrieveEligibleCTNs() {
		SimCtnHelper.fetchEligibleCtns(LoginSdkSetup.getAppContext(), new SimInfoCallback() {
			@Override
			public void onSuccess(ArrayList<HaloCTNInfo> ctnList) {
				LogUtil.LogMe(TAG+"Retrieved CTNs to display - "+ctnList.size());
				// The count decides the path taken in showAvailableCTNs.
				showAvailableCTNs(ctnList);
			}

			@Override
			public void onFailed(Object errorInfo) {
				LogUtil.LogMe(TAG+errorInfo.toString());
				returnFailureToListener(errorInfo.toString());
			}
		});

	}

	/**
	 * Relies on the listener set by startFromAppContext, and finishes this screen after reporting.
	 */
	private void returnFailureToListener(String errorInfo) {
		CTNSelectionActivity.authenticationListener.onFailed(errorInfo,null);
		finish();
	}


	/**
	 * Sets isClickable on the UI thread and posts notifyDataSetChanged so rows rebind with it. The
	 * recyclerView check skips this on the one-line path, where no list is built and adapter stays
	 * null.
	 */
	private void setCTNContainerVisible() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(recyclerView!=null) {
						adapter.isClickable = true;
						recyclerView.post(new Runnable() {
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						});
					}
				}
			});
		} catch (Exception e) {

		}
	}

	private void showAvailableCTNs(final ArrayList<HaloCTNInfo> lineSelectorArr) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With 3 lines the list is shown, with 1 that line is authenticated directly, and
				// with 0 the listener gets a failure.
				if (lineSelectorArr.size() >= 2) {
					LogUtil.LogMe(TAG+"showAvailableCTNs");
					// Replaces the loading view set in onCreate.
					CTNSelectionActivity.this.setContentView(R.layout.halo_activity_select_ctn);
					ViewCompat.requestApplyInsets(findViewById(R.id.parent_view));
					recyclerView = findViewById(R.id.recyclerView);
					adapter = new CTNSelectionAdapter(lineSelectorArr, CTNSelectionActivity.this);
					// Vertical scrolling is disabled and the size is fixed, so every row is laid
					// out at once.
					LinearLayoutManager mLayoutManager = new LinearLayoutManager(CTNSelectionActivity.this) {
						@Override
						public boolean canScrollVertically() {
							return false;
						}
					};
					recyclerView.setLayoutManager(mLayoutManager);
					recyclerView.setAdapter(adapter);
					recyclerView.setHasFixedSize(true);
					configureActions();
				} else if (lineSelectorArr.size() == 1) {
					retrieveDeviceAccountForCTN(lineSelectorArr.get(0));
				} else {
					returnFailureToListener("No eligible CTNs to show");
				}
			}
		});
	}

	/**
	 * Must run before the activity starts, since onCreate and the callbacks read these statics.
	 * NEW_TASK is needed because the start comes from the application context rather than an
	 * activity.
	 */
	public static void startFromAppContext(AuthenticationListener listener, ShapeSecurity shapeSecurity, String pageUrl) {
		authenticationListener = listener;
		BaseActivity.shapeSecurity = shapeSecurity;
		linkDestinationUrl = pageUrl;
		Intent intent = new Intent(LoginSdkSetup.getAppContext(), CTNSelectionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		LoginSdkSetup.getAppContext().startActivity(intent);
	}
	
	@Override
	public void finish(){
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity; the listener then gets CANCEL_LOGIN_FLOW, or
		// without one the sign-in is cancelled through SystemUtil2.
		super.onBackPressed();
		if (authenticationListener != null) {
			CTNSelectionActivity.authenticationListener.onFailed("CANCEL_LOGIN_FLOW", null);
			finish();
		}else {
			SystemUtil2.cancelSignIn();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.LogMe(TAG+"onCreate");
		super.onCreate(savedInstanceState);
		// A restored instance, or one with no app context, posts the finish event instead of
		// running the flow again.
		if(savedInstanceState == null && LoginSdkSetup.getAppContext() != null) {
			setContentView(R.layout.halo_loading_view);
			// Any exception thrown while starting the fetch is reported to the listener with its
			// message.
			try {
				retrieveEligibleCTNs();
			}catch(Exception e){
				LogUtil.LogMe(TAG+"CTNSelectionActivity exception: "+ e.getMessage());
				returnFailureToListener(e.getMessage());
			}
		}else{
			EventBus.getDefault().post(new FinishBaseActivityEvent());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Re-enables taps when the screen returns to the foreground, for example after
			// DeviceAuthActivity fails without a cancel.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.isClickable = true;
					}
				}
			});
			if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
				SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/selectctn", "Common Login Select CTN Pg", "", SystemUtil2.getSdkLibLanguage().toString());
			}
		} catch (Exception e) {

		}
	}


	public void processCTNSelection(HaloCTNInfo hctnInfo, int index) {
		// A null selection is ignored.
		if (hctnInfo == null) {
		} else {
			// When offline, the method re-enables taps, shows error dialog 600 and logs it, then
			// returns without attempting authentication.
			if (!SystemUtil2.isNetworkAvailable2()) {
				setCTNContainerVisible();
				showErrorDialog("600");
				LogUtil.LogMe(TAG+"error_description: "+ ErrorInfoHelper.getErrorText("600")+" error_message: "+ErrorInfoHelper.getErrorMessage("600")+" error_code: 600");
				return;
			}
			LogUtil.LogMe(TAG+"Attempt BAU device authentication for CTN - "+hctnInfo.getCtn());
			if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
				// The tapped row is tracked as CTN_<index>, for example CTN_1.
				SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/networkauthentication", "CTN_"+ index, "Body");
				SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/selectctn");
			}
			retrieveDeviceAccountForCTN(hctnInfo);
			// Logged as MULTI_SIM_CTN_SELECTED with SDK_SUCCESS whatever the authentication
			// outcome, because it is sent from here rather than from the callback.
			ErrorLogger error_Logger = new ErrorLogger();
			error_Logger.sendErrorLog(hctnInfo.getTrid(),"","MULTI_SIM_CTN_SELECTED","","","", "SDK_SUCCESS","");
		}
	}
}
