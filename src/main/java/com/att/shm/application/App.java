/*
 * An Application subclass that sets up app-wide services at start and exposes them through static
 * members. onCreate stores the instance and the application context, then starts Firebase if
 * needed, upgrades the security provider, configures crash reporting, starts session tracking,
 * installs a Picasso singleton and sets the security SDK's log level. The static helpers
 * getHybrid, initIdMonitor and initAPIGuard use the stored instance, so they need onCreate to have
 * run first. The resumed activity is kept in a static field that other code reads for lifecycle
 * checks and listener casts.
 */
package com.att.shm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.talradex.APIGuard;
import com.att.shm.R;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.BufferedLiveEvent;
import com.att.shm.helpers.Utility;
import com.att.shm.services.NotificationService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlalia.hybridlink.HybridLink;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.gateway.auth.AuthorisationListener;
import com.norlalia.hybridlink.gateway.auth.AuthorisationType;
import com.norlalia.hybridlink.service.ServiceInfo;
import com.peltara.sdkcoresecurity.SdkCoreSecurity;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.lanvotro.instrument.LanvoTro;
import com.lanvotro.instrument.SessionCookieOnChangeListener;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class App extends Application implements APIGuard.InitializationCallback {

	/* SHAPE SDK setup */
	private static APIGuard apiGuard = APIGuard.getSharedInstance();

	private static Context context;

	private static HybridLink hybridLink;

	private static App instance;

	/* LiveData */
	public static MutableLiveData<ServiceInfo> appServiceInfo = new MutableLiveData<>();

	/**
	 * Receives each gateway that asks for authorisation through the listener set in getHybrid;
	 * postValue lets that listener fire from any thread.
	 */
	public static BufferedLiveEvent<Gateway> _onAuthRequired = new BufferedLiveEvent<>();


	/**
	 * Set only by activityResumed and never cleared here, so it can hold an activity that is
	 * finishing or destroyed; readers check for that themselves.
	 */
	public static Activity activity;



	public static Context getAppContext() {
		return context;
	}

	public static void initIdMonitor(String registeredEmail) {

		instance.initializeLookout(registeredEmail);

	}

	/**
	 * Creates and configures the hybrid link on the first call and returns the same object after
	 * that. A NoSuchFieldError is swallowed, so the result can be null, and if the constructor
	 * failed, the next call tries again.
	 */
	public static HybridLink getHybrid() {

		try {
			if (hybridLink == null) {
				hybridLink = new HybridLink(instance.getApplicationContext());
				hybridLink.setServiceName(NotificationService.class);
				hybridLink.setAuthorisationBehaviour(AuthorisationType.ASK);
				hybridLink.setGatewayAuthListener(new AuthorisationListener() {
					@Override
					public void onAuthorisationRequired(Gateway requestedGateway) {
						_onAuthRequired.postValue(requestedGateway);
					}
				});
			}
		} catch (NoSuchFieldError ignored) {
		}

		return hybridLink;
	}

	public static void activityResumed(Activity act) {
		activity = act;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		// Initializes Firebase only when no FirebaseApp exists yet, so a second default app is not
		// created.
		if (FirebaseApp.getApps(this).isEmpty()) {
			FirebaseApp.initializeApp(this);
		}
		context = getApplicationContext();

		upgradeSecurityProvider();
		configureCrashReporting();

		LanvoTro.initialize("examplehome", "YOUR_QUANTUM_METRIC_UID", this).start();

		LanvoTro.addSessionCookieOnChangeListener(new SessionCookieOnChangeListener() {
			@Override
			protected void onChange(String id, String cookie) {
				// Each change of session cookie copies the new session ID into AnimationUtility.
				AnimationUtility.INSTANCE.setLanvoTroSessionId(id);
			}
		});

		try {
			// Uses an OkHttp3 downloader with a disk cache limit of Integer.MAX_VALUE bytes.
			// setSingletonInstance throws IllegalStateException if a singleton already exists;
			// that is ignored, so the first one stays.
			Picasso.setSingletonInstance(new Picasso.Builder(this)
					.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE))
					.build());
		} catch (IllegalStateException ignored) {
			// Picasso's singleton may already be set
		}

		SdkCoreSecurity.setLogLevel(this, SdkCoreSecurity.SdkLogLevel.INFO);
	}

	public void initializeLookout(String registeredEmail) {
		// Does nothing unless the resumed activity implements SdkCoreSecurityListener, because
		// that activity is handed to the SDK as its listener.
		if (activity instanceof SdkCoreSecurityListener) {
			SdkCoreSecurity.initialize(this, registeredEmail, (SdkCoreSecurityListener) activity);
		}
	}

	public static void initAPIGuard() {

		/* INIT SHAPE SDK! **/
		apiGuard.initialize(instance, instance, R.raw.att_mobile_63_3_default_config_android_enc, "Prod");

	}

	private void upgradeSecurityProvider() {
		ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
			@Override
			public void onProviderInstalled() {
			}

			// On failure, shows Google Play services' error notification for the code; the
			// recovery intent goes unused.
			@Override
			public void onProviderInstallFailed(int errorCode, final Intent recoveryIntent) {
				// No recovery: a notification will be shown due to this failure.
				GoogleApiAvailability.getInstance().showErrorNotification(App.this, errorCode);
			}
		});
	}

	private void configureCrashReporting() {
		// Collection is switched off before the custom keys are set. BAN and UserID are passed as
		// null, so they read N/A until a later call supplies them.
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);

		// set Custom Keys
		setFirebaseCustomParameters(
				null,
				null,
				Utility.Companion.getInstance().getIpAddress(getAppContext()),
				Utility.Companion.getInstance().getMacAddress(getAppContext(), null));

		final boolean thisCrashReport = getApplicationContext()
				.getResources()
				.getBoolean(R.bool.enable_crashlytics_for_builds_from_this_machine);

		FirebaseCrashlytics.getInstance().sendUnsentReports();
	}

	public static void setFirebaseCustomParameters(String BAN, String UserID, String IP, String MAC) {
		// Null or empty values become N/A; for example, (null, "", ip, mac) sets both BAN and
		// UserID to N/A, and setUserId then receives N/A as well.
		if (StringUtils.isEmpty(BAN)) {
			BAN = "N/A";
		}

		if (StringUtils.isEmpty(UserID)) {
			UserID = "N/A";
		}

		if (StringUtils.isEmpty(IP)) {
			IP = "N/A";
		}

		if (StringUtils.isEmpty(MAC)) {
			MAC = "N/A";
		}

		FirebaseCrashlytics.getInstance().setCustomKey("BAN", BAN);
		FirebaseCrashlytics.getInstance().setCustomKey("UserID", UserID);
		FirebaseCrashlytics.getInstance().setCustomKey("IP", IP);
		FirebaseCrashlytics.getInstance().setCustomKey("MAC", MAC);

		FirebaseCrashlytics.getInstance().setUserId(UserID);
	}

	@Override
	public void onInitializationSuccess() {
		Timber.tag("SHAPE-SDK").d("APP: onInitializationSuccess");
	}

	@Override
	public void onInitializationFailure(String s) {
		Timber.tag("SHAPE-SDK").d("APP: onInitializationFailure %s", s);
	}

	@Override
	public void checkCertificates(List<Certificate> list, String s) throws IOException {
		Timber.tag("SHAPE-SDK").d("APP: checkCertificates certificate list: %s String: %s", list.toString(), s);
	}

	public static Map<String, String> getShapeHeaders() {
		// Starts from the SDK's headers for any URL and adds app, SDK and OS version entries, so
		// the returned map must accept put; the full map is logged at debug level.
		Map<String, String> shapeHeaders = apiGuard.getRequestHeaders(APIGuard.ANY_URL, null);
		shapeHeaders.put("X-DhPEeLG1-app_version", "2.2601.471");
		shapeHeaders.put("X-DhPEeLG1-sdk_version", "1.0.098_20251027");
		shapeHeaders.put("X-DhPEeLG1-os_version", Build.VERSION.RELEASE);

		Timber.tag("SHAPE-SDK").d("shape: shapeHeaders %s", shapeHeaders.toString());

		return shapeHeaders;
	}

	@Override
	public void log(String s) {
		Timber.tag("SHAPE-SDK").d("APP: log %s", s);
	}
}
