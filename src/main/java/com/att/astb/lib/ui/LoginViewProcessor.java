/*
 * Defines what a login view has to provide: its root, login button and loading views, and hooks
 * for login, registration and forgot listeners. It also covers prefilling a user ID, clearing
 * fields, hiding the back key, saving and restoring state through a Bundle, and releasing the
 * view.
 */
package com.att.astb.lib.ui;

import android.os.Bundle;
import android.view.View;

import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener2;
import com.att.astb.lib.comm.util.handler.ForgetListener;

public interface LoginViewProcessor {
	abstract void releaseView();

	View getLoginView();

	View getLoginButton();

	void setDisplayMessage();

	void setRegistrationListener(RegistrationListener2 loginListener);

	void setForgetListener(ForgetListener loginListener);

	void setAttLoginListner(AttLoginListener loginListener);

	void userIdPrePopulate(String userId);

	abstract void hideLoginScreenBackKey(Boolean EDITTEXT_FLATTEN);

	abstract void clearFields(Boolean BUTTON_FLATTEN);

	abstract void onSaveSomeState(Bundle savedInstanceState);

	abstract void onRestoreSomeState(Bundle savedInstanceState);

	View getLoadingView();
}
