package com.att.astb.lib.login.biometric;

public class BiometricHelper {

    // TODO isBiometricEnabled ['String']
}
