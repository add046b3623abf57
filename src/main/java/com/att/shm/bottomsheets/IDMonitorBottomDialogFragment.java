/*
 * Shows a bottom sheet with five identity categories (email, phone, driver's license, medical ID,
 * passport). Each category is a row with an icon, a label and a count taken from the profile in
 * model. setupDialog inflates the layout passed in the arguments, binds each row and tags it with
 * its information type. On show it sizes the sheet to its content, then fills in the counts.
 * Tapping a row opens IDMonitorBottomCreateFragment for that type, unless the category already
 * holds 10 or more entries; then a two-button prompt is shown instead. On dismiss, the fragment
 * tagged "APP_SECURITY" is refreshed with the last API status.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

public class IDMonitorBottomDialogFragment extends BottomSheetDialogFragment
	implements View.OnClickListener {
	/**
	 * The dialog received in setupDialog, cast to BottomSheetDialog; every row view is looked up
	 * from it.
	 */
	private BottomSheetDialog alertDialogView;

	/**
	 * Assigned only inside the show listener, so it stays null until the sheet has been shown.
	 */
	private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

	/**
	 * Category rows; each carries its SdkIdProSecurityUserInformationType as its view tag, and
	 * onClick reads that tag to know which category was tapped.
	 */
	private View vEmail;
	private View vPhone;
	private View vDrive;
	private View vMed;
	private View vPass;

	/**
	 * Title view that refreshUI moves accessibility focus to.
	 */
	private TextView tvTitle;

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Layout resource read from ARG_PARAM1 in onCreate and inflated by setupDialog.
	 */
	private int mLayoutResId;
	private String mModel;
	/**
	 * Source of every count and of the 10-entry limit check; it comes from setModel or
	 * changeModel, not from the argument bundle.
	 */
	private SdkIdProSecurityPersonalProfile model;


	/**
	 * Both values go into the argument bundle and are read back in onCreate; the profile itself
	 * must be supplied separately through setModel.
	 */
	public static IDMonitorBottomDialogFragment newInstance(int layoutResId, String model) {
		IDMonitorBottomDialogFragment fragment = new IDMonitorBottomDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, layoutResId);
		args.putString(ARG_PARAM2, model);
		fragment.setArguments(args);
		return fragment;
	}

	public void onResume() {
		super.onResume();
		// The dialog and its window exist only after setupDialog has run, so refreshUI is skipped
		// before that.
		if (getDialog() != null && getDialog().getWindow() != null) {
			refreshUI();
		}
	}

	/**
	 * Only stores the profile and touches no views, so it can be called before setupDialog;
	 * setupDialog then reads it through updateNumbers.
	 */
	public void setModel(SdkIdProSecurityPersonalProfile model) {
		this.model = model;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The profile lives only in a field and is not saved in the bundle, so a sheet recreated
		// from saved state is dismissed straight away.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}

		if (getArguments() != null) {
			mLayoutResId = requireArguments().getInt(ARG_PARAM1);
			mModel = requireArguments().getString(ARG_PARAM2);
		}
		setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);

	}

	/**
	 * Swaps the profile and rewrites the counts; the row views must already be bound by
	 * setupDialog, or the findViewById calls in updateNumbers fail on null rows.
	 */
	public void changeModel(SdkIdProSecurityPersonalProfile model) {
		this.model = model;
		this.updateNumbers();
	}

	/**
	 * Each count is the size of one profile list, or 0 when the model or the list is null; for
	 * example, 3 email addresses formats header_5406 with "3".
	 */
	private void updateNumbers() {
		// Without a profile the sheet is dismissed unless the environment is "FAKE"; either way
		// the method continues and every row shows 0.
		if (model == null
			&& !AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
			this.dismiss();
		}

		String txtNumberEmails = String.format(getString(R.string.header_5406), (model != null ? (model.getEmailAddresses() != null ? model.getEmailAddresses().size() : 0) : 0) + "");
		((TextView) vEmail.findViewById(R.id.tvNumber))
				.setText(txtNumberEmails);

		String txtNumberPhone = String.format(getString(R.string.header_5406), (model != null ? (model.getPhoneNumbers() != null ? model.getPhoneNumbers().size() : 0) : 0) + "");
		((TextView) vPhone.findViewById(R.id.tvNumber))
				.setText(txtNumberPhone);

		String txtNumberDrive = String.format(getString(R.string.header_5406), (model != null ? (model.getDriversLicenses() != null ? model.getDriversLicenses().size() : 0) : 0) + "");
		((TextView) vDrive.findViewById(R.id.tvNumber))
				.setText(txtNumberDrive);

		String txtNumberMedical = String.format(getString(R.string.header_5406), (model != null ? (model.getMedicalIds() != null ? model.getMedicalIds().size() : 0) : 0) + "");
		((TextView) vMed.findViewById(R.id.tvNumber))
				.setText(txtNumberMedical);

		String passportText = String.format(getString(R.string.header_5406), (this.model != null ? (this.model.getPassports() != null ? this.model.getPassports().size() : 0) : 0) + "");
		((TextView) vPass.findViewById(R.id.tvNumber))
				.setText(passportText);
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		// Inflates the layout chosen in newInstance; tapping outside the sheet does not cancel it.
		this.alertDialogView = (BottomSheetDialog) dialog;
		this.alertDialogView.setContentView(mLayoutResId);
		this.alertDialogView.setCanceledOnTouchOutside(false);

		// Each row is bound the same way: icon, category label, type tag and this fragment as its
		// click listener.
		vEmail = this.alertDialogView.findViewById(R.id.incEmail);
		((ImageView) vEmail.findViewById(R.id.ivIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_email_small));
		((TextView) vEmail.findViewById(R.id.tvCategory)).setText(R.string.header_5401);
		vEmail.setTag(SdkIdProSecurityUserInformationType.EMAIL);
		vEmail.setOnClickListener(this);

		vPhone = this.alertDialogView.findViewById(R.id.incPhone);
		((ImageView) vPhone.findViewById(R.id.ivIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_icon_phone_check));
		((TextView) vPhone.findViewById(R.id.tvCategory)).setText(R.string.header_5402);
		vPhone.setTag(SdkIdProSecurityUserInformationType.PHONE);
		vPhone.setOnClickListener(this);

		vDrive = this.alertDialogView.findViewById(R.id.incDriver);
		((ImageView) vDrive.findViewById(R.id.ivIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_icon_car));
		((TextView) vDrive.findViewById(R.id.tvCategory)).setText(R.string.header_5403);
		vDrive.setTag(SdkIdProSecurityUserInformationType.DRIVERS_LICENSE);
		vDrive.setOnClickListener(this);

		vMed = this.alertDialogView.findViewById(R.id.incMedical);
		((ImageView) vMed.findViewById(R.id.ivIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_icon_heart));
		((TextView) vMed.findViewById(R.id.tvCategory)).setText(R.string.header_5404);
		vMed.setTag(SdkIdProSecurityUserInformationType.MEDICAL_ID);
		vMed.setOnClickListener(this);

		vPass = this.alertDialogView.findViewById(R.id.incPassport);
		((ImageView) vPass.findViewById(R.id.ivIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_icon_passport));
		((TextView) vPass.findViewById(R.id.tvCategory)).setText(R.string.header_5405);
		vPass.setTag(SdkIdProSecurityUserInformationType.PASSPORT);
		vPass.setOnClickListener(this);

		this.tvTitle = this.alertDialogView.findViewById(R.id.tvGenericDialogTitle);
		// Sizing runs on show because measured heights are known only after the first layout pass.
		dialog.setOnShowListener(dialogInterface -> {
			FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {

				bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

				ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();


				// Fallback height of 55% of the sheet's measured height, for example 1000 px
				// becomes 550 px; it is kept only if r is null.
				int measure = Math.round(bottomSheet.getMeasuredHeight() * 0.55f);

				// Expects the first child of the sheet's first child to be a RelativeLayout; any
				// other view type makes this cast throw.
				RelativeLayout r = (RelativeLayout) ((ViewGroup) bottomSheet.getChildAt(0)).getChildAt(0);

				// fit the sheet height to the sum of the content's children
				if (r != null) {
					// The height becomes the sum of the children's heights; children of 120, 400
					// and 80 px give 600 px.
					measure = 0;
					for (int i = 0; i < r.getChildCount(); i++) {
						measure += r.getChildAt(i).getMeasuredHeight();
					}
				}

				layoutParams.height = measure;
				bottomSheet.setLayoutParams(layoutParams);

				// Expanded, so all of the content shows without dragging.
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}
		});

		// Called last, once every row view is bound, so the counts can be written.
		updateNumbers();
	}

	/**
	 * Acts only while touch exploration is on. The 600 ms timer ticks every 300 ms, and cont
	 * limits the work to the first tick: it sets the title's change description and requests
	 * accessibility focus on the title. onFinish then puts back the title's visible text as its
	 * description.
	 */
	private void refreshUI() {
		AccessibilityManager manager = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (manager.isTouchExplorationEnabled()) {
			new CountDownTimer(600, 300) {
				int cont = 0;

				@Override
				public void onTick(long millisUntilFinished) {
					cont += 1;
					if (cont == 1) {
						if (tvTitle != null) {
							tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
							tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
						}
					}
				}

				@Override
				public void onFinish() {
					if (tvTitle != null)
						tvTitle.setContentDescription(tvTitle.getText());
				}
			}.start();

		}
	}

	@Override
	public void onDismiss(@NonNull final DialogInterface dialog) {
		super.onDismiss(dialog);
		// Assumes the current activity is a BaseActivity that holds a fragment tagged
		// "APP_SECURITY"; it is refreshed so it reflects any entries added from this sheet.
		AppSecurityFragment aSF = (AppSecurityFragment) ((BaseActivity) App.activity).getSupportFragmentManager().findFragmentByTag("APP_SECURITY");
		aSF.refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
	}

	@Override
	public void onClick(View view) {
		// Without a current activity nothing can be shown, so the tap is ignored.
		if (App.activity == null)
			return;

		// The tapped type is matched by ordinal against each category. A category with 10 or more
		// entries gets a prompt instead of the create form; for example, 9 passports open the form
		// while 10 show the prompt. The positive button closes only the prompt; the negative
		// button closes the prompt and this sheet too.
		if (model != null) {
			if (((SdkIdProSecurityUserInformationType) view.getTag()).ordinal() == SdkIdProSecurityUserInformationType.EMAIL.ordinal() && model.getEmailAddresses() != null && model.getEmailAddresses().size() >= 10) {
				String messageAdd = String.format(getString(R.string.message_5408), getString(R.string.header_5401));

				DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_5439), messageAdd, getString(R.string.cta_64), getString(R.string.cta_5440), false, new OnDialogInteractionListener() {
					@Override
					public void onPositiveButtonClicked(Dialog alertDialog) {
						super.onPositiveButtonClicked(alertDialog);
						alertDialog.dismiss();
					}

					@Override
					public void onNegativeButtonClicked(Dialog alertDialog) {
						super.onNegativeButtonClicked(alertDialog);
						alertDialog.dismiss();
						IDMonitorBottomDialogFragment.this.dismiss();
					}
				});
				// Each limit branch returns so the create form below is not also opened.
				return;
			} else if (((SdkIdProSecurityUserInformationType) view.getTag()).ordinal() == SdkIdProSecurityUserInformationType.PASSPORT.ordinal() && model.getPassports() != null && model.getPassports().size() >= 10) {
				String messageAdd = String.format(getString(R.string.message_5408), getString(R.string.header_5405));

				DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(R.string.header_5439), messageAdd, getString(R.string.cta_64), getString(R.string.cta_5440), false, new OnDialogInteractionListener() {
					@Override
					public void onPositiveButtonClicked(Dialog alertDialog) {
						super.onPositiveButtonClicked(alertDialog);
						alertDialog.dismiss();
					}

					@Override
					public void onNegativeButtonClicked(Dialog alertDialog) {
						super.onNegativeButtonClicked(alertDialog);
						alertDialog.dismiss();
						IDMonitorBottomDialogFragment.this.dismiss();
					}
				});

				return;
			} else if (((SdkIdProSecurityUserInformationType) view.getTag()).ordinal() == SdkIdProSecurityUserInformationType.PHONE.ordinal() && model.getPhoneNumbers() != null && model.getPhoneNumbers().size() >= 10) {
				String messageAdd = String.format(getString(R.string.message_5408), getString(R.string.header_5402));

				DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(R.string.header_5439), messageAdd, getString(R.string.cta_64), getString(R.string.cta_5440), false, new OnDialogInteractionListener() {
					@Override
					public void onPositiveButtonClicked(Dialog alertDialog) {
						super.onPositiveButtonClicked(alertDialog);
						alertDialog.dismiss();
					}

					@Override
					public void onNegativeButtonClicked(Dialog alertDialog) {
						super.onNegativeButtonClicked(alertDialog);
						alertDialog.dismiss();
						IDMonitorBottomDialogFragment.this.dismiss();
					}
				});
				return;
			} else if (((SdkIdProSecurityUserInformationType) view.getTag()).ordinal() == SdkIdProSecurityUserInformationType.DRIVERS_LICENSE.ordinal() && model.getDriversLicenses() != null && model.getDriversLicenses().size() >= 10) {
				String messageAdd = String.format(getString(R.string.message_5408), getString(R.string.header_5403));

				DialogSingleton.getInstance().showTwoButtonDialog(getActivity(), getString(R.string.header_5439), messageAdd, getString(R.string.cta_64), getString(R.string.cta_5440), false, new OnDialogInteractionListener() {
					@Override
					public void onPositiveButtonClicked(Dialog alertDialog) {
						super.onPositiveButtonClicked(alertDialog);
						alertDialog.dismiss();
					}

					@Override
					public void onNegativeButtonClicked(Dialog alertDialog) {
						super.onNegativeButtonClicked(alertDialog);
						alertDialog.dismiss();
						IDMonitorBottomDialogFragment.this.dismiss();
					}
				});
				return;
			} else if (((SdkIdProSecurityUserInformationType) view.getTag()).ordinal() == SdkIdProSecurityUserInformationType.MEDICAL_ID.ordinal() && model.getMedicalIds() != null && model.getMedicalIds().size() >= 10) {
				String messageAdd = String.format(getString(R.string.message_5408), getString(R.string.header_5404));

				DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(R.string.header_5439), messageAdd, getString(R.string.cta_64), getString(R.string.cta_5440), false, new OnDialogInteractionListener() {
					@Override
					public void onPositiveButtonClicked(Dialog alertDialog) {
						super.onPositiveButtonClicked(alertDialog);
						alertDialog.dismiss();
					}

					@Override
					public void onNegativeButtonClicked(Dialog alertDialog) {
						super.onNegativeButtonClicked(alertDialog);
						alertDialog.dismiss();
						IDMonitorBottomDialogFragment.this.dismiss();
					}
				});
				return;
			}
		}

		// Reached when the profile is null or the tapped category is under 10 entries. The type is
		// passed both as an argument and through setType, and the form is shown from the
		// activity's fragment manager.
		IDMonitorBottomCreateFragment credentialsFragmentDialog = IDMonitorBottomCreateFragment.newInstance(R.layout.dialog_lookout_create, (SdkIdProSecurityUserInformationType) view.getTag());
		credentialsFragmentDialog.setType((SdkIdProSecurityUserInformationType) view.getTag());
		credentialsFragmentDialog.setCancelable(true);
		credentialsFragmentDialog.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
	}

	@Override
	public int getTheme() {
		return R.style.Theme_NoNavigationBar;
	}
}
