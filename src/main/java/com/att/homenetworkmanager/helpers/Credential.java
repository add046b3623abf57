/*
 * Holds an environment code, a user name, a password and a bypass flag, and maps the environment
 * code to the base URLs and related settings the app uses. Each lookup reads a string resource
 * through App.getAppContext() at call time, so the application context must exist before any
 * getter runs. Codes are matched case-insensitively, so "qa0" and "QA0" choose the same resource.
 * No setter changes the values after construction.
 */
package com.att.homenetworkmanager.helpers;

import com.att.homenetworkmanager.application.App;
import com.att.shm.R;

public class Credential {
	private String mUserName="";
	private String mPassword="";
	private boolean mBypassTguard = true;
	private String mEnvironment ="";

	/**
	 * The environment must not be null, since every lookup calls equalsIgnoreCase on it;
	 * AppSingleton.getInstance builds a default of ("PRD", "", "", false).
	 */
	public Credential(String environment, String userName, String password, boolean bypassFlag){
		mEnvironment = environment;
		mUserName = userName;
		mPassword = password;
		mBypassTguard = bypassFlag;

	}
	
	public String getUserName() {
		return mUserName;

	}

	public String getPassword() {
		return mPassword;
	}

	public boolean isBypassTGuard(){
		return mBypassTguard;
	}

	/**
	 * The bypass flag picks one of two resource families. With bypass on, only DEV, QA0 and QA1
	 * have their own entries, and any other code, PRD included, falls to DEV_Bypass. With bypass
	 * off, unknown codes fall to PROD. Example: ("qa1", true) gives QA1_Bypass, while ("PRD",
	 * false) gives PROD.
	 */
	public String getBaseAPIURL() {
		if (mBypassTguard) {
			if (mEnvironment.equalsIgnoreCase("DEV")) {
				return App.getAppContext().getResources().getString(R.string.DEV_Bypass);
			} else if (mEnvironment.equalsIgnoreCase("QA0")) {
				return App.getAppContext().getResources().getString(R.string.QA0_Bypass);
			} else if (mEnvironment.equalsIgnoreCase("QA1")) {
				return App.getAppContext().getResources().getString(R.string.QA1_Bypass);
			} else {
				return App.getAppContext().getResources().getString(R.string.DEV_Bypass);
			}
		} else {
			if (mEnvironment.equalsIgnoreCase("DEV")) {
				return App.getAppContext().getResources().getString(R.string.DEV);
			} else if (mEnvironment.equalsIgnoreCase("QA0")) {
				return App.getAppContext().getResources().getString(R.string.QA0);
			} else if (mEnvironment.equalsIgnoreCase("QA1")) {
				return App.getAppContext().getResources().getString(R.string.QA1);
			} else {
				return App.getAppContext().getResources().getString(R.string.PROD);
			}
		}
		
		
	}

	/**
	 * The web URL ignores the bypass flag; any code other than DEV, QA0 or QA1 gives PROD_WEB_URL.
	 */
	public String getBaseSHMWebURL() {
		if (mEnvironment.equalsIgnoreCase("DEV")) {
			return App.getAppContext().getResources().getString(R.string.DEV_WEB_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA0")) {
			return App.getAppContext().getResources().getString(R.string.QA0_WEB_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA1")) {
			return App.getAppContext().getResources().getString(R.string.QA1_WEB_URL);
		}
		else {
			return App.getAppContext().getResources().getString(R.string.PROD_WEB_URL);
		}
	}

	public String getBaseTguardURL() {
		String tguardUrl;
		// Only PRD and PRD_BETA reach the production URL; DEV, QA0, QA1 and any unknown code get
		// the stage URL, which is the reverse of the fallback in the other lookups.
		if (mEnvironment.equalsIgnoreCase("PRD") || mEnvironment.equalsIgnoreCase("PRD_BETA")) {
			tguardUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_URL);
		} else {
			tguardUrl = App.getAppContext().getResources().getString(R.string.STAGE_TGUARD_URL);
		}
		return tguardUrl;
	}

	/**
	 * PRD, PRD_BETA and any unmatched code all share PROD_SESSIONGEN_STYLE, so only DEV, QA0 and
	 * QA1 differ.
	 */
	public String getSessionGenSTYLE(){

		String sessionGenSTYLE;
		if(mEnvironment.equalsIgnoreCase("DEV")){
			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.DEV_SESSIONGEN_STYLE);
		}else if(mEnvironment.equalsIgnoreCase("QA0")){
			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.QA0_SESSIONGEN_STYLE);
		}else if (mEnvironment.equalsIgnoreCase("QA1")){
			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.QA1_SESSIONGEN_STYLE);
		}else if (mEnvironment.equalsIgnoreCase("PRD")){
			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.PROD_SESSIONGEN_STYLE);
		}else if (mEnvironment.equalsIgnoreCase("PRD_BETA")) {
			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.PROD_SESSIONGEN_STYLE);
		}
		else {

			sessionGenSTYLE = App.getAppContext().getResources().getString(R.string.PROD_SESSIONGEN_STYLE);
		}

		return sessionGenSTYLE;
	}

	/**
	 * DEV, QA0 and QA1 each have a stage target URL; PRD, PRD_BETA and unknown codes share the
	 * production one.
	 */
	public String getTguardTargetURL() {
		String targetUrl;
		if (mEnvironment.equalsIgnoreCase("DEV")) {
			targetUrl = App.getAppContext().getResources().getString(R.string.STAGE_DEV_TGUARD_TARGET_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA0")) {
			targetUrl = App.getAppContext().getResources().getString(R.string.STAGE_QA0_TGUARD_TARGET_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA1")) {
			targetUrl = App.getAppContext().getResources().getString(R.string.STAGE_QA1_TGUARD_TARGET_URL);
		} else if (mEnvironment.equalsIgnoreCase("PRD")) {
			targetUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_TARGET_URL);
		} else if (mEnvironment.equalsIgnoreCase("PRD_BETA")) {
			targetUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_TARGET_URL);
		}
		else {
			targetUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_TARGET_URL);
		}
		return targetUrl;
	}

	/**
	 * Uses the same mapping as getTguardTargetURL, so an environment added there must also be
	 * added here to keep the two URLs in the same family.
	 */
	public String getTguardErrorURL() {
		String errorUrl;
		if (mEnvironment.equalsIgnoreCase("DEV")) {
			errorUrl = App.getAppContext().getResources().getString(R.string.STAGE_DEV_TGUARD_ERROR_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA0")) {
			errorUrl = App.getAppContext().getResources().getString(R.string.STAGE_QA0_TGUARD_ERROR_URL);
		} else if (mEnvironment.equalsIgnoreCase("QA1")) {
			errorUrl = App.getAppContext().getResources().getString(R.string.STAGE_QA1_TGUARD_ERROR_URL);
		} else if (mEnvironment.equalsIgnoreCase("PRD")) {
			errorUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_ERROR_URL);
		} else if (mEnvironment.equalsIgnoreCase("PRD_BETA")) {
			errorUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_ERROR_URL);
		}
		else {
			errorUrl = App.getAppContext().getResources().getString(R.string.PROD_TGUARD_ERROR_URL);
		}
		return errorUrl;
	}


	public String getEnvironment(){
		return mEnvironment;
	}
	
	

}
