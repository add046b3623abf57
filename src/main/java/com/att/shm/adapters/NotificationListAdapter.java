/*
 * Shows a message list in a RecyclerView as up to two sections, bookmarked messages first and the
 * remaining messages after, each led by a header row. updateData splits the incoming messages into
 * two lists, stores the non-empty ones in an insertion-ordered map and records each section's
 * size. getItemCount, getItemViewType, getItem and getHeader all derive a row from an adapter
 * position using those sizes, so they must agree with the map after every update. Binding an item
 * row fills its text, a NEW badge, an icon chosen by the summary's icon key and a disabled overlay
 * for security messages. A click opens a security bottom sheet, a success screen or the message
 * details, then marks the message read on the server and locally.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.PostNotificationMarkIndividualReadAsyncTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Bookmarked messages with duplicate ids removed; rebuilt from scratch on every updateData
     * call.
     */
    private ArrayList<AppRefreshNotificationListPojo> bookmarkNotificationsArrayList;
    /**
     * Non-bookmarked messages in input order; unlike the bookmark list, duplicates are kept here.
     */
    private ArrayList<AppRefreshNotificationListPojo> allNotificationsArrayList;

    /**
     * Receives the details navigation request when an ordinary message row is clicked.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Section key to its messages. It is a LinkedHashMap so the bookmark section, which is put
     * first, iterates before the other. Only non-empty sections are put, and it stays null when
     * the input has no messages, which makes getItemCount return zero.
     */
    private LinkedHashMap<String, ArrayList<AppRefreshNotificationListPojo>> wrapperNotificationsArrayList;

    /**
     * Source of strings, drawables and the inflater for item rows.
     */
    private final Context mContext;

    /**
     * Appended to a spoken unit word in catoTime when the count before the unit is not exactly 1.
     */
    private static final String PLURAL = "s";
    /**
     * Map keys for the two sections. Display order comes from the map's insertion order in
     * updateData, not from these names.
     */
    private static final String TYPE_HEADER_BOOKMARK = "BOOKMARKED";
    private static final String TYPE_HEADER_ALL = "ALL";

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Section sizes from the last updateData, with zero meaning the section is absent. The
     * position math in getItem, getHeader and getItemViewType reads only these counts, not the
     * map.
     */
    private int numberOfBookMarkItems = 0;
    private int numberOfOtherItems = 0;

    /**
     * Builds the sections immediately, so the adapter has rows before its first layout pass.
     */
    public NotificationListAdapter(Context context, AppRefreshNotificationListWrapperPojo items, OnFragmentInteractionListener listener) {
        this.mContext = context;
        this.mListener = listener;
        updateData(items);
    }

    /**
     * Lists, map and counts are reset first, so nothing from an earlier call survives. Nothing
     * here notifies the RecyclerView, so a caller reusing the adapter has to do that after this
     * returns.
     */
    public void updateData(AppRefreshNotificationListWrapperPojo messageArrayList) {

        bookmarkNotificationsArrayList = new ArrayList<AppRefreshNotificationListPojo>();
        allNotificationsArrayList = new ArrayList<AppRefreshNotificationListPojo>();
        wrapperNotificationsArrayList = null;
        numberOfBookMarkItems = 0;
        numberOfOtherItems = 0;

        // A bookmarked message is added only if no message with the same id, compared ignoring
        // case, is already in the bookmark list. Every other message is appended as it comes.
        for (AppRefreshNotificationListPojo messagePojo : messageArrayList.getMessageList()) {
            if (messagePojo.isBookmarked()) {
                if (bookmarkNotificationsArrayList == null) {
                    bookmarkNotificationsArrayList = new ArrayList<AppRefreshNotificationListPojo>();
                }
                if (!doesMessageAlreadyContains(bookmarkNotificationsArrayList, messagePojo)) {
                    bookmarkNotificationsArrayList.add(messagePojo);
                }
            } else {
                if (allNotificationsArrayList == null) {
                    allNotificationsArrayList = new ArrayList<AppRefreshNotificationListPojo>();
                }
                allNotificationsArrayList.add(messagePojo);
            }
        }

        // Putting the bookmark section first makes it the first key in the map and so the top of
        // the list.
        if ((bookmarkNotificationsArrayList != null) && (bookmarkNotificationsArrayList.size() > 0)) {
            if (wrapperNotificationsArrayList == null) {
                wrapperNotificationsArrayList = new LinkedHashMap<String, ArrayList<AppRefreshNotificationListPojo>>();
            }
            wrapperNotificationsArrayList.put(TYPE_HEADER_BOOKMARK, bookmarkNotificationsArrayList);
            // Cached so the position math need not reach into the map.
            numberOfBookMarkItems = bookmarkNotificationsArrayList.size();
        }

        // Added second, after the bookmarks, or as the only section when nothing is bookmarked.
        if ((allNotificationsArrayList != null) && (allNotificationsArrayList.size() > 0)) {
            if (wrapperNotificationsArrayList == null) {
                wrapperNotificationsArrayList = new LinkedHashMap<String, ArrayList<AppRefreshNotificationListPojo>>();
            }
            wrapperNotificationsArrayList.put(TYPE_HEADER_ALL, allNotificationsArrayList);
            numberOfOtherItems = allNotificationsArrayList.size();
        }
    }

    /**
     * Scans the list comparing ids without regard to case. It returns true on the first match and
     * false for an empty list.
     */
    private boolean doesMessageAlreadyContains(ArrayList<AppRefreshNotificationListPojo> bookmarkNotificationsArrayList, AppRefreshNotificationListPojo messagePojo) {
        for (AppRefreshNotificationListPojo messageItem : bookmarkNotificationsArrayList) {
            if (messageItem.getId().equalsIgnoreCase(messagePojo.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated with attachToRoot false, since RecyclerView attaches the row
        // itself.
        switch (viewType) {
            case TYPE_HEADER: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_center_list_adapter_header, parent, false);
                return new HeaderViewHolder(v);
            }
            case TYPE_ITEM: {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.notifications_center_list_adapter_item, parent, false);
                return new NotificationsListHolderItem(v);
            }
        }
        // Reached only for a view type other than the two constants.
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A header row gets its title from getHeader. Its subheader is visible only under the
        // header_6184 title, which getHeader returns for the non-bookmark section.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder VHheader = (HeaderViewHolder) holder;
            // With bookmarks present, position 0 gets header_4388 and the second header at
            // numberOfBookMarkItems + 1 gets header_6184. With no bookmarks, position 0 gets
            // header_6184.
            VHheader.tvHeader.setText(getHeader(position));
            if (getHeader(position).equals(mContext.getString(R.string.header_6184))) {
                VHheader.tvSubHeader.setVisibility(View.VISIBLE);
            } else {
                VHheader.tvSubHeader.setVisibility(View.GONE);
            }
        } else if (holder instanceof NotificationsListHolderItem) {

            // The two tags store the bookmark state and message id on the row's views, so code
            // holding only the view can read them.
            final AppRefreshNotificationListPojo notificationListItem = getItem(position);
            NotificationsListHolderItem holderItem = (NotificationsListHolderItem) holder;
            holderItem.vBook.setTag(notificationListItem.isBookmarked() ? Boolean.TRUE : Boolean.FALSE);
            holderItem.tvNotificationHeader.setTag(notificationListItem.getMsgId());

            if (notificationListItem != null) {
                // The scale is reset on every bind because the SUMMARY_SHIELD_GLOBE branch
                // enlarges the icon to 1.85, and a recycled holder would otherwise keep that size.
                holderItem.ivNotificationType.setScaleY(1f);
                holderItem.ivNotificationType.setScaleX(1f);
                if (notificationListItem.getSummary() != null) {
                    holderItem.tvNotificationHeader.setText(notificationListItem.getSummary().getMessageItem().getHeader());
                    holderItem.tvNotificationMessage.setText(notificationListItem.getSummary().getMessageItem().getBody());
                    // The visible timestamp uses the short elapsed-time text, while the content
                    // description passes the same text through catoTime so screen readers hear
                    // full unit words.
                    holderItem.tvNotificationTimeStamp.setText(Utility.Companion.getInstance().calculateTimeElapsed(notificationListItem.getSummary().getTimeStamp()));
                    holderItem.tvNotificationTimeStamp.setContentDescription(catoTime(Utility.Companion.getInstance().calculateTimeElapsed(notificationListItem.getSummary().getTimeStamp())));
                    // A NEW status, ignoring case, shows the badge and gives the icon container a
                    // spoken description. Any other status hides the badge with INVISIBLE, so it
                    // still takes up its space.
                    if ("NEW".equalsIgnoreCase(notificationListItem.getSummary().getStatus())) {
                        holderItem.ivNotificationNew.setVisibility(View.VISIBLE);
                        holderItem.rlNotificationIconContainer.setContentDescription(mContext.getString(R.string.description_help_chat_new_message));
                    } else {
                        holderItem.ivNotificationNew.setVisibility(View.INVISIBLE);
                        holderItem.rlNotificationIconContainer.setContentDescription(null);
                    }

                    // When the icon key is null, this bind leaves the icon views as the holder
                    // last had them.
                    if ((notificationListItem.getSummary().getIcon() != null)) {

                        // The default background is set first, so branches that set none of their
                        // own, such as INFO and SUMMARY_CHECKMARK, keep it.
                        holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon);

                        // Keys are compared ignoring case and the first matching branch wins. Each
                        // branch pairs a container background with an icon drawable.
                        if ("INFO".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_information_circle));
                        } else if ("SUMMARY_CHECKMARK".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_check_circle));
                        } else if ("SUMMARY_PROFILE".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_person_group_white));
                        } else if ("SUMMARY_PROFILE_CREATED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_profile_add_white));
                        } else if ("SUMMARY_DEVICE_UNPAUSED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())
                                || "SUMMARY_PROFILE_RESUMED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_play_circle_white));
                        } else if ("SUMMARY_DEVICE_PAUSED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())
                                || "SUMMARY_PROFILE_PAUSED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_pause_circle_white));
                        } else if ("SUMMARY_PROFILE_UPDATED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_person_check_white));
                        } else if ("SUMMARY_SHIELD_CHECKMARK".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_check_shield_white));
                        } else if ("SUMMARY_ACTIVE_ARMOR".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_always_att_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_active_armor_logo_white));
                        } else if ("SUMMARY_SHIELD_GLOBE".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_check_shield_security_adoption));
                            // This is the only key that scales the icon, which is why the scale is
                            // reset at the start of the bind.
                            holderItem.ivNotificationType.setScaleY(1.85f);
                            holderItem.ivNotificationType.setScaleX(1.85f);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_grey);
                        } else if ("SUMMARY_SHIELD_ALERT".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_exclaimation_shield_white));
                        } else if ("SUMMARY_SYNC".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_reset));
                        } else if ("SUMMARY_SETTINGS".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_gear));
                        } else if ("SUMMARY_DEVICE_BLOCKED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_block_white));
                        } else if ("SUMMARY_DEVICE_UNBLOCKED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_ltblue);
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_check_circle_white));
                        } else if ("SUMMARY_WIFI_PASSWORD_CHANGED".equalsIgnoreCase(notificationListItem.getSummary().getIcon()) || "SUMMARY_WIFI_SSID_CHANGED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_pencil));
                        } else if ("SUMMARY_WIFI_MANUALLY_SCAN_NOW".equalsIgnoreCase(notificationListItem.getSummary().getIcon()) || "SUMMARY_GUEST_NETWORK_ENABLED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_wifi_black));
                        } else if ("SUMMARY_GUEST_NETWORK_DISABLED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_wifi_disconnected));
                        } else if ("SUMMARY_SHIPPED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_truck));
                        } else if ("SUMMARY_ARRIVED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_box));
                        } else if ("SUMMARY_SCHEDULED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_calendar));
                        } else if ("SUMMARY_PRIVACY_EYE".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_eye_white));
                        } else if ("SUMMARY_WEBSITE".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_website));
                        } else if ("SUMMARY_DEVICES".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_devices_2_white));
                        } else if ("SUMMARY_WIFI".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_wifi_white));
                        } else if ("SUMMARY_GLOBE_CONNECTED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_internet));
                        } else if ("SUMMARY_GLOBE_DISCONNECTED".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_transparent_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_block_internet));
                        } else if ("SUMMARY_ALERT".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_blue);
                            holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_exclamation_circle_white));
                        } else if ("SUMMARY_WIRELESS_OFFERS".equalsIgnoreCase(notificationListItem.getSummary().getIcon())) {
                            holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                            // For the offers key, the box drawable is used as the container
                            // background and the image view is hidden, so only the background
                            // shows.
                            holderItem.rlNotificationIconContainer.setBackgroundResource(R.drawable.vector_offers_icon_box);
                            holderItem.ivNotificationType.setVisibility(View.GONE);
                        } else {
                            // An unmatched key clears the drawable but leaves the image view's
                            // visibility unchanged.
                            holderItem.ivNotificationType.setImageDrawable(null);
                        }
                    }
                } else {
                    // A message without a summary has its header, body and time text cleared by
                    // this bind, and shows only the default shield icon.
                    holderItem.tvNotificationHeader.setText(null);
                    holderItem.tvNotificationMessage.setText(null);
                    holderItem.tvNotificationTimeStamp.setText(null);
                    holderItem.ivNotificationType.setVisibility(View.VISIBLE);
                    holderItem.ivNotificationType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.vector_custom_check_shield));
                }
            }
            // Security messages are disabled unless IoT security is both enabled and up.
            // setEnabled writes to the message object itself, and the overlay covers the row. Both
            // branches run on every bind, so a recycled row's overlay always matches its current
            // message.
            if (Utility.Companion.getInstance().isSecurityMsg(notificationListItem) && !isSecurityEnabled()) {
                notificationListItem.setEnabled(false);
                holderItem.vDisableState.setVisibility(View.VISIBLE);
            } else {
                notificationListItem.setEnabled(true);
                holderItem.vDisableState.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this row's message.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click does anything only while the global activity exists and is neither
                    // finishing nor destroyed, because the sheet and the navigation both go
                    // through it. Otherwise the message is not marked read either.
                    if (!(App.activity == null || App.activity.isFinishing() || App.activity.isDestroyed())) {
                        // These three ids lead to the advanced security bottom sheet rather than
                        // to message details.
                        if ("shm.advance.security.offer".equalsIgnoreCase(notificationListItem.getId()) || "shm.advance.security.install".equalsIgnoreCase(notificationListItem.getId()) || "shm.iot.install".equalsIgnoreCase(notificationListItem.getId())) {
                            IoTSecurityStatus iotSecurityStatus = null;
                            AdvancedSecurity advancedSecurity = null;
                            // Both values come from the last app refresh status. advancedSecurity
                            // is read only through a non-null iotSecurityStatus, so a non-null
                            // advancedSecurity implies a non-null iotSecurityStatus.
                            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                                iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
                            }
                            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                                advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
                            }

                            // Reduced, the sheet shows in two cases. If advancedSecurity is
                            // present, only its status counts: the sheet shows unless the status
                            // is initializing, destroying or up, ignoring case, so "UP" shows
                            // nothing and "down" shows the sheet. If advancedSecurity is absent,
                            // the sheet shows when iotSecurityStatus is null, not enabled, not
                            // installed, or eligible for advance or combo.
                            if ((iotSecurityStatus == null ||
                                    (iotSecurityStatus != null &&
                                            (!iotSecurityStatus.isEnabled() || !iotSecurityStatus.isInstalled() || iotSecurityStatus.isEligibleForAdvance() || iotSecurityStatus.isEligibleForCombo())) ||
                                            (advancedSecurity != null &&
                                                    !"initializing".equalsIgnoreCase(advancedSecurity.getStatus()) &&
                                                    !"destroying".equalsIgnoreCase(advancedSecurity.getStatus()) &&
                                                    !"up".equalsIgnoreCase(advancedSecurity.getStatus()))) &&
                                    (advancedSecurity == null ||
                                            (!"initializing".equalsIgnoreCase(advancedSecurity.getStatus()) &&
                                                    !"destroying".equalsIgnoreCase(advancedSecurity.getStatus()) &&
                                                    !"up".equalsIgnoreCase(advancedSecurity.getStatus())))) {

                                // App.activity must be a BaseActivity here, or the cast throws.
                                // The ADVANCE_SECURITY tag names the sheet in that activity's
                                // fragment manager.
                                IOTAdvancedActivationBottomSheetFragment fragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "MessageCenter");
                                fragment.setShowsDialog(true);
                                fragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "ADVANCE_SECURITY");
                            }
                        } else if (notificationListItem.getId().equalsIgnoreCase("shm.iot.security.install.success")) {
                            if (App.activity instanceof OnFragmentInteractionListener) {
                                ((OnFragmentInteractionListener) App.activity).navigateTo(1, "InternetSecurityActivationSuccessful", "MessageCenter:Basic", null);
                            }
                        } else if (notificationListItem.getId().equalsIgnoreCase("shm.iot.advance.security.install.success")) {
                            if (App.activity instanceof OnFragmentInteractionListener) {
                                ((OnFragmentInteractionListener) App.activity).navigateTo(1, "InternetSecurityActivationSuccessful", "MessageCenter:Advanced", null);
                            }
                        } else {
                            // The third argument packs the message id and the id joined by a
                            // comma, so msgId 42 with id a.b gives "42,a.b".
                            mListener.navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_DETAILS", notificationListItem.getMsgId() + "," + notificationListItem.getId(), null);
                            // An audit tag is sent only when the message has a non-empty tag name.
                            if (!StringUtils.isEmpty(notificationListItem.getTagName()))
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageDetails_View", "", notificationListItem.getTagName(), "");
                        }
                        // Every branch reaching this point marks the message read on the server by
                        // its message id, including the security sheet branch whether or not the
                        // sheet was shown.
                        PostNotificationMarkIndividualReadAsyncTask asyncTask = new PostNotificationMarkIndividualReadAsyncTask();
                        new ExecutorTask().executeOnExecutor(asyncTask, notificationListItem.getMsgId());
                        // The local status becomes READ, so the next bind of this row hides the
                        // NEW badge; nothing here forces that rebind.
                        if (notificationListItem.getSummary() != null) {
                            notificationListItem.getSummary().setStatus("READ");
                        }
                    }
                }
            });

        }
    }

    /**
     * Both utility checks must pass; onBindViewHolder uses the result to disable security message
     * rows.
     */
    private boolean isSecurityEnabled() {
        return Utility.Companion.getInstance().isIotSecurityEnabled() && Utility.Companion.getInstance().isIotSecurityStatusUp();
    }

    @Override
    public int getItemCount() {
        // Counts one header per present section plus that section's messages. For example, 2
        // bookmarks and 3 others give 1 + 2 + 1 + 3 = 7, 4 bookmarks alone give 5, and no messages
        // give 0.
        int itemCount = 0;
        if (wrapperNotificationsArrayList != null) {
            for (String key : wrapperNotificationsArrayList.keySet()) {
                itemCount++;
                itemCount += wrapperNotificationsArrayList.get(key).size();
            }
        }
        return itemCount;
    }


    /**
     * Precondition: position is an item row, never a header. A header position would index outside
     * a section list.
     */
    private AppRefreshNotificationListPojo getItem(int position) {

        // positions 1..numberOfBookMarkItems belong to the bookmark section, each section has a header row
        if ((numberOfBookMarkItems > 0) && (position <= numberOfBookMarkItems)) {
            return wrapperNotificationsArrayList.get(TYPE_HEADER_BOOKMARK).get(position - 1);
        } else {
            // Past the bookmark section, the offset skips the bookmark header, the bookmark items
            // and the second header. With 2 bookmarks, position 4 maps to 4 - 2 - 2 = 0, the first
            // other message; with no bookmarks, position 1 maps to 0.
            int tempPosition = (numberOfBookMarkItems > 0) ? (position - numberOfBookMarkItems - 2) : position - 1;
            return wrapperNotificationsArrayList.get(TYPE_HEADER_ALL).get(tempPosition);
        }
    }

    /**
     * Any row in the bookmark range, including its header at position 0, gets the bookmark title;
     * every later row gets the other title.
     */
    private String getHeader(int position) {

        if ((numberOfBookMarkItems > 0) && (position <= numberOfBookMarkItems)) {
            return mContext.getString(R.string.header_4388);
        } else {
            return mContext.getString(R.string.header_6184);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a header. A second header exists only when there are bookmarks,
        // directly after the last one; with 2 bookmarks it is at position 3.
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else if ((numberOfBookMarkItems > 0) && (position == numberOfBookMarkItems + 1)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    // Expands the short elapsed-time units into spoken words for the content description
    private String catoTime(String time) {
        // Only the first unit that matches, in this order, is expanded. "mo" is checked before "m
        // " so months are not read as minutes. The unit and its following space are replaced by
        // the spoken word, with PLURAL appended unless the count directly before the unit is
        // exactly 1. For example, "3h " becomes "3" followed by the cd_hour string and "s".
        if (time.contains("mo")) {
            time = time.replace("mo ", (isSingleUnit(time, "mo")) ? mContext.getString(R.string.cd_month) : mContext.getString(R.string.cd_month) + PLURAL);
        } else if (time.contains("w ")) {
            time = time.replace("w ", (isSingleUnit(time, "w")) ? mContext.getString(R.string.cd_week) : mContext.getString(R.string.cd_week) + PLURAL);
        } else if (time.contains("d ")) {
            time = time.replace("d ", (isSingleUnit(time, "d")) ? " " + mContext.getString(R.string.cd_day) : mContext.getString(R.string.cd_day) + PLURAL);
        } else if (time.contains("h ")) {
            time = time.replace("h ", (isSingleUnit(time, "h")) ? mContext.getString(R.string.cd_hour) : mContext.getString(R.string.cd_hour) + PLURAL);
        } else if (time.contains("m ")) {
            time = time.replace("m ", (isSingleUnit(time, "m")) ? mContext.getString(R.string.cd_minute) : mContext.getString(R.string.cd_minute) + PLURAL);
        }
        return time;
    }

    /**
     * The count is single only if "1" directly precedes the unit and nothing numeric comes before
     * that "1". For example, "1h 5m" gives index 0 and is single; "21h" has the digit 2 before
     * "1h", so it is plural; "10m" does not contain "1m" at all, so it is plural.
     */
    private boolean isSingleUnit(String time, String unit) {
        int index = time.indexOf("1" + unit);
        return index == 0 || (index > 0 && !Character.isDigit(time.charAt(index - 1)));
    }

    /**
     * The first row of a non-empty list is always a section header, whichever section comes first.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * The id is the position itself, so a row's id changes when the rows before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views of a section header row; onBindViewHolder sets the title and toggles the subheader.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHeader;
        public TextView tvSubHeader;

        public HeaderViewHolder(View view) {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tvHeader);
            tvSubHeader = (TextView) view.findViewById(R.id.tvSubHeader);
        }
    }

    /**
     * Looks up an item row's views once per holder, so each bind reuses these references instead
     * of searching the layout again.
     */
    static class NotificationsListHolderItem extends RecyclerView.ViewHolder {
        TextView tvNotificationHeader, tvNotificationMessage, tvNotificationTimeStamp;
        RelativeLayout rlNotificationIconContainer;
        /**
         * Overlay shown over security messages while security is not enabled and up.
         */
        View vDisableState;
        /**
         * Holds the message's bookmark state as a Boolean tag set on each bind.
         */
        View vBook;
        ImageView ivNotificationType, ivNotificationNew;

        NotificationsListHolderItem(View itemView) {
            super(itemView);
            tvNotificationHeader = (TextView) itemView.findViewById(R.id.tvNotificationHeader);
            tvNotificationMessage = (TextView) itemView.findViewById(R.id.tvNotificationMessage);
            tvNotificationTimeStamp = (TextView) itemView.findViewById(R.id.tvNotificationTimeStamp);
            rlNotificationIconContainer = (RelativeLayout) itemView.findViewById(R.id.rlNotificationIconContainer);
            ivNotificationType = (ImageView) itemView.findViewById(R.id.ivNotificationType);
            ivNotificationNew = (ImageView) itemView.findViewById(R.id.ivNotificationNew);
            vDisableState = itemView.findViewById(R.id.vDisableState);
            vBook = itemView.findViewById(R.id.vBook);
        }
    }
}
