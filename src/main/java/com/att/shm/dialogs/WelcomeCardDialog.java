/*
 * Shows a welcome dialog with one of two layouts. One presents a For You card image chosen by
 * index. The other, for a small business account that has not yet viewed push notifications, shows
 * an alternate container and records that the small business popup was viewed. The host activity
 * must implement OnFragmentInteractionListener. It receives navigation when the positive button is
 * tapped, and a request for the push notification opt-in dialog when the view is destroyed without
 * that navigation. isUserNavigatingToOnboarding connects onClick to onDestroyView to choose
 * between the two, and show is overridden to commit with state loss allowed.
 */
package com.att.shm.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class WelcomeCardDialog extends DialogFragment implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private int mIndex;

    private OnFragmentInteractionListener mListener;
    /**
     * Set only by the positive button, before dismiss, so onDestroyView skips the push opt-in
     * prompt when the user goes on to onboarding.
     */
    private boolean isUserNavigatingToOnboarding = false;

    public static WelcomeCardDialog newInstance(int argIndex) {
        WelcomeCardDialog fragment = new WelcomeCardDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, argIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time because onClick and onDestroyView call back into the host through
        // mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance dismisses itself rather than reappear after recreation.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // setStyle takes effect only before the dialog is created, which running it in onCreate
        // ensures.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent);
        if (getArguments() != null) {
            // The index must be valid for the For You card list read in onCreateView. Without
            // arguments it stays 0.
            mIndex = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Window sizing happens in onStart because the dialog window exists by then. Small
            // business accounts get a transparent, full-screen window.
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()
            ) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } else {
                // Other accounts get 80% of the display height and 90% of its width, truncated to
                // int. On a 1080 by 2400 display that is 972 wide by 1920 high. Any exception
                // here, such as a missing dialog, is swallowed and the default size remains.
                int heightVal = (int) (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.8);
                int widthVal = (int) (App.getAppContext().getResources().getDisplayMetrics().widthPixels * 0.9);

                getDialog().getWindow().setLayout(widthVal, heightVal);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_welcome_card_for_you, container, false);

        ImageView ivPreviewCardImage = view.findViewById(R.id.ivPreviewCardImage);
        PrimaryButton btnPositiveCTA = view.findViewById(R.id.btnPositiveCTA);
        ImageView ivNegativeClose = view.findViewById(R.id.ivNegativeClose);
        ImageView customToolbarCloseButton = view.findViewById(R.id.customToolbarCloseButton);

        btnPositiveCTA.setOnClickListener(this);
        ivNegativeClose.setOnClickListener(this);
        customToolbarCloseButton.setOnClickListener(this);

        // The small business layout is used only while push_notifications_viewed is not "yes".
        // Once it is, small business accounts see the For You card like everyone else.
        if (
                AppSingleton.getInstance().getNetworkService() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount() &&
                        !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", getContext()))
        ) {
            view.findViewById(R.id.clPreviewCardContainer).setVisibility(View.GONE);
            view.findViewById(R.id.cardView).setVisibility(View.GONE);

            // Records that the small business popup has been shown.
            Utility.Companion.getInstance().writePreferences("smb_popup_viewed", "yes", App.getAppContext());
        } else {
            // Requires the card list to be loaded and mIndex to be within its bounds, otherwise
            // this line throws.
            ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);

            // Appending the card's version gives a new URL whenever the version changes, so
            // Picasso does not reuse an image cached under the old URL.
            String imageURL = forYouCardInfo.getImageUrl() + "?version=" + forYouCardInfo.getVersion();
            Picasso.get().load(imageURL).noFade().into(ivPreviewCardImage);

            view.findViewById(R.id.smbCardContainer).setVisibility(View.GONE);
            view.findViewById(R.id.rlNetworkHeaderContainer).setVisibility(View.GONE);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WELCOME_View", "", "", "");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log("Currently on: " + TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onDetach clears mListener only after this callback, so the listener is still set here.
        // The opt-in prompt appears only when the dialog closes without the positive button, and
        // only while push notifications have not been viewed.
        if (
                mListener != null &&
                        !isUserNavigatingToOnboarding &&
                        !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", App.activity))
        ) {
            mListener.showPushNotificationsOptInDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Committing with state loss allowed lets the dialog be added even after the host has
            // saved its state. If an IllegalStateException still occurs, it is logged and the
            // dialog is not shown.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException illegalStateException) {
            Timber.tag(TAG).d("Exception onSaveInstanceState already called for MainActivity");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositiveCTA) {
            // The flag must be set before dismiss, because dismissing leads to onDestroyView
            // reading it. The card index is passed on as a string.
            isUserNavigatingToOnboarding = true;
            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING", String.valueOf(mIndex), null);
            dismiss();
        } else if (v.getId() == R.id.ivNegativeClose || v.getId() == R.id.customToolbarCloseButton) {
            dismiss();
        }
    }
}
