package com.peltara.devicecheckin.internal;

import com.peltara.androidcommons.util.DateUtils;
import com.peltara.androidcommons.util.UuidUtils;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.commonplatform.Components;
import com.peltara.device_checkin.events.DeviceCheckin;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.Date;

/**
 * Simple class for sending a device checkin.
 *
 */
public final class DeviceCheckinReporter implements CheckinReporter {

    public final Logger log = LoggerFactory
            .getLogger(DeviceCheckinReporter.class);
    public final MetronEventSender sender;
    public final UuidUtils uuidUtils;
    public final SystemWrapper systemWrapper;

    /**
     * Constructs a DeviceCheckinReporter with the default MetronEventSender,
     * UuidUtils and SystemWrapper
     */
    public DeviceCheckinReporter() {
        // Looks up the sender through Components, so MetronSenderComponent must be registered
        // before this constructor runs.
        this(
                Components.from(MetronSenderComponent.class).metronEventSender(),
                new UuidUtils(),
                new SystemWrapper());
    }

    /**
     * Constructs a DeviceCheckinReporter with the given MetronEventSender,
     * UuidUtils and SystemWrapper
     *
     * @param sender     sends the checkin event
     * @param uuidUtils  generates the event GUID
     * @param systemWrapper supplies the current time
     */
    public DeviceCheckinReporter(MetronEventSender sender, UuidUtils uuidUtils,
                          SystemWrapper systemWrapper) {
        this.sender = sender;
        this.uuidUtils = uuidUtils;
        this.systemWrapper = systemWrapper;
    }

    @Override
    public final void sendCheckin() {
        // Every check-in gets a new random GUID and the current time in server ISO 8601 format.
        // The time comes from systemWrapper so callers can supply a fixed clock.
        DeviceCheckin checkin = new DeviceCheckin.Builder()
                .device_timestamp(DateUtils.dateToServerIso8601(new Date(systemWrapper.currentTimeMillis())))
                .event_guid(uuidUtils.getRandomUuid()).build();

        // Delivery is left entirely to the sender. This method does not retry or catch anything.
        sender.send(checkin);
    }


}
