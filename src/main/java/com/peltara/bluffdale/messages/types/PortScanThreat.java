/*
 * Reports a network port-scan threat as a protobuf message: a threat state plus a repeated list of
 * port scan results. It is assembled through the nested Builder and compared and hashed over both
 * fields.
 */
package com.peltara.bluffdale.messages.types;

import com.peltara.bluffdale.enums.NetworkThreatState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import detection.detection_contexts.PortScanResult;

import java.util.Collections;
import java.util.List;

public final class PortScanThreat extends Message
{
	/**
	 * Default for an absent threat_state. The constructor does not apply it, so an unset state
	 * stays null.
	 */
	public static final NetworkThreatState DEFAULT_THREAT_STATE = NetworkThreatState.ACTIVE_THREAT;
	public static final List<PortScanResult> DEFAULT_PORT_SCAN_RESULTS = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.ENUM)
	public final NetworkThreatState threat_state;

	@ProtoField(tag = 2, messageType = PortScanResult.class, label = Label.REPEATED)
	public final List<PortScanResult> port_scan_results;

	public PortScanThreat(NetworkThreatState threat_state, List<PortScanResult> port_scan_results)
	{
		this.threat_state = threat_state;
		// The result list is stored as a read-only copy, detached from the caller's list.
		this.port_scan_results = immutableCopyOf(port_scan_results);
	}

	public PortScanThreat(Builder builder)
	{
		this(builder.threat_state, builder.port_scan_results);
		setBuilder(builder);
	}

	public static List copyList(List list)
	{
		return Message.copyOf(list);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof PortScanThreat))
			return false;
		PortScanThreat o = (PortScanThreat)other;
		return equals(threat_state, o.threat_state) && equals(port_scan_results, o.port_scan_results);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Worked fold: threat_state null gives 0, and an empty result list has a List hash of
			// 1, so the total is 0*37+1 = 1. A null list also counts as 1 here, unlike the 0 used
			// for a null enum.
			result = threat_state != null ? threat_state.hashCode() : 0;
			result = result * 37 + (port_scan_results != null ? port_scan_results.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PortScanThreat>
	{

		public NetworkThreatState threat_state;

		public List<PortScanResult> port_scan_results;

		public Builder()
		{
			super();
		}

		public Builder(PortScanThreat message)
		{
			super(message);
			if (message == null)
				return;
			this.threat_state = message.threat_state;
			// The builder takes its own copy of the list, so the message's list is never edited
			// through the builder.
			this.port_scan_results = copyOf(message.port_scan_results);
		}

		public Builder threat_state(NetworkThreatState threat_state)
		{
			this.threat_state = threat_state;
			return this;
		}

		public Builder port_scan_results(List<PortScanResult> port_scan_results)
		{
			// Null elements are rejected when the list is set, rather than at build().
			this.port_scan_results = checkForNulls(port_scan_results);
			return this;
		}

		@Override
		public PortScanThreat build()
		{
			// Both fields are optional, so no required-field check runs before construction.
			return new PortScanThreat(this);
		}
	}

}
