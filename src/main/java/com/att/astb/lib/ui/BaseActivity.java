/*
 * Shared base for the SDK's login screens. Each instance registers with the default EventBus in
 * onCreate and unregisters in onDestroy, so posting one FinishBaseActivityEvent finishes every
 * live screen at once. It also delivers a Token either to a supplied AuthenticationListener or to
 * SystemUtil2. It shows a bottom-anchored HaloErrorDialog built from an error code, using the
 * ShapeSecurity held in the static field that subclasses' launchers set.
 */
package com.att.astb.lib.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.SystemUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Static so a static launcher such as CTNSelectionActivity.startFromAppContext can set it
	 * before any instance exists; every instance shares it and passes it to each HaloErrorDialog.
	 */
	static ShapeSecurity shapeSecurity;
	AlertDialog errorDialog = null;

	/**
	 * True only when accessibility is enabled and touch exploration is on; an exception from the
	 * service lookup is logged and yields false.
	 */
	private boolean isTalkBackEnabled() {
		boolean prettyConfident = false;
		try {
			AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
			if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
				prettyConfident = true;
			}
		} catch (Exception ex) {
			LogUtil.LogMe("Failed to fetch accessibilityManager: "+ex.getMessage());
		}
		return prettyConfident;
	}

	@Override
	public void finish(){
		super.finish();
	}

	/**
	 * Every registered BaseActivity receives the posted event, so one post closes all of them.
	 */
	@Subscribe
	public void getMessage(FinishBaseActivityEvent event) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before super.onCreate and before any content is
		// set, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if(getSupportActionBar() != null){
			getSupportActionBar().hide();
		}
		// Paired with the unregister in onDestroy so the bus drops its reference when the activity
		// dies.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void sendResponse(Token token, AuthenticationListener listener) {
		if (listener != null) {
			listener.onSuccess(token, this);
		} else {
			SystemUtil2.saveTokenAndRespond(token);
		}
	}

	public void showErrorDialog(String errorCode) {
		// Skipped once the activity is finishing, since its window can no longer host a dialog.
		if(!isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ErrorInfo errorInfo = ErrorInfoHelper.getErrorInfo(errorCode);
					Dialog dialog = new HaloErrorDialog(BaseActivity.this, errorInfo, shapeSecurity);
					// Window attributes are changed after show(), once the dialog window is set
					// up.
					dialog.show();
					dialog.setCancelable(true);
					dialog.setOwnerActivity(BaseActivity.this);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					Window window = dialog.getWindow();
					WindowManager.LayoutParams wlp = window.getAttributes();
					wlp.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
					wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
					// Clears the dim flag so the screen behind the bottom sheet stays undimmed.
					wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
					window.setAttributes(wlp);
					window.setWindowAnimations(R.style.DialogAnimation);
				}
			});
		}
	}
}
