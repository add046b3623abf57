/*
 * Keeps biometric sign-in settings and the last biometric outcome in one private SharedPreferences
 * file, and shows the system biometric prompt. Setters write two boolean flags and a
 * BiometricResult label, and isAuthenticationAccepted and isAuthenticationNone combine the device
 * check, the enabled flag and that label. authenticate reads the fallback flag to choose the
 * allowed authenticators, resets the prompt's showing state, starts the prompt and passes success
 * or error on to the caller's AuthCallback.
 */
package com.att.astb.lib.login.biometric;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.att.astb.lib.R;
import com.att.astb.lib.login.LoginSdkSetup;
import com.dalvarel.itool.SystemUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BiometricAuth {

    /**
     * True only when the device can authenticate now with a strong or weak biometric. Any other
     * canAuthenticate code, such as no hardware or nothing enrolled, gives false.
     */
    static public boolean isBiometricAvailable() {
        BiometricManager biometricManager = BiometricManager.from(LoginSdkSetup.getAppContext());
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Receives only final outcomes. A single unrecognised attempt is not passed on, and the prompt
     * stays open until success or an error.
     */
    static public interface AuthCallback {
        void onAuthenticationSuccessful(BiometricPrompt.AuthenticationResult result);

        void onAuthenticationError(int errorCode, CharSequence errString);

    }

    /**
     * Mode 0 is the private mode. A null context and a flag that was never written both give
     * false.
     */
    static public Boolean isBiometricEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
        return sharedPref.getBoolean("BiometricEnableTag", false);
    }

    /**
     * Unlike isBiometricEnabled, a null context gives null rather than false, so callers that
     * unbox the result need a non-null context.
     */
    static public Boolean isPasswordFallbackEnabled(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
        return sharedPref.getBoolean("BiometricPasswordFallbackEnableTag", false);
    }

    /**
     * Example: biometric available, enabled flag true and stored label ACCECPTED gives true. If
     * any one of the three fails, the result is false.
     */
    static public boolean isAuthenticationAccepted(Context context) {
        BiometricResult status = getStatus(context);
        return isBiometricAvailable() && isBiometricEnabled(context) && status == BiometricResult.ACCECPTED;
    }

    /**
     * getStatus also returns NONE when no label was stored, so an enabled user with no recorded
     * outcome passes this check.
     */
    static public boolean isAuthenticationNone(Context context) {
        BiometricResult status = getStatus(context);
        return isBiometricAvailable() && isBiometricEnabled(context) && status == BiometricResult.NONE;
    }

    static public BiometricPrompt authenticate(FragmentActivity activity, AuthCallback authCallback) {
        BiometricPrompt.AuthenticationCallback mAuthenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(
                    int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                authCallback.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                authCallback.onAuthenticationSuccessful(result);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        };
        BiometricPrompt mBiometricPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), mAuthenticationCallback);
        BiometricPrompt.PromptInfo promptInfo;
        // With fallback on, DEVICE_CREDENTIAL is allowed and no negative button is set, because
        // the builder rejects one when device credential is allowed. The biometric-only prompt in
        // the else branch must have a negative button, so one is set there.
        if (isPasswordFallbackEnabled(LoginSdkSetup.getAppContext())) {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK
                            | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .setTitle(LoginSdkSetup.getAppContext().getString(R.string.verify_your_identity))
                    .setSubtitle("")
                    .setDescription(LoginSdkSetup.getAppContext().getString(R.string.use_your_biometric_text))
                    .build();
        } else {
            // disable Password Fallback
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setNegativeButtonText(LoginSdkSetup.getAppContext().getString(R.string.cancel))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setConfirmationRequired(false)
                    .setTitle(LoginSdkSetup.getAppContext().getString(R.string.verify_your_identity))
                    .setSubtitle("")
                    .setDescription(LoginSdkSetup.getAppContext().getString(R.string.use_your_biometric_text))
                    .build();
        }

        // Runs before authenticate. The returned prompt lets the caller cancel it later.
        clearPromptShowing(mBiometricPrompt, activity);
        mBiometricPrompt.authenticate(promptInfo);
        return mBiometricPrompt;
    }

    /**
     * apply makes the value visible to readers at once and writes to disk in the background. A
     * null context does nothing.
     */
    static public void setPasswordFallbackEnabled(Boolean enabled, Context context) {
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("BiometricPasswordFallbackEnableTag", enabled);
            editor.apply();
        }
    }

    // Resets the prompt's internal "showing" flag via reflection so a new prompt can be shown
    static private void clearPromptShowing(BiometricPrompt bp, FragmentActivity activity) {
        try {
            // Any step that finds no such member or is refused access throws. The catch swallows
            // it, so authenticate still shows the prompt with its state unchanged.
            Method m = bp.getClass().getDeclaredMethod("getViewModel", FragmentActivity.class);
            m.setAccessible(true);
            Object biometricViewModel = m.invoke(bp, activity);
            Field f = biometricViewModel.getClass().getDeclaredField("mIsPromptShowing");
            f.setAccessible(true);
            f.set(biometricViewModel, Boolean.valueOf(false));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Stores the enum's label, which getStatus maps back with fromLabel. A null status or context
     * leaves the stored value as it was.
     */
    static public void setStatus(BiometricResult status, Context context) {
        if (context != null && status != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("BiometricItemTag", status.getLabel());
            editor.apply();
        }
    }

    @Nullable
    private static BiometricResult getStatus(Context context) {
        if (context == null) {
            return null;
        }

        // NONE is the answer when nothing was stored. fromLabel is reached only for labels that
        // isTxtEmpty did not flag, and it returns null for a label that matches no constant.
        BiometricResult result = BiometricResult.NONE;
        SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
        String label = sharedPref.getString("BiometricItemTag", null);
        if (SystemUtil.isTxtEmpty(label)) {
            return result;
        }
        return BiometricResult.fromLabel(label);
    }

    static public void setBiometricEnabled(Boolean enabled, Context context) {
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("BiometricTagHaloC", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("BiometricEnableTag", enabled);
            editor.apply();
        }
    }
}
