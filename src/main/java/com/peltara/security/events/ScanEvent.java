/*
 * Defines a Wire protobuf message that reports one scan. It carries a total count, detected and
 * ignored counts, a scan scope, per-classification counts, and device, event and policy
 * identifiers. Callers fill the public fields of Builder, then call build(). build() verifies that
 * the REQUIRED fields are set and then calls the builder constructor, which copies every field
 * into the immutable message. equals and hashCode cover all ten fields, and the hash is cached
 * after its first computation.
 */
package com.peltara.security.events;

import com.peltara.security.events.enums.ScanScope;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final
class ScanEvent
  extends Message
{

  /**
   * The constructor never applies these DEFAULT_ values: a field left unset on the builder stays
   * null in the message, so readers must substitute the defaults themselves.
   */
  public static final Long DEFAULT_EVENT_ID = 0L;
  public static final String DEFAULT_DEVICE_GUID = "";
  public static final String DEFAULT_TIMESTAMP = "";
  public static final Long DEFAULT_CLIENT_POLICY_VERSION = 0L;
  public static final Long DEFAULT_COUNT = 0L;
  public static final Long DEFAULT_DETECTED = 0L;
  public static final Long DEFAULT_IGNORED = 0L;
  public static final ScanScope DEFAULT_SCAN_SCOPE =
    ScanScope.ALL_INSTALLED_APPS_SCHEDULED_SCAN;
  public static final List<ClassificationCount> DEFAULT_CLASSIFICATIONS =
    Collections.emptyList();
  public static final String DEFAULT_EVENT_GUID = "";
  /**
   * The tag number, not the declaration order, identifies a field in encoded data. Fields here are
   * declared in a different order from their tags, and changing a tag breaks compatibility with
   * messages already encoded.
   */
  @ProtoField( tag = 1, type = Message.Datatype.INT64 )
  public final Long event_id;

  @ProtoField( tag = 7, type = Message.Datatype.STRING )
  public final String device_guid;

  @ProtoField( tag = 8, type = Message.Datatype.STRING )
  public final String timestamp;

  @ProtoField( tag = 10, type = Message.Datatype.INT64 )
  public final Long client_policy_version;

  /**
   * count, detected, ignored and scan_scope are REQUIRED, so build() rejects a builder on which
   * any of them is still null.
   */
  @ProtoField( tag = 2, type = Message.Datatype.INT64, label = Message.Label.REQUIRED )
  public final Long count;

  @ProtoField( tag = 3, type = Message.Datatype.INT64, label = Message.Label.REQUIRED )
  public final Long detected;

  @ProtoField( tag = 4, type = Message.Datatype.INT64, label = Message.Label.REQUIRED )
  public final Long ignored;

  @ProtoField( tag = 5, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED )
  public final ScanScope scan_scope;

  /**
   * REPEATED field: an ordered list of ClassificationCount entries, with an empty list as its
   * declared default.
   */
  @ProtoField( tag = 6, messageType = ClassificationCount.class, label = Message.Label.REPEATED )
  public final List<ClassificationCount> classifications;

  @ProtoField( tag = 9, type = Message.Datatype.STRING )
  public final String event_guid;

  public ScanEvent(ScanEvent.Builder builder)
  {
    // This delegates to the field-wise constructor, so the list copy happens there. setBuilder
    // then passes the builder to the Message base class.
    this( builder.event_id,
          builder.device_guid,
          builder.timestamp,
          builder.client_policy_version,
          builder.count,
          builder.detected,
          builder.ignored,
          builder.scan_scope,
          builder.classifications,
          builder.event_guid );
    setBuilder(builder);
  }

  public ScanEvent(final Long event_id,
                   final String device_guid,
                   final String timestamp,
                   final Long client_policy_version,
                   final Long count,
                   final Long detected,
                   final Long ignored,
                   final ScanScope scan_scope,
                   final List<ClassificationCount> classifications,
                   final String event_guid)
  {
    this.event_id = event_id;
    this.device_guid = device_guid;
    this.timestamp = timestamp;
    this.client_policy_version = client_policy_version;
    this.count = count;
    this.detected = detected;
    this.ignored = ignored;
    this.scan_scope = scan_scope;
    // Only the list is copied. Every other field is a Long, String or enum, and these are stored
    // as given. Later changes to the caller's list therefore do not reach the message.
    this.classifications = immutableCopyOf(classifications);
    this.event_guid = event_guid;
  }

  /**
   * The builder's copy constructor uses this to give the builder its own list, separate from the
   * message's immutable one.
   */
  public static List copyOfClassifications(List list)
  {
    return Message.copyOf(list);
  }

  public static final
  class Builder
    extends Message.Builder<ScanEvent>
  {

    public Long event_id;
    public String device_guid;
    public String timestamp;
    public Long client_policy_version;
    public Long count;
    public Long detected;
    public Long ignored;
    public ScanScope scan_scope;
    public List<ClassificationCount> classifications;
    public String event_guid;

    public Builder()
    {
    }

    /**
     * Seeds a builder from an existing message, so one field can be changed and the message
     * rebuilt. A null message leaves every field null.
     */
    public Builder(ScanEvent message)
    {
      super(message);
      if (message == null) return;
      this.event_id = message.event_id;
      this.device_guid = message.device_guid;
      this.timestamp = message.timestamp;
      this.client_policy_version = message.client_policy_version;
      this.count = message.count;
      this.detected = message.detected;
      this.ignored = message.ignored;
      this.scan_scope = message.scan_scope;
      this.classifications = ScanEvent.copyOfClassifications( message.classifications );
      this.event_guid = message.event_guid;
    }

    public ScanEvent.Builder event_id(final Long event_id)
    {
      this.event_id = event_id;
      return this;
    }

    public ScanEvent.Builder device_guid(final String device_guid)
    {
      this.device_guid = device_guid;
      return this;
    }

    public ScanEvent.Builder timestamp(final String timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }

    public ScanEvent.Builder client_policy_version(final Long client_policy_version)
    {
      this.client_policy_version = client_policy_version;
      return this;
    }

    public ScanEvent.Builder count(final Long count)
    {
      this.count = count;
      return this;
    }

    public ScanEvent.Builder detected(final Long detected)
    {
      this.detected = detected;
      return this;
    }

    public ScanEvent.Builder ignored(final Long ignored)
    {
      this.ignored = ignored;
      return this;
    }

    public ScanEvent.Builder scan_scope(final ScanScope scan_scope)
    {
      this.scan_scope = scan_scope;
      return this;
    }

    public ScanEvent.Builder classifications(final List<ClassificationCount> classifications)
    {
      // The list is checked for null elements before it is stored, so a null entry fails here
      // rather than later at build or encode time.
      this.classifications = Message.Builder.checkForNulls(classifications);
      return this;
    }

    public ScanEvent.Builder event_guid(final String event_guid)
    {
      this.event_guid = event_guid;
      return this;
    }

    @Override
    public ScanEvent build()
    {
      // Required fields are checked before construction, so no ScanEvent with a missing count,
      // detected, ignored or scan_scope is ever created through build().
      checkRequiredFields();
      return new ScanEvent( this );
    }
  }

  @Override
  public boolean equals(Object other)
  {
    if ( other == this )
    {
      return true;
    }
    if ( !( other instanceof ScanEvent ) )
    {
      return false;
    }
    ScanEvent o = ( ScanEvent )other;
    // Each comparison goes through the null-safe equals helper inherited from Message, so two
    // messages with the same fields null compare equal.
    return equals( event_id, o.event_id ) &&
           equals( device_guid, o.device_guid ) &&
           equals( timestamp, o.timestamp ) &&
           equals( client_policy_version, o.client_policy_version ) &&
           equals( count, o.count ) &&
           equals( detected, o.detected ) &&
           equals( ignored, o.ignored ) &&
           equals( scan_scope, o.scan_scope ) &&
           equals( classifications, o.classifications ) &&
           equals( event_guid, o.event_guid );
  }

  @Override
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, which is safe because every field is
    // final. Zero means "not yet computed", so a message whose hash really is 0 recomputes it on
    // each call.
    int result = hashCode;
    if ( result == 0 )
    {
      result = event_id != null ? event_id.hashCode() : 0;
      result = result * 37 + ( device_guid != null ? device_guid.hashCode() : 0 );
      result = result * 37 + ( timestamp != null ? timestamp.hashCode() : 0 );
      result = result * 37 + ( client_policy_version != null ? client_policy_version.hashCode() : 0 );
      result = result * 37 + ( count != null ? count.hashCode() : 0 );
      result = result * 37 + ( detected != null ? detected.hashCode() : 0 );
      result = result * 37 + ( ignored != null ? ignored.hashCode() : 0 );
      result = result * 37 + ( scan_scope != null ? scan_scope.hashCode() : 0 );
      // A null list contributes 1 where every other null field contributes 0.
      result = result * 37 + ( classifications != null ? classifications.hashCode() : 1 );
      result = result * 37 + ( event_guid != null ? event_guid.hashCode() : 0 );
      hashCode = result;
    }
    return result;
  }
}
