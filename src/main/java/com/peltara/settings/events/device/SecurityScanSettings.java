package com.peltara.settings.events.device;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Settings related to the security scan feature.
 */
public final class SecurityScanSettings extends Message
{

    public static final Boolean DEFAULT_ENABLED = false;

    @ProtoField( tag = 1, type = Datatype.BOOL )
    public Boolean enabled;

    @Override
    public boolean equals( final Object other )
    {
        if( other == this )
        {
            return true;
        }
        if( !( other instanceof SecurityScanSettings ) )
        {
            return false;
        }
        final SecurityScanSettings o = (SecurityScanSettings)other;
        return equals( enabled, o.enabled );
    }

    @Override
    public int hashCode()
    {
        // Not cached, since enabled is public and may change after a call. With enabled null the
        // hash is 0. true gives 1231 and false gives 1237.
        return enabled != null ? enabled.hashCode() : 0;
    }
}
