/*
 * Shows an internet backup FAQ sheet sized to 94% of its measured height and opened fully
 * expanded. Dragging is allowed only while the header is being touched, and scrolling the content
 * locks it again. The scroll position also shows or hides a barrier view. The close X dismisses
 * the sheet, the details link opens this app's system settings page, and the help button asks the
 * callback to open the assistant screen, then dismisses. The push section is hidden below API 33.
 */
package com.att.shm.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class InternetBackupFaqBottomSheet extends BottomSheetDialogFragment
	implements View.OnClickListener {

	/**
	 * Null when the no-arg constructor is used; in that case the help button does nothing.
	 */
	private OnFragmentInteractionListener mCallBack;
	private ScrollView scrollView;
	private TextView tvDetails;
	private TextView tvTos;
	private View vBack;
	private View vBarrier;


	private BottomSheetDialog alertDialogView;

	/**
	 * Assigned in the show listener; the header touch listener and the scroll listener both read
	 * it.
	 */
	BottomSheetBehavior<FrameLayout> bottomSheetBehavior;


	@NonNull
	public static InternetBackupFaqBottomSheet newInstance(@NonNull OnFragmentInteractionListener callBack) {
		return new InternetBackupFaqBottomSheet(callBack);
	}


	/**
	 * No-arg constructor used when the framework recreates the fragment; it leaves mCallBack null.
	 */
	public InternetBackupFaqBottomSheet() {
	}


	public InternetBackupFaqBottomSheet(@NonNull OnFragmentInteractionListener callBack) {
		mCallBack = callBack;
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback passed to the constructor is not saved, so a sheet restored from saved
		// state is dismissed.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
		setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void setupDialog(@NonNull Dialog dialog, int style) {
		this.alertDialogView = (BottomSheetDialog) dialog;
		this.alertDialogView.setContentView(R.layout.faq_bottom_sheet);
		this.alertDialogView.setCanceledOnTouchOutside(false);

		vBarrier = this.alertDialogView.findViewById(R.id.vBarrier);
		// details
		tvDetails = this.alertDialogView.findViewById(R.id.tvDetails);
		tvTos = this.alertDialogView.findViewById(R.id.tvTos);
		//Container
		scrollView = this.alertDialogView.findViewById(R.id.svContainer);
		// back X
		TreyHeader trey = this.alertDialogView.findViewById(R.id.trey);
		vBack = trey.getLeftCloseX();
		vBack.setOnClickListener(this);

		// A down or move on the header enables dragging, and any other action such as up or cancel
		// disables it, so the sheet drags only by its header. Returning false lets the header
		// still handle the event.
		trey.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
					|| motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					bottomSheetBehavior.setDraggable(true);

				} else {
					bottomSheetBehavior.setDraggable(false);
				}
				return false;
			}
		});


		dialog.setOnShowListener(dialogInterface -> {
			FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {

				bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

				ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

				// The height is 94% of the measured height, for example 2000 px becomes 1880 px.
				// Dragging starts off until the header is touched.
				layoutParams.height = Math.round(bottomSheet.getMeasuredHeight() * 0.94f);
				bottomSheetBehavior.setDraggable(false);
				bottomSheet.setLayoutParams(layoutParams);

				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


			}
		});


		scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			// Once the content scrolls down, dragging is locked so the gesture scrolls the text
			// rather than moving the sheet.
			if (scrollY > 0) {
				bottomSheetBehavior.setDraggable(false);
			}
			// The barrier appears once the scroll passes tvTos's top margin; with a 24 px margin,
			// a scrollY of 30 shows it and 20 hides it.
			vBarrier.setVisibility(scrollY > ((LinearLayout.LayoutParams) tvTos.getLayoutParams()).topMargin ? View.VISIBLE : View.INVISIBLE);
		});

		// llPush is visible only on API 33 (TIRAMISU) and above.
		this.alertDialogView.findViewById(R.id.llPush).setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? View.GONE : View.VISIBLE);


		tvDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends an audit tag, then opens the system app-details screen for this package.
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"rgHybrid_TC_deviceSettings_tap", "", "", "");
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", App.activity.getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);

			}
		});

		this.alertDialogView.findViewById(R.id.helpIBFaq).setOnClickListener(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(@Nullable View view) {
		// The close X only dismisses the dialog when it is showing.
		if (view.getId() == vBack.getId()) {
			if (this.getDialog() != null && this.getDialog().isShowing()) {
				this.getDialog().dismiss();
			}
		} else if (view.getId() == R.id.helpIBFaq) {
			if (mCallBack != null) {
				// Dismissal happens only inside the callback branch, after navigation has been
				// requested.
				mCallBack.navigateTo(0, "FRAGMENT_TAG_ASSISTANT", "troubleshootGateway", null);
				if (this.getDialog() != null && this.getDialog().isShowing()) {
					this.getDialog().dismiss();
				}
			}
		}
	}

	@Override
	public int getTheme() {
		return R.style.Theme_NoNavigationBar;
	}
}
