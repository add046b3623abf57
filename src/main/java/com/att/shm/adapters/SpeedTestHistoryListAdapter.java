/*
 * Feeds a ListView with at most five speed test results from the list given at construction. Each
 * row shows a date, a time or a time with device, a download speed and an upload speed. getView
 * reuses rows through a holder kept in the view tag, fills the texts from each SpeedTestInfo, and
 * then joins those texts into one content description for screen readers. When isRgSpeedTest is
 * false, the time text also names the device: its stored name, or else its type found by MAC
 * address in AppSingleton's device data.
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

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/** 
 * Class used to provide data for the most-recent speed test results inside our Home / Internet Speed page and associated listview.
 */
public class SpeedTestHistoryListAdapter extends BaseAdapter {

    /**
     * Used as given, in list order; only the first SPEED_TEST_HISTORY_MAX_COUNT entries become
     * rows.
     */
    private ArrayList<SpeedTestInfo> mSpeedTestInfoArrayList;
    private Context mContext;
    private static final int SPEED_TEST_HISTORY_MAX_COUNT = 5;

    public SpeedTestHistoryListAdapter(Context context, ArrayList<SpeedTestInfo> speedTestInfoArrayList) {
        mContext = context;
        mSpeedTestInfoArrayList = speedTestInfoArrayList;
    }

    @Override
    public int getCount() {
        // Eight stored results give 5 rows, three give 3, and an empty list gives 0.
        return Math.min(mSpeedTestInfoArrayList.size(), SPEED_TEST_HISTORY_MAX_COUNT);
    }

    @Override
    public Object getItem(int i) {
        // The position is not capped here; getView only asks for positions below getCount.
        return mSpeedTestInfoArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SpeedTestHistoryViewHolderItem viewHolderItem = null;
        View inflatedView = view;
        // A new row is inflated and its views looked up once. A recycled row gets its holder back
        // from the tag stored below.
        if (inflatedView == null) {
            inflatedView = LayoutInflater.from(mContext).inflate(R.layout.speed_test_history_list_row, viewGroup, false);
            viewHolderItem = new SpeedTestHistoryViewHolderItem();
            viewHolderItem.rlSpeedTestHistoryListRow = (RelativeLayout) inflatedView.findViewById(R.id.rlSpeedTestHistoryListRow);
            viewHolderItem.tvSpeedTestHistoryTimeStamp = (TextView) inflatedView.findViewById(R.id.tvSpeedTestHistoryTimeStamp);
            viewHolderItem.tvSpeedTestHistoryTime = (TextView) inflatedView.findViewById(R.id.tvSpeedTestHistoryTime);
            viewHolderItem.tvSpeedTestHistoryDownloadSpeed = (TextView) inflatedView.findViewById(R.id.tvSpeedTestHistoryDownloadSpeed);
            viewHolderItem.ivSpeedTestHistoryDownloadIcon = (ImageView) inflatedView.findViewById(R.id.ivSpeedTestHistoryDownloadIcon);
            viewHolderItem.tvSpeedTestHistoryUploadSpeed = (TextView) inflatedView.findViewById(R.id.tvSpeedTestHistoryUploadSpeed);
            viewHolderItem.ivSpeedTestHistoryUploadIcon = (ImageView) inflatedView.findViewById(R.id.ivSpeedTestHistoryUploadIcon);
            inflatedView.setTag(viewHolderItem);
        } else
            viewHolderItem = (SpeedTestHistoryViewHolderItem) inflatedView.getTag();
        // Any failure while binding is printed and the row is still returned, with its texts reset
        // so that nothing is left over from the recycled view.
        try {
            if (null != mSpeedTestInfoArrayList) {
                // parseLong throws NumberFormatException on a null or non-numeric stamp, and the
                // catch block below then resets the row.
                Long epochSeconds = Long.parseLong(mSpeedTestInfoArrayList.get(i).getDateTimeStamp());
                if (epochSeconds != null) {
                    String dateText = Utility.Companion.getInstance().convertEpochTimestampToRelativeDate(epochSeconds, "MMMM d");
                    // Splits at the last comma into a date part and a time part. For a text "A,
                    // B", date is "A" and time is " B", keeping the leading space. Text with no
                    // comma gives -1, so substring throws and the catch block handles the row.
                    int index = dateText.lastIndexOf(",");
                    String date = dateText.substring(0, index);
                    String time = dateText.substring(index + 1);
                    viewHolderItem.tvSpeedTestHistoryTimeStamp.setText(date);
                    // Results with isRgSpeedTest set show only the time; all others also get a
                    // device label.
                    if (mSpeedTestInfoArrayList.get(i).isRgSpeedTest())
                        viewHolderItem.tvSpeedTestHistoryTime.setText(time);
                    else {
                        viewHolderItem.tvSpeedTestHistoryTime.setText(getDeviceNameWithRunTime(mSpeedTestInfoArrayList.get(i), time));
                    }
                } else {
                    viewHolderItem.tvSpeedTestHistoryTimeStamp.setText(mContext.getString(R.string.home_speed_test_results_na));
                }
                // Speeds are passed with their fractional part, so 94.8 is passed as 94.8.
                if (mSpeedTestInfoArrayList.get(i).getDownloadSpeed() != null) {
                    viewHolderItem.tvSpeedTestHistoryDownloadSpeed.setText(
                            Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(mSpeedTestInfoArrayList.get(i).getDownloadSpeed().doubleValue())
                    );
                } else {
                    viewHolderItem.tvSpeedTestHistoryDownloadSpeed.setText(mContext.getString(R.string.home_speed_test_results_na));
                }
                // Upload follows the same rule as download: a null speed shows the not-available
                // text.
                if (mSpeedTestInfoArrayList.get(i).getUploadSpeed() != null) {
                    viewHolderItem.tvSpeedTestHistoryUploadSpeed.setText(
                            Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(mSpeedTestInfoArrayList.get(i).getUploadSpeed().doubleValue())
                    );
                } else {
                    viewHolderItem.tvSpeedTestHistoryUploadSpeed.setText(mContext.getString(R.string.home_speed_test_results_na));
                }

                //Accessibility support
                String cdForTvSpeedTestHistoryTimeStamp = viewHolderItem.tvSpeedTestHistoryTimeStamp.getText().toString();
                // The description is built from the texts already set, so it reads what the row
                // shows, including not-available texts.
                String cdTvSpeedTestHistoryTime = viewHolderItem.tvSpeedTestHistoryTime.getText().toString();
                String cdForTvSpeedTestHistoryDownloadSpeed = viewHolderItem.tvSpeedTestHistoryDownloadSpeed.getText().toString();
                String cdForTvSpeedTestHistoryUploadSpeed = viewHolderItem.tvSpeedTestHistoryUploadSpeed.getText().toString();
                // Date and time are joined by spaces, but the label, value and unit strings are
                // joined with nothing between them, so any spacing must come from those resources.
                String finalCD = cdForTvSpeedTestHistoryTimeStamp + " " + cdTvSpeedTestHistoryTime + " " +
                        mContext.getString(R.string.cd_speed_test_history_download_speed) + cdForTvSpeedTestHistoryDownloadSpeed + mContext.getString(R.string.cd_internet_speed_units) +
                        mContext.getString(R.string.cd_speed_test_history_upload_speed) + cdForTvSpeedTestHistoryUploadSpeed + mContext.getString(R.string.cd_internet_speed_units);

                viewHolderItem.rlSpeedTestHistoryListRow.setContentDescription(finalCD);
                // A new delegate is set on each bind, replacing the previous one, and it adds the
                // focus action to the row's node.
                ViewCompat.setAccessibilityDelegate(viewHolderItem.rlSpeedTestHistoryListRow, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS);
                    }
                });
                //End of Accessibility support
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also clears the time text so a recycled row does not keep an earlier result's time.
            viewHolderItem.tvSpeedTestHistoryTimeStamp.setText(mContext.getString(R.string.home_speed_test_results_na));
            viewHolderItem.tvSpeedTestHistoryTime.setText("");
            viewHolderItem.tvSpeedTestHistoryDownloadSpeed.setText(mContext.getString(R.string.home_speed_test_results_na));
            viewHolderItem.tvSpeedTestHistoryUploadSpeed.setText(mContext.getString(R.string.home_speed_test_results_na));
            // Clears the description so it no longer describes an earlier result.
            viewHolderItem.rlSpeedTestHistoryListRow.setContentDescription(null);
        }
        return inflatedView;
    }

    /**
     * This method returns Device type or Device name with Run type
     */
    private String getDeviceNameWithRunTime(SpeedTestInfo speedTestInfo, String speedTestTime) {

        // Stays empty only until one of the branches below formats it.
        String finalDeviceName = "";
        if (null != speedTestInfo) {
            // StringUtils.isEmpty is true for both null and "", so either one moves on to the MAC
            // lookup.
            if (!StringUtils.isEmpty(speedTestInfo.getDeviceName())) {
                // If the device name is present, it is added to the speed test run time
                return String.format(App.activity.getString(R.string.label_3912), speedTestTime, ellipsisDeviceName(speedTestInfo.getDeviceName()));
            } else {
                /**
                 * If device name is not present, It will be looking for device type from the MAC address.
                 * If device type is not available, the generic device type is shown
                 */
                if (speedTestInfo.getMacAddress() != null) {
                    // Any exception thrown during the device lookup reaches getView's catch block.
                    String deviceType = getDeviceType(speedTestInfo.getMacAddress());
                    // The match ignores case. An empty type, returned when no device has this MAC,
                    // falls back to the generic "other" type.
                    if (!StringUtils.isEmpty(deviceType) && !"OTHER".equalsIgnoreCase(deviceType)) {
                        // label_3834 takes the time and the device type. label_3912, used in the
                        // other branches, takes the time and a device name or the generic type.
                        finalDeviceName = String.format(App.activity.getString(R.string.label_3834), speedTestTime, deviceType);
                    } else {
                        finalDeviceName = String.format(App.activity.getString(R.string.label_3912), speedTestTime, App.activity.getString(R.string.device_type_other));
                    }
                } else {
                    finalDeviceName = String.format(App.activity.getString(R.string.label_3912), speedTestTime, App.activity.getString(R.string.device_type_other));
                }
            }
        } else {
            // A null SpeedTestInfo still gets a label, with the generic device type.
            finalDeviceName = String.format(App.activity.getString(R.string.label_3912), speedTestTime, App.activity.getString(R.string.device_type_other));
        }
        return finalDeviceName;

    }

    /**
     * This method returns device type based on the device MAC Id
     */
    private String getDeviceType(String macId) {
        String deviceType = "";
        // Reads the devices from AppSingleton on every call, so the label reflects the device data
        // stored when the row is bound.
        ArrayList<AppRefreshDevicesPojo> refreshDevicesPojoArrayList = AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
        AppRefreshDevicesPojo refreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(refreshDevicesPojoArrayList, macId);
        if (refreshDevicesPojo != null) {
            // Stays empty when no device matches the MAC, which the caller treats like the other
            // type.
            deviceType = Utility.Companion.getInstance().getDeviceType(refreshDevicesPojo.getType());
        }
        return deviceType;
    }

    /**
     * This method is used to add ellipsis to the devicename
     */
    private String ellipsisDeviceName(String deviceName) {
        // Names longer than 20 characters keep their first 20 and get "..." added. A 25-character
        // name becomes 23 characters, and a name of exactly 20 is unchanged.
        if (deviceName.length() > 20) deviceName = deviceName.substring(0, 20) + "...";
        return deviceName;
    }

    /**
     * This class holds the references of listRow View Items
     */
    static class SpeedTestHistoryViewHolderItem {
        /**
         * Row container that carries the combined content description.
         */
        RelativeLayout rlSpeedTestHistoryListRow;
        TextView tvSpeedTestHistoryTimeStamp, tvSpeedTestHistoryTime, tvSpeedTestHistoryDownloadSpeed, tvSpeedTestHistoryUploadSpeed;
        ImageView ivSpeedTestHistoryDownloadIcon, ivSpeedTestHistoryUploadIcon;
    }
}
