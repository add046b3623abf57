/*
 * Holds four boolean device options in immutable final fields, which are filled either by the
 * public constructor or by a Builder through build(). The Builder's setters only store values and
 * are chainable, with no cross-field rules, and its copy constructor lets an existing message be
 * changed and rebuilt. equals compares all four fields. hashCode is computed once and cached in
 * the inherited hashCode field, which works because the fields cannot change after construction.
 */
package com.peltara.settings.events.device;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * PCP device settings.
 */
public final class PcpSettings extends Message
{

    /**
     * No code here applies these defaults, so an option that was never set stays null rather than
     * false.
     */
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Boolean DEFAULT_ON_DEVICE_VPN = false;
    public static final Boolean DEFAULT_SECURE_DNS = false;
    public static final Boolean DEFAULT_ACCESSIBILITY = false;

    @ProtoField( tag = 1, type = Datatype.BOOL )
    public final Boolean enabled;

    @ProtoField( tag = 2, type = Datatype.BOOL )
    public final Boolean on_device_vpn;

    @ProtoField( tag = 3, type = Datatype.BOOL )
    public final Boolean secure_dns;

    @ProtoField( tag = 4, type = Datatype.BOOL )
    public final Boolean accessibility;

    /**
     * Used only by Builder.build(); it copies the four builder values through the public
     * constructor and then passes the builder to the Message base class.
     */
    private PcpSettings( Builder builder )
    {
        this( builder.enabled, builder.on_device_vpn, builder.secure_dns, builder.accessibility );
        setBuilder( builder );
    }

    /**
     * Stores each Boolean as given, so null is kept and means the option was not set.
     */
    public PcpSettings( final Boolean enabled, final Boolean on_device_vpn,
            final Boolean secure_dns, final Boolean accessibility )
    {
        this.enabled = enabled;
        this.on_device_vpn = on_device_vpn;
        this.secure_dns = secure_dns;
        this.accessibility = accessibility;
    }

    @Override
    public boolean equals( final Object other )
    {
        if( other == this )
        {
            return true;
        }
        if( !( other instanceof PcpSettings ) )
        {
            return false;
        }
        final PcpSettings o = (PcpSettings)other;
        return equals( enabled, o.enabled ) && equals( on_device_vpn, o.on_device_vpn )
                && equals( secure_dns, o.secure_dns ) && equals( accessibility, o.accessibility );
    }

    @Override
    public int hashCode()
    {
        // The cached value 0 means not yet computed, and a message whose fields are all null
        // hashes to 0 and is recomputed on each call.
        int result = hashCode;
        if( result == 0 )
        {
            // Booleans hash to 1231 for true and 1237 for false, and each later field multiplies
            // the running value by 37; enabled = true with the rest null gives 1231 * 37 * 37 * 37
            // = 62353843, and all four false gives 1237 * 52060 = 64398220.
            result = enabled != null ? enabled.hashCode() : 0;
            result = result * 37 + ( on_device_vpn != null ? on_device_vpn.hashCode() : 0 );
            result = result * 37 + ( secure_dns != null ? secure_dns.hashCode() : 0 );
            result = result * 37 + ( accessibility != null ? accessibility.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends
            Message.Builder<PcpSettings>
    {

        public Boolean enabled;
        public Boolean on_device_vpn;
        public Boolean secure_dns;
        public Boolean accessibility;

        public Builder()
        {
        }

        /**
         * A null message leaves all four fields null; otherwise the fields are copied so that one
         * option can be changed before rebuilding.
         */
        public Builder( final PcpSettings message )
        {
            super( message );
            if( message == null )
            {
                return;
            }
            enabled = message.enabled;
            on_device_vpn = message.on_device_vpn;
            secure_dns = message.secure_dns;
            accessibility = message.accessibility;
        }

        public Builder enabled( final Boolean enabled )
        {
            this.enabled = enabled;
            return this;
        }

        public Builder on_device_vpn( final Boolean on_device_vpn )
        {
            this.on_device_vpn = on_device_vpn;
            return this;
        }

        public Builder secure_dns( final Boolean secure_dns )
        {
            this.secure_dns = secure_dns;
            return this;
        }

        public Builder accessibility( final Boolean accessibility )
        {
            this.accessibility = accessibility;
            return this;
        }

        /**
         * Builder fields are not cleared, so calling build() again returns another equal message.
         */
        @Override
        public PcpSettings build()
        {
            return new PcpSettings( this );
        }
    }
}
