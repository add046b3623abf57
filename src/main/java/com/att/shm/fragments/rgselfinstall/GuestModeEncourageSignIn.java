/*
 * Screen in the self-install flow offering two exits: close and finish setup. Both unwind the back
 * stack to step 0 for a new box or to the landing screen otherwise, then, when guest mode is on
 * and App.activity is a GuestModeActivity, may move that activity to QR scan or guest landing. The
 * host context must implement OnFragmentInteractionListener, which onBackStackResume uses to push
 * this screen's bar settings.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * A {@link RGSelfInstallBaseFragment} subclass.
 * Use the {@link GuestModeEncourageSignIn#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuestModeEncourageSignIn extends RGSelfInstallBaseFragment {

	private OnFragmentInteractionListener mListener;

	public GuestModeEncourageSignIn() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment GuestModeEncourageSignIn.
	 */
	public static GuestModeEncourageSignIn newInstance() {
		return new GuestModeEncourageSignIn();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_cgw450_install_guestmode_encourage_sigin, container, false);

		// Close navigates onward only when guest mode and the tech mode flag are both on;
		// otherwise it just unwinds the stack.
		view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isNewBox()) {
					removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
				} else{
					removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
				}
				if(AppSingleton.getInstance().isGuestModeOn && AppSingleton.getInstance().assurionTechMode && App.activity instanceof GuestModeActivity) {
					((GuestModeActivity)App.activity).navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
				}
			}
		});

		// Finish setup unwinds the stack first, then sends the audit tag and navigates.
		view.findViewById(R.id.btnFinishSetup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isNewBox()) {
					removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
				} else{
					removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
				}
				// The tag name is built as guestMode_, then the mapped model name, then
				// _SetupSuccessful_FinishSetup; the last field is Swap for a swap and empty
				// otherwise.
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" +
						Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) +
						"_SetupSuccessful_FinishSetup", "", "", Utility.Companion.getInstance().isThisRGSwap()? "Swap":"");

				// Unlike close, finish always navigates in guest mode: to QR scan in tech mode,
				// else to the guest landing screen.
				if(AppSingleton.getInstance().isGuestModeOn && App.activity instanceof GuestModeActivity) {
					if(AppSingleton.getInstance().assurionTechMode){
						((GuestModeActivity)App.activity).navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
					}
					else {
						((GuestModeActivity)App.activity).navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_LANDING", null, null);
					}
				}
			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time rather than later if the host cannot receive bar settings.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		// Dropping the reference keeps the detached host from being held; the null check in
		// onBackStackResume covers this state.
		mListener = null;
		super.onDetach();
	}

	@Override
	public void onBackStackResume() {
		// Bar with a back control and a light status bar, tagged so the host can tell which screen
		// sent it.
		BarSettings bt = new BarSettings.Builder()
				.setHasBack(true)
				.setStatusBarDark(false)
				.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
				.setTag("FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN")
				.build();
		if (mListener != null) {
			mListener.onFragmentInteraction(bt);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
