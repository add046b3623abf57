/*
 * Shows the saved user IDs for the current client and lets the user pick one, swipe one away with
 * an undo snackbar, or go on to enter a different user ID. startFromAppContext stores a static
 * listener, the prior-screen flag and shapeSecurity, then launches the activity, and onCreate
 * reads all three. onCreate loads the saved users and shows a loading dialog while
 * UserServiceInfoHelper fetches their service info; a non-empty result goes to showAccounts, and
 * anything else hands off to LoginActivity. Removal happens in two steps: the row leaves the list
 * at once, and logoutUser runs only when the snackbar is dismissed without undo.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.SessionRefreshHandler;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.services.UserServiceInfoHelper;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.AccessibilityHelper;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginSavedSelectionActivity extends BaseActivity {
    private static final String TAG = "LoginSavedSelectionActivity ";
    private Activity mActivity;

    private SavedUsersAdapter savedUsersAdapter;
    private RecyclerView usersListView;
    private ImageView backBtn, closeButton, closeButton1;
    private TextView usersHeader;
    private LinearLayout differentUser;
    private View noMoreSavedIds, addaUserLayout, addDifferentUser;
    /**
     * savedUsers holds the stored users loaded in onCreate; onResume uses it only to decide
     * whether to send page tracking.
     */
    ArrayList<userLogonInfo> savedUsers, userToberemoved;
    /**
     * The live list of shown users, returned by getUserInfos; removeItem and restoreItem edit it
     * by position and then notify the adapter.
     */
    private ArrayList<userLogonInfo> users = new ArrayList<>();
    private String userID;
    private static Map<String, String> savedIdShapeHeaders;
    /**
     * Full-screen loading dialog shown while service info is fetched; it is also handed to
     * refreshSessionWithUi and is dismissed in hideProgressDialog.
     */
    private Dialog progressDialog;
    private boolean isEditMode = false;
    Snackbar snackbar;
    private LinearLayout deleteOption;

    private SDKLIB_LANGUAGE language = null;
    /**
     * Set by the undo action and read by the snackbar's dismiss callback to decide whether the
     * removal becomes final.
     */
    private boolean undoClicked = false;
    private boolean deleteInProgress = false;
    /**
     * True only while the current snackbar was made indefinite because accessibility is on;
     * dispatchTouchEvent then dismisses it on any touch.
     */
    private boolean snackbarLengthIsIndifinite = false;
    ProgressDialog initialProgressDialog;

    private void setUIAttributesFromBuildInXml() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;

        // The screen is built only on a fresh launch with an app context; a recreated instance
        // (savedInstanceState not null) posts FinishBaseActivityEvent instead.
        if ((savedInstanceState == null) && LoginSdkSetup.getAppContext() != null) {
            setContentView(R.layout.halo_login_selection_layout);
            if (language == null)
                language = SystemUtil2.getSdkLibLanguageFromSystem();
            // With no network the error 600 dialog is shown and logged, but the screen is still
            // built.
            if (!SystemUtil2.isNetworkAvailable2()) {
                showErrorDialog("600");

                LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: 600");
            }
            VariableKeeper.userID = userID;

            usersListView = (RecyclerView) findViewById(R.id.users_list);
            backBtn = (ImageView) findViewById(R.id.back_btn);
            closeButton = (ImageView) findViewById(R.id.close_btn);
            closeButton1 = (ImageView) findViewById(R.id.close_btn1);

            // The adapter gets the static listener and shapeSecurity, so startFromAppContext must
            // have set them before this activity is created.
            savedUsersAdapter = new SavedUsersAdapter(this, listenerForAlternateAuthenticationPaths, shapeSecurity);

            usersListView.setLayoutManager(new LinearLayoutManager(this));
            usersListView.setAdapter(savedUsersAdapter);
            usersHeader = (TextView) findViewById(R.id.users_header);
            differentUser = (LinearLayout) findViewById(R.id.different_user);
            addDifferentUser = findViewById(R.id.add_user_text);
            noMoreSavedIds = findViewById(R.id.no_saved_user_id_txt);
            addaUserLayout = findViewById(R.id.add_a_user_layout);
            setUIAttributesFromBuildInXml();
            // Chooses between back plus the second close button, or the single close button, so
            // exactly one close button is visible.
            showOrHideBackKey(isFromPriorScreen);

            SwipeToDelete swipeToDelete = new SwipeToDelete(LoginSavedSelectionActivity.this, usersListView);
            // Swiping the saveduser_id_holder row reveals swiped_button_holder; tapping its delete
            // option removes the row at that position and offers undo.
            swipeToDelete.setSwipeOptionViews(R.id.swiped_delete_option)
                    .setSwipeable(R.id.saveduser_id_holder, R.id.swiped_button_holder, new SwipeToDelete.OnSwipeOptionsClickListener() {
                @Override
                public void onSwipeOptionClicked(int id, int position) {
                    if (id == R.id.swiped_delete_option) {
                        showUndoSnackBar(position);
                        AccessibilityHelper.announceMessage(mActivity, usersListView, getString(R.string.undo_message_text));
                    }
                }
            });

            usersListView.addOnItemTouchListener(swipeToDelete);

            // Loads the stored users for the current client; null or empty skips the fetch and
            // goes straight to user ID entry.
            savedUsers = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);
            if (savedUsers != null && savedUsers.size() > 0) {
                // The dialog cannot be cancelled, so nothing on the screen can be used until the
                // fetch answers.
                progressDialog = new Dialog(mActivity, android.R.style.Theme_DeviceDefault_NoActionBar);
                progressDialog.setContentView(R.layout.halo_loading_view);
                progressDialog.setCancelable(false);
                progressDialog.show();

                UserServiceInfoHelper.fetchServiceInfo(savedUsers, false, false, new UserServiceInfoHelper.ServiceInfoCallback() {
                    @Override
                    public void onResponse(List<userLogonInfo> updatedUsers, String staffUserLvl) {
                        // An empty or null answer opens the user ID screen with no listener and
                        // closes this one.
                        if (updatedUsers != null && updatedUsers.size() > 0) {
                            showAccounts(updatedUsers);
                        } else {
                            LoginActivity.startMe(LoginSavedSelectionActivity.this, null, false, false, false, false, false, false, false, null, false, null, shapeSecurity); // server is down, open user id screen
                            LoginSavedSelectionActivity.this.finish();
                        }
                    }
                });
            } else {
                LoginActivity.startMe(LoginSavedSelectionActivity.this, null, false, false, false, false, false, false, false, null, false, null, shapeSecurity);
                this.finish();
            }

        } else {
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }
    }

    private void showOrHideBackKey(boolean isFromPriorScreen) {
        if (isFromPriorScreen) {
            closeButton.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            closeButton1.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
            closeButton1.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void addUserButtonClick() {
        // The welcome screen is requested only when two-factor is enabled, there is no auth
        // progress token, and EAP_AUTH or SNAP is among the authentication methods.
        boolean showWelcomeScreen = VariableKeeper.hasClientSetTwoFactorToEnabled && TextUtils.isEmpty(VariableKeeper.authProgressToken) &&
                (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) || LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP));
        // Clears the selected user so the next screen starts without one.
        VariableKeeper.userID = "";
        // With a caller listener, LoginActivity gets a wrapper: success forwards the token and
        // closes this screen, and failure forwards the error with the method replaced by null.
        if (listenerForAlternateAuthenticationPaths != null) {
            LoginActivity.startMe(LoginSavedSelectionActivity.this, new AuthenticationListener() {
                @Override
                public void onSuccess(Token accessToken, Context context) {
                    listenerForAlternateAuthenticationPaths.onSuccess(accessToken, context);
                    LoginSavedSelectionActivity.this.finish();
                }

                @Override
                public void onFailed(Object errorData, AuthenticationMethod authenticationMethod) {
                    listenerForAlternateAuthenticationPaths.onFailed(errorData, null);
                }
            }, true, false, false, false, false, false, showWelcomeScreen, null, false, null, shapeSecurity);
        } else {
            LoginActivity.startMe(LoginSavedSelectionActivity.this, null, true, false, false, false, false, false, showWelcomeScreen, null, false, null, shapeSecurity);
        }
    }

    /**
     * These static fields outlive each instance; they keep the values from the last
     * startFromAppContext call until the next one.
     */
    private static AuthenticationListener listenerForAlternateAuthenticationPaths;
    private static boolean launchedViaRestore = true;

    private static boolean isFromPriorScreen;

    /**
     * Stores the statics before starting the activity because onCreate reads them;
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context.
     */
    public static void startFromAppContext(AuthenticationListener addUserListener, boolean isFromPrior, ShapeSecurity shapeSecurity) {
        listenerForAlternateAuthenticationPaths = addUserListener;
        isFromPriorScreen = isFromPrior;
        BaseActivity.shapeSecurity = shapeSecurity;
        launchedViaRestore = false;
        Intent intent = new Intent(LoginSdkSetup.getAppContext(), LoginSavedSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginSdkSetup.getAppContext().startActivity(intent);
    }

    /**
     * With a caller listener the caller gets the failure CANCEL_LOGIN_FLOW and the base activity
     * is finished; otherwise sign-in is cancelled through SystemUtil2.
     */
    public static void cancelLoginFlow() {
        if (listenerForAlternateAuthenticationPaths != null) {
            listenerForAlternateAuthenticationPaths.onFailed("CANCEL_LOGIN_FLOW", null);
            SystemUtil2.finishBaseActivity();
        } else {
            SystemUtil2.cancelSignIn();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch dismisses an indefinite snackbar, which fires onDismissed and makes the
        // removal final unless undo was tapped; the flag check comes first, so a null snackbar is
        // never read while the flag is false.
        if (snackbarLengthIsIndifinite && snackbar.getDuration() == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            snackbar.dismiss();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Signs in as a chosen saved user by refreshing its session with the stored refresh token;
     * positionOfElement only names the tracking link.
     */
    public void fetchToken(userLogonInfo userInfo, String clientID, int positionOfElement) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception ex) {
        }
        // Records the chosen user as the current user before the refresh starts.
        VariableKeeper.userID = userInfo.getUserid();
        if (listenerForAlternateAuthenticationPaths != null) {
            String nextPageURL;
            String PageName = "Common Login Multiple ID Pg";
            String prevPageURL = "/halocsdk/virtual/login/multipleids";
            // The next-page tracking URL favours the QR push flow over the push SMS flow, and
            // falls back to the overview page.
            if (VariableKeeper.qrPushFlow) {
                nextPageURL = "/halocsdk/virtual/login/signinrequest";
            } else if (VariableKeeper.pushSMSFlow) {
                nextPageURL = "/halocsdk/virtual/login/agent/signinpermission";
            } else {
                nextPageURL = "/virtual/nativeoverview";
            }

            // The link name is built from the row position, so position 2 gives UserId_2.
            SessionRefreshHandler sessionRefreshHandler = new SessionRefreshHandler(LoginSdkSetup.getAppContext(), clientID, "UserId_" + positionOfElement, nextPageURL, prevPageURL, PageName);

            // On success the token goes to the caller and this screen closes; on failure the
            // caller gets an empty-string error and a null method.
            sessionRefreshHandler.refreshSessionWithUi(userInfo.getUserid(), VariableKeeper.currentClientID, userInfo.getToken().getRefresh_token(), true, progressDialog, LoginSavedSelectionActivity.this, shapeSecurity, new AuthenticationListener() {
                @Override
                public void onSuccess(Token accessToken, Context context) {
                    listenerForAlternateAuthenticationPaths.onSuccess(accessToken, context);
                    LoginSavedSelectionActivity.this.finish();
                }

                @Override
                public void onFailed(Object errorData, AuthenticationMethod authenticationMethod) {
                    listenerForAlternateAuthenticationPaths.onFailed("", null);
                }
            });
        } else {
            String adobeLinkPrevPageUrl = "/halocsdk/virtual/login/multipleids";
            String adobeLinkNextPageUrl = "/virtual/nativeoverview";
            String adobeLinkPageName = "Common Login Multiple ID Pg";
            SessionRefreshHandler sessionRefreshHandler = new SessionRefreshHandler(LoginSdkSetup.getAppContext(), clientID, "UserId_" + positionOfElement, adobeLinkNextPageUrl, adobeLinkPrevPageUrl, adobeLinkPageName);
            // Without a caller listener the refresh runs with a null listener.
            sessionRefreshHandler.refreshSessionWithUi(userInfo.getUserid(), VariableKeeper.currentClientID, userInfo.getToken().getRefresh_token(), true, progressDialog, LoginSavedSelectionActivity.this, shapeSecurity, null);
        }
    }

    /**
     * Case-insensitive string comparison; ref must not be null.
     */
    private boolean isEqual(String ref, String substrs) {
        boolean isPresent = false;
        isPresent = ref.equalsIgnoreCase(substrs);
        return isPresent;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the activity is destroyed so its window is not left
        // attached.
        hideProgressDialog();
        super.onDestroy();
    }

    private void hideProgressDialog() {
        SystemUtil2.dismissDialog(mActivity, progressDialog);
    }

    /**
     * Appends the fetched users to the shown list, reveals the header and different-user row, and
     * wires all buttons; before this runs the buttons have no click handlers.
     */
    private void showAccounts(List<userLogonInfo> data) {
        users.addAll(data);
        hideProgressDialog();
        usersHeader.setVisibility(View.VISIBLE);
        differentUser.setVisibility(View.VISIBLE);
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it there
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                savedUsersAdapter.notifyDataSetChanged();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back runs onBackPressed, then sends a link event for the stored previous page
                // URL and clears it.
                onBackPressed();

                //Adobe Tracking
                SSAFMetricsProvider.getInstance().linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(), "Back", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
            }
        });

        // Both close buttons cancel the login flow; the link event is sent only when an MCID is
        // set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLoginFlow();
                //Adobe Tracking
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                }
            }
        });

        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLoginFlow();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                }
            }
        });

        differentUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Adobe Tracking
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Use a different user ID", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/multipleids");
                }
                addUserButtonClick();
            }
        });

        // The add-a-user row is shown only after the last row is removed.
        addaUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Adobe Tracking
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance()
                            .linkTracking("/halocsdk/virtual/login", "Add a user ID", "Body");
                    SSAFMetricsProvider.getInstance()
                            .setPreviousPageUrl("/halocsdk/virtual/login/multipleids");
                }
                // Dismissing a pending indefinite snackbar fires its callback, so the removed user
                // is logged out before the add-user flow starts.
                if (snackbar != null && snackbar.getDuration() == BaseTransientBottomBar.LENGTH_INDEFINITE) {
                    snackbar.dismiss();
                }
                addUserButtonClick();
            }
        });
    }

    /**
     * Reloads the stored users and replaces the shown list; a null result keeps the current list,
     * and the adapter is not notified here.
     */
    public void updateUserList() {
        ArrayList<userLogonInfo> userList = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);
        if (userList != null) {
            users.clear();
            users.addAll(userList);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a screen opened from a prior screen reports an
        // empty-string failure to any caller listener, while one opened first cancels the whole
        // login flow.
        super.onBackPressed();
        if (isFromPriorScreen) {
            if (listenerForAlternateAuthenticationPaths != null) {
                listenerForAlternateAuthenticationPaths.onFailed("", null);
            }
            this.finish();
        } else {
            cancelLoginFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks are re-enabled on the adapter and it is reattached on each resume and focus gain
        // so that rows can be tapped again.
        savedUsersAdapter.isClickable = true;
        usersListView.setAdapter(savedUsersAdapter);
        // Page tracking is sent only when saved users were loaded and an MCID is set.
        if (savedUsers != null && savedUsers.size() > 0) {
            //Adobe Tracking
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance()
                        .pageTracking("/halocsdk/virtual/login/multipleids", "Common Login Multiple ID Pg", "", language.toString());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            usersListView.setAdapter(savedUsersAdapter);
            savedUsersAdapter.isClickable = true;
            // Clears FLAG_NOT_TOUCHABLE so the window takes touches again once it regains focus.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Returns the live list itself; callers that change it change what the screen shows.
     */
    public ArrayList<userLogonInfo> getUserInfos() {
        return users;
    }

    /**
     * A position of -1 skips the removal but still checks for an empty list; once the list is
     * empty, the no-more-IDs text and add-a-user row replace the different-user row.
     */
    public void removeItem(int position) {
        if (position > -1) {
            users.remove(position);
            savedUsersAdapter.notifyDataSetChanged();
            deleteInProgress = false;

        }
        if (users.size() == 0) {
            noMoreSavedIds.setVisibility(View.VISIBLE);
            addaUserLayout.setVisibility(View.VISIBLE);
            differentUser.setVisibility(View.GONE);
        }
    }

    /**
     * The item goes back at its old index, so removing index 1 from [A, B, C] gives [A, C] and
     * undo gives [A, B, C] again.
     */
    public void restoreItem(int position, userLogonInfo item) {
        if (position > -1) {
            noMoreSavedIds.setVisibility(View.GONE);
            addaUserLayout.setVisibility(View.GONE);
            differentUser.setVisibility(View.VISIBLE);
        }
        users.add(position, item);
        savedUsersAdapter.notifyDataSetChanged();
    }

    public void showUndoSnackBar(int position) {
        if (position > -1) {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            // Two spaces are added and an ImageSpan turns the second one into the trash icon; the
            // message text follows after three spaces.
            ssBuilder.append(" ").append(" ");
            ssBuilder.setSpan(
                    new ImageSpan(mActivity, R.drawable.undo_trash_bin_red),
                    ssBuilder.length() - 1,
                    ssBuilder.length(),
                    0);
            ssBuilder.append("   ").append(getString(R.string.undo_message_text)).append(" ");
            // The removed item is captured before removeItem so that undo can restore it and
            // dismissal can log it out.
            usersListView.scrollToPosition(position);
            final userLogonInfo userRemoved = users.get(position);
            removeItem(position);

            AccessibilityManager accessibilityManager = (AccessibilityManager) mActivity.getSystemService(ACCESSIBILITY_SERVICE);
            // With accessibility on, the snackbar stays until dismissed so there is time to reach
            // undo; otherwise it uses LENGTH_LONG.
            if (accessibilityManager.isEnabled()) {
                snackbarLengthIsIndifinite = true;
                snackbar = Snackbar.make(usersListView, ssBuilder, BaseTransientBottomBar.LENGTH_INDEFINITE);
            } else {
                snackbarLengthIsIndifinite = false;
                snackbar = Snackbar.make(usersListView, ssBuilder, BaseTransientBottomBar.LENGTH_LONG);
            }

            snackbar.getView()
                    .setBackground(AppCompatResources.getDrawable(mActivity, R.drawable.snack_bar_background));
            Typeface roboto = ResourcesCompat.getFont(mActivity, R.font.att_aleck_sans_rg);
            Typeface roboto_medium = ResourcesCompat.getFont(mActivity, R.font.att_aleck_sans_md);

            // The message and action views are found by Material's snackbar_text and
            // snackbar_action ids and restyled directly.
            TextView mainTextView = (TextView) (snackbar.getView()).findViewById(com.google.android.material.R.id.snackbar_text);
            mainTextView.setTypeface(roboto);
            mainTextView.setTextSize(14);
            snackbar.setTextColor(getColor(R.color.snack_bar_text_color));

            TextView action = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
            action.setTypeface(roboto_medium);
            action.setTextSize(14);
            action.setAllCaps(false);
            action.setGravity(Gravity.CENTER);
            action.setPadding(0, 18, 60, 0);
            snackbar.setActionTextColor(getColor(R.color.undo_text_color));

            snackbar.getView().setFocusable(true);

            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
            // setMargins and setPaddingRelative take raw pixels, so these sizes are not scaled by
            // density.
            params.setMargins(12, 0, 12, 48);
            snackbarLayout.setMinimumHeight(56);
            snackbarLayout.setPaddingRelative(8, 0, 8, 14);
            snackbar.getView().setLayoutParams(params);
            snackbar.setAction(R.string.undo_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    undoClicked = true;
                    restoreItem(position, userRemoved);
                    //Adobe Tracking
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/multipleids", "Undo", "Body");
                    }
                }
            });
            // onDismissed fires for every kind of dismissal, including after undo, so only the
            // undoClicked check keeps undo from logging the user out.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    // the removal becomes final once the snackbar goes away without undo
                    if (!undoClicked) {
                        SystemUtil2.logoutUser(userRemoved.getUserid());
                        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                            SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/multipleids", "Remove", "Body");
                        }
                    }
                }
            });

            snackbar.show();
            // Clears any true value left over from an earlier undo; the callbacks run later, after
            // show returns.
            undoClicked = false;
        }
    }

    /**
     * Logs the user out at once and reloads the shown list from storage without the undo step; the
     * adapter is not notified here.
     */
    public void removeUser(userLogonInfo delItem) {
        SystemUtil2.logoutUser(delItem.getUserid());
        ArrayList<userLogonInfo> userList = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);
        if (userList != null) {
            users.clear();
            users.addAll(userList);
        }
        //Adobe Tracking
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/multipleids", "Remove", "Body");
        }
    }
}
