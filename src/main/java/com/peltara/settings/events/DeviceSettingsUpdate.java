/*
 * Holds a device settings event in which the builder setters keep at most one of six settings
 * groups set, next to a timestamp and trace id that any group may carry. Callers fill a Builder,
 * where each group setter clears the other five, and then call build(), which copies the builder's
 * fields into the final fields through the public constructor. The public constructor and direct
 * writes to the builder's public fields do not check the one-of rule, so more than one group can
 * be set that way. equals and hashCode cover all eight fields, and hashCode caches its result in
 * the inherited hashCode field.
 */
package com.peltara.settings.events;

import com.peltara.settings.events.device.MissingDeviceSettings;
import com.peltara.settings.events.device.PcpSettings;
import com.peltara.settings.events.device.SecurityScanSettings;
import com.peltara.settings.events.device.SystemAdvisorSettings;
import com.peltara.settings.events.shared.LanguageSettings;
import com.peltara.settings.events.user.TimeSettings;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Device settings update carrying exactly one of the settings groups below.
 */
public final class DeviceSettingsUpdate extends Message
{

    /**
     * Neither the constructor nor the builder applies these defaults, so an unset timestamp or
     * trace id stays null in the built message.
     */
    public static final String DEFAULT_TIMESTAMP = "";
    public static final String DEFAULT_TRACE_ID = "";

    /**
     * Settings related to the security scan feature.
     */
    @ProtoField( label = Label.ONE_OF, tag = 1 )
    public final SecurityScanSettings security_scan_settings;

    /**
     * Settings related to the system advisor feature.
     */
    @ProtoField( label = Label.ONE_OF, tag = 2 )
    public final SystemAdvisorSettings system_advisor_settings;

    /**
     * PCP settings.
     */
    @ProtoField( label = Label.ONE_OF, tag = 3 )
    public final PcpSettings pcp_settings;

    /**
     * Language settings.
     */
    @ProtoField( label = Label.ONE_OF, tag = 4 )
    public final LanguageSettings language_settings;

    /**
     * Settings related to the missing device feature.
     */
    @ProtoField( label = Label.ONE_OF, tag = 5 )
    public final MissingDeviceSettings missing_device_settings;

    /**
     * Time settings.
     */
    @ProtoField( label = Label.ONE_OF, tag = 6 )
    public final TimeSettings time_settings;

    /**
     * Client timestamp of when the event was observed.
     */
    @ProtoField( tag = 1000, type = Datatype.STRING )
    public final String timestamp;

    /**
     * Identifier for this event.
     */
    @ProtoField( tag = 1001, type = Datatype.STRING )
    public final String trace_id;

    /**
     * Only build() reaches this constructor, so a message made from a builder has exactly the
     * builder's field values at the moment build() ran.
     */
    private DeviceSettingsUpdate( Builder builder )
    {
        // The arguments pass timestamp and trace id first, which is the order of the public
        // constructor's parameters and not the order of the field declarations.
        this( builder.timestamp, builder.trace_id, builder.security_scan_settings,
                builder.system_advisor_settings, builder.pcp_settings, builder.language_settings,
                builder.missing_device_settings, builder.time_settings );
        // Runs after every field is assigned and hands the builder to the Message base class.
        setBuilder( builder );
    }

    /**
     * Stores each argument as given, with no null checks and no one-of check; passing two non-null
     * groups here gives a message with both set.
     */
    public DeviceSettingsUpdate(
            final String timestamp, final String trace_id,
            final SecurityScanSettings security_scan_settings,
            final SystemAdvisorSettings system_advisor_settings,
            final PcpSettings pcp_settings,
            final LanguageSettings language_settings,
            final MissingDeviceSettings missing_device_settings,
            final TimeSettings time_settings )
    {
        this.timestamp = timestamp;
        this.trace_id = trace_id;
        this.security_scan_settings = security_scan_settings;
        this.system_advisor_settings = system_advisor_settings;
        this.pcp_settings = pcp_settings;
        this.language_settings = language_settings;
        this.missing_device_settings = missing_device_settings;
        this.time_settings = time_settings;
    }

    @Override
    public boolean equals( final Object other )
    {
        if( other == this )
        {
            return true;
        }
        if( !( other instanceof DeviceSettingsUpdate ) )
        {
            return false;
        }
        final DeviceSettingsUpdate o = (DeviceSettingsUpdate)other;
        // Compares all eight fields in turn and stops at the first pair that differs, so two
        // messages match only when both groups and both strings match.
        return equals( timestamp, o.timestamp ) && equals( trace_id, o.trace_id )
                && equals( security_scan_settings, o.security_scan_settings )
                && equals( system_advisor_settings, o.system_advisor_settings )
                && equals( pcp_settings, o.pcp_settings )
                && equals( language_settings, o.language_settings )
                && equals( missing_device_settings, o.missing_device_settings )
                && equals( time_settings, o.time_settings );
    }

    @Override
    public int hashCode()
    {
        // hashCode is the cached value kept in the base class, and 0 means it has not been
        // computed yet.
        int result = hashCode;
        if( result == 0 )
        {
            // Folds the fields in declaration order, multiplying by 37 before each one; with only
            // language_settings set to a hash h, the result is h * 37 * 37 = 1369 * h, which wraps
            // around on int overflow.
            result = timestamp != null ? timestamp.hashCode() : 0;
            result = result * 37 + ( trace_id != null ? trace_id.hashCode() : 0 );
            result = result * 37 + ( security_scan_settings != null ? security_scan_settings
                    .hashCode() : 0 );
            result = result * 37 + ( system_advisor_settings != null ? system_advisor_settings
                    .hashCode() : 0 );
            result = result * 37 + ( pcp_settings != null ? pcp_settings.hashCode() : 0 );
            result = result * 37 + ( language_settings != null ? language_settings.hashCode() : 0 );
            result = result * 37 + ( missing_device_settings != null ? missing_device_settings
                    .hashCode() : 0 );
            result = result * 37 + ( time_settings != null ? time_settings.hashCode() : 0 );
            // When every field is null the result is 0, so the cache keeps reading as empty and
            // the hash is recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a DeviceSettingsUpdate; nothing is checked before build(), and
     * build() does not reset the fields, so one builder can produce several messages.
     */
    public static final class Builder extends
            Message.Builder<DeviceSettingsUpdate>
    {

        /**
         * The fields are public, so writing them directly skips the clearing that the group
         * setters do.
         */
        public String timestamp;
        public String trace_id;
        public SecurityScanSettings security_scan_settings;
        public SystemAdvisorSettings system_advisor_settings;
        public PcpSettings pcp_settings;
        public LanguageSettings language_settings;
        public MissingDeviceSettings missing_device_settings;
        public TimeSettings time_settings;

        public Builder()
        {
        }

        /**
         * Copies all eight fields from an existing message so that a caller can change one of them
         * and rebuild.
         */
        public Builder( final DeviceSettingsUpdate message )
        {
            super( message );
            // With a null message the builder starts with every field null, the same as the
            // no-argument constructor.
            if( message == null )
            {
                return;
            }
            timestamp = message.timestamp;
            trace_id = message.trace_id;
            security_scan_settings = message.security_scan_settings;
            system_advisor_settings = message.system_advisor_settings;
            pcp_settings = message.pcp_settings;
            language_settings = message.language_settings;
            missing_device_settings = message.missing_device_settings;
            time_settings = message.time_settings;
        }

        /**
         * Sets the security scan settings and clears the other one-of fields.
         */
        public Builder security_scan_settings(
                final SecurityScanSettings security_scan_settings )
        {
            // For example, pcp_settings(p) followed by security_scan_settings(s) leaves only s
            // set, while timestamp and trace_id stay as they were.
            this.security_scan_settings = security_scan_settings;

            // Passing null as the argument clears every group, because the chosen field is set to
            // null as well.
            this.system_advisor_settings = null;
            this.pcp_settings = null;
            this.language_settings = null;
            this.missing_device_settings = null;
            this.time_settings = null;

            return this;
        }

        /**
         * Sets the system advisor settings and clears the other one-of fields.
         */
        public Builder system_advisor_settings(
                final SystemAdvisorSettings system_advisor_settings )
        {
            // The same clearing pattern as the other group setters: the last group setter called
            // decides which group the built message carries.
            this.system_advisor_settings = system_advisor_settings;

            this.security_scan_settings = null;
            this.pcp_settings = null;
            this.language_settings = null;
            this.missing_device_settings = null;
            this.time_settings = null;

            return this;
        }

        /**
         * Sets the PCP settings and clears the other one-of fields.
         */
        public Builder pcp_settings(
                final PcpSettings pcp_settings )
        {
            // Set first and then the five other group fields are nulled, so the order of these
            // lines does not change the outcome.
            this.pcp_settings = pcp_settings;

            this.security_scan_settings = null;
            this.system_advisor_settings = null;
            this.language_settings = null;
            this.missing_device_settings = null;
            this.time_settings = null;

            return this;
        }

        /**
         * Sets the language settings and clears the other one-of fields.
         */
        public Builder language_settings(
                final LanguageSettings language_settings )
        {
            // Language settings replace any group set earlier on this builder.
            this.language_settings = language_settings;

            this.security_scan_settings = null;
            this.system_advisor_settings = null;
            this.pcp_settings = null;
            this.missing_device_settings = null;
            this.time_settings = null;

            return this;
        }

        /**
         * Sets the missing device settings and clears the other one-of fields.
         */
        public Builder missing_device_settings(
                final MissingDeviceSettings missing_device_settings )
        {
            // Clears the other five groups, including time_settings, which is also nulled here.
            this.missing_device_settings = missing_device_settings;

            this.security_scan_settings = null;
            this.system_advisor_settings = null;
            this.pcp_settings = null;
            this.language_settings = null;
            this.time_settings = null;

            return this;
        }

        /**
         * Sets the time settings and clears the other one-of fields.
         */
        public Builder time_settings( final TimeSettings timeSettings )
        {
            // The parameter is named timeSettings, unlike the other setters, but it sets the same
            // field that the copy constructor fills.
            this.time_settings = timeSettings;

            this.security_scan_settings = null;
            this.system_advisor_settings = null;
            this.pcp_settings = null;
            this.language_settings = null;
            this.missing_device_settings = null;

            return this;
        }

        /**
         * Client timestamp of when the event was observed.
         */
        public Builder timestamp( final String timestamp )
        {
            // Not part of the one-of group, so setting it leaves any chosen group untouched.
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Identifier for this event.
         */
        public Builder trace_id( final String trace_id )
        {
            this.trace_id = trace_id;
            return this;
        }

        /**
         * The result holds references to the builder's group objects; the field values are not
         * deep-copied.
         */
        @Override
        public DeviceSettingsUpdate build()
        {
            return new DeviceSettingsUpdate( this );
        }
    }
}
