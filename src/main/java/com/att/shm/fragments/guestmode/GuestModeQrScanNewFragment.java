/*
 * Hosts a guest-mode QR scan flow in a bottom sheet whose content is a ViewPager2 of scan steps
 * built by QRScanAdapter. When a scan result reaches navigate, it either moves the pager one page
 * or, for a file name with a model marker, switches to a "started" panel with a gateway video and
 * grows the sheet to full screen height. guestModeBack runs those animations in reverse and
 * restarts the scanner. The dialog's show listener must run before navigate or guestModeBack,
 * because it sets bottomSheetBehavior, screenHeight and peekHeight. Flags shared through
 * AppSingleton record whether guest mode is on and whether an auth call must be repeated on
 * resume.
 */
package com.att.shm.fragments.guestmode;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.adapters.QRScanAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang.StringUtils;

public class GuestModeQrScanNewFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Placeholder animators; navigate and guestModeBack replace all three with new instances on
     * every transition.
     */
    private ValueAnimator fadeAnimation = ValueAnimator.ofFloat(1f, 0f);
    private ValueAnimator motionAnimation = ValueAnimator.ofFloat(0f, 1f);
    private ValueAnimator motionAnimation2;
    private QRScanAdapter mFragmentAdapter;
    private ViewPager2 vpScan;
    private final String TAG = getClass().getSimpleName();
    private VideoView vvRg;
    private View rlScan, rlStarted, btnBack;
    private ButtonComponent btnNext;
    private TextView tvTitle, tvSubTitle;
    private View ivPrevent, ivClose;
    /**
     * Collapsed sheet height in pixels, set in the show listener to 90% of screen height, or to
     * the full height when the BYPASS argument is present; the height animations start or end on
     * it.
     */
    private double peekHeight;
    protected OnFragmentInteractionListener mListener;
    private GuestModeBaseAuthFragment guestModeBaseAuthFragment;
    /**
     * Last cart id given to navigate; the Next button passes it on to the host.
     */
    private String cartId = "";
    private int screenHeight;

    private static final String RG_210 = "https://media.example/videos/210_INSTALL_NEW_BOX/210_3DGateway_Rotate.mp4";
    private static final String RG_310 = "https://media.example/videos/320_NEW_INSTALL/320_3DGateway_Rotate.mp4";
    /**
     * Used both as the argument key and as a substring that setVvRg looks for in the file name.
     */
    public static final String BYPASS = "isPreventCsi";

    public GuestModeQrScanNewFragment() {
    }

    /**
     * A null or empty value attaches no arguments, so the sheet opens at 90% height instead of
     * full height.
     */
    public static GuestModeQrScanNewFragment newInstance(String isPreventCsi) {
        GuestModeQrScanNewFragment guestModeQrScanNewFragment = new GuestModeQrScanNewFragment();
        if (!StringUtils.isEmpty(isPreventCsi)) {
            Bundle bundle = new Bundle();
            bundle.putString(BYPASS, isPreventCsi);
            guestModeQrScanNewFragment.setArguments(bundle);
        }

        return guestModeQrScanNewFragment;
    }

    //Attach Activity
    @Override
    public void onAttach(@NonNull Context context) {
        // The host must implement OnFragmentInteractionListener, or attaching throws; onClick
        // routes every Next tap through it.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {

            mListener = (OnFragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Read by the bypass close handler and cleared by the show listener when the sheet opens
        // at full height.
        AppSingleton.getInstance().isGuestModeOn = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing these flags stops onResume from repeating the guest auth call later.
        AppSingleton.getInstance().setLsRgFlow(false);
        AppSingleton.getInstance().setGuestModeSrno("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created from saved state dismisses itself at once; fields such as cartId
        // and peekHeight are not saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        setStyle(STYLE_NORMAL, R.style.Theme_NoNavigationBarNoRound);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guest_mode_qrcode_scan_bottomsheet, container, false);
        vpScan = view.findViewById(R.id.vpRGInstall);
        rlScan = view.findViewById(R.id.rlScan);
        rlStarted = view.findViewById(R.id.rlStarted);
        vvRg = view.findViewById(R.id.vvRg);
        ivPrevent = view.findViewById(R.id.ivPreventCSI);
        tvTitle = view.findViewById(R.id.tvSetup);
        tvSubTitle = view.findViewById(R.id.tvSetupSub);
        ivClose = view.findViewById(R.id.ivClose);
        // All three views route to onClick, though setVvRg may later swap the Next and close
        // listeners.
        ivClose.setOnClickListener(this);
        btnBack = view.findViewById(R.id.btnBACK);
        btnBack.setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        return view;
    }

    /**
     * The step is looked up through the adapter at the current page; only a GuestModeQrScanStep
     * has a scanner, so other steps are left as they are.
     */
    public void launchQRCodeScanner() {
        QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
        GuestModeBaseAuthFragment qrScanFragment = qrScanAdapter.createFragment(vpScan.getCurrentItem());
        if (qrScanFragment instanceof GuestModeQrScanStep) {
            ((GuestModeQrScanStep) qrScanFragment).launchQRCodeScanner();
        }
    }

    /**
     * A null file name or a missing activity does nothing. Otherwise the camera is closed and the
     * video and title are chosen by the model marker, e.g. a name containing "BGW320" plays RG_310
     * with header_6080.
     */
    public void setVvRg(String fileName) {
        if (fileName != null) {
            if (App.activity == null) return;
            QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
            GuestModeBaseAuthFragment guestModeBaseAuthFragment = qrScanAdapter.createFragment(vpScan.getCurrentItem());
            if (guestModeBaseAuthFragment instanceof GuestModeQrScanStep) {
                ((GuestModeQrScanStep) guestModeBaseAuthFragment).closeQRCamera();
            }

            Uri video = Uri.parse(fileName.contains("BGW210") ? RG_210 : RG_310);
            vvRg.setVisibility(View.VISIBLE);
            tvTitle.setText(fileName.contains("BGW210") ? R.string.header_5242 : R.string.header_6080);
            vvRg.setForeground(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.shape_rounded_corner_white));
            vvRg.setVideoURI(video);
            vvRg.setZOrderOnTop(false);
            // The foreground changes to the video mask once playback reports info while playing;
            // returning false leaves the event to default handling.
            vvRg.setOnInfoListener((mp, what, extra) -> {
                if (mp.isPlaying()) {
                    vvRg.setForeground(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.mask_video));
                }
                return false;
            });

            vvRg.setOnPreparedListener(mp -> mp.setLooping(false));
            vvRg.start();

            // In bypass mode the video is hidden and replaced by the prevent image with an issue
            // message; the back button is squashed to zero height and Next becomes a dial action.
            if (fileName.contains(BYPASS)) {
                vvRg.setVisibility(View.INVISIBLE);
                ivPrevent.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.issue_7813);
                tvSubTitle.setText(R.string.message_5846);
                btnBack.getLayoutParams().height = 0;
                btnNext.setText(R.string.cta_218);
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // The dial target comes from a string resource; FLAG_ACTIVITY_NEW_TASK is
                        // needed because the activity is started from the application context.
                        callIntent.setData(Uri.parse(App.getAppContext().getString(R.string.support_cta_218)));
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getAppContext().startActivity(callIntent);
                    }
                });


                // The close icon moves to the start edge, and its new handler replaces the onClick
                // route.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                ivClose.setLayoutParams(lp);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isGuestModeOn is false when the sheet opened at full height through the
                        // BYPASS argument, so in that case close dismisses instead of going back.
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            guestModeBack();
                        } else {
                            dismiss();
                        }

                    }
                });

            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the sheet does not cancel it; only the close handlers and dismissal end
        // the flow.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(dialogInterface -> {
            // The bottom sheet container exists only once the dialog is shown; if it is missing,
            // the sheet keeps its default size.
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout == null) {
                return;
            }

            bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            screenHeight = Utility.Companion.getInstance().getScreenHeight(requireContext());
            // Example: screenHeight 2000 gives peekHeight 1800.0, and 2000 when the BYPASS
            // argument exists.
            peekHeight = screenHeight * 0.9;
            if (getArguments() != null) {
                if (getArguments().containsKey(BYPASS)) {
                    peekHeight = screenHeight;
                }
            }

            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = (int) peekHeight;
            frameLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Only the BYPASS case makes the two heights equal; the argument value is then passed
            // straight to navigate as the file name.
            if (peekHeight == screenHeight) {
                AppSingleton.getInstance().isGuestModeOn = false;
                navigate(getArguments().getString(BYPASS), cartId);
            }

        });
        return dialog;
    }

    /**
     * After any page change, swiping is disabled, so pages move only through navigate's code.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            vpScan.setUserInputEnabled(false);
        }
    };

    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only from here on; every method that casts vpScan.getAdapter()
        // depends on it.
        mFragmentAdapter = new QRScanAdapter(GuestModeQrScanNewFragment.this);
        vpScan.setAdapter(mFragmentAdapter);
        vpScan.registerOnPageChangeCallback(onPageChangeCallback);
    }

    public void navigate(String fileName, String cartId) {
        FirebaseCrashlytics.getInstance().log("GUESTMODE QR SCAN navigate Entry: " + fileName);
        this.cartId = cartId;

        if (App.activity == null) return;
        Dialog dialog = getDialog();
        // Pages moved forward on a successful step.
        int length = 1;

        // The pager branch runs with no dialog, a null name, or no model marker.
        // Boolean.parseBoolean gives true only for "true" in any case, which moves one page
        // forward; anything else, null included, moves one page back and relaunches the scanner on
        // page 0. Example: "false" on page 1 returns to page 0. Failures are only logged.
        if (dialog == null || fileName == null || (!fileName.contains("BGW210") && !fileName.contains("BGW320"))) {
            rlStarted.setVisibility(View.GONE);
            try {
                Utility.Companion.getInstance().setCurrentItem(vpScan, vpScan.getCurrentItem() + (!Boolean.parseBoolean(fileName) ? -1 : length), 400, InterpolatorProvider.easeOutQuart02(), -1);
                if (!Boolean.parseBoolean(fileName)) {
                    QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
                    GuestModeQrScanStep qrScanFragment = (GuestModeQrScanStep) qrScanAdapter.createFragment(0);
                    qrScanFragment.launchQRCodeScanner();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage() + " " + fileName);
            }
            return;
        }

        {
            // The started branch shows the started panel, loads the video, locks dragging, and
            // runs three 200 ms animations: the scan panel fades out, the started panel fades in
            // after a 200 ms delay, and the sheet grows from peekHeight to screenHeight, e.g. 1800
            // to 2000.
            rlStarted.setVisibility(View.VISIBLE);


            setVvRg(fileName);
            FrameLayout frameLayout = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
            bottomSheetBehavior.setDraggable(false);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();

            fadeAnimation = ValueAnimator.ofFloat(1f, 0f);
            fadeAnimation.setDuration(200);
            fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
            fadeAnimation.removeAllUpdateListeners();
            fadeAnimation.addUpdateListener(animator -> {
                rlScan.setAlpha((Float) animator.getAnimatedValue());
                // On the frame where alpha reaches exactly 0, the scan panel is removed and the
                // sheet turns white; with accessibility on, focus moves to the title after 400 ms.
                if ((Float) animator.getAnimatedValue() == 0) {
                    rlScan.setVisibility(View.GONE);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                        new Handler().postDelayed(() -> {
                            if (tvTitle != null) {
                                try {
                                    tvTitle.setFocusable(true);
                                    tvTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                } catch (Exception ignore) {
                                }
                            }
                        }, 400);
                    }
                    frameLayout.setBackgroundColor(getActivity().getColor(R.color.colorWhite));
                }
            });
            fadeAnimation.start();

            motionAnimation = ValueAnimator.ofFloat(0, 1);
            motionAnimation.setDuration(200);
            motionAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
            //N.B. Make sure you remove listeners every time.
            motionAnimation.removeAllUpdateListeners();
            motionAnimation.addUpdateListener(animator -> rlStarted.setAlpha((Float) animator.getAnimatedValue()));
            motionAnimation.setStartDelay(200);
            motionAnimation.start();

            // layoutParams is shared with the frame listener, so each frame resizes the same
            // container in place.
            motionAnimation2 = ValueAnimator.ofFloat((float) peekHeight, screenHeight);
            motionAnimation2.setDuration(200);
            motionAnimation2.setInterpolator(InterpolatorProvider.easeOutQuart02());
            //N.B. Make sure you remove listeners every time.
            motionAnimation2.removeAllUpdateListeners();
            motionAnimation2.addUpdateListener(animator -> {
                layoutParams.height = Math.round((float) animator.getAnimatedValue());
                frameLayout.setLayoutParams(layoutParams);
            });

            motionAnimation2.start();

            // A 100 ms vibration marks the switch to the started panel.
            Vibrator v = (Vibrator) App.activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(100);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The auth call repeats only while the RG flow flag is set and the network service holds
        // an auth response; onDetach clears the flag.
        if (AppSingleton.getInstance().isLsRgFlow() && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
            guestModeBaseAuthFragment = qrScanAdapter.createFragment(vpScan.getCurrentItem());
            guestModeBaseAuthFragment.callGuestModeAuth(AppSingleton.getInstance().getGuestModeSrno(), true);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissing after the pager has moved resets it to page 0 and closes the scanner's
        // camera.
        if (vpScan != null && vpScan.getCurrentItem() > 0) {
            vpScan.setCurrentItem(0);
            QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
            GuestModeQrScanStep qrScanFragment = (GuestModeQrScanStep) qrScanAdapter.createFragment(0);
            qrScanFragment.closeQRCamera();
        }
        super.onDismiss(dialog);
    }

    /**
     * Reverses navigate's started branch: dragging is allowed again, the started panel fades out,
     * the scan panel fades in after 200 ms, and the sheet shrinks from screenHeight back to
     * peekHeight.
     */
    private void guestModeBack() {
        rlScan.setVisibility(View.VISIBLE);
        vvRg.setVisibility(View.INVISIBLE);
        FrameLayout frameLayout = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        bottomSheetBehavior.setDraggable(true);

        fadeAnimation = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimation.setDuration(200);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(animator -> {
            rlStarted.setAlpha((Float) animator.getAnimatedValue());
            if ((Float) animator.getAnimatedValue() == 0) {
                rlStarted.setVisibility(View.GONE);
            }
        });
        fadeAnimation.start();

        motionAnimation = ValueAnimator.ofFloat(0, 1);
        motionAnimation.setDuration(200);
        motionAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        //N.B. Make sure you remove listeners every time.
        motionAnimation.removeAllUpdateListeners();
        // Every frame before the last restores the rounded top background; the final frame, at
        // value exactly 1, relaunches the scanner on the current step.
        motionAnimation.addUpdateListener(animator -> {
            if ((Float) animator.getAnimatedValue() == 1) {
                QRScanAdapter qrScanAdapter = (QRScanAdapter) vpScan.getAdapter();
                GuestModeBaseAuthFragment qrScanFragment = qrScanAdapter.createFragment(vpScan.getCurrentItem());
                if (qrScanFragment instanceof GuestModeQrScanStep) {
                    ((GuestModeQrScanStep) qrScanFragment).launchQRCodeScanner();
                }
            } else {
                frameLayout.setBackground(AppCompatResources.getDrawable(App.activity, R.drawable.shape_rounded_top_corner_white));

            }
            rlScan.setAlpha((Float) animator.getAnimatedValue());
        });
        motionAnimation.setStartDelay(200);
        motionAnimation.start();

        //N.B. Make sure you remove listeners every time.
        motionAnimation2 = ValueAnimator.ofFloat(screenHeight, (float) peekHeight);
        motionAnimation2.setDuration(200);
        motionAnimation2.setInterpolator(InterpolatorProvider.easeOutQuart02());
        motionAnimation2.removeAllUpdateListeners();
        motionAnimation2.addUpdateListener(animator -> {
            layoutParams.height = Math.round((float) animator.getAnimatedValue());
            frameLayout.setLayoutParams(layoutParams);
        });

        motionAnimation2.start();
    }

    @Override
    public void onClick(View v) {
        // Close and back share one path unless setVvRg has replaced the close handler.
        if (v.getId() == R.id.ivClose || v.getId() == R.id.btnBACK) {
            guestModeBack();
            return;
        }

        if (v.getId() == R.id.btnNext) {
            // With a stored URL the host opens the guided flow with the cart id; otherwise a
            // failure audit tag is sent for marked cart ids, and self-install step 0 opens with
            // the value "-98".
            if (AppSingleton.getInstance().geTechSeeAPIResponse() != null && AppSingleton.getInstance().geTechSeeAPIResponse().getURL() != null) {
                mListener.navigateTo(0, "FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW", cartId, null);
            } else {
                if (!StringUtils.isEmpty(cartId) && cartId.contains("TECHSEE")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + cartId + "_urlFail", StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
                }
                mListener.navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", String.valueOf(-98), null);
            }
        }
    }

    /**
     * The callback's parameters match navigate's, so an implementer can forward scan results to
     * it.
     */
    public interface ICallBackBottomSheet {
        void onBottomSheetNavigate(String fileName, String cartId);
    }
}
