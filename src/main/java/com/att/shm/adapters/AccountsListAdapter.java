/*
 * Shows each account gateway as a card with its plan name, labelled account number and service
 * address, and reports a tapped card to the listener. The card whose account number matches the
 * logged-in account gets a blue border and, if the service is suspended, a suspended badge. The
 * logged-in account is read once in the constructor, and the account list is kept by reference, so
 * a later change to either is seen only on rebind or when a new adapter is built. A tap stores the
 * chosen account number on the shared auth response before the listener is called, so the listener
 * can read the new selection.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

public class AccountsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept as the same object, so changes the caller makes to it appear at the
     * next rebind.
     */
    private final ArrayList<RGInfo> rgInfoArrayList;
    private final ISelectRGListener selectRGListener;
    /**
     * Read once when the adapter is built, so a login change made afterwards is not seen by this
     * adapter.
     */
    private final RGInfo loggedInRgInfo;

    public AccountsListAdapter(ArrayList<RGInfo> profilesList, ISelectRGListener selectRGListener) {
        super();
        loggedInRgInfo = BackendDataUtility.getLoggedInRGInfo();
        rgInfoArrayList = profilesList;
        this.selectRGListener = selectRGListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myaccount, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Lets RecyclerView reuse this holder for other positions, which is why every view
            // below is reset on each bind.
            holder.setIsRecyclable(true);

            RGInfo rgInfo = rgInfoArrayList.get(position);
            if (rgInfo != null) {
                if (rgInfo.getBan() == null) {
                    // Writes an empty string back into the shared list item, so the label text
                    // below never shows "null" and the highlight check never compares against
                    // null.
                    rgInfo.setBan("");
                }
                // The plan text is shown only when both the speed tier and its display name are
                // present; otherwise it is cleared.
                if (rgInfo.getSpeedTier() != null && rgInfo.getSpeedTier().getDisplayPackageName() != null) {
                    ((MyViewHolder) holder).tvAccountInternetPlan.setText(rgInfo.getSpeedTier().getDisplayPackageName());
                } else {
                    ((MyViewHolder) holder).tvAccountInternetPlan.setText("");
                }
                // With no current activity the localized label cannot be read, so only the bare
                // account number is shown.
                if (App.activity != null) {
                    ((MyViewHolder) holder).tvAccountNumber.setText(App.activity.getString(R.string.cta_2068) + " " + rgInfo.getBan());
                } else {
                    ((MyViewHolder) holder).tvAccountNumber.setText(rgInfo.getBan());
                }
                // A second address line is added on a new line only when it exists, so "1 Main St"
                // with "Apt 4" becomes two lines, and with no second line just "1 Main St".
                if (rgInfo.getServiceAddress() != null && rgInfo.getServiceAddress().getAddressLine1() != null) {
                    ((MyViewHolder) holder).tvAddress.setText(rgInfo.getServiceAddress().getAddressLine1() + (rgInfo.getServiceAddress().getAddressLine2() != null ? "\n" + rgInfo.getServiceAddress().getAddressLine2() : ""));
                } else {
                    ((MyViewHolder) holder).tvAddress.setText("");
                }

                ((MyViewHolder) holder).itemView.setTag(rgInfo);

                // The icon comes from the logged-in gateway's model, not from this row's, so every
                // card gets the same icon.
                setRGImage(((MyViewHolder) holder).ivGatewayIcon);

                ((MyViewHolder) holder).llSuspendedBadge.setVisibility(View.GONE);

                // The badge was hidden just above, so a reused view never keeps it from an earlier
                // row. Account numbers match case-insensitively, and a logged-in account with no
                // number highlights no row.
                if (loggedInRgInfo != null && loggedInRgInfo.getBan() != null && loggedInRgInfo.getBan().equalsIgnoreCase(rgInfo.getBan())) {
                    ((MyViewHolder) holder).rlMyAccount.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectange_bg_white_border_blue_12));
                    if (BackendDataUtility.isSuspended()) {
                        ((MyViewHolder) holder).llSuspendedBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyViewHolder) holder).rlMyAccount.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectange_bg_white_border_gray_12));
                }
                ((MyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The RGInfo comes from the tag set during bind. Without a tag or an
                        // account number the selection is skipped.
                        if (view != null && view.getTag() != null && ((RGInfo) view.getTag()).getBan() != null) {
                            if (selectRGListener != null && BackendDataUtility.getAuthResponseInfo() != null) {
                                // The selected account number is stored on the shared auth
                                // response first, so the listener can already see it when it is
                                // called.
                                BackendDataUtility.getAuthResponseInfo().setSelectedBan(((RGInfo) view.getTag()).getBan());
                                selectRGListener.onProfileSelectForUpdate((RGInfo) view.getTag());
                            }
                        }
                        // The audit tag is sent on every tap, even when the selection above was
                        // skipped.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "settingsSwitchAccount",
                                "", "", "");
                    }
                });
            }
        }
    }

    /**
     * Shows the CGW450 or BGW320 image when the logged-in gateway's model contains that text. The
     * small BGW210 image is used only when any link in the network service, auth response, gateway
     * or model chain is null.
     */
    private void setRGImage(ImageView ivGatewayIcon) {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getModel() != null) {
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getModel().contains("CGW450")) {
                ivGatewayIcon.setImageResource(R.drawable.cgw_450);
            } else if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getModel().contains("BGW320")) {
                ivGatewayIcon.setImageResource(R.drawable.bgw_320);
            }
        } else {
            ivGatewayIcon.setImageResource(R.drawable.mt_hardware_bgw210_small_black);
        }
    }

    @Override
    public int getItemCount() {
        return rgInfoArrayList.size();
    }

    /**
     * Called with the tapped account after its number has been stored as the selected one.
     */
    public interface ISelectRGListener {
        void onProfileSelectForUpdate(RGInfo selectedRgInfo);
    }

    /**
     * Looks up each child view once per inflated card, so binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyAccount;
        public TextView tvAccountInternetPlan, tvAccountNumber, tvAddress;
        public ImageView ivGatewayIcon;
        public View llSuspendedBadge;

        public MyViewHolder(View view) {
            super(view);
            rlMyAccount = view.findViewById(R.id.rlMyAccount);
            tvAccountInternetPlan = view.findViewById(R.id.tvAccountInternetPlan);
            tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
            tvAddress = view.findViewById(R.id.tvAddress);
            ivGatewayIcon = view.findViewById(R.id.ivGatewayIcon);
            llSuspendedBadge = view.findViewById(R.id.llSuspendedBadge);
        }
    }

}
