/*
 * Builds an initialized HaloC AuthnContext and maps an environment name to a client ID.
 * getHaloCAuthNContext sets the language, then reads and rewrites the stored biometric preference
 * and picks a server environment and client ID. It builds a ConsumerSdkConfig from these and
 * initializes the context with it. getHaloClientID repeats only the client ID selection, so the
 * two branches must be kept in step.
 */
package com.att.shm.helpers;

import android.content.Context;

import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.halox.common.beans.XEnv;
import com.att.shm.application.App;

import java.util.HashSet;
import java.util.Set;

public class HaloCAuthUtils {

	public static final String HALO_C_ERROR_CODE_INVALID_SECRET = "FBTOAU204E";
	public static final String HALO_C_ERROR_CODE_INVALID_GRANT = "201.2";
	public static final String HALO_C_ERROR_CODE_NULL_CONTEXT = "1001";
	public static final String HALO_C_ERROR_CODE_REFRESH_TOKEN_LOST = "205.7";
	public static final String HALO_C_ERROR_CODE_REFRESH_TOKEN_MISSING = "201.9";
	private static final String appid_stage_dev = "YOUR_STAGE_DEV_CLIENT_ID";
	private static final String appid_stage_qa0 = "YOUR_STAGE_QA_CLIENT_ID";
	private static final String appid_prod = "YOUR_PROD_CLIENT_ID";
	private static final boolean isUserIDEditable = true;
	private static final boolean isUserIDMaskingRequired = false;

	/**
	 * The preference is always left as "yes" or "no". Only a stored "no" keeps biometrics off; any
	 * other value, including none, turns them on and writes "yes".
	 */
	public static AuthnContext getHaloCAuthNContext( Context context, String mEnvironment ) {
		AuthnContext authnContext = AuthnContext.getAuthnContext( context );
		authnContext.setUpLanguage( SDKLIB_LANGUAGE.EN );

		if ("no".equals(Utility.Companion.getInstance().readPreferences("haloc_biometric_enabled", App.getAppContext()))) {
			authnContext.setBiometricEnable(false);
			Utility.Companion.getInstance().writePreferences("haloc_biometric_enabled", "no", App.getAppContext());
		} else {
			authnContext.setBiometricEnable(true);
			Utility.Companion.getInstance().writePreferences("haloc_biometric_enabled", "yes", App.getAppContext());
		}

		// Enabled sign-in methods: user ID with password, and native single sign-on.
		Set<AuthenticationMethod> set = new HashSet<>();
		set.add(AuthenticationMethod.ID_PWD);
		set.add(AuthenticationMethod.NATIVE_SSO);

		ConsumerSdkConfig config = new ConsumerSdkConfig();
		XEnv env = null;
		String clientID = null;
		// "PRD" selects PROD with the production client ID, and "QA0" or "QA1" select CT with the
		// QA client ID. Anything else falls to CT with the dev client ID, including null, because
		// equalsIgnoreCase(null) returns false.
		if ("PRD".equalsIgnoreCase(mEnvironment)) {
			env = XEnv.PROD;
			clientID = appid_prod;
		} else if ("QA0".equalsIgnoreCase(mEnvironment) || "QA1".equalsIgnoreCase(mEnvironment)) {
			env = XEnv.CT;
			clientID = appid_stage_qa0;
		} else {
			env = XEnv.CT;
			clientID = appid_stage_dev;
		}

		config.buildServerEnvironment(App.getAppContext(), env)
				.buildClientId(clientID)
				.buildInvokerId(HaloCSDKInvokerID.MULTIPLE_ID_CLIENT)
				.buildHaloCLanguage(App.getAppContext(), SDKLIB_LANGUAGE.EN)
				.buildAutMethod(set, App.getAppContext());

		config.getReturnCTNWithToken();

		authnContext.useridEditable(true);
		authnContext.useridMaskRequired(false);
		authnContext.enableLoginLogo(true);
		// initialize runs last, after the config chain and the context flags are set.
		authnContext.initialize( config );
		return authnContext;
	}
		/**
		 * Same mapping as in getHaloCAuthNContext: for example, "qa1" returns the QA client ID and
		 * "stage" returns the dev one.
		 */
		public static String getHaloClientID(String mEnvironment){
		String clientID = null;
			if("PRD".equalsIgnoreCase(mEnvironment))
			{
				clientID = appid_prod;
			}
			else if("QA0".equalsIgnoreCase(mEnvironment) || "QA1".equalsIgnoreCase(mEnvironment))
			{
				clientID=appid_stage_qa0;
			}
			else {
				clientID = appid_stage_dev;
			}
	return clientID;
	}

}
