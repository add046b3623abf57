/*
 * Shows one card per main Wi-Fi network held in the last refresh status of AppSingleton, each with
 * the network's SSID, passphrase, edit links and a share action. The item count and every bind
 * read that shared singleton state each time instead of keeping their own list, so a bind picks up
 * whatever the singleton holds at that moment. Edit taps go to the fragment listener with a tag
 * and the row position, and share opens a QR bottom sheet on the current activity. Each bound card
 * is also recorded by position so that callers can fetch it through getCardViewAt.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

public class SSIDNetworkInformationFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to resolve label strings during binding.
     */
    private final Context context;
    private final OnFragmentInteractionListener mListener;
    /**
     * One card per network position; it starts empty and stays empty when no refresh status or
     * network list exists at construction time.
     */
    private List<CardView> mViews = new ArrayList<>();

    /**
     * Instantiates a new SSID network information adapter.
     *
     * @param mListener the fragment interaction listener
     */
    public SSIDNetworkInformationFragmentAdapter(Context context, OnFragmentInteractionListener mListener) {
        this.context = context;
        this.mListener = mListener;

        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null) {
            // Pre-filling one unattached placeholder card per network gives every position a slot,
            // so the set call in onBindViewHolder and getCardViewAt work before that row has been
            // bound.
            mViews = new ArrayList<>(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size());
            for (int i = 0; i < AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size(); i++) {
                mViews.add(new CardView(App.getAppContext()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.panel_network_ssid_password_information, parent, false);
        return new SSIDNetworkInformationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SSIDNetworkInformationHolder) {
            // No null check is needed here because getItemCount returns zero when the status or
            // its list is null, so no row gets bound in that case. With exactly one network the
            // generic labels are used and compat padding is dropped; otherwise the SSID label is
            // formatted with the frequency, such as "5" plus the GHz string.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                ((SSIDNetworkInformationHolder) holder).tvSSIDLabel.setText(context.getString(R.string.label_210));
                ((SSIDNetworkInformationHolder) holder).tvPasswordLabel.setText(context.getString(R.string.label_242));
                ((SSIDNetworkInformationHolder) holder).cardView.setUseCompatPadding(false);
            } else {
                ((SSIDNetworkInformationHolder) holder).tvSSIDLabel.setText(String.format(context.getString(R.string.label_241), AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(position).getFrequency() + " " + context.getString(R.string.generic_ghz)));
                ((SSIDNetworkInformationHolder) holder).tvPasswordLabel.setText(context.getString(R.string.label_242));
            }
            // This runs after the frequency label is set, so for a small-business account it
            // overrides either branch and always shows the plain SSID label.
            if (AppSingleton.getInstance().getNetworkService() !=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                ((SSIDNetworkInformationHolder) holder).tvSSIDLabel.setText(context.getString(R.string.label_210));
            }
            ((SSIDNetworkInformationHolder) holder).tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(position).getSsid());
            ((SSIDNetworkInformationHolder) holder).tvEditSSID.setOnClickListener(view -> mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET", String.valueOf(position), null));

            ((SSIDNetworkInformationHolder) holder).tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(position).getPassphrase());
            ((SSIDNetworkInformationHolder) holder).tvEditPassword.setOnClickListener(view -> mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET", String.valueOf(position), null));

            ((SSIDNetworkInformationHolder) holder).tvShare.setText(App.getAppContext().getString(R.string.cta_244));
            ((SSIDNetworkInformationHolder) holder).llShareWifi.setOnClickListener(view -> {
                // The audit tag is sent before the guard, so it is logged even when the sheet is
                // not shown.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiShareWiFi_Main", "", "", "");
                // State is checked again at tap time because the singleton data or the activity
                // may have changed since bind; the sheet is skipped when the activity is finishing
                // or destroyed.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    SSIDQRBottomDialogFragment bottomSheet = SSIDQRBottomDialogFragment.Companion.newInstance(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(position));
                    // The cast requires the current activity to be a BaseActivity.
                    bottomSheet.show(((BaseActivity)App.activity).getSupportFragmentManager(), "DIALOG_TAG_SSID_QR_CODE");
                }
            });

            // Replaces the placeholder at this position with the card that is actually bound.
            mViews.set(position, ((SSIDNetworkInformationHolder) holder).cardView);
        }
    }

    @Override
    public int getItemCount() {
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null) {
            // The count comes from getMainNetworkCount, while the null checks on the status and
            // its list return zero when either is missing.
            return AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkCount();
        } else {
            return 0;
        }

    }

    /**
     * The Class SSIDNetworkInformationHolder.
     */
    public static class SSIDNetworkInformationHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView tvSSIDLabel;
        TextView tvSSIDValue, tvEditSSID, tvPasswordLabel;
        TextView tvPasswordValue, tvEditPassword;
        LinearLayout llShareWifi;
        TextView tvShare;

        SSIDNetworkInformationHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            tvSSIDLabel = itemView.findViewById(R.id.tvSSIDLabel);
            tvSSIDValue = itemView.findViewById(R.id.tvSSIDValue);
            tvEditSSID = itemView.findViewById(R.id.tvEditSSID);
            tvPasswordLabel = itemView.findViewById(R.id.tvPasswordLabel);
            tvPasswordValue = itemView.findViewById(R.id.tvPasswordValue);
            tvEditPassword = itemView.findViewById(R.id.tvEditPassword);
            llShareWifi = itemView.findViewById(R.id.llShareWifi);
            tvShare = itemView.findViewById(R.id.tvShare);
        }
    }

    /**
     * This returns the placeholder until the row has been bound, and it throws for a position
     * outside mViews.
     */
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }
}
