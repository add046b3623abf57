/*
 * Shows one device on the network map as an icon glyph plus a Wi-Fi strength glyph, both taken
 * from the device's attribute map through the Utility helper. Every constructor ends in init(),
 * which inflates the layout, picks the glyphs and sets margins from mPosition, so any field init()
 * reads must be assigned before it runs. The connection type from getConnection() drives the
 * strength glyph and whether setAdvanced() shows the status icon. getName() builds a wrapped label
 * for the device, and isLegacy() checks the shared recommendation list held by AppSingleton. Most
 * attribute lookups swallow exceptions and fall back to a default.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.att.homenetworkmanager.UserInterfaceElements.FontTypefaceTextView;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NetworkDevice extends LinearLayout {

    /**
     * Copied on the way in so that later changes to the caller's Point do not move this view; null
     * for constructors that take no position, in which case init() sets zero margins.
     */
    public Point mPosition;
    /**
     * Character count after which getName() starts wrapping; getName(int) overrides it for a
     * single call.
     */
    private int MAXWORDLINE = 10;

    public int pos;

    protected boolean advancedView;

    private View statusIcon;
    private View border;
    /**
     * Null unless the map constructor was used; lookups then fall back to defaults, and
     * determineIcon() leaves the glyph unchanged.
     */
    protected Map<String, NewCoBaseType> attributes;
    protected FontTypefaceTextView device, connection;

    public NetworkDevice(Context context, Point mPosition) {
        super(context, null, 0);
        this.mPosition = new Point(mPosition.x, mPosition.y);
        init();
    }

    public NetworkDevice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public NetworkDevice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NetworkDevice(Context context, Map<String, NewCoBaseType> attributes) {
        super(context, null, 0);
        // Assigned before init() so that determineIcon() and getRSSI() see the map during
        // construction.
        this.attributes = attributes;
        init();
    }

    public void setAdvanced(boolean advancedView) {
        this.advancedView = advancedView;

        // The status icon appears only in advanced mode, never on a Router, and only for a Wi-Fi
        // band; a missing or unknown band counts as LAN and keeps it hidden.
        if (this.advancedView && !(this instanceof Router) && getConnection() != NetworkMapFragment.Connection.LAN) {
            this.statusIcon.setVisibility(View.VISIBLE);
        } else {
            this.statusIcon.setVisibility(View.GONE);
        }
    }

    public boolean isLegacy() {

        // Returns true only if a non-ignored entry with the legacy-device id is present and the
        // device's isLegacyDevice attribute equals "true" in any case. It stops at the first such
        // entry, and a null list or any exception gives false.
        if (AppSingleton.getInstance().getRrInfoArrayList() != null) {
            boolean legacy;
            try {
                for (RRInfo rrInfo : AppSingleton.getInstance().getRrInfoArrayList()) {
                    if (!rrInfo.isIgnored() && "LSBBT_LEGACY_DEVICE".equals(rrInfo.getRrId())) {
                        String deviceLegacyAttribute = Utility.getInstance()
                                .getDeviceAttributeValue(attributes, "isLegacyDevice");
                        legacy = "true".equalsIgnoreCase(deviceLegacyAttribute);
                        return legacy;
                    }
                }
            } catch (Exception e) {
            }

        }

        return false;
    }

    public String getRSSI() {
        String wifiStrength = null;
        try {
            String radioRSSI = Utility.getInstance().getDeviceAttributeValue(attributes, "rssi");
            wifiStrength = Utility.getInstance().computeStrength(radioRSSI);
        } catch (Exception e) {

        }
        return wifiStrength;
    }

    public String getName(int maxWordLine) {
        // A non-positive width keeps the current value. The field is reset to 10 afterwards, not
        // to its earlier value.
        MAXWORDLINE = maxWordLine > 0 ? maxWordLine : MAXWORDLINE;
        String deviceName = getName();
        MAXWORDLINE = 10;
        return deviceName;
    }


    public String getName() {
        String deviceName;
        try {
            deviceName = Utility.getInstance().getDeviceAttributeValue(attributes, "name");
        } catch (Exception e) {
            deviceName = getResources().getString(R.string.wifi_health_check_wifi_gateway);
        }
        // Both a failed lookup and a null name fall back to the gateway label.
        if (deviceName == null) {
            deviceName = getResources().getString(R.string.wifi_health_check_wifi_gateway);
        }

        // Wrap long names over up to three lines, preferring breaks at spaces or dashes
        if (deviceName.length() > MAXWORDLINE) {
            int posFirstLine = deviceName.indexOf(" ", MAXWORDLINE);
            posFirstLine = posFirstLine < 0 ? deviceName.indexOf("-", MAXWORDLINE) : posFirstLine;

            // If the first break at or after the width lies beyond width+2 and the name has an
            // earlier space or dash, it breaks there instead, at the first space if any, otherwise
            // the first dash. Example with width 10: "Kids Chromebook Laptop" finds a space at 15,
            // so it breaks at 4, giving "Kids\nChromebook Laptop".
            if (posFirstLine > MAXWORDLINE + 2 && ((deviceName.indexOf(" ") > 0 && deviceName.indexOf(" ") < posFirstLine) || (deviceName.indexOf("-") > 0 && deviceName.indexOf("-") < posFirstLine)))  {
                posFirstLine = deviceName.indexOf(" ") != -1 ? deviceName.indexOf(" ") : deviceName.indexOf("-");
            }

            if (posFirstLine > 0) {
                deviceName = deviceName.substring(0, posFirstLine) + "\n" + deviceName.substring(posFirstLine).trim();
            } else {
                posFirstLine = deviceName.indexOf(" ") != -1 ? deviceName.indexOf(" ") : deviceName.indexOf("-");
                if (posFirstLine > 0) {
                    deviceName = deviceName.substring(0, posFirstLine) + "\n" + deviceName.substring(posFirstLine).trim();
                } else {
                    // With no space or dash at all, it cuts after width-1 characters and adds a
                    // hyphen, so "ABCDEFGHIJKLMN" becomes "ABCDEFGHI-\nJKLMN".
                    deviceName = deviceName.substring(0, MAXWORDLINE-1) + "-\n" + deviceName.substring(MAXWORDLINE-1);
                }
            }

            // Everything after the first line break; only this part is checked for a second wrap.
            String remain = deviceName.substring(deviceName.indexOf('\n')+1);

            if (remain.length() > MAXWORDLINE) {
                int posSecondLine = remain.indexOf(" ", MAXWORDLINE);
                posSecondLine = posSecondLine < 0 ? remain.indexOf("-", MAXWORDLINE) : posSecondLine;

                if (posSecondLine > 0) {
                    // The split keeps the break character at the end of the second line.
                    // Continuing the example, "Chromebook Laptop" has a space at 10, so the result
                    // is "Kids\nChromebook \nLaptop".
                    deviceName = deviceName.substring(0, deviceName.indexOf('\n')) + "\n" + remain.substring(0, posSecondLine+1) + "\n" + remain.substring(posSecondLine+1).trim();
                } else {
                    posSecondLine = (remain.lastIndexOf(" ") != -1 ? remain.lastIndexOf(" ") : remain.lastIndexOf("-"));
                    if (posSecondLine > 0) {
                        deviceName = deviceName.substring(0, deviceName.indexOf('\n')) + "\n" + remain.substring(0, posSecondLine+1) + "\n" + remain.substring(posSecondLine+1).trim();
                    } else {
                        // With no space or dash in the remainder, it cuts at a fixed offset from
                        // the first line break.
                        deviceName = deviceName.substring(0, deviceName.indexOf('\n') + MAXWORDLINE-1) + "\n" + deviceName.substring(deviceName.indexOf('\n') + MAXWORDLINE-1);
                    }
                }
            }
        }
        try {
            if (attributes != null) {
                String connectedToSsid = Utility.getInstance().getDeviceAttributeValue(attributes, "connectedToSsid");
                // The guest label is added after wrapping, so a wrapped guest name can reach four
                // lines; failures leave the name as it is.
                boolean isGuestWifi = Utility.getInstance().checkConnectedToGuestWifi(getContext(), connectedToSsid);
                if (isGuestWifi) {
                    deviceName += ("\n" + getResources().getString(R.string.health_check_guest));
                }
            }
        } catch (Exception e) {

        }
        return deviceName;
    }

    public NetworkMapFragment.Connection getConnection() {
        try {
            String deviceFrequencyBand = Utility.getInstance().getDeviceAttributeValue(attributes, "frequencyBand");
            // A null band makes the String switch throw NullPointerException, which is caught
            // below, so a missing band is reported as LAN.
            switch (deviceFrequencyBand) {
                case "5.0":
                case "5":
                    return NetworkMapFragment.Connection.FIVEG;
                case "2.4":
                    return NetworkMapFragment.Connection.TWOG;
                default:
                    return NetworkMapFragment.Connection.LAN;
            }
        } catch (Exception e) {

        }

        return NetworkMapFragment.Connection.LAN;
    }

    public float getTextSize() {
        return device.getTextSize();
    }

    public String getDeviceType() {
        String deviceType = null;
        if (attributes != null) {
            deviceType = Utility.getInstance().getDeviceAttributeValue(attributes, "type");
        }
        return deviceType;
    }

    public String determineIcon() {
        String type = "";
        if(attributes != null){
            // defaultString turns a null type into "", which lands in the default branch, so
            // unknown or missing types all show the "OTHER" glyph and return "OTHER".
            switch (StringUtils.defaultString(getDeviceType())) {
                case "WI-FI EXTENDER":
                    type = "WI-FI EXTENDER";
                    device.setText(getResources().getString(R.string.font_icon_extender_device));
                    break;
                case "TV":
                    type = "TV";
                    device.setText(getResources().getString(R.string.font_icon_tv_device));

                    break;
                case "GAME CONSOLE":
                    type = "GAME CONSOLE";
                    device.setText(getResources().getString(R.string.font_icon_game_device));
                    break;
                case "MOBILE":
                    type = "MOBILE";
                    device.setText(getResources().getString(R.string.font_phone));
                    break;
                case "DESKTOP":
                    type = "DESKTOP";
                    device.setText(getResources().getString(R.string.font_workstation));
                    break;
                case "ENTERTAINMENT":
                    type = "ENTERTAINMENT";
                    device.setText(getResources().getString(R.string.font_entertainment));
                    break;
                case "OTHER":
                    device.setText(getResources().getString(R.string.font_others));
                    type = "OTHER";
                    break;
                case "CAMERA":
                    type = "CAMERA";
                    device.setText(getResources().getString(R.string.font_icon_camera_device));
                    break;
                case "PRINTER":
                    type = "PRINTER";
                    device.setText(getResources().getString(R.string.font_icon_printer_device));
                    break;
                case "SMART DEVICE":
                    type = "SMART DEVICE";
                    device.setText(getResources().getString(R.string.font_icon_smart_home_device));
                    break;
                default:
                    device.setText(getResources().getString(R.string.font_others));
                    type = "OTHER";
                    break;
            }
        }

        return type;
    }

    private void init() {
        inflate(getContext(), R.layout.network_device, this);

        // These lookups must come before determineIcon() and the strength code below, which write
        // into device and connection.
        device = (FontTypefaceTextView) findViewById(R.id.ftvDeviceType);
        connection = (FontTypefaceTextView) findViewById(R.id.ftvDeviceStatus);
        statusIcon = findViewById(R.id.statusIcon);
        border = findViewById(R.id.catoBlock);

        determineIcon();
        device.setDrawingCacheEnabled(true);

        String rssi = getRSSI();
        // LAN devices keep whatever the layout gives the connection view. Wi-Fi devices get a
        // glyph and colour: "Strong" is green and "Fair" is yellow, both matched exactly, any
        // other non-empty value shows as weak, and null or empty shows the gray unknown glyph.
        if (getConnection() != NetworkMapFragment.Connection.LAN) {
            if (!StringUtils.isEmpty(rssi)) {
                switch (rssi) {
                    case "Strong":
                        connection.setText(R.string.font_strong_wifi);
                        connection.setTextColor(getResources().getColor(R.color.colorGreen));
                        break;
                    case "Fair":
                        connection.setText(R.string.font_fair_wifi);
                        connection.setTextColor(getResources().getColor(R.color.colorYellow));
                        break;
                    default:
                        connection.setText(R.string.font_weak_wifi);
                        connection.setTextColor(getResources().getColor(R.color.warning_color));
                        break;
                }
            } else {
                connection.setText(R.string.font_unknown_wifi);
                connection.setTextColor(getResources().getColor(R.color.colorGray));
            }
        }
        connection.setDrawingCacheEnabled(true);

        setDrawingCacheEnabled(true);
        setWillNotDraw(false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if(getmPosition() != null) {
            // Offsets the position by part of the icon text size, so the glyph rather than the
            // view's corner sits on the point. With a 48 px text size the margins are x-6 and
            // y-32.
            params.setMargins(getmPosition().x - (int) getTextSize()/8, getmPosition().y - (int) (getTextSize()/1.5), 0, 0);
        } else {
            params.setMargins(0,0,0,0);
        }
        this.setLayoutParams(params);
    }


    public Point getmPosition() {
        return mPosition;
    }

    /**
     * Only stores a copy, redraws and recomputes the glyph; the layout margins keep the values
     * init() set.
     */
    public void setPostion(Point pos) {
        mPosition = new Point(pos.x, pos.y);
        invalidate();
        determineIcon();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getTag();
    }
}
