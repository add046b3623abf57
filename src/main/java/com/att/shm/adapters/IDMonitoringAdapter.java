/*
 * Flattens an identity-monitoring personal profile from the SdkIdProSecurity SDK into a flat list
 * of MonitorItem rows, each holding a label, a display value, the entry's GUID and a category key.
 * refresh rebuilds that list from the held profile; it runs from the constructor and again after
 * each successful removal. Each row's status icon carries the entry GUID, and a tap asks the SDK
 * to remove that entry, then swaps in the profile the SDK returns, rebuilds the rows and tells the
 * list view to redraw. With no profile and a "FAKE" environment, a random placeholder row is added
 * instead.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBankInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityNationalInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;

public class IDMonitoringAdapter extends BaseAdapter {

    /**
     * Kept in each row view's tag, so rebinding a recycled row skips findViewById.
     */
    static class IDMonitoringRow {
        ImageView ivDeviceIcon, ivDeviceStatusStatus;
        TextView tvDeviceName, tvDeviceNameSub;
        RelativeLayout topConstraintMonitoring;
    }

    /**
     * One list row. stName is the entry's label and stData the value shown. guid is the key used
     * to remove the entry. icon is a category key such as "BANK" or "PHONE" that picks the row's
     * icon and content description.
     */
    static class MonitorItem {
        String stName, stData, guid, icon;

        public String getDisplayName() {
            return stName;
        }

        public String getDisplayData() {
            return stData;
        }

        public String getGUID() {
            return guid;
        }

        public String getType() {
            return icon;
        }
    }

    private Context context;
    /**
     * Holds the profile currently shown; it is replaced by the SDK's updated profile after a
     * removal.
     */
    private SdkIdProSecurityPersonalProfile appRefreshDevicesPojoArrayList;
    /**
     * Holds the rows built by refresh; list positions index straight into it.
     */
    private ArrayList<MonitorItem> alItems = new ArrayList<>();


    /**
     * The rows are built right away, so getCount is correct from the first call.
     */
    public IDMonitoringAdapter(Context mContext, SdkIdProSecurityPersonalProfile onFragmentInteractionListener) {
        this.context = mContext;
        this.appRefreshDevicesPojoArrayList = onFragmentInteractionListener;
        refresh();
    }

    public SdkIdProSecurityPersonalProfile getSdkItem() {
        return appRefreshDevicesPojoArrayList;
    }

    private void refresh() {
        if (appRefreshDevicesPojoArrayList != null) {
            // The list is cleared before rebuilding, so rows come out in a fixed category order:
            // bank, email, user accounts, passports, phones, social media, national IDs, medical,
            // driver's licenses, credit cards. A null category list is skipped.
            alItems.clear();
            if (appRefreshDevicesPojoArrayList.getBankAccounts() != null) {
                for (SdkIdProSecurityBankInformation bankInformation : appRefreshDevicesPojoArrayList.getBankAccounts()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "BANK";
                    // Joins two parts with one space, so routing "111" and account "222" show as
                    // "111 222". A null part appears as the text "null", as Java string
                    // concatenation does.
                    monitorItem.stData = bankInformation.getRoutingInfo() + " " + bankInformation.getAccountNumber();
                    monitorItem.stName = bankInformation.getLabel();
                    monitorItem.guid = bankInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getEmailAddresses() != null) {
                for (SdkIdProSecurityUserInformation userInformation : appRefreshDevicesPojoArrayList.getEmailAddresses()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "EMAIL";
                    monitorItem.stName = userInformation.getLabel();
                    // E-mail rows show the value from getMaskedValue, not a raw address field.
                    monitorItem.stData = userInformation.getMaskedValue();
                    monitorItem.guid = userInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getUserAccounts() != null) {
                for (SdkIdProSecurityUserInformation userInformation : appRefreshDevicesPojoArrayList.getUserAccounts()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "USER";
                    monitorItem.stName = userInformation.getLabel();
                    monitorItem.stData = userInformation.getMaskedValue();
                    monitorItem.guid = userInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getPassports() != null) {
                for (SdkIdProSecurityPassportInformation passportInformation : appRefreshDevicesPojoArrayList.getPassports()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "PASSPORT";
                    monitorItem.stName = passportInformation.getLabel();
                    monitorItem.stData = passportInformation.getPassportNumber();
                    monitorItem.guid = passportInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getPhoneNumbers() != null) {
                for (SdkIdProSecurityPhoneInformation phoneInformation : appRefreshDevicesPojoArrayList.getPhoneNumbers()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "PHONE";
                    monitorItem.stName = phoneInformation.getLabel();
                    // Uses the same joining rule as the bank rows: country code, one space, then
                    // the number.
                    monitorItem.stData = phoneInformation.getCountryCode() + " " + phoneInformation.getPhoneNumber();
                    monitorItem.guid = phoneInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getSocialMediaAccounts() != null) {
                for (SdkIdProSecuritySocialMediaInformation socialMediaInformation : appRefreshDevicesPojoArrayList.getSocialMediaAccounts()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "SOCIAL";
                    monitorItem.stName = socialMediaInformation.getLabel();
                    monitorItem.stData = socialMediaInformation.getSocialMediaAccount();
                    monitorItem.guid = socialMediaInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getNationalIds() != null) {
                for (SdkIdProSecurityNationalInformation nationalInformation : appRefreshDevicesPojoArrayList.getNationalIds()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "ID";
                    monitorItem.stName = nationalInformation.getLabel();
                    monitorItem.stData = nationalInformation.getCountryCode() + " " + nationalInformation.getIdentityNumber();
                    monitorItem.guid = nationalInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getMedicalIds() != null) {
                for (SdkIdProSecurityMedicalInformation medicalInformation : appRefreshDevicesPojoArrayList.getMedicalIds()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "MEDICAL";
                    monitorItem.stName = medicalInformation.getLabel();
                    // Puts the provider first, then the medical ID, joined by one space.
                    monitorItem.stData = medicalInformation.getHealthProvider() + " " + medicalInformation.getMedicalId();
                    monitorItem.guid = medicalInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getDriversLicenses() != null) {
                for (SdkIdProSecurityUserInformation userInformation : appRefreshDevicesPojoArrayList.getDriversLicenses()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "DRIVING";
                    monitorItem.stName = userInformation.getLabel();
                    monitorItem.stData = userInformation.getMaskedValue();
                    monitorItem.guid = userInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }
            if (appRefreshDevicesPojoArrayList.getCreditCards() != null) {
                for (SdkIdProSecurityUserInformation userInformation : appRefreshDevicesPojoArrayList.getCreditCards()) {
                    MonitorItem monitorItem = new MonitorItem();
                    monitorItem.icon = "CREDIT";
                    monitorItem.stName = userInformation.getLabel();
                    monitorItem.stData = userInformation.getMaskedValue();
                    monitorItem.guid = userInformation.getUserInformationGUID();
                    alItems.add(monitorItem);
                }
            }

        } else {
            // Unlike the branch above, this one does not clear alItems. Outside the "FAKE"
            // environment, compared ignoring case, a null profile leaves the list as it was.
            if (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
                MonitorItem monitorItem = new MonitorItem();
                // RandomStringUtils.random(7) yields seven random characters, and that one string
                // fills the label, the value and the GUID.
                String randItem = RandomStringUtils.random(7);
                Random random = new Random();
                // nextInt(5) returns 0 to 4 and each value has a case, so the placeholder always
                // gets a category; 2, for example, makes it an "EMAIL" row.
                int categoryIndex = random.nextInt(5);
                switch (categoryIndex) {
                    case 0:
                        monitorItem.icon = "PHONE";
                        monitorItem.stName = randItem;
                        monitorItem.stData = randItem;
                        monitorItem.guid = randItem;
                        break;
                    case 1:
                        monitorItem.icon = "PASSPORT";
                        monitorItem.stName = randItem;
                        monitorItem.stData = randItem;
                        monitorItem.guid = randItem;
                        break;
                    case 2:
                        monitorItem.icon = "EMAIL";
                        monitorItem.stName = randItem;
                        monitorItem.stData = randItem;
                        monitorItem.guid = randItem;
                        break;
                    case 3:
                        monitorItem.icon = "DRIVING";
                        monitorItem.stName = randItem;
                        monitorItem.stData = randItem;
                        monitorItem.guid = randItem;
                        break;
                    case 4:
                        monitorItem.icon = "MEDICAL";
                        monitorItem.stName = randItem;
                        monitorItem.stData = randItem;
                        monitorItem.guid = randItem;
                        break;
                }
                alItems.add(monitorItem);
            }
        }
    }

    @Override
    public int getCount() {
        return alItems.size();
    }

    /**
     * Returns MonitorItem directly, so callers need no cast.
     */
    @Override
    public MonitorItem getItem(int i) {
        return alItems.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IDMonitoringRow holder = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder comes from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_lookout_row, parent, false);
            holder = new IDMonitoringRow();
            holder.ivDeviceIcon = convertView.findViewById(R.id.ivDeviceStatusIcon);
            holder.tvDeviceName = convertView.findViewById(R.id.tvDeviceStatusDeviceName);
            holder.tvDeviceNameSub = convertView.findViewById(R.id.tvDeviceStatusDeviceNameSub);
            holder.ivDeviceStatusStatus = convertView.findViewById(R.id.ivDeviceStatusStatus);
            holder.topConstraintMonitoring = convertView.findViewById(R.id.topConstraintMonitoring);
            convertView.setTag(holder);
        } else {
            holder = (IDMonitoringRow) convertView.getTag();
        }

        // StringUtils.isEmpty is true for null or "". A row without a label shows its value as the
        // main line and hides the second line; a labelled row shows both lines.
        if (!StringUtils.isEmpty(alItems.get(position).getDisplayName())) {
            holder.tvDeviceName.setText(alItems.get(position).getDisplayName());
            holder.tvDeviceNameSub.setText(alItems.get(position).getDisplayData());
            // Visibility is set back to VISIBLE because a recycled row may have had its second
            // line hidden by an unlabelled item.
            holder.tvDeviceNameSub.setVisibility(View.VISIBLE);
        } else {
            holder.tvDeviceName.setText(alItems.get(position).getDisplayData());
            holder.tvDeviceNameSub.setVisibility(View.GONE);
        }

        // Passes true to setAccess when the status icon is not visible.
        Utility.Companion.getInstance().setAccess(holder.topConstraintMonitoring, holder.ivDeviceStatusStatus.getVisibility() != View.VISIBLE);

        // The GUID travels on the view's tag and is read at click time, so a recycled row removes
        // the entry it shows now, not the one it was first built for.
        holder.ivDeviceStatusStatus.setTag(alItems.get(position).getGUID());
        holder.ivDeviceStatusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is asynchronous. On success the audit tag records the removed entry's
                // type, the returned profile replaces the held one, the rows are rebuilt, and
                // notifyDataSetChanged redraws the list.
                SdkIdProSecurity.removeUserInformation((String) v.getTag(), new SdkIdProSecurityModifyUserInfoListener() {
                    @Override
                    public void onUserInfoModified(SdkIdProSecurityUserInformationType sdkIdProSecurityUserInformationType, SdkIdProSecurityPersonalProfile sdkIdProSecurityPersonalProfile) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityIDMonitoringData_Remove", "", sdkIdProSecurityUserInformationType.toString(), "");
                        appRefreshDevicesPojoArrayList = sdkIdProSecurityPersonalProfile;
                        refresh();
                        notifyDataSetChanged();
                    }

                    // A failed removal changes nothing, so the row stays in the list.
                    @Override
                    public void onUserInfoModifyFailure(SdkIdProException e) {
                    }
                });
            }
        });

        // The category key alone picks the small icon, with an empty string as the second
        // argument, and it also gives the icon's content description.
        holder.ivDeviceIcon.setImageResource(Utility.Companion.getInstance().getDeviceSmallIconResourceId(alItems.get(position).getType(), ""));
        holder.ivDeviceIcon.setContentDescription(Utility.Companion.getInstance().getDeviceType(alItems.get((position)).getType()));

        return convertView;
    }

    /**
     * Orders rows by label using case-sensitive compareTo, so "Zeta" comes before "alpha". Every
     * item needs a non-null label, since compareTo is called on it.
     */
    private void sortDataSet() {
        Collections.sort(alItems, (item1, item2) -> item1.getDisplayName().compareTo(item2.getDisplayName()));
    }
}
