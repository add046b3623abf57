/*
 * Holds five missing device options as public, mutable fields: three booleans and two ToggleState
 * modes. There is no builder or constructor with arguments, so callers set the fields directly
 * after construction. equals compares all five fields, and hashCode is computed again on each call
 * from their current values.
 */
package com.peltara.settings.events.device;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class MissingDeviceSettings extends Message
{

    /**
     * The constructor does not apply these defaults, so every field starts as null.
     */
    public static final Boolean DEFAULT_FLAG = false;
    public static final ToggleState DEFAULT_LOCK_MODE = ToggleState.UNKNOWN;
    public static final ToggleState DEFAULT_WIPE_MODE = ToggleState.UNKNOWN;
    public static final Boolean DEFAULT_NOTIFY_ENABLED = false;
    public static final Boolean DEFAULT_ALERT_ENABLED = false;

    @ProtoField( tag = 1, type = Datatype.BOOL )
    public Boolean flag;

    @ProtoField( tag = 2, type = Datatype.ENUM )
    public ToggleState lockMode;

    @ProtoField( tag = 3, type = Datatype.ENUM )
    public ToggleState wipeMode;

    @ProtoField( tag = 4, type = Datatype.BOOL )
    public Boolean notifyEnabled;

    @ProtoField( tag = 5, type = Datatype.BOOL )
    public Boolean alertEnabled;

    @Override
    public boolean equals( final Object other )
    {
        if( other == this )
        {
            return true;
        }
        if( !( other instanceof MissingDeviceSettings ) )
        {
            return false;
        }
        final MissingDeviceSettings o = (MissingDeviceSettings)other;
        return equals( flag, o.flag ) && equals( lockMode, o.lockMode )
                && equals( wipeMode, o.wipeMode ) && equals( notifyEnabled, o.notifyEnabled )
                && equals( alertEnabled, o.alertEnabled );
    }

    @Override
    public int hashCode()
    {
        // Starting from 0 makes the branch below run on every call, so the hash always reflects
        // the fields' current values, which can change at any time.
        int result = 0;
        if( result == 0 )
        {
            // Mixes the fields with the same multiply-by-37 pattern as the other messages, and a
            // null field adds 0.
            result = flag != null ? flag.hashCode() : 0;
            result = result * 37 + ( lockMode != null ? lockMode.hashCode() : 0 );
            result = result * 37 + ( wipeMode != null ? wipeMode.hashCode() : 0 );
            result = result * 37 + ( notifyEnabled != null ? notifyEnabled.hashCode() : 0 );
            result = result * 37 + ( alertEnabled != null ? alertEnabled.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    /**
     * Each constant carries the number used for it on the wire: UNKNOWN is 0, ON is 1 and OFF is
     * 2, and getValue returns that number.
     */
    public enum ToggleState implements ProtoEnum
    {
        UNKNOWN( 0 ), // tag=0
        ON( 1 ), // tag=1
        OFF( 2 ); // tag=2

        private final int value;

        ToggleState( int value )
        {
            this.value = value;
        }

        /**
         * Return the constant's value.
         */
        @Override
        public int getValue()
        {
            return value;
        }
    }
}
