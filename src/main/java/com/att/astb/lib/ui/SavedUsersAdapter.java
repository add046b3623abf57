/*
 * Binds each saved login entry held by LoginSavedSelectionActivity to a row showing the user ID, a
 * subtitle of friendly service and group names, and an avatar chosen from that subtitle. Subtitle
 * names come from the stored service-info JSON, read under the user's temp refresh token, and fall
 * back to the decoded ID token payload; both paths look names up through RemoteConfigLoader and
 * skip blank and repeated names. Tapping a row checks the network, reloads the stored logon info,
 * then fetches a token directly, shows a biometric prompt first, or opens the re-login screen. The
 * overflow button opens a bottom sheet that hands the row to the activity's undo snackbar, and
 * displayRemoveAlert asks the activity to remove a user after confirmation. The isClickable flag
 * is shared by all rows, so only one selection starts at a time.
 */
package com.att.astb.lib.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.AccessibilityHelper;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonGroupConfig;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonServiceConfig;
import com.att.halox.common.beans.AccountTypes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter class extends RecyclerView.Adapter performs main display and action on Recycler view
 * for saved users.
 */
class SavedUsersAdapter extends RecyclerView.Adapter<SavedUsersAdapter.ViewHolder> {
    /**
     * Supplies the user list, token fetching, user removal, error dialogs and finish() for every
     * path in this adapter.
     */
    final LoginSavedSelectionActivity loginSavedSelectionActivityRef;
    /**
     * Static, so it holds whatever the most recently constructed adapter passed in; every re-login
     * screen opened here receives this value.
     */
    private static ShapeSecurity shapeSecurity;
    /**
     * May be null; when set, re-login results are forwarded to it, and a success also finishes the
     * selection activity.
     */
    final AuthenticationListener listenerForAlternateAuthenticationPaths;

    /**
     * Constructor
     *
     * @param loginSavedSelectionActivityRef              reference of savedUserIDselection activity
     * @param listenerForAlternateAuthenticationPaths LoginCallBack listener
     * @param shapeSecurity                           ShapeSecurity for shape authentication
     */
    SavedUsersAdapter(LoginSavedSelectionActivity loginSavedSelectionActivityRef, AuthenticationListener listenerForAlternateAuthenticationPaths, ShapeSecurity shapeSecurity) {
        this.loginSavedSelectionActivityRef = loginSavedSelectionActivityRef;
        this.listenerForAlternateAuthenticationPaths = listenerForAlternateAuthenticationPaths;
        // Writes the static field, so constructing another adapter changes the ShapeSecurity seen
        // by this one too.
        SavedUsersAdapter.shapeSecurity = shapeSecurity;

    }

    private static final String TAG = "SavedUsersAdapter: ";

    /**
     * Set from the tapped row and then replaced by the freshly loaded stored info; the biometric
     * success callback reads this field rather than its own parameter.
     */
    private userLogonInfo selectedUser = null;
    public boolean isUserClicked = false;
    /**
     * Cleared when a row selection starts; within this class it is set back to true only when the
     * network check in processSavedUserInfo fails.
     */
    public boolean isClickable = true;
    /**
     * Kept as a field so the button listeners, created before builder.create() runs, can dismiss
     * it; each call replaces the reference.
     */
    AlertDialog alertDialog;

    /**
     * This method displays a provider prefix in front of the user ID if the user is the
     * one having collision.
     *
     * @param userid UID
     * @return returns displayprefix
     */
    private String displayPrefixUserIDForCollision(String userid) {
        // Stays "" when no preferences are returned, and becomes null when the "userGroups" key is
        // missing; the group check below handles both.
        String userGroups = "";
        SharedPreferences prefs;
        try {

            prefs = SystemUtil2.getUserPreferences(userid);
            if (prefs != null) {

                userGroups = prefs.getString("userGroups", null);
            }
        }catch (Exception e){
            // Any failure is only logged; a SecurityException also deletes the stored data for
            // this ID, and the ID is then shown without a group-based label.
            LogUtil.LogMe(e.getMessage());
            if (e instanceof SecurityException){
                SystemUtil2.removeUserData(userid);
            }
        }

        String displayedUserId = "";

        // The suffix checks run in order and the first match wins; a matched suffix is stripped
        // and its label put in front, e.g. "jane@dtv" is shown as that branch's label, a dash and
        // "jane".
        if (userid.contains("@slid.dum")) {
            displayedUserId = "Provider - " + userid.replace("@slid.dum", "");
        } else if (userid.contains("@provider.example")) {
            displayedUserId = "Provider - " + userid.replace("@provider.example", "");
        } else if (userid.contains("@dtv")) {
            displayedUserId = "DirecTV - " + userid.replace("@dtv", "");
        } else if (( userGroups != null && userGroups.contains("PREPAID"))) {
            displayedUserId = "Provider Prepaid - " + userid;
        } else {
            displayedUserId = userid;
        }
        return displayedUserId;
    }

    /**
     * Builds a confirmation dialog from a custom layout, naming the user with the dummy domain
     * removed; tracking calls run only when the metrics provider's ID is not the empty string.
     */
    private void displayRemoveAlert(final userLogonInfo user) {
        ViewGroup viewGroup = (ViewGroup) loginSavedSelectionActivityRef.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(loginSavedSelectionActivityRef).inflate(R.layout.halo_remove_user_alert_view, viewGroup, false);
        TextView message_txt = dialogView.findViewById(R.id.message_txt);
        message_txt.setText(loginSavedSelectionActivityRef.getResources().getString(R.string.remove_dialog_prefix) + " " + AccountTypes.removeDummyUserIdDomain(user.getUserid()) + " " + loginSavedSelectionActivityRef.getResources().getString(R.string.remove_dialog_postfix));
        AlertDialog.Builder builder = new AlertDialog.Builder(loginSavedSelectionActivityRef, R.style.DialogStyle);
        builder.setView(dialogView);
        if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/removeid/modal", "Remove", "Body");
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/removeid/modal", "Common Login Remove ID Modal Pg", "", SystemUtil2.getSdkLibLanguageFromSystem().toString());
        }
        // Created before the listeners are attached, since both button handlers dismiss this
        // instance through the field.
        alertDialog = builder.create();

        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Cancel records a return to the multiple-IDs page before dismissing, under the
                // same metrics-ID condition as above.
                if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/multipleids", "Cancel", "Body");
                    SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/multipleids", "Common Login Multiple ID Pg", "", SystemUtil2.getSdkLibLanguageFromSystem().toString());
                }
                 alertDialog.dismiss();

            }
        });
        dialogView.findViewById(R.id.remove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal runs 25 ms later on a Handler bound to the current thread's looper,
                // which is the UI thread inside a click callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the logon info re-read from storage by ID rather than the object
                        // the dialog was built with, and dismisses only after removal returns.
                        loginSavedSelectionActivityRef.removeUser(SystemUtil2.getUserLogonInfo(user.getUserid()));
                        alertDialog.dismiss();
                    }
                }, 25);
            }
        });

        alertDialog.show();
    }


    /**
     * This function is used for looking up the friendly names of the user groups and populate title_text
     * which will be displayed in the savedUserID screen.
     *
     * @param ids userGroups
     * @param title_list List of friendly names to be populated
     */
    private ArrayList<String> getGroupFriendlyNames(String[] ids, ArrayList<String> title_list) {

        // Each comma-split ID is trimmed and looked up; a missing config or blank name is skipped
        // and a name already present is not added again, e.g. IDs "a, b,a" mapping to X, Y, X give
        // [X, Y]. The passed list is filled in place and also returned.
        for (String value : ids) {
            value = value.trim();
            // A new RemoteConfigLoader is built for every ID; the activity is passed as the
            // context for the lookup.
            RemoteJsonGroupConfig groupConfig = new RemoteConfigLoader().LoadGroupFriendlyNameFromGroup(value, loginSavedSelectionActivityRef);
            String gName = (groupConfig != null) ? groupConfig.getGroupFriendlyName() : "";
            if ((gName.trim().length() > 0) && (!title_list.contains(gName))) {
                title_list.add(gName);
            }
        }
        return title_list;
    }

    /**
     * This function reads the service list of the first titan entry and populate title_text
     * which will be displayed in the savedUserID screen.
     *
     * @param titanSvcLstObj titan services object
     * @param title_list     List of friendly names to be populated
     * @return title_list populated with titan strings
     */
    private ArrayList<String> getTitanFriendlyNames(final JSONObject titanSvcLstObj, ArrayList<String> title_list) {
        // Reads only element 0 of the "titanSvc" array and passes its comma-separated "svcList" to
        // the String[] overload. A missing key, a wrong type or an empty array leaves the list as
        // it was.
        try {
            JSONArray titanSvcArr = titanSvcLstObj.getJSONArray("titanSvc");
            if (titanSvcArr.length() > 0) {
                JSONObject titanObj = titanSvcArr.getJSONObject(0);
                String titanStr = titanObj.getString("svcList");
                // The String[] argument selects the array overload, which appends service names to
                // the same list.
                title_list = getTitanFriendlyNames(titanStr.split(","), title_list );
            }
        } catch (Exception ex) {
            LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
        }

        return title_list;
    }

    /**
     * This function is used for looking up the friendly names of the titan services and populate title_text
     * which will be displayed in the savedUserID screen.
     *
     * @param ids        titan services
     * @param title_list List of friendly names to be populated
     */
    private ArrayList<String> getTitanFriendlyNames(String[] ids, ArrayList<String> title_list) {
        // Works like getGroupFriendlyNames but looks up service names: IDs are trimmed, and blank
        // or repeated names are skipped in first-seen order.
        for (String value : ids) {
            value = value.trim();
            String gName = "";
            RemoteJsonServiceConfig groupConfig = new RemoteConfigLoader().LoadServiceFriendlyNameFromService(value, loginSavedSelectionActivityRef);
            if (groupConfig != null)
                gName = groupConfig.getServiceFriendlyName();
            if ((gName.trim().length() > 0) && (!title_list.contains(gName))) {
                title_list.add(gName);
            }
        }
        return title_list;
    }


    /**
     * this method enables showing biometric prompt or handling authentication based on conditions.
     *
     * @param userInfo user information
     * @param pos      position of the userId in the RecyclerView
     */
    private void loginOrShowBiometric(userLogonInfo userInfo, final int pos) {
        // Stores the user ID globally before branching. A refresh token plus keep-me-signed-in,
        // without a forced login, lets the user skip the password; otherwise the re-login screen
        // opens.
        VariableKeeper.userID = userInfo.getUserid();
        if ((userInfo.getToken().getRefresh_token() != null) && (userInfo.isKeepMeSignedIn()) && (!VariableKeeper.isForceLoginUser)) {
            // Inside this branch, the choice rests on whether BiometricAuth accepts authentication
            // for the app context; if it does not, the token is fetched at once with the
            // "User_SavedPassword" type.
            if (userInfo.isKeepMeSignedIn() && BiometricAuth.isAuthenticationAccepted(LoginSdkSetup.getAppContext())) {
                showBiometricForLogin(userInfo, pos);
            } else {
                loginSavedSelectionActivityRef.fetchToken(userInfo, "User_SavedPassword", pos);
            }
        } else {
            // pos arrives 1-based from the row click handler, so the first row is tracked as
            // "UserId_1".
            SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "UserId_" + pos, "Body");
            SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/multipleids");
            if (listenerForAlternateAuthenticationPaths != null) {
                // The wrapping listener forwards failures with a null method and, on success,
                // forwards the token and then finishes the selection activity.
                LoginUI.showReLoginScreenAfterIdSelection(userInfo.getUserid(), LoginSdkSetup.getAppContext(), false, shapeSecurity, new AuthenticationListener() {
                    @Override
                    public void onFailed(Object error, AuthenticationMethod method) {
                        listenerForAlternateAuthenticationPaths.onFailed(error, null);
                    }

                    @Override
                    public void onSuccess(Token token, Context cxt) {
                        listenerForAlternateAuthenticationPaths.onSuccess(token, cxt);
                        loginSavedSelectionActivityRef.finish();
                    }
                });
            } else {
                // With no outer listener, the re-login screen is opened without a callback and
                // this activity is left open.
                LoginUI.showReLoginScreenAfterIdSelection(userInfo.getUserid(), LoginSdkSetup.getAppContext(), false, shapeSecurity, null);
            }
        }
    }

    /**
     * this method retrieves and process the saved user Info.
     *
     * @param infoObject userLogonInfo for security purpose
     * @param pos        position of the userId in the RecyclerView
     */
    private void processSavedUserInfo(final userLogonInfo infoObject, final int pos) {
        // When offline, shows error "600", logs its text and re-enables row taps, then returns
        // before selectedUser or any login state changes.
        if (!SystemUtil2.isNetworkAvailable2()) {
            loginSavedSelectionActivityRef.showErrorDialog("600");
            LogUtil.LogMe(TAG + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + ErrorInfoHelper.getErrorMessage("600") + " error_code: 600");
            isClickable = true;
            return;
        }
        selectedUser = infoObject;
        // Reloads the stored logon info by ID so the login uses the current saved data; if nothing
        // is stored, no login path starts and isClickable stays false.
        final userLogonInfo userInfo = SystemUtil2.getUserLogonInfo(selectedUser.getUserid());
        if (userInfo != null) {
            selectedUser = userInfo;
            loginOrShowBiometric(userInfo, pos);
        }

    }

    /**
     * this method enables showing biometric prompt screen for login
     *
     * @param userInfo userlogin information object
     * @param pos      position of the userId in the RecyclerView
     */
    private void showBiometricForLogin(final userLogonInfo userInfo, final int pos) {

        // On success, a device-credential result maps to "User_Passcode", and any other result,
        // including null, maps to "User_Biometric"; the token is then fetched for selectedUser.
        BiometricAuth.authenticate(loginSavedSelectionActivityRef, new BiometricAuth.AuthCallback() {
            // Belongs to this one callback object, so every new prompt starts with its own unset
            // flag.
            boolean bioPromptDismissed = false;

            @Override
            public void onAuthenticationSuccessful(BiometricPrompt.AuthenticationResult authResult) {
                String authType;
                if (authResult != null && authResult.getAuthenticationType() == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL) {
                    authType = "User_Passcode";
                } else {
                    authType = "User_Biometric";
                }
                loginSavedSelectionActivityRef.fetchToken(selectedUser, authType, pos);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Falls back to the re-login screen only once per prompt.
                if (!bioPromptDismissed) {
                    bioPromptDismissed = true;
                    // Same forwarding as in loginOrShowBiometric: failures lose the method, and
                    // success finishes the selection activity after notifying the listener.
                    if (listenerForAlternateAuthenticationPaths != null) {
                        LoginUI.showReLoginScreenAfterIdSelection(userInfo.getUserid(), LoginSdkSetup.getAppContext(), false, shapeSecurity, new AuthenticationListener() {
                            @Override
                            public void onFailed(Object error, AuthenticationMethod method) {
                                listenerForAlternateAuthenticationPaths.onFailed(error, null);
                            }

                            @Override
                            public void onSuccess(Token token, Context cxt) {
                                listenerForAlternateAuthenticationPaths.onSuccess(token, cxt);
                                loginSavedSelectionActivityRef.finish();
                            }
                        });
                    } else {
                        LoginUI.showReLoginScreenAfterIdSelection(userInfo.getUserid(), LoginSdkSetup.getAppContext(), false, shapeSecurity, null);
                    }
                }
            }
        });
    }

    /**
     * Caches row views from halo_saved_id_view once per holder, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarImage;
        private TextView mainTitle;
        private TextView subTitle;
        private RelativeLayout rlMain;
        private ImageView goBtn;
        private final LinearLayout moreButton;
        private LinearLayout loadingView;

        public LinearLayout saveduserIdHolder;
        public LinearLayout deleteOption;

        ViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar);
            mainTitle = itemView.findViewById(R.id.main_title);
            subTitle = itemView.findViewById(R.id.sub_title);
            rlMain = itemView.findViewById(R.id.rlMain);
            moreButton = itemView.findViewById(R.id.threedots);
            saveduserIdHolder = itemView.findViewById(R.id.saveduser_id_holder);
            deleteOption = itemView.findViewById(R.id.swiped_delete_option);
            // Looked up inside saveduserIdHolder rather than itemView, so the layout must nest
            // spin_kit within saveduser_id_holder.
            loadingView = saveduserIdHolder.findViewById(R.id.spin_kit);
        }
    }

    /**
     * Returns number of saved user ids
     *
     * @return integer value
     */
    @Override
    public int getItemCount() {
        // Read from the activity's list each time, so a change to that list needs an adapter
        // notification before RecyclerView sees it.
        return loginSavedSelectionActivityRef.getUserInfos().size();
    }

    /**
     * Called by RecyclerView.Adapter to display the data at the specified position.
     *
     * @param holder   holder object
     * @param position position where the view is being bound
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String title_text = "";
        final userLogonInfo userInfo = loginSavedSelectionActivityRef.getUserInfos().get(position);
        final String id_tokens = userInfo.getId_token();
        // A global that each bind overwrites, so it holds the value of the most recently bound
        // row, not necessarily the one the user taps.
        VariableKeeper.isFromIDCollision = userInfo.isFromIDCollision();
        ArrayList<String> title_list = new ArrayList<String>();

        try {
            title_list = new ArrayList<String>();
            // Non-blank stored service info is preferred; if it yields no names, the ID token is
            // parsed instead.
            if ((userInfo.getTempServiceInfoHolder() != null) && (userInfo.getTempServiceInfoHolder().trim().length() > 0)) {
                title_list = parseServiceInfo(userInfo);
                if (title_list.size() == 0) {
                    title_list = parseIdToken(id_tokens);
                }
            } else {
                title_list = parseIdToken(id_tokens);
            }

            // For collision users the same source choice runs again and its result replaces the
            // list built above.
            if (userInfo.isFromIDCollision()) {
                if ((userInfo.getTempServiceInfoHolder() != null) && (userInfo.getTempServiceInfoHolder().trim().length() > 0)) {
                    title_list = parseServiceInfo(userInfo);
                    if (title_list.size() == 0) {
                        title_list = parseIdToken(id_tokens);
                    }
                } else {
                    title_list = parseIdToken(id_tokens);
                }

            }

            // Joins names with a spaced bullet (U+2022), e.g. [Wireless, Internet] becomes
            // "Wireless • Internet".
            for (String s : title_list) {
                if (title_text.trim().length() > 0) {
                    title_text = title_text + " " + (char) 8226 + " ";
                }
                title_text = title_text + s;
            }
            // Splitting on the bullet counts the names: more than one gets the combined avatar,
            // while an empty title splits to [""], matches no name and gets the default avatar.
            String titleArr[] = title_text.split((char) 8226 + "");
            if (titleArr.length > 1) {
                holder.avatarImage.setImageResource(R.drawable.avatar_all);
            } else {
                if (titleArr.length == 1) {
                    // A single name is compared case-insensitively with a fixed set, and several
                    // names share a drawable; an unmatched name falls to the default.
                    if (titleArr[0].equalsIgnoreCase("U-verse")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_uverse);
                    } else if (titleArr[0].equalsIgnoreCase("DSL")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_dsl);
                    } else if (titleArr[0].equalsIgnoreCase("Wireless")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_wireless);
                    } else if (titleArr[0].equalsIgnoreCase("Wireless Internet")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_internet);
                    } else if (titleArr[0].equalsIgnoreCase("VoIP")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_voip);
                    } else if (titleArr[0].equalsIgnoreCase("Internet")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_internet);
                    } else if (titleArr[0].equalsIgnoreCase("Wireline Home Phone")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_wireless_phone);
                    } else if (titleArr[0].equalsIgnoreCase("Wireline Phone")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_wireless_phone);
                    } else if (titleArr[0].equalsIgnoreCase("DIRECTV")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_directv);
                    } else if (titleArr[0].equalsIgnoreCase("High Speed Internet")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_internet);
                    } else if (titleArr[0].equalsIgnoreCase("DIRECTV STREAM")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_watchtv);
                    } else if (titleArr[0].equalsIgnoreCase("Watch TV")) {
                        holder.avatarImage.setImageResource(R.drawable.avatar_watchtv);
                    } else {
                        holder.avatarImage.setImageResource(R.drawable.avatar_default);
                    }
                } else {
                    holder.avatarImage.setImageResource(R.drawable.avatar_default);
                }
            }
        } catch (Exception ex) {
            // If parsing throws, the avatar keeps whatever image the recycled view last had, and
            // title_text keeps what was built so far.
            LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
        }


        // if the title is empty then don't show the subTitle
        if (title_text.trim().equalsIgnoreCase("")) {
            holder.subTitle.setVisibility(View.GONE);
        } else {
            holder.subTitle.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden, so a recycled row never keeps an earlier user's
        // subtitle.
        holder.subTitle.setText(title_text);


        if (userInfo.isFromIDCollision()) {
            // Collision users get a provider label built from their ID; others show the ID with
            // the dummy domain removed.
            String mainTitleTemp = displayPrefixUserIDForCollision(userInfo.getUserid());

            holder.mainTitle.setText(mainTitleTemp);
        } else {
            holder.mainTitle.setText(AccountTypes.removeDummyUserIdDomain(userInfo.getUserid()));
        }


        // The listener is rebuilt on every bind; the sheet fills the window and is anchored to the
        // bottom.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(loginSavedSelectionActivityRef, R.style.DialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                dialog.setContentView(R.layout.halo_save_password_delete_modal);
                if (null != window) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL | Gravity.RELATIVE_LAYOUT_DIRECTION);
                }
                dialog.show();
                dialog.findViewById(R.id.delete_modal_holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The position is read at click time, so it reflects rows that moved after
                        // this holder was bound.
                        loginSavedSelectionActivityRef.showUndoSnackBar(holder.getAbsoluteAdapterPosition());
                    }
                });
                dialog.findViewById(R.id.cancel_modal_holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.saveduserIdHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The row and the whole activity window stop taking touches before the isClickable
                // check, so they stay blocked even when another selection is already running.
                holder.itemView.setEnabled(false);
                holder.saveduserIdHolder.setClickable(false);
                // The row is read by its current adapter position at click time, not the position
                // captured when the row was bound.
                final userLogonInfo info = loginSavedSelectionActivityRef.getUserInfos().get(holder.getAdapterPosition());
                loginSavedSelectionActivityRef.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (isClickable) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    isClickable = false;
                    // The +1 turns the 0-based adapter position into the 1-based number used in
                    // tracking labels.
                    processSavedUserInfo(info, holder.getAdapterPosition() + 1);
                }
                LogUtil.LogMe(TAG + "User Selection Event Tracking : " + holder.subTitle.getText().toString());
            }
        });

        // The announcement happens only if the delete option already has focus when the row is
        // bound.
        if (holder.deleteOption.hasFocus()) {
            AccessibilityHelper.announceForAccessibility(loginSavedSelectionActivityRef, holder.itemView, loginSavedSelectionActivityRef.getResources().getString(R.string.delete_text_desc));
        }
    }

    /**
     * Returns ViewHolder
     *
     * @param parent Parent View
     * @return ViewHolder instance
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second parameter is RecyclerView's view type; it is ignored because every row uses
        // the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.halo_saved_id_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * this method collects the friendly names from the id_token of the saved userID info.
     *
     * @param id_token id token of the saved user
     * @return populated title_list of friendly names
     */
    private ArrayList<String> parseIdToken(String id_token) {
        // A null token or the literal text "null" gives an empty list. The service and group
        // sections each have their own try block, so a missing key in one does not skip the other.
        ArrayList<String> title_list = new ArrayList<>();
        try {
            if ((id_token != null) && (!id_token.equals("null"))) {
                JSONObject jObject = SystemUtil2.decodeIdTokenPayload(id_token);

                try {
                    // getString throws JSONException when the key is absent, so a missing key
                    // lands in the catch below and this section is skipped.
                    if (jObject.getString("titanSvcLst") != null) {
                        final String group_Str = jObject.getString("titanSvcLst");
                        // The "titanSvcLst" value is itself JSON text and is parsed into an object
                        // before its services are read.
                        final JSONObject titanSvcLstObj = new JSONObject(group_Str);
                        title_list = getTitanFriendlyNames(titanSvcLstObj, title_list);
                    }
                } catch (final JSONException ex) {
                    LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
                }
                try {
                    if (jObject.getString("usergroups") != null) {
                        final String group_Str = jObject.getString("usergroups");
                        title_list = getGroupFriendlyNames(group_Str.split(","), title_list );
                    }
                } catch (final JSONException ex) {
                    LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
                }
            }
        } catch (final Exception ex) {
            // Catches anything else, such as a failure while decoding the payload, and returns
            // whatever names were gathered.
            LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
        }
        return title_list;
    }

    /**
     * this method retrieves saved service Info.
     *
     * @param userInfo usLoginInfo stored in local database
     * @return populated title_List of friendly names
     */
    private ArrayList<String> parseServiceInfo(userLogonInfo userInfo) {
        // The stored JSON maps each temp refresh token to an entry holding comma-separated
        // "titanSvcList" and "userGroups"; these keys differ from the ID-token keys "titanSvcLst"
        // and "usergroups".
        ArrayList<String> title_list = new ArrayList<>();
        try {
            JSONObject jInfo = new JSONObject(userInfo.getTempServiceInfoHolder());
            // A missing entry for this refresh token throws; the outer catch then returns an empty
            // list, and onBindViewHolder falls back to the ID token.
            jInfo = jInfo.getJSONObject(userInfo.getTempRefreshTokenHolder());
            try {
                if (jInfo.getString("titanSvcList") != null) {
                    final String group_Str = jInfo.getString("titanSvcList");
                    // Services are gathered before groups, so service names come first in the
                    // subtitle.
                    title_list = getTitanFriendlyNames(group_Str.split(","), title_list);
                }
            } catch (final JSONException ex) {
                LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
            }
            try {
                if (jInfo.getString("userGroups") != null) {
                    final String group_Str = jInfo.getString("userGroups");
                    title_list = getGroupFriendlyNames(group_Str.split(","),  title_list );

                }
            } catch (final JSONException ex) {
                LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());

            }

        } catch (final Exception ex) {
            LogUtil.LogMe("Error reading json: " + ex.getLocalizedMessage());
        }
        return title_list;
    }
}
