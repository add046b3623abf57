/*
 * Builds the settings screen from account data cached in BackendDataUtility and AppSingleton:
 * gateway picture, plan, account number, address, phone lines, suspension badges and an internet
 * security card whose visibility and text depend on the last refresh status. Clicks either
 * navigate directly through the host's OnFragmentInteractionListener, open bottom sheets or
 * dialogs, or log out. The host's page animation listener also navigates once the animation value
 * reaches 0, using the last clicked view id kept in navigate. Choosing another account in the
 * switch dialog marks it default in the shared list, posts the preferred BAN in the background
 * and, on a 200 result, switches the account through the host's ISwitchAccount.
 */
package com.att.shm.fragments.settings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AuthPostPreferredBanInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.Enums.AccountVOIPTag;
import com.att.shm.R;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.adapters.AccountsListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.bottomsheets.SwitchAccountsDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.Badge;

import java.util.ArrayList;

/**
 * The host activity must implement both OnFragmentInteractionListener and ISwitchAccount, since
 * onAttach throws otherwise and onCreateView and the click handlers call into them.
 */
public class SettingsFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, IRefreshScreen, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, GetDomainConfigAsyncTask.ICallBackOnPostExecute, AccountsListAdapter.ISelectRGListener {

  private View incMyAccount, incInternetSecurity, incATTPhone;
  private LinearLayout llAppPreferences, llAppInfo, llFeedbackVA;
  private View vSignOut;

  private TextView tvAccountInternetPlan, tvPhone1, tvPhone2, tvAddress,
      tvAccountNumber, tvVersion;
  private ImageView ivGatewayIcon;
  private Badge llSuspendedBadgeMyAccount, llSuspendedBadgeATTPhone;
  private SwitchAccountsDialogFragment infoDialogFragment;
  private OnFragmentInteractionListener mListener;
  private ISwitchAccount iSwitchAccount;
  /**
   * Set when a web URL is opened from onN2WUrlFetchedCompleted; the next onResume consumes it to
   * switch account once, then clears it.
   */
  private boolean refreshApp;
  /**
   * View id of the last click that reached the navigation branch; read later by the page animation
   * listener to pick a destination.
   */
  private int navigate;
  /**
   * Read once when the fragment is constructed, so later changes to the logged-in RG are not
   * reflected until a new instance is made.
   */
  private RGInfo loggedInRgInfo = BackendDataUtility.getLoggedInRGInfo();
  private RelativeLayout rlSWitchAccounts;

  private final AuthResponseInfo authInfo = BackendDataUtility.getAuthResponseInfo();
  /**
   * The same list whose elements onProfileSelectForUpdate updates in place; its size also decides
   * whether the switch-accounts row is shown.
   */
  private final ArrayList<RGInfo> rgInfoList = BackendDataUtility.getRGInfoList();

  private CardView cvInternetSecurity;
  private View securityDivider;
  private ValueAnimator.AnimatorUpdateListener pageAnimationListener;

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflates the layout, binds views, fills account data, registers click and animation
    // listeners and picks the security card state, in that order.
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    incMyAccount = view.findViewById(R.id.incMyAccount);
    // Both badges use the id llSuspendedBadge, so each is looked up inside its own included card
    // rather than in the whole view.
    llSuspendedBadgeMyAccount = incMyAccount.findViewById(R.id.llSuspendedBadge);
    tvAccountInternetPlan = incMyAccount.findViewById(R.id.tvAccountInternetPlan);
    tvAccountNumber = incMyAccount.findViewById(R.id.tvAccountNumber);
    tvPhone1 = view.findViewById(R.id.tvPhone1);
    tvPhone2 = view.findViewById(R.id.tvPhone2);
    tvAddress = incMyAccount.findViewById(R.id.tvAddress);
    ivGatewayIcon = incMyAccount.findViewById(R.id.ivGatewayIcon);
    incMyAccount.setOnClickListener(this);
    incInternetSecurity = view.findViewById(R.id.incInternetSecurity);
    incInternetSecurity.setOnClickListener(this);
    incATTPhone = view.findViewById(R.id.incATTPhone);
    llSuspendedBadgeATTPhone = incATTPhone.findViewById(R.id.llSuspendedBadge);
    incATTPhone.setOnClickListener(this);

    llAppPreferences = view.findViewById(R.id.incAppPreferences);
    llAppInfo = view.findViewById(R.id.incAppInfo);
    llFeedbackVA = view.findViewById(R.id.incAppFeedback);
    vSignOut = view.findViewById(R.id.settingsLogoutButton);
    llFeedbackVA.setOnClickListener(this);
    llAppInfo.setOnClickListener(this);

    vSignOut.setOnClickListener(this);
    rlSWitchAccounts = view.findViewById(R.id.rlSWitchAccounts);
    rlSWitchAccounts.setOnClickListener(this);

    TextView tvAppPref = llAppPreferences.findViewById(R.id.tvSubSettingHeader);
    tvAppPref.setText(R.string.header_201);

    ImageView ivAppPref = llAppPreferences.findViewById(R.id.settingsSubMenuIcon);
    ivAppPref.setImageResource(R.drawable.vector_preference);

    TextView tvAppInfo = llAppInfo.findViewById(R.id.tvSubSettingHeader);
    tvAppInfo.setText(R.string.header_203);

    ImageView ivAppInfo = llAppInfo.findViewById(R.id.settingsSubMenuIcon);
    ivAppInfo.setImageResource(R.drawable.vector_file);

    TextView tvFeedbackVA = llFeedbackVA.findViewById(R.id.tvSubSettingHeader);
    tvFeedbackVA.setText(R.string.header_3114);

    ImageView ivFeedbackVA = llFeedbackVA.findViewById(R.id.settingsSubMenuIcon);
    ivFeedbackVA.setImageResource(R.drawable.vector_message_4);


    tvVersion = view.findViewById(R.id.tvAppVersion);

    // Both badges follow one suspension flag; they are either both shown or both gone.
    if (BackendDataUtility.isSuspended()) {
      llSuspendedBadgeMyAccount.setVisibility(View.VISIBLE);
      llSuspendedBadgeATTPhone.setVisibility(View.VISIBLE);
    } else {
      llSuspendedBadgeMyAccount.setVisibility(View.GONE);
      llSuspendedBadgeATTPhone.setVisibility(View.GONE);
    }

    // Display ATT Phone Card If voip services are eligible
    if (BackendDataUtility.hasVOIPLine()) {
      incATTPhone.setVisibility(View.VISIBLE);
    } else {
      incATTPhone.setVisibility(View.GONE);
    }

    setInternetPlanAndAccountNumber();
    setAddress();
    setRGImage();
    setATTPhone();
    // The row appears only for two or more RGs; with a null, empty or single-item list, switching
    // has no target.
    rlSWitchAccounts.setVisibility((rgInfoList!= null && rgInfoList.size() > 1) ? View.VISIBLE : View.GONE);

    tvVersion.setText(String.format("%s%s%s", getString(R.string.app_version), " ", "2.2601.471"));

    // Runs on every frame of the host's page animation; only the frame whose value is exactly 0f
    // acts, resetting the bar and then navigating by the id stored in navigate.
    pageAnimationListener = new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (mListener != null) {
          float animValue = (float) animation.getAnimatedValue();
          if (animValue == 0f) { //Hook to find when the animation completes

            // The bar is reset on every 0f frame even when navigate matches none of the ids below.
            mListener.onFragmentInteraction(new BarSettings.Builder().setText(" ").setStatusBarDark(false).setIndex(4).build());

            if (navigate == R.id.incAppPreferences) {
              mListener.navigateTo(4, "APP_PREFERENCES", "", null);
            } else if (navigate == R.id.incAppInfo) {
              mListener.navigateTo(4, "APP_INFO", "", null);
            } else if (navigate == R.id.pbInternetSecurityActivate || navigate == R.id.rlSecurityCardContainer) {
              Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSecuritySettings", "", "", "");
              mListener.navigateTo(4, "APP_SECURITY", "", null);
            }
          }
        }
      }
    };
    // mListener is set in onAttach before views are created; the listener is removed again in
    // onDestroyView so re-created views do not add duplicates.
    mListener.getPageAnimation().addUpdateListener(pageAnimationListener);

    // If user enters by preinstall converged user then va card is not displayed
    if (authInfo != null && authInfo.isItPreInstallAccount()) {
      llFeedbackVA.setVisibility(View.GONE);
    }

    cvInternetSecurity = view.findViewById(R.id.cvInternetSecurity);
    boolean hasForYouCards = BackendDataUtility.isForYouCardListNotEmpty();

    // The card is hidden when connectivity is complete; otherwise it is hidden for a null auth, a
    // preinstall or suspended account, or when the activation card position is negative and the
    // refresh status or its IoT status is missing or neither combo-eligible nor subscribed.
    // Example: incomplete connectivity, a normal account and activation position 2 give VISIBLE.
    cvInternetSecurity.setVisibility((!BackendDataUtility.isCompleteConnectivity() && (authInfo == null || authInfo.isItPreInstallAccount() || authInfo.isItSuspendedAccount() || (Utility.Companion.getInstance().getIOTActivationCardPosition()<0 && (AppSingleton.getInstance().getLastAppRefreshStatusCall() == null || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() == null || (!AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForCombo() && !AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isSubscribed()))))) ? View.GONE : View.VISIBLE);

    if (cvInternetSecurity.getVisibility() == View.VISIBLE) {
      IoTSecurityStatus ioTSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() : null;
      AdvancedSecurity advancedSecurity = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;
      // Advanced security in "initializing" or "up" wins over the enabled flag; with neither, the
      // activate button is shown and wired, so only that state gets a pbInternetSecurityActivate
      // click.
      if (advancedSecurity != null && ("initializing".equalsIgnoreCase(advancedSecurity.getStatus()) || "up".equalsIgnoreCase(advancedSecurity.getStatus()))) {
        ((TextView) view.findViewById(R.id.tvInternetSecurityMessage)).setText(getString(R.string.label_5653));
        view.findViewById(R.id.pbInternetSecurityActivate).setVisibility(View.GONE);
      } else if (ioTSecurityStatus != null && ioTSecurityStatus.isEnabled()) {
        ((TextView) view.findViewById(R.id.tvInternetSecurityMessage)).setText(getString(R.string.label_5651));
        view.findViewById(R.id.pbInternetSecurityActivate).setVisibility(View.GONE);
      } else {
        ((TextView) view.findViewById(R.id.tvInternetSecurityMessage)).setText(getString(R.string.message_5886));
        view.findViewById(R.id.pbInternetSecurityActivate).setVisibility(View.VISIBLE);
        view.findViewById(R.id.pbInternetSecurityActivate).setOnClickListener(this);
      }
      // The container is clickable in all three states; onClick decides again from fresh status
      // what the tap does.
      view.findViewById(R.id.rlSecurityCardContainer).setOnClickListener(this);
    }

    // Attaches the app preferences click listener; that row gets no listener before this call.
    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

    return view;
  }

  /**
   * Text is set only when both auth info and the RG are present; otherwise the layout's default
   * texts stay.
   */
  private void setInternetPlanAndAccountNumber() {
    if (authInfo != null && loggedInRgInfo != null) {
      tvAccountNumber.setText(getString(R.string.cta_2068) + " " + loggedInRgInfo.getBan());
      if (loggedInRgInfo.getSpeedTier() != null && loggedInRgInfo.getSpeedTier().getDisplayPackageName() != null) {
        tvAccountInternetPlan.setText(loggedInRgInfo.getSpeedTier().getDisplayPackageName());
      }
    }
  }

  /**
   * Models are matched by substring in this order and the first match wins, so "BGW320-500" picks
   * the 320 image; an unknown or null model falls back to the 210 image.
   */
  private void setRGImage() {
    if (loggedInRgInfo != null && loggedInRgInfo.getModel() != null) {
      if (loggedInRgInfo.getModel().contains("CGW450")) {
        ivGatewayIcon.setImageResource(R.drawable.cgw_450);
      } else if (loggedInRgInfo.getModel().contains("BGW320")) {
        ivGatewayIcon.setImageResource(R.drawable.bgw_320);
      } else if (loggedInRgInfo.getModel().contains("BGW530")) {
        ivGatewayIcon.setImageResource(R.drawable.bgw530_900);
      } else if (loggedInRgInfo.getModel().contains("BGW620")) {
        ivGatewayIcon.setImageResource(R.drawable.mt_620_hub_small);
      } else if (loggedInRgInfo.getModel().contains("BGW830")) {
        ivGatewayIcon.setImageResource(R.drawable._830_hub_small);
      } else {
        ivGatewayIcon.setImageResource(R.drawable.mt_hardware_bgw210_small_black);
      }
    } else {
      ivGatewayIcon.setImageResource(R.drawable.mt_hardware_bgw210_small_black);
    }

  }

  private void setATTPhone() {
    if (loggedInRgInfo != null && loggedInRgInfo.getVoipLines() != null) {
      // At most two numbers are shown; index 0 fills tvPhone1, index 1 reveals and fills tvPhone2,
      // and a third line ends the method. With one line, tvPhone2 keeps its layout visibility.
      for (int i = 0; i < loggedInRgInfo.getVoipLines().size(); i++) {
        switch (i) {
          case 0:
            tvPhone1.setText(Utility.Companion.getInstance().formatCTN(loggedInRgInfo.getVoipLines().get(0).getCTN()));
            break;
          case 1:
            tvPhone2.setVisibility(View.VISIBLE);
            tvPhone2.setText(Utility.Companion.getInstance().formatCTN(loggedInRgInfo.getVoipLines().get(1).getCTN()));
            break;
          default:
            return;
        }
      }
    }
  }

  private void setAddress() {
    if (loggedInRgInfo != null && loggedInRgInfo.getServiceAddress() != null && loggedInRgInfo.getServiceAddress().getAddressLine1() != null) {
      tvAddress.setText(loggedInRgInfo.getServiceAddress().getAddressLine1()
          + ((loggedInRgInfo.getServiceAddress().getAddressLine2() != null) ? "\n" + loggedInRgInfo.getServiceAddress().getAddressLine2() : ""));
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs after 100 ms, when the view may already be gone, so the field is checked again inside
    // the callback.
    llAppPreferences.postDelayed(() -> {
      if (llAppPreferences != null) {
        llAppPreferences.performAccessibilityAction(64, null);
      }
    }, 100L);

    // The domain config is fetched only when none is cached; the completion callback is empty, so
    // nothing here reacts to the result.
    if (AppSingleton.getInstance().getDomainConfigPojo() == null) {
      fetchDomainConfig();
    }

    // refreshApp is cleared whether or not it was set, so a switch happens at most once per opened
    // URL.
    if (refreshApp) {
      iSwitchAccount.switchAccountForDifferentBan();
    }
    refreshApp = false;
  }

  private void fetchDomainConfig() {
    GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(this);
    new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);
  }

  @Override
  public void onAttach(Context context) {
    // Throws if the host lacks either interface, so a wrong host fails at attach time instead of
    // on first use.
    super.onAttach(context);
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }

    if (context instanceof ISwitchAccount) {
      iSwitchAccount = (ISwitchAccount) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement ISwitchAccount");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaches the page animation listener registered in onCreateView; without this the host
    // animation would keep calling into a destroyed view.
    if (mListener != null && pageAnimationListener != null) {
      mListener.getPageAnimation().removeUpdateListener(pageAnimationListener);
    }
    pageAnimationListener = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so late callbacks such as the preferred-BAN task see null and skip their navigation.
    mListener = null;
    iSwitchAccount = null;
  }

  @Override
  public void onClick(View view) {
    // Only set for destinations outside tab 4; the other branches pass 4 directly.
    Integer destinationTab = null;
    // Clears click listeners and disables the button before the delayed logout so repeated taps
    // cannot start a second logout.
    if (view.getId() == R.id.settingsLogoutButton) {
      AppSingleton.getInstance().setLogOut(true);
      llAppPreferences.setOnClickListener(null);
      llFeedbackVA.setOnClickListener(null);
      llAppInfo.setOnClickListener(null);
      vSignOut.setOnClickListener(null);
      AnimationUtility.INSTANCE.setLottieAnimationNoPieDataPlayed(false);
      AnimationUtility.INSTANCE.setLottieAnimationWebsiteFilterPlayed(false);
      AnimationUtility.INSTANCE.setLottieAnimationContentFilterPlayed(false);
      vSignOut.setEnabled(false);
      Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsLogOut", "", "", "");
      // The Handler binds to the calling thread's looper, which is the main thread for a click, so
      // logoutHaloC runs there after 300 ms.
      new Handler().postDelayed(this::logoutHaloC, 300L);
      return;
    } else if (view.getId() == R.id.rlSWitchAccounts) {
      // The fragment is passed as the selection listener, so the choice comes back through
      // onProfileSelectForUpdate; the dialog is kept in a field so the background task can dismiss
      // it.
      infoDialogFragment = SwitchAccountsDialogFragment.newInstance(this);
      infoDialogFragment.setCancelable(true);
      infoDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
      return;
    }

    // Stored before branching so the page animation listener can act on the same id later.
    navigate = view.getId();
    if (mListener != null) {
      String tag = null;
      if (navigate == R.id.incAppPreferences) {
        tag = "APP_PREFERENCES";
        mListener.navigateTo(4, tag, "", null);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationAppPreferences", "", "", "");
        return;
      } else if (navigate == R.id.incMyAccount) {
        tag = "ACCOUNT_SETTINGS";
        mListener.navigateTo(4, tag, "", null);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationAccount", "", "", "");
        return;
      } else if (navigate == R.id.incAppInfo) {
        tag = "APP_INFO";
        mListener.navigateTo(4, tag, "", null);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationLegal", "", "", "");
        return;
      } else if (navigate == R.id.incAppFeedback) {
        destinationTab = 1;
        tag = "FRAGMENT_TAG_ASSISTANT";
        mListener.navigateTo(destinationTab, tag, "submitfeedback", null);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsLeaveUsFeedback", "", "", "");
        return;
      } else if (navigate == R.id.pbInternetSecurityActivate || navigate == R.id.rlSecurityCardContainer) {

        IoTSecurityStatus ioTSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() : null;

        AdvancedSecurity advancedSecurity = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;

        // Processing states come first: not enabled with advanced "initializing" shows one toast,
        // and advanced "destroying" shows another. Example: enabled false and status
        // "Initializing" match the first branch, because the comparison ignores case.
        if (ioTSecurityStatus != null && !ioTSecurityStatus.isEnabled() && advancedSecurity != null && "initializing".equalsIgnoreCase(advancedSecurity.getStatus())) {
          showAdvSecurityProcessingToast(getString(R.string.header_5523));
        } else if (advancedSecurity != null && "destroying".equalsIgnoreCase(advancedSecurity.getStatus())) {
          showAdvSecurityProcessingToast(getString(R.string.header_5596));
        } else {
          // With complete connectivity, not enabled and advanced not "up", the activation sheet
          // opens; enabled or advanced "up" navigates to security settings; every other case also
          // opens the activation sheet.
          if (BackendDataUtility.isCompleteConnectivity() && ioTSecurityStatus != null && !ioTSecurityStatus.isEnabled() && advancedSecurity != null && !"up".equalsIgnoreCase(advancedSecurity.getStatus())) {
            IOTAdvancedActivationBottomSheetFragment iotAdvancedActivationBottomSheetFragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "Settings");
            iotAdvancedActivationBottomSheetFragment.setShowsDialog(true);
            iotAdvancedActivationBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
          } else if ((ioTSecurityStatus != null && ioTSecurityStatus.isEnabled()) || (advancedSecurity != null && "up".equalsIgnoreCase(advancedSecurity.getStatus()))) {
            tag = "APP_SECURITY";
            mListener.navigateTo(4, tag, "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSecuritySettings", "", "", "");
          } else {
            IOTAdvancedActivationBottomSheetFragment iotAdvancedActivationBottomSheetFragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "Settings");
            iotAdvancedActivationBottomSheetFragment.setShowsDialog(true);
            iotAdvancedActivationBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
          }
        }
      } else if (view.getId() == R.id.incATTPhone) {
        destinationTab = 1;
        tag = "FRAGMENT_TAG_ATT_PHONE";
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), AccountVOIPTag.NAVIGATE_ATT_PHONE.getValue(), "", "", "");
        mListener.navigateTo(destinationTab, tag, null, null);
      }
    }
  }

  /**
   * Shows the toast with the given header and a fixed message, both from resources.
   */
  private void showAdvSecurityProcessingToast(String toastHeader) {
    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),
        R.drawable.vector_information_filled_cobalt), toastHeader, getString(R.string.message_4085), null, false);
  }


  /**
   * Resets the singleton, then starts the login activity in a new, cleared task with a logout
   * extra, and finishes the current activity when still attached.
   */
  private void logoutHaloC() {
    AppSingleton.getInstance().normalizeInstance(true);
    Intent intent = new Intent(App.getAppContext(), HaloCLoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("logout", "true");
    startActivity(intent);
    if (getActivity() != null)
      getActivity().finish();
  }

  @Override
  public void onBackStackResume() {
    if (mListener != null) {
      mListener.onFragmentInteraction(
          new BarSettings.Builder()
              .setHasBack(true)
              .setHasHelp(true)
              .setShowNetworks(true)
              .setStatusBarDark(true)
              .setTag("NETWORK_FRAGMENT")
              .setIndex(4).build());
      Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSettings", "", "", "");
    }
  }

  @Override
  public void refreshUserInterface(Integer appStateApiStatus) {
    llAppPreferences.setOnClickListener(this);
  }

  @Override
  public void onN2WUrlFetchedCompleted(String url) {
    // A null URL changes nothing; a non-null one opens the browser and flags the next resume to
    // switch account.
    if (url != null) {
      Utility.Companion.getInstance().openInWebBrowser(url, App.getAppContext());
      refreshApp = true;
    }
  }

  @Override
  public void onProfileSelectForUpdate(RGInfo rgInfo) {
    // Marks the chosen BAN as default in place by case-insensitive comparison, clearing the flag
    // on all other items; items with a null BAN keep their flag. Example: choosing "B2" in [B1,
    // B2] gives false, true.
    if (rgInfo != null && rgInfo.getBan() != null && rgInfoList != null) {
      for (RGInfo rgInfoUpdate : rgInfoList) {
        if (rgInfoUpdate.getBan() != null) {
          rgInfoUpdate.setDefaultRG(rgInfoUpdate.getBan().equalsIgnoreCase(rgInfo.getBan()));
        }
      }
      // The network call runs off the main thread; its result is handled in onPostExecute.
      new ExecutorTask().executeOnExecutor(new PostDefaultAccountPreferredBan(), rgInfo.getBan());
    }
  }

  @Override
  public void onDomainConfigPostExecute() {

  }

  /**
   * Non-static inner class, so it reads the fragment's authInfo, iSwitchAccount, mListener and
   * infoDialogFragment when the post completes.
   */
  private class PostDefaultAccountPreferredBan extends AsynCallable<String, Integer> {
    private String newBan;

    @Override
    protected Integer doInBackground(final String... params) {
      try {
        AuthPostPreferredBanInfo authPostPreferredBanInfo = null;
        if (params[0] != null) {
          newBan = params[0];
          authPostPreferredBanInfo = new AuthPostPreferredBanInfo(newBan);
        }
        return AppSingleton.getInstance().getNetworkService().postPreferredBANForAccount(authPostPreferredBanInfo);
      } catch (final Exception e) {
        // Any failure is reported as -1
      }
      return -1;
    }

    @Override
    protected void onPostExecute(final Integer response) {
      super.onPostExecute(response);

      // Only 200 continues: mark the default BAN, dismiss the dialog, clear the stored speed test,
      // go to the for-you screen, then switch account. A detached fragment, with iSwitchAccount
      // null, skips everything after marking.
      if (response == 200) {
        if (authInfo != null) {
          authInfo.markDefaultBan(newBan);
          if (iSwitchAccount != null) {
            infoDialogFragment.dismiss();
            AppSingleton.getInstance().setLatestSpeedTest(null);
            mListener.navigateTo(null, "FOR_YOU_FRAGMENT", null, null);
            iSwitchAccount.switchAccountForDifferentBan();
          }
        }
      }
    }
  }
}
