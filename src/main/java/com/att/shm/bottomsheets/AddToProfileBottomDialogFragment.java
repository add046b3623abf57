/*
 * Shows a bottom sheet that lists the profiles a device, identified by the MAC id given to
 * newInstance, can be added to, along with a button that creates a new profile. The list adapter
 * reports saving through ProfileSaveComplete. Its start method sets the started flag and detaches
 * the button's listener. Its done method clears the flag, then either closes the sheet on a
 * non-null response or restores the listener and shows a warning toast. While started is set,
 * every click is ignored. The sheet fills 90% of the screen height, opens fully expanded, cannot
 * be dragged or cancelled by the user, and is dismissed only while its state is not yet saved.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.adapters.ProfileSelectionAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

public class AddToProfileBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String ARG_PARAM2 = "param2";
    private RecyclerView lvChoices;
    private ButtonComponent newProfile;
    private ProfileSelectionAdapter listAdapter;
    private String macId;
    private TextView tvCancel;
    /**
     * Set while a profile save runs, so onClick returns early and neither cancel nor create can
     * act during the save.
     */
    private boolean started = false;

    public AddToProfileBottomDialogFragment() {
    }

    /**
     * @return A new instance of fragment AddToProfileBottomDialogFragment.
     */
    public static AddToProfileBottomDialogFragment newInstance(String param2) {
        AddToProfileBottomDialogFragment fragment = new AddToProfileBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated from saved state is dismissed at once rather than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_to_profile_bottomsheet, container, false);
        initParams();
        TreyHeader trey = (TreyHeader) view.findViewById(R.id.thTrey);
        trey.getTitle(R.string.header_1130);
        tvCancel = trey.getLeftActionText(R.string.generic_cancel_small);
        tvCancel.setOnClickListener(this);
        lvChoices = (RecyclerView) view.findViewById(R.id.lvChoices);
        lvChoices.setLayoutManager(new LinearLayoutManager(App.activity));
        newProfile = (ButtonComponent) view.findViewById(R.id.btnAnother);
        newProfile.setOnClickListener(this);
        // At the profile limit the button is only dimmed; its taps still reach onClick, which then
        // shows the limit toast.
        if (!Utility.Companion.getInstance().isUnderMaxProfileSupportLimit()) {
            newProfile.setDimStyle();
        }
        return view;
    }

    private void initParams() {
        if (getArguments() != null) {
            // macId stays null when no arguments were set, and the adapter and the navigation call
            // then receive null.
            macId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the base show throws, the dialog's private dismissed and shown-by-me fields are set
        // by reflection, then the fragment is added with commitAllowingStateLoss so it is attached
        // even after state is saved. A failure to set either field is ignored, and the add still
        // happens.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            try {
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                dismissed.setBoolean(this, false);
            } catch (Exception ex) {
            }
            try {
                Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
                shown.setAccessible(true);
                shown.setBoolean(this, true);
            } catch (Exception ex) {
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, after onCreateView has set macId and newProfile, because the adapter and its
        // callbacks use both.
        listAdapter = new ProfileSelectionAdapter(macId, new ProfileSaveComplete() {
            @Override
            public void done(AppRefreshProfilesPOJO response) {
                if (response != null) {
                    dismissDialogue();
                } else {
                    newProfile.setOnClickListener(AddToProfileBottomDialogFragment.this);
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance()
                            .getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), App.activity.getString(R.string.message_5748), null, 0, false);
                }
                started = false;
            }

            @Override
            public void start() {
                started = true;
                newProfile.setOnClickListener(null);
            }
        });
        lvChoices.setAdapter(listAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // The sheet view can be looked up only once the dialog is shown, so sizing and expanding
        // happen in the show listener.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                float height = App.getAppContext().getResources().getDisplayMetrics().heightPixels;
                // For example, a display 2000 pixels tall gives a sheet 1800 pixels tall.
                params.height = (int) (height * 0.9);
                bottomSheet.setLayoutParams(params);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                //disabling the drag
                behavior.setDraggable(false);
            }
        });
        // With touch-outside cancelling also off, the sheet closes only through dismissDialogue.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        if (started) {
            return;
        }
        // The cancel text closes the sheet; every other click that reaches this point came from
        // the new-profile button.
        if (view.getId() == tvCancel.getId()) {
            dismissDialogue();
            return;
        }
        // A button already in its wait state ignores further taps, so navigation to profile
        // creation starts only once.
        if (!newProfile.isWaiting()) {
            // Under the limit, the button enters its wait state, the sheet closes and the app
            // navigates to profile creation with the MAC id. Otherwise a toast shows the
            // configured maximum, or 6 when no maximum is configured.
            if (Utility.Companion.getInstance().isUnderMaxProfileSupportLimit()) {
                newProfile.setWait(true); // navigate to profile  creation
                dismissDialogue();
                ((OnFragmentInteractionListener) App.activity).navigateTo(1, "FRAGMENT_TAG_PROFILES_CREATE_EDIT", macId, null);
            } else {
                if (AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getMaxProfiles() != null) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), App.getAppContext().getString(R.string.header_2088), String.format(App.getAppContext().getString(R.string.message_2089), AppSingleton.getInstance().getProfileConfigPojo().getMaxProfiles()), null, false);
                } else {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24), App.getAppContext().getString(R.string.header_2088), String.format(App.getAppContext().getString(R.string.message_2089), 6), null, false);
                }
            }
        }
    }

    private void dismissDialogue() {
        // dismiss commits a fragment transaction, which is not allowed once state is saved, so in
        // that case the call is skipped and the sheet stays open.
        if (!isStateSaved()) {
            this.dismiss();
        }
    }

    /**
     * The adapter uses this contract to report the start and end of a profile save; a null
     * response passed to done counts as a failed save.
     */
    public interface ProfileSaveComplete {
        void done(AppRefreshProfilesPOJO response);

        void start();
    }

}
