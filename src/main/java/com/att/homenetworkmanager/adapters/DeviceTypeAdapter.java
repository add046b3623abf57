/*
 * Provides a fixed list of ten device-type rows, each made of an icon glyph, a label and a radio
 * button, and tracks one selected row in selectedRow. Clicking a row stores that row's category
 * tag in AppSingleton, notifies the callback, and redraws the list so that only the new row is
 * checked and highlighted. getCount comes from arrayList, but row content comes from the position
 * switch in getView, so the two must stay in the same order.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.IDeviceTypeAdapterCallback;
import com.att.shm.R;

import java.util.ArrayList;

public class DeviceTypeAdapter extends BaseAdapter {
    /**
     * The selected row defaults to 0 (mobile). Callers can set it before the list is shown, and it
     * is overwritten on every row click.
     */
    public int selectedRow = 0;
    private Context context;
    private ArrayList<String> arrayList;
    private IDeviceTypeAdapterCallback iDeviceTypeAdapterCallback;

    public DeviceTypeAdapter(Context context, IDeviceTypeAdapterCallback callback) {
        this.context = context;
        this.iDeviceTypeAdapterCallback = callback;
        // The ten labels are added in the same order as the getView switch cases, because getView
        // picks a row's content by position, not from this list.
        arrayList = new ArrayList<String>(10);
        arrayList.add(this.context.getResources().getString(R.string.device_type_mobile));
        arrayList.add(this.context.getResources().getString(R.string.device_type_desktop));
        arrayList.add(this.context.getResources().getString(R.string.device_type_entertainment));
        arrayList.add(this.context.getResources().getString(R.string.device_type_tv));
        arrayList.add(this.context.getResources().getString(R.string.device_type_printer));
        arrayList.add(this.context.getResources().getString(R.string.device_type_game_console));
        arrayList.add(this.context.getResources().getString(R.string.device_type_camera));
        arrayList.add(this.context.getResources().getString(R.string.device_type_smart_home_device));
        arrayList.add(this.context.getResources().getString(R.string.device_type_wifi_extender));
        arrayList.add(this.context.getResources().getString(R.string.device_type_other));
    }

    @Override
    public int getCount() {
        // Always 10, the number of labels added in the constructor.
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, so the unchecked radio and the default text colors always
        // start from the layout.
        View gridView = inflater.inflate(R.layout.change_device_type_row, parent, false);


        // set value into textview
        final TextView deviceTypeFontTextView = (TextView) gridView
                .findViewById(R.id.deviceTypeFontTextView);

        final TextView deviceNameTextView = (TextView) gridView
                .findViewById(R.id.deviceNameTextView);

        final RadioButton deviceTypeRadioButton = (RadioButton) gridView
                .findViewById(R.id.deviceTypeRadioButton);
        deviceTypeRadioButton.setChecked(false);
        //store position
        gridView.setTag(position);

        // Maps a position to its glyph, label and category tag; for example, position 5 gives the
        // tag "GAME CONSOLE". The tag, not the localized label, is what gets saved on click. A
        // position above 9 would leave the row blank and untagged.
        switch (position) {
            case 0: //phone icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_phone));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_mobile));
                //set hidden device category for mobile device
                deviceNameTextView.setTag("MOBILE");
                break;
            case 1: //work station icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_workstation));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_desktop));
                //set hidden device category for desktop device
                deviceNameTextView.setTag("DESKTOP");
                break;
            case 2: //Entertainment icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_entertainment));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_entertainment));
                //set hidden device category for entertainment devices
                deviceNameTextView.setTag("ENTERTAINMENT");
                break;
            case 3: //Smart TV icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_tv_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_tv));
                //set hidden device category for TV devices
                deviceNameTextView.setTag("TV");
                break;
            case 4: //Printer icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_printer_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_printer));
                //set hidden device category for printer devices
                deviceNameTextView.setTag("PRINTER");
                break;
            case 5: //Game console icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_game_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_game_console));
                //set hidden device category for game devices
                deviceNameTextView.setTag("GAME CONSOLE");
                break;
            case 6: //camera icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_camera_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_camera));
                //set hidden device category for camera devices
                deviceNameTextView.setTag("CAMERA");
                break;
            case 7: //smart home icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_smart_home_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_smart_home_device));
                //set hidden device category for smart home devices
                deviceNameTextView.setTag("SMART DEVICE");
                break;
            case 8: //extender icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_icon_extender_device));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_wifi_extender));
                //set hidden device category for Wi-Fi extender devices
                deviceNameTextView.setTag("WI-FI EXTENDER");
                break;
            case 9: //other icon

                deviceTypeFontTextView.setText(context.getResources().getString(R.string.font_others));
                deviceNameTextView.setText(context.getResources().getString(R.string.device_type_other));
                //set hidden device category for other devices
                deviceNameTextView.setTag("OTHER");
                break;
            default:
                break;
        }

        //default selection
        if (position == this.selectedRow) {
            deviceTypeRadioButton.setChecked(true);

            //highlight text color of selected item
            deviceTypeFontTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            deviceNameTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //store and update selected position
                DeviceTypeAdapter.this.selectedRow = (Integer) v.getTag();

                //select the radio button
                deviceTypeRadioButton.setChecked(true);

                //set temp value for device type in singleton
                AppSingleton.getInstance().setTempDeviceTypePlaceHolder((String) deviceNameTextView.getTag());

                // callback to current device detail activity
                DeviceTypeAdapter.this.iDeviceTypeAdapterCallback.onDeviceTypeSelectionCallback();

                //redraw rows to show the new selection
                DeviceTypeAdapter.this.notifyDataSetChanged();
            }
        });

        return gridView;
    }
}
