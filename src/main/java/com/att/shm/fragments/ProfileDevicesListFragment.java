/*
 * Shows the devices handed in through the argument bundle that newInstance fills, together with a
 * type code, a read flag and the host fragment. onCreateView inflates the layout and caches its
 * child views. onViewCreated then builds a DevicesIncludedProfileAdapter from those arguments and
 * chooses which of the list, the suspended card, the empty view and the devices-not-shown note are
 * visible. It finishes by calling determineFirstCellUse(false), which can show a one-time
 * new-cellular hint tracked in preferences per default BAN. getRootHeight keeps a summed child
 * height in myHeight, and onResume clears it so the next call measures again.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.DeviceListAdapter;
import com.att.shm.adapters.DevicesIncludedProfileAdapter;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.ProfileDevicesBottomDialog;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ProfileDevicesListFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back by onViewCreated, getType and
     * determineFirstCellUse.
     */
    private static final String INSTANCE = "instance";
    private static final String TYPE = "type";
    private static final String READ = "read";
    private View rootView;
    private View cvSuspend;
    private ListView lsvDevices;
    /**
     * Cached result of getRootHeight, where 0 means not computed yet.
     */
    private int myHeight = 0;
    private View emptyView;
    private View vNewCell;
    private View tvDevicesNotShown;
    /**
     * Host fragment passed to the adapter and used to choose the snackbar anchor and whether the
     * note shows; it stays null when the no-argument constructor is used.
     */
    private Fragment baseFrag;

    /**
     * Android re-creates fragments through this constructor, which leaves baseFrag null.
     */
    public ProfileDevicesListFragment() {
    }

    public ProfileDevicesListFragment(Fragment fr) {
        baseFrag = fr;
    }


    /**
     * Type 1 enables the suspended-account and first-cellular handling, and type 0 enables the
     * empty view; read affects the hint and the devices-not-shown note.
     */
    public static ProfileDevicesListFragment newInstance(ArrayList<String> devices, Fragment fragment, boolean read, int type) {
        ProfileDevicesListFragment profileDevicesListFragment = new ProfileDevicesListFragment(fragment);
        Bundle args = new Bundle();
        args.putSerializable(INSTANCE, devices);
        args.putBoolean(READ, read);
        args.putInt(TYPE, type);
        profileDevicesListFragment.setArguments(args);
        return profileDevicesListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.profile_devices, container, false);
        lsvDevices = rootView.findViewById(R.id.lvSDevices);
        emptyView = rootView.findViewById(R.id.llNoConnectedDeviceContainer);
        vNewCell = rootView.findViewById(R.id.vNewCellular);
        tvDevicesNotShown = rootView.findViewById(R.id.tvDevicesNotShown);
        cvSuspend = rootView.findViewById(R.id.cvSuspend);
        // The preference is already written when the hint appears, so this only hides it in the
        // current view.
        vNewCell.findViewById(R.id.btnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vNewCell.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Adds up the measured heights of the root's direct children, for example 120 and 80 giving
     * 200, and returns the cached value until onResume resets it. If it is called before layout,
     * every child measures 0, the sum stays 0, and the next call measures again.
     */
    public int getRootHeight() {

        if (rootView != null && myHeight == 0) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                myHeight += ((ViewGroup) rootView).getChildAt(i).getMeasuredHeight();
            }
        }
        return myHeight;
    }


    /**
     * Shows the hint only for type 1 with read true, an attached adapter holding at least one
     * item, and no case-insensitive "yes" under "first_cellular_profile" plus the default BAN; it
     * then stores "yes" so the hint appears once per BAN. With delay, the check runs 200 ms later
     * on the calling thread's looper.
     */
    public void determineFirstCellUse(boolean delay) {
        if (delay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception in the delayed check is caught and dropped, so the hint just
                    // stays hidden.
                    try {
                        if (getArguments().getInt(TYPE) == 1 && getArguments().getBoolean(READ)) {
                            if (lsvDevices != null && lsvDevices.getAdapter() != null) {
                                if (lsvDevices.getAdapter().getCount() > 0 &&
                                        !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences(
                                                "first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(),
                                                App.getAppContext()))) {
                                    vNewCell.setVisibility(View.VISIBLE);
                                    Utility.Companion.getInstance().writePreferences(
                                            "first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(),
                                            "yes",
                                            App.getAppContext());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 200);
        } else {
            // The immediate path has no catch, so a missing argument bundle or missing auth info
            // throws to the caller.
            if (getArguments().getInt(TYPE) == 1 && getArguments().getBoolean(READ)) {
                if (lsvDevices != null && lsvDevices.getAdapter() != null) {
                    if (lsvDevices.getAdapter().getCount() > 0 &&
                            !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences(
                                    "first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(),
                                    App.getAppContext()))) {

                        vNewCell.setVisibility(View.VISIBLE);
                        Utility.Companion.getInstance().writePreferences(
                                "first_cellular_profile" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(),
                                "yes",
                                App.getAppContext());
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces getRootHeight to re-measure after the fragment returns to the foreground.
        myHeight = 0;
    }

    public int getType() {
        // Returns -1 when the fragment has no arguments.
        if (getArguments() != null)
            return getArguments().getInt(TYPE);
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All three keys must be present; otherwise every view keeps its layout default.
        if (getArguments() != null && getArguments().containsKey(TYPE) &&
                getArguments().containsKey(INSTANCE) && getArguments().containsKey(READ)) {
            DevicesIncludedProfileAdapter adapter = new DevicesIncludedProfileAdapter(getArguments().getInt(TYPE), getArguments().getBoolean(READ),
                    (ArrayList) getArguments().getSerializable(INSTANCE), baseFrag);
            // The adapter is attached only when it has items, so for an empty list getAdapter
            // stays null, determineFirstCellUse does nothing, and getSize returns 0.
            if (adapter.getCount() > 0)
                lsvDevices.setAdapter(adapter);

            if (getArguments().getInt(TYPE) == 1) {
                // For type 1, a wireless account status matching this string resource (ignoring
                // case) swaps the list for the suspended card.
                if (App.activity != null && ( App.activity.getString(R.string.label_6222).equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getWirelessAccountStatus()))) {
                    cvSuspend.setVisibility(View.VISIBLE);
                    lsvDevices.setVisibility(View.GONE);
                    cvSuspend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The snackbar is anchored to the dialog's decor view when the host is
                            // a bottom sheet, otherwise to the activity's rlRootView. Its
                            // call-to-action opens the dialer with the support URI, which fills in
                            // the number without placing the call.
                            CustomSnackBarSingleton.getInstance()
                                    .showSnackBar(
                                            new SnackBarInfo.Builder()
                                                    .setIconResId(R.drawable.question_circle_filled_24)
                                                    .setMessage(getString(R.string.message_6258))
                                                    .setAnimation(null)
                                                    .setView(baseFrag instanceof BottomSheetDialogFragment ?
                                                            ((BottomSheetDialogFragment)baseFrag).getDialog().getWindow().getDecorView() :
                                                            requireActivity().findViewById(R.id.rlRootView))
                                                    .setDelayTime(4500)
                                                    .setOnCtaClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                                            dialIntent.setData(Uri.parse(getString(R.string.support_cta_wireless)));
                                                            startActivity(dialIntent);                                                        }
                                                    })
                                                    .setCtaText(getString(R.string.cta_218))
                                                    .build()
                                    );

                        }
                    });
                    (((TextView) cvSuspend.findViewById(R.id.tvDevicesSuspended)))
                            .setText(String.format(getString(R.string.message_4227), ""+adapter.getCount()));
                } else {
                    lsvDevices.setVisibility(View.VISIBLE);
                    cvSuspend.setVisibility(View.GONE);
                }
            }
            // The empty view appears only for type 0 with no devices.
            emptyView.setVisibility((getArguments().getInt(TYPE) == 0 && adapter.getCount() == 0) ? View.VISIBLE : View.GONE);
            // The note needs a visible list, a host that is not a ProfileDevicesBottomDialog, and
            // read false.
            tvDevicesNotShown.setVisibility(lsvDevices.getVisibility() == View.VISIBLE && !(baseFrag instanceof ProfileDevicesBottomDialog) && !getArguments().getBoolean(READ) ? View.VISIBLE : View.GONE);

            if(emptyView.getVisibility() == View.VISIBLE) {
                // The header, subheader and share button appear only when a DeviceListAdapter
                // built on App.activity with these arguments also reports zero items. INVISIBLE
                // keeps the note's space, whereas GONE would not.
                if (App.activity != null &&
                        new DeviceListAdapter(App.activity, null, null, null, 0).getCount() == 0){
                    if (tvDevicesNotShown.getVisibility() == View.VISIBLE) tvDevicesNotShown.setVisibility(View.INVISIBLE);
                    emptyView.findViewById(R.id.tvEmptyOrFailureHeader).setVisibility(View.VISIBLE);
                    emptyView.findViewById(R.id.tvEmptyOrFailureSubHeader).setVisibility(View.VISIBLE);
                    View ssidQRCButton = emptyView.findViewById(R.id.ubShare);
                    ssidQRCButton.setVisibility(View.VISIBLE);
                    ssidQRCButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the SSID QR dialog for the first main network from the last
                            // refresh status, and does nothing when that status or its list is
                            // null or empty.
                            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                                SSIDQRBottomDialogFragment.Companion.newInstance(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0)).show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_SSID_QR_CODE");
                            }
                        }
                    });
                }
            }


            // This runs after the adapter is attached so the count check sees the devices.
            determineFirstCellUse(false);
        }
    }

    public ListView getListView() {
        return lsvDevices;
    }

    public int getSize() {
        // Returns 0 before onCreateView has created the list.
        return lsvDevices == null ? 0 :
                lsvDevices.getCount();
    }


}
