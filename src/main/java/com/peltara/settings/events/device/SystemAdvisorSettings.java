package com.peltara.settings.events.device;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Settings related to the system advisor feature.
 */
public final class SystemAdvisorSettings extends Message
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
        if( !( other instanceof SystemAdvisorSettings ) )
        {
            return false;
        }
        final SystemAdvisorSettings o = (SystemAdvisorSettings)other;
        return equals( enabled, o.enabled );
    }

    @Override
    public int hashCode()
    {
        // Not cached, since enabled is public and may change after a call. A null enabled hashes
        // to 0. true and false give 1231 and 1237.
        return enabled != null ? enabled.hashCode() : 0;
    }
}
