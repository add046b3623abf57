/*
 * Gathers client, hardware and display, software and cellular details about the device, and either
 * sends them as four telemetry messages or returns them as a key-to-value map. reportDeviceData
 * and reportDeviceDataImmediately both go through sendTelemetry, and differ only in whether the
 * sender queues the messages or sends them at once. Values come from the AndroidDeviceInfoUtils
 * held by each injected info wrapper, plus a DeviceDataProto fetched from the component registry
 * on each use. That proto supplies versions, the install source and the PII switch. getDeviceData
 * reads the collector's own AndroidDeviceInfoUtils instead and fills the map by enum ordinal.
 */
package com.peltara.devicedata.internal;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.peltara.androidcommons.util.AndroidDeviceInfoUtils;
import com.peltara.bluffdale.enums.NetworkType;
import com.peltara.bluffdale.enums.PhoneType;
import com.peltara.bluffdale.enums.Platform;
import com.peltara.bluffdale.enums.SimState;
import com.peltara.bluffdale.messages.types.Celldata;
import com.peltara.bluffdale.messages.types.Client;
import com.peltara.bluffdale.messages.types.Display;
import com.peltara.bluffdale.messages.types.Hardware;
import com.peltara.bluffdale.messages.types.Software;
import com.peltara.commonplatform.Components;
import com.peltara.devicedata.DeviceDataComponent;
import com.peltara.devicedata.DeviceDataProto;
import com.peltara.devicedata.DeviceInfoKey;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Device data collector to collect data individually from different wrappers
 * and process to the metronEventSender
 *
 */
public final class DeviceDataCollector implements DeviceDataReporter {

    public final Logger log = LoggerFactory.getLogger(DeviceDataCollector.class);
    /**
     * Destination for the four messages built in sendTelemetry; the Context constructor takes it
     * from the component registry.
     */
    public final MetronEventSender metronEventSender;
    /**
     * The wrappers are read only through their public context, deviceInfoUtils and displayProvider
     * fields, and each one feeds a single message.
     */
    public final ClientInfo clientInfo;
    public final DisplayInfo displayInfo;
    public final SoftwareInfo softwareInfo;
    public final CellInfo cellInfo;
    /**
     * Used only by getDeviceData; sendTelemetry reads the utils held by each wrapper instead, so
     * the two paths may query different instances.
     */
    public final AndroidDeviceInfoUtils deviceInfoUtils;

    /**
     * Constructor.
     *
     * @param context - Android context.
     */
    public DeviceDataCollector(Context context) {
        // Builds every wrapper from the same context and looks the sender up in the component
        // registry, then delegates to the injectable constructor.
        this(
                Components.from(MetronSenderComponent.class).metronEventSender(),
                new ClientInfo(context), new DisplayInfo(context), new SoftwareInfo(context),
                new CellInfo(context), new AndroidDeviceInfoUtils(context)
        );
    }

    @Inject
    public DeviceDataCollector(MetronEventSender metronEventSender, ClientInfo clientInfo,
                               DisplayInfo displayInfo, SoftwareInfo softwareInfo,
                               CellInfo cellInfo, AndroidDeviceInfoUtils deviceInfoUtils) {
        // Stores each dependency as given with no null checks, so a null argument only fails later
        // when sendTelemetry or getDeviceData dereferences it.
        this.metronEventSender = metronEventSender;
        this.clientInfo = clientInfo;
        this.displayInfo = displayInfo;
        this.softwareInfo = softwareInfo;
        this.cellInfo = cellInfo;
        this.deviceInfoUtils = deviceInfoUtils;
    }

    /**
     * Report Device Data with enqueueing the event.
     */
    @Override
    public final void reportDeviceData() {
        // Queued path: the messages go through metronEventSender.send rather than
        // sendImmediateUnsafe.
        sendTelemetry(false);
    }

    /**
     * Report Device Data immediately (Avoiding the queueing the event).
     */
    @Override
    public final void reportDeviceDataImmediately() {
        sendTelemetry(true);
    }

    /**
     * Build proto and send to the metron.
     * @param immediate - Skip queue flag.
     */
    public final void sendTelemetry(boolean immediate) {
        // Build device data proto & send individually
        DeviceDataProto clientProto = Components.from(DeviceDataComponent.class).deviceDataProto();
        // The Client message combines the package name from the wrapper's context with version and
        // source values from the proto fetched just above.
        Client.Builder clientBuilder = new Client.Builder();
        clientBuilder.package_name(clientInfo.context.getPackageName());
        clientBuilder.package_version(clientInfo.deviceInfoUtils.getPackageVersion());
        clientBuilder.preload_version(clientProto.getPreloadVersion());
        clientBuilder.install_source(clientProto.getInstallSource());
        clientBuilder.referrer("");
        clientBuilder.ota_version(clientProto.getOtaVersion());
        clientBuilder.device_config(clientProto.getDeviceConfigVersion());
        clientBuilder.lookout_sdk_version(clientProto.getLookoutSdkVersion());
        clientBuilder.mitm_config_version(clientProto.getMitmConfigVersion());
        Client clientData = clientBuilder.build();

        // Hardware carries the nested Display, so the display is built and attached before
        // hardwareBuilder.build() is called.
        Hardware.Builder hardwareBuilder = new Hardware.Builder();
        hardwareBuilder.manufacturer(displayInfo.deviceInfoUtils.getBrand());
        hardwareBuilder.model(displayInfo.deviceInfoUtils.getDeviceModel());
        hardwareBuilder.cpus(displayInfo.deviceInfoUtils.getCpus());
        hardwareBuilder.ram(displayInfo.deviceInfoUtils.getRam());
        hardwareBuilder.board(displayInfo.deviceInfoUtils.getBoard());
        Display.Builder displayBuilder = new Display.Builder();
        DisplayMetrics displayMetrics = displayInfo.context.getResources().getDisplayMetrics();
        android.view.Display defaultDisplay = displayInfo.displayProvider.getDefaultDisplay();
        Point realSize = displayInfo.displayProvider.getRealSize();
        // Width is the shorter side, height the longer one
        Long widthPx = (long) Math.min(realSize.x, realSize.y);
        Long heightPx = (long) Math.max(realSize.x, realSize.y);
        // For a real size of 2340x1080 in landscape, widthPx is 1080 and heightPx is 2340, so the
        // reported values do not change with rotation.
        displayBuilder.width_px(widthPx);
        displayBuilder.height_px(heightPx);
        // Without a default display the refresh rate is reported as 0.0 instead of failing.
        float refreshRate = defaultDisplay != null ? defaultDisplay.getRefreshRate() : 0.0F;
        // English formatting keeps '.' as the decimal separator, which Double.valueOf needs in
        // order to parse the formatted text back.
        Locale locale = Locale.ENGLISH;
        DecimalFormat refreshFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        refreshFormat.applyPattern("#.##");
        // The "#.##" pattern keeps at most two fraction digits using DecimalFormat's default
        // half-even rounding, so 59.9400 becomes "59.94" and 60.0 becomes "60", which parses back
        // to 60.0.
        displayBuilder.refresh(Double.valueOf(refreshFormat.format(refreshRate)).doubleValue());
        float xdpi = displayMetrics.xdpi;
        DecimalFormat xdpiFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        xdpiFormat.applyPattern("#.##");
        // Uses the same two-digit rounding as the refresh rate, so an xdpi of 403.411 is reported
        // as 403.41; ydpi below follows the same steps.
        displayBuilder.xdpi(Double.valueOf(xdpiFormat.format(xdpi)).doubleValue());
        float ydpi = displayMetrics.ydpi;
        DecimalFormat ydpiFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        ydpiFormat.applyPattern("#.##");
        displayBuilder.ydpi(Double.valueOf(ydpiFormat.format(ydpi)).doubleValue());
        hardwareBuilder.display(displayBuilder.build());
        Hardware hardwareData = hardwareBuilder.build();

        Software.Builder softwareBuilder = new Software.Builder();
        // Platform is fixed to ANDROID; every other Software field comes from the software
        // wrapper's utils.
        softwareBuilder.platform(Platform.ANDROID);
        softwareBuilder.os_version(softwareInfo.deviceInfoUtils.getOsVersion());
        softwareBuilder.vendor_identifier(softwareInfo.deviceInfoUtils.getVendorId());
        softwareBuilder.fingerprint(softwareInfo.deviceInfoUtils.getFingerprint());
        softwareBuilder.bootloader(softwareInfo.deviceInfoUtils.getBootloader());
        softwareBuilder.build(softwareInfo.deviceInfoUtils.getBuild());
        softwareBuilder.build_incremental(softwareInfo.deviceInfoUtils.getBuildIncremental());
        softwareBuilder.sdk_version(softwareInfo.deviceInfoUtils.getSdkVersion());
        softwareBuilder.device_name(softwareInfo.deviceInfoUtils.getDeviceName());
        softwareBuilder.security_patch_level(softwareInfo.deviceInfoUtils.getSecurityPatch());
        softwareBuilder.kernel_info(softwareInfo.deviceInfoUtils.getKernelString());
        softwareBuilder.kernel_version(softwareInfo.deviceInfoUtils.getKernelVersion());
        Software softwareDaa = softwareBuilder.build();

        // A second proto lookup from the registry; its getRemovePIIFields result decides whether
        // the identifiers below are added.
        DeviceDataProto cellProto = Components.from(DeviceDataComponent.class).deviceDataProto();
        Celldata.Builder cellBuilder = new Celldata.Builder();
        // The ternary chain maps 1 to GPRS through 16 to GSM, and any other value, such as 0 or
        // 17, becomes NETWORK_TYPE_UNKNOWN. The Integer is unboxed with intValue, so a null return
        // would throw.
        Integer networkType = cellInfo.deviceInfoUtils.getNetworkType();
        cellBuilder.network_type(networkType.intValue() == 1 ? NetworkType.NETWORK_TYPE_GPRS
                : networkType.intValue() == 2 ? NetworkType.NETWORK_TYPE_EDGE
                : networkType.intValue() == 3 ? NetworkType.NETWORK_TYPE_UMTS
                : networkType.intValue() == 4 ? NetworkType.NETWORK_TYPE_CDMA
                : networkType.intValue() == 5 ? NetworkType.NETWORK_TYPE_EVDO_0
                : networkType.intValue() == 6 ? NetworkType.NETWORK_TYPE_EVDO_A
                : networkType.intValue() == 7 ? NetworkType.NETWORK_TYPE_1xRTT
                : networkType.intValue() == 8 ? NetworkType.NETWORK_TYPE_HSDPA
                : networkType.intValue() == 9 ? NetworkType.NETWORK_TYPE_HSUPA
                : networkType.intValue() == 10 ? NetworkType.NETWORK_TYPE_HSPA
                : networkType.intValue() == 11 ? NetworkType.NETWORK_TYPE_IDEN
                : networkType.intValue() == 12 ? NetworkType.NETWORK_TYPE_EVDO_B
                : networkType.intValue() == 13 ? NetworkType.NETWORK_TYPE_LTE
                : networkType.intValue() == 14 ? NetworkType.NETWORK_TYPE_EHRPD
                : networkType.intValue() == 15 ? NetworkType.NETWORK_TYPE_HSPAP
                : networkType.intValue() == 16 ? NetworkType.NETWORK_TYPE_GSM : NetworkType.NETWORK_TYPE_UNKNOWN);
        Integer phoneType = cellInfo.deviceInfoUtils.getPhoneType();
        // Only 1 (GSM) and 2 (CDMA) are recognised; anything else, including 0, is reported as
        // PHONE_TYPE_NONE.
        cellBuilder.phone_type(phoneType.intValue() == 1 ? PhoneType.PHONE_TYPE_GSM
                : phoneType.intValue() == 2 ? PhoneType.PHONE_TYPE_CDMA : PhoneType.PHONE_TYPE_NONE);
        Integer simState = cellInfo.deviceInfoUtils.getSimState();
        // Codes 1 to 5 map in order to ABSENT, PIN_REQUIRED, PUK_REQUIRED, NETWORK_LOCKED and
        // READY; for example, 0 or 6 yields SIM_STATE_UNKNOWN.
        cellBuilder.sim_state(simState.intValue() == 1 ? SimState.SIM_STATE_ABSENT
                : simState.intValue() == 2 ? SimState.SIM_STATE_PIN_REQUIRED
                : simState.intValue() == 3 ? SimState.SIM_STATE_PUK_REQUIRED
                : simState.intValue() == 4 ? SimState.SIM_STATE_NETWORK_LOCKED
                : simState.intValue() == 5 ? SimState.SIM_STATE_READY : SimState.SIM_STATE_UNKNOWN);
        cellBuilder.carrier_name(cellInfo.deviceInfoUtils.getCarrierName());
        cellBuilder.carrier_num(cellInfo.deviceInfoUtils.getCarrierNumber());
        cellBuilder.country(cellInfo.deviceInfoUtils.getCountry());
        // Personal identifiers are only reported when not disabled by the proto
        if (!cellProto.getRemovePIIFields()) {
            // When the flag is set, these three builder fields are simply never assigned.
            cellBuilder.imei(cellInfo.deviceInfoUtils.getEquipmentId());
            cellBuilder.phone_number(cellInfo.deviceInfoUtils.getPhoneNumber());
            cellBuilder.subscriber_id(cellInfo.deviceInfoUtils.getSubscriberId());
        }
        Celldata cellData = cellBuilder.build();

        // All four messages are fully built before any send, so an exception while gathering any
        // value leaves nothing sent. Sends always go in the order client, hardware, software,
        // cell.
        if (immediate) {
            metronEventSender.sendImmediateUnsafe(clientData);
            metronEventSender.sendImmediateUnsafe(hardwareData);
            metronEventSender.sendImmediateUnsafe(softwareDaa);
            metronEventSender.sendImmediateUnsafe(cellData);
        } else {
            metronEventSender.send(clientData);
            metronEventSender.send(hardwareData);
            metronEventSender.send(softwareDaa);
            metronEventSender.send(cellData);
        }
    }

    /**
     * Get EnumMap of device information
     *
     * @return map of device info
     */
    @Override
    public final EnumMap<DeviceInfoKey, Object> getDeviceData() {

        final EnumMap<DeviceInfoKey, Object> deviceDataMap = new EnumMap<>(DeviceInfoKey.class);

        for (DeviceInfoKey key : DeviceInfoKey.values()) {
            // The proto is fetched again for every key, though only the cases for ordinals 1, 4
            // and 6 read it.
            DeviceDataProto proto = Components.from(DeviceDataComponent.class).deviceDataProto();
            Object dataValue;

            try {
                // Keys are matched by their declaration order
                switch (key.ordinal()) {
                    // Because matching is by ordinal, reordering or inserting DeviceInfoKey
                    // constants changes which getter fills which key. Ordinals 0 and 26 both yield
                    // the package version.
                    case 0:
                    case 26:
                        dataValue = deviceInfoUtils.getPackageVersion();
                        break;
                    case 1:
                        // Wraps the proto's supported capabilities in a JSONArray; if that
                        // constructor throws, the catch below drops this key.
                        dataValue = new JSONArray(proto.getSupportedCapabilities());
                        break;
                    case 2:
                        dataValue = deviceInfoUtils.getCarrierName();
                        break;
                    case 3:
                        dataValue = deviceInfoUtils.getCarrierNumber();
                        break;
                    case 4:
                        dataValue = proto.getTargetMarketChannel();
                        break;
                    case 5:
                        dataValue = deviceInfoUtils.getCountry();
                        break;
                    case 6:
                        dataValue = proto.getInstallSource();
                        break;
                    case 7:
                        dataValue = deviceInfoUtils.getEquipmentId();
                        break;
                    case 8:
                        dataValue = deviceInfoUtils.getOsVersion();
                        break;
                    case 9:
                        dataValue = deviceInfoUtils.getManufacturer();
                        break;
                    case 10:
                        dataValue = deviceInfoUtils.getDeviceModel();
                        break;
                    case 12:
                        dataValue = deviceInfoUtils.getNetworkType();
                        break;
                    case 13:
                        dataValue = Platform.ANDROID;
                        break;
                    case 14:
                    // Ordinals 14 and 20 share the build value.
                    case 20:
                        dataValue = deviceInfoUtils.getBuild();
                        break;
                    case 15:
                        dataValue = deviceInfoUtils.getPhoneNumber();
                        break;
                    case 17:
                        dataValue = deviceInfoUtils.getSubscriberId();
                        break;
                    case 18:
                        dataValue = deviceInfoUtils.getBoard();
                        break;
                    case 19:
                        dataValue = deviceInfoUtils.getBootloader();
                        break;
                    case 21:
                        dataValue = deviceInfoUtils.getBuildIncremental();
                        break;
                    case 22:
                        dataValue = deviceInfoUtils.getCpus();
                        break;
                    case 23:
                        dataValue = deviceInfoUtils.getFingerprint();
                        break;
                    case 24:
                        dataValue = deviceInfoUtils.getLocale();
                        break;
                    case 25:
                        dataValue = deviceInfoUtils.getPackageName();
                        break;
                    case 27:
                        dataValue = deviceInfoUtils.getPhoneType();
                        break;
                    case 28:
                        dataValue = deviceInfoUtils.getRam();
                        break;
                    case 29:
                        dataValue = deviceInfoUtils.getSdkVersion();
                        break;
                    case 30:
                        dataValue = deviceInfoUtils.getSimState();
                        break;
                    case 31:
                        dataValue = deviceInfoUtils.getVendorId();
                        break;
                    default:
                        // Ordinals without a case, such as 11 and 16 or any above 31, get null and
                        // are left out of the map.
                        dataValue = null;
                        break;
                }
            } catch (Exception ex) {
                // An exception from a single getter is swallowed, so the remaining keys are still
                // collected.
                dataValue = null;
            }

            // The map only receives keys whose lookup gave a non-null value, so callers must treat
            // a missing key as unavailable data.
            if (dataValue != null) {
                deviceDataMap.put(key, dataValue);
            }
        }
        return deviceDataMap;
    }
}
