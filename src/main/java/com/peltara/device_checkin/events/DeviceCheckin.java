/*
 * Immutable Wire protobuf message carrying an event GUID (tag 1) and a device timestamp (tag 2),
 * both as strings. The nested Builder collects the two fields, and build passes them through the
 * Builder constructor, which also records the builder via setBuilder. Equality and the cached hash
 * depend only on these two fields.
 */
package com.peltara.device_checkin.events;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

final public class DeviceCheckin extends Message {
  
  public static final String DEFAULT_EVENT_GUID = "";
  public static final String DEFAULT_DEVICE_TIMESTAMP = "";
  
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  final public String event_guid;
  
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  final public String device_timestamp;
  
  public DeviceCheckin(String event_guid, String device_timestamp) {
    this.event_guid = event_guid;
    this.device_timestamp = device_timestamp;
  }
  
  public DeviceCheckin(Builder builder) {
    this(builder.event_guid, builder.device_timestamp);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeviceCheckin)) return false;
    DeviceCheckin o1 = (DeviceCheckin) o;
    return equals(event_guid, o1.event_guid)
        && equals(device_timestamp, o1.device_timestamp);
  }
  
  @Override
  public int hashCode() {
    // hashCode is an inherited cache where 0 means not yet computed; a hash that really is 0, such
    // as when both fields are null (0 * 37 + 0), is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = event_guid != null ? event_guid.hashCode() : 0;
      result = result * 37 + (device_timestamp != null ? device_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<DeviceCheckin> {
    
    public String event_guid;
    public String device_timestamp;
    
    public Builder() {
      super();
    }
    
    public Builder(DeviceCheckin message) {
      super(message);
      // A null message gives a builder with both fields left null.
      if (message == null) return;
      this.event_guid = message.event_guid;
      this.device_timestamp = message.device_timestamp;
    }
    
    public Builder event_guid(String event_guid) {
      this.event_guid = event_guid;
      return this;
    }
    
    public Builder device_timestamp(String device_timestamp) {
      this.device_timestamp = device_timestamp;
      return this;
    }
    
    @Override
    public DeviceCheckin build() {
      return new DeviceCheckin(this);
    }
  }
}
