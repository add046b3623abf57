/*
 * Turns an error code into user-facing text and display details. Each public method asks
 * RemoteConfigLoader for a remote config entry matching the code. When an entry exists, the
 * language comes from the sdkliblanguage preference or, if that is unset, the system locale, and
 * the English or Spanish fields are copied. Without an entry, getErrorInfo and getErrorMessage
 * look up a string resource named from the code and fall back to the raw code. Nothing is looked
 * up when LoginSdkSetup has no app context.
 */
package com.att.astb.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonErrorConfig;

public abstract class ErrorInfoHelper {

    /**
     * Returns an ErrorInfo built from the code, keeping whatever fields were set before any
     * exception. With a remote entry it sets description, type and icon, then title, message,
     * footer and action from one language. Without an entry it sets only the message.
     */
    public static ErrorInfo getErrorInfo(String error) {
        ErrorInfo errorInfo = new ErrorInfo(error);

        try {
            if (LoginSdkSetup.getAppContext() != null) {
                RemoteConfigLoader remoteJsonLoader = new RemoteConfigLoader();
                RemoteJsonErrorConfig remoteJsonErrorConfig = remoteJsonLoader.LoadValueFromNumber(error,
                                            LoginSdkSetup.getAppContext());
                if (remoteJsonErrorConfig != null) {
                    errorInfo.setErrorDesc(remoteJsonErrorConfig.getError());
                    int type = remoteJsonErrorConfig.getErrorType();
                    errorInfo.setErrorType(type);
                    errorInfo.setErrorIcon(remoteJsonErrorConfig.getErrorIcon());
                    SharedPreferences sharedPrefs = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("sdkliblanguage", null);
                    // Language rule: a stored value other than SP or SP_US means English, and
                    // either of those means Spanish; for example, a stored SP_US gives Spanish.
                    // Only when nothing is stored does the system locale decide, and there es-MX
                    // still gives English because only es-US, compared ignoring case, selects
                    // Spanish.
                    if (!TextUtils.isEmpty(language)) {
                        if (!SDKLIB_LANGUAGE.SP.name().equals(language) && !SDKLIB_LANGUAGE.SP_US.name().equals(language)) { // English
                            fillEnglish(errorInfo, remoteJsonErrorConfig);
                        } else { // Spanish
                            fillSpanish(errorInfo, remoteJsonErrorConfig);
                        }
                    } else { // System language
                        String sysLanguage = android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag();
                        if (sysLanguage.equalsIgnoreCase("es-US")) {
                            fillSpanish(errorInfo, remoteJsonErrorConfig);
                        } else {
                            fillEnglish(errorInfo, remoteJsonErrorConfig);
                        }
                    }
                } else {
                    try {
                        String packageName = LoginSdkSetup.getAppContext().getPackageName();
                        // Dots in the code become underscores, so code 300.1 is looked up as
                        // haloc_error_title_300_1.
                        String errorKey = "haloc_error_title_" + error.replace(".", "_");
                        int resId = LoginSdkSetup.getAppContext().getResources().getIdentifier(errorKey, "string", packageName);
                        // When no resource has that name, getIdentifier returns 0 and getString
                        // throws, so the catch below shows the raw code as the message.
                        String errorDisplay = LoginSdkSetup.getAppContext().getResources().getString(resId);
                        errorInfo.setErrorMessage(errorDisplay);
                    } catch (Exception e1) {
                        errorInfo.setErrorMessage(error);
                    }
                }

            }
        } catch (Exception e) {
             // ignored: the error info built so far is returned
        }

        return errorInfo;
    }

    /**
     * Returns just the message, using the same language choice as getErrorInfo. It starts as the
     * raw code, so any failure, including a missing string resource whose getString throws into
     * the outer catch, returns the code unchanged.
     */
    public static String getErrorMessage(String error) {
        String errorMessage = error;

        try {
            if (LoginSdkSetup.getAppContext() != null) {
                RemoteConfigLoader remoteJsonLoader = new RemoteConfigLoader();
                RemoteJsonErrorConfig remoteJsonErrorConfig = remoteJsonLoader.LoadValueFromNumber(error,
                                                        LoginSdkSetup.getAppContext());

                if (remoteJsonErrorConfig != null) {
                    SharedPreferences sharedPrefs = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("sdkliblanguage", null);

                    if (!TextUtils.isEmpty(language)) {
                        if (!SDKLIB_LANGUAGE.SP.name().equals(language) && !SDKLIB_LANGUAGE.SP_US.name().equals(language)) { // English
                            errorMessage = remoteJsonErrorConfig.getErrorMessageEnglish();
                        } else {
                            errorMessage = remoteJsonErrorConfig.getErrorMessageSpanish();
                        }
                    } else {
                        String sysLanguage = android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag();
                        if (sysLanguage.equalsIgnoreCase("es-US")) {
                            errorMessage = remoteJsonErrorConfig.getErrorMessageSpanish();
                        } else {
                            errorMessage = remoteJsonErrorConfig.getErrorMessageEnglish();
                        }
                    }
                } else {
                    String packageName = LoginSdkSetup.getAppContext().getPackageName();
                    String errorKey = "haloc_error_title_" + error.replace(".", "_");
                    int resId = LoginSdkSetup.getAppContext().getResources().getIdentifier(
                                        errorKey, "string", packageName);
                    errorMessage = LoginSdkSetup.getAppContext().getResources().getString(resId);
                }
            }
        } catch (Exception e) {
             // ignored: the message found so far is returned
        }

        return errorMessage;
    }

    /**
     * Only types 1, 2 and 3 pass through; a missing entry or any other value gives 0, so a
     * configured type of 5 returns 0. Unlike getErrorInfo and getErrorMessage, this method has no
     * catch, so an exception from the loader reaches the caller.
     */
    public static int getErrorType(String error) {
        int type = 0;

        if (LoginSdkSetup.getAppContext() != null) {
            RemoteConfigLoader remoteJsonLoader = new RemoteConfigLoader();
            RemoteJsonErrorConfig remoteJsonErrorConfig = remoteJsonLoader.LoadValueFromNumber(error,
                                            LoginSdkSetup.getAppContext());

            if (remoteJsonErrorConfig != null) {
                int tempType = remoteJsonErrorConfig.getErrorType();

                if (tempType == 1 || tempType == 2 || tempType == 3) {
                    type = tempType;
                }
            }
        }

        return type;
    }

    /**
     * Returns the entry's language-independent error field. It returns an empty string when there
     * is no context, no entry, or a null field. There is no catch here either.
     */
    public static String getErrorText(String error) {
        String text ="";

        if (LoginSdkSetup.getAppContext() != null) {
            RemoteConfigLoader remoteJsonLoader = new RemoteConfigLoader();
            RemoteJsonErrorConfig remoteJsonErrorConfig = remoteJsonLoader.LoadValueFromNumber(error,
                    LoginSdkSetup.getAppContext());
            if (remoteJsonErrorConfig != null && remoteJsonErrorConfig.getError() != null) {
                text = remoteJsonErrorConfig.getError();
            }
        }

        return text;
    }

    /**
     * Copies the four English display fields; getErrorInfo sets description, type and icon before
     * calling this.
     */
    private static void fillEnglish(ErrorInfo errorInfo, RemoteJsonErrorConfig remoteJsonErrorConfig) {
        errorInfo.setErrorTitle(remoteJsonErrorConfig.getErrorTitleEnglish());
        errorInfo.setErrorMessage(remoteJsonErrorConfig.getErrorMessageEnglish());
        errorInfo.setErrorFooter(remoteJsonErrorConfig.getErrorFooterEnglish());
        errorInfo.setErrorAction(remoteJsonErrorConfig.getErrorActionEnglish());
    }

    /**
     * Spanish counterpart of fillEnglish, setting the same four fields.
     */
    private static void fillSpanish(ErrorInfo errorInfo, RemoteJsonErrorConfig remoteJsonErrorConfig) {
        errorInfo.setErrorTitle(remoteJsonErrorConfig.getErrorTitleSpanish());
        errorInfo.setErrorMessage(remoteJsonErrorConfig.getErrorMessageSpanish());
        errorInfo.setErrorFooter(remoteJsonErrorConfig.getErrorFooterSpanish());
        errorInfo.setErrorAction(remoteJsonErrorConfig.getErrorActionSpanish());
    }
}
