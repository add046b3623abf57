/*
 * Defines an immutable message tree, built on the Wire protocol-buffer library, that carries one
 * reporting window of network counters: a start and end string plus nested blocks of TCP, UDP,
 * flow, HTTP, TLS, DNS and dispatcher counts. Each message type pairs final annotated fields with
 * a public mutable Builder. Callers fill the builder through chained setters or direct field
 * writes, then call build(), which runs the builder constructor and hands the builder to
 * setBuilder. Nested messages are held by reference, so a full report is assembled leaves first
 * and the root last. Each message type's equals compares its declared fields, and its hashCode
 * caches a 37-based fold in the inherited hashCode field.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Root message for one report: two string fields at tags 1 and 2 and seven nested message fields
 * at tags 3 to 9. Any of the nine may be null, meaning absent.
 */
public final class SafeBrowsingNetworkStats extends Message {

	/**
	 * Neither constructor falls back to these constants, so a start_time or end_time that was
	 * never set stays null on the built message; a reader that wants a default must apply it
	 * itself.
	 */
	public static final String DEFAULT_START_TIME = "";
	public static final String DEFAULT_END_TIME = "";

	/**
	 * The tag number, not the field name or its place in the class, identifies the field in the
	 * encoded bytes. Changing or reusing a tag makes previously encoded reports decode into the
	 * wrong field.
	 */
	@ProtoField(tag = 1, type = STRING)
	public final String start_time;

	@ProtoField(tag = 2, type = STRING)
	public final String end_time;

	/**
	 * Nested message fields give only a tag; the type attribute keeps its annotation default,
	 * unlike the scalar fields above, which name STRING explicitly.
	 */
	@ProtoField(tag = 3)
	public final TCPStats tcp_stats;

	@ProtoField(tag = 4)
	public final UDPStats udp_stats;

	@ProtoField(tag = 5)
	public final FlowStats flow_stats;

	@ProtoField(tag = 6)
	public final HTTPStats http_stats;

	@ProtoField(tag = 7)
	public final TLSStats tls_stats;

	@ProtoField(tag = 8)
	public final DNSStats dns_stats;

	@ProtoField(tag = 9)
	public final DispatcherStats dispatcher_stats;

	/**
	 * Assigns each argument as given, with no null check and no default substitution, so a null
	 * argument means the field is absent. Unlike the Builder path, this constructor makes no
	 * setBuilder call.
	 */
	public SafeBrowsingNetworkStats(String start_time, String end_time, TCPStats tcp_stats, UDPStats udp_stats,
			FlowStats flow_stats, HTTPStats http_stats, TLSStats tls_stats, DNSStats dns_stats,
			DispatcherStats dispatcher_stats) {
		this.start_time = start_time;
		this.end_time = end_time;
		this.tcp_stats = tcp_stats;
		this.udp_stats = udp_stats;
		this.flow_stats = flow_stats;
		this.http_stats = http_stats;
		this.tls_stats = tls_stats;
		this.dns_stats = dns_stats;
		this.dispatcher_stats = dispatcher_stats;
	}

	/**
	 * Delegates to the field constructor first so the final fields are set, then passes the
	 * builder to setBuilder from the Wire base class. Builder fields are read once here, so
	 * reassigning them afterwards does not change this message, though nested messages are shared
	 * by reference.
	 */
	public SafeBrowsingNetworkStats(Builder builder) {
		this(builder.start_time, builder.end_time, builder.tcp_stats, builder.udp_stats, builder.flow_stats,
				builder.http_stats, builder.tls_stats, builder.dns_stats, builder.dispatcher_stats);
		setBuilder(builder);
	}

	/**
	 * The identity check short-circuits first. Because the class is final, instanceof accepts only
	 * this exact type. Fields are then compared pairwise through the inherited two-argument equals
	 * helper in tag order, stopping at the first mismatch, so two reports with all nine fields
	 * null compare equal.
	 */
	@Override public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SafeBrowsingNetworkStats)) return false;
		SafeBrowsingNetworkStats o_ = (SafeBrowsingNetworkStats) o;
		return equals(start_time, o_.start_time) && equals(end_time, o_.end_time)
				&& equals(tcp_stats, o_.tcp_stats) && equals(udp_stats, o_.udp_stats)
				&& equals(flow_stats, o_.flow_stats) && equals(http_stats, o_.http_stats)
				&& equals(tls_stats, o_.tls_stats) && equals(dns_stats, o_.dns_stats)
				&& equals(dispatcher_stats, o_.dispatcher_stats);
	}

	/**
	 * Uses the inherited hashCode field as a cache in which 0 means not yet computed. Each step
	 * multiplies the running value by 37 and adds the next field's hash, with a null field adding
	 * 0, and int overflow wraps silently. A report whose real hash is 0 is recomputed on every
	 * call, which costs time but never changes the answer.
	 */
	@Override public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The fold is seeded with the first field rather than with a constant, so a report
			// with all nine fields null hashes to 0 and is never cached.
			result = start_time != null ? start_time.hashCode() : 0;
			result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
			result = result * 37 + (tcp_stats != null ? tcp_stats.hashCode() : 0);
			result = result * 37 + (udp_stats != null ? udp_stats.hashCode() : 0);
			result = result * 37 + (flow_stats != null ? flow_stats.hashCode() : 0);
			result = result * 37 + (http_stats != null ? http_stats.hashCode() : 0);
			result = result * 37 + (tls_stats != null ? tls_stats.hashCode() : 0);
			result = result * 37 + (dns_stats != null ? dns_stats.hashCode() : 0);
			result = result * 37 + (dispatcher_stats != null ? dispatcher_stats.hashCode() : 0);
			// The cache is written only after all nine fields have been folded into the local
			// variable, so another thread never reads a half-built value. Racing threads compute
			// the same number, so the unsynchronized write does no harm.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging object. Its public fields may be written directly or through the chained
	 * setters, in any order, and none has to be set before build(). One builder can produce
	 * several messages, and each one captures the fields as they stand at the moment build() is
	 * called.
	 */
	public static final class Builder extends Message.Builder<SafeBrowsingNetworkStats> {

		public String start_time;

		public String end_time;

		public TCPStats tcp_stats;

		public UDPStats udp_stats;

		public FlowStats flow_stats;

		public HTTPStats http_stats;

		public TLSStats tls_stats;

		public DNSStats dns_stats;

		public DispatcherStats dispatcher_stats;

		/**
		 * Starts with every field null, so an immediate build() yields a report in which all nine
		 * fields are absent.
		 */
		public Builder() {
		}

		/**
		 * Seeds a builder from an existing report so that a few fields can be replaced and the
		 * rest kept. super(message) runs before the null check, so the base class sees the
		 * argument even when it is null. A null message returns early and leaves the same all-null
		 * state as the no-argument constructor.
		 */
		public Builder(SafeBrowsingNetworkStats message) {
			super(message);
			if (message == null) return;
			// The fields are copied by reference. Nested messages are immutable, so sharing them
			// between the old report and the builder is harmless.
			this.start_time = message.start_time;
			this.end_time = message.end_time;
			this.tcp_stats = message.tcp_stats;
			this.udp_stats = message.udp_stats;
			this.flow_stats = message.flow_stats;
			this.http_stats = message.http_stats;
			this.tls_stats = message.tls_stats;
			this.dns_stats = message.dns_stats;
			this.dispatcher_stats = message.dispatcher_stats;
		}

		/**
		 * Stores the argument, null included, and returns this so calls can chain. A second call
		 * for the same field overwrites the first.
		 */
		public Builder start_time(String start_time) {
			this.start_time = start_time;
			return this;
		}

		public Builder end_time(String end_time) {
			this.end_time = end_time;
			return this;
		}

		public Builder tcp_stats(TCPStats tcp_stats) {
			this.tcp_stats = tcp_stats;
			return this;
		}

		public Builder udp_stats(UDPStats udp_stats) {
			this.udp_stats = udp_stats;
			return this;
		}

		public Builder flow_stats(FlowStats flow_stats) {
			this.flow_stats = flow_stats;
			return this;
		}

		public Builder http_stats(HTTPStats http_stats) {
			this.http_stats = http_stats;
			return this;
		}

		public Builder tls_stats(TLSStats tls_stats) {
			this.tls_stats = tls_stats;
			return this;
		}

		public Builder dns_stats(DNSStats dns_stats) {
			this.dns_stats = dns_stats;
			return this;
		}

		public Builder dispatcher_stats(DispatcherStats dispatcher_stats) {
			this.dispatcher_stats = dispatcher_stats;
			return this;
		}

		/**
		 * Creates a new report on every call and leaves the builder usable, so it can be changed
		 * and built again.
		 */
		@Override public SafeBrowsingNetworkStats build() {
			return new SafeBrowsingNetworkStats(this);
		}
	}

	/**
	 * Specification for the metrics specific to DNSStats.
	 */
	public static final class DNSStats extends Message {

		/**
		 * Counters default to a boxed zero. A uint64 value is held in a signed Long, so any count
		 * at or above 2^63 reads back as negative in Java.
		 */
		public static final Long DEFAULT_PACKETS_INSPECTED = 0L;
		public static final Long DEFAULT_HOSTNAMES_EXTRACTED = 0L;
		public static final Long DEFAULT_QUERIES_BLOCKED = 0L;
		/**
		 * The list defaults come from Collections.emptyList(), which is immutable, so a caller
		 * that adds to a default directly gets an UnsupportedOperationException.
		 */
		public static final List<DNSServer> DEFAULT_SERVERS = Collections.emptyList();
		public static final List<PrivateDnsSession> DEFAULT_PRIVATE_DNS_SESSIONS = Collections.emptyList();

		@ProtoField(tag = 1, type = UINT64)
		public final Long packets_inspected;

		@ProtoField(tag = 2, type = UINT64)
		public final Long hostnames_extracted;

		@ProtoField(tag = 3, type = UINT64)
		public final Long queries_blocked;

		/**
		 * The repeated fields use tags 10 and 11, which leaves 4 through 9 unassigned in this
		 * message. messageType names the element class because Java erases the List's type
		 * argument at run time.
		 */
		@ProtoField(tag = 10, label = REPEATED, messageType = DNSServer.class)
		public final List<DNSServer> servers;

		@ProtoField(tag = 11, label = REPEATED, messageType = PrivateDnsSession.class)
		public final List<PrivateDnsSession> private_dns_sessions;

		/**
		 * The scalars are assigned as given. Both lists go through immutableCopyOf instead of
		 * being stored directly, so the list fields are the only values this constructor passes
		 * through a helper.
		 */
		public DNSStats(Long packets_inspected, Long hostnames_extracted, Long queries_blocked,
				List<DNSServer> servers, List<PrivateDnsSession> private_dns_sessions) {
			this.packets_inspected = packets_inspected;
			this.hostnames_extracted = hostnames_extracted;
			this.queries_blocked = queries_blocked;
			this.servers = immutableCopyOf(servers);
			this.private_dns_sessions = immutableCopyOf(private_dns_sessions);
		}

		/**
		 * Same order as the root: the fields are set first, then setBuilder is called.
		 */
		public DNSStats(Builder builder) {
			this(builder.packets_inspected, builder.hostnames_extracted, builder.queries_blocked, builder.servers,
					builder.private_dns_sessions);
			setBuilder(builder);
		}

		/**
		 * The lists are compared through List.equals, which is order-sensitive and goes element by
		 * element. Two DNSStats holding the same servers in a different order are therefore
		 * unequal, and each element is compared with its own message equals.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof DNSStats)) return false;
			DNSStats o_ = (DNSStats) o;
			return equals(packets_inspected, o_.packets_inspected)
					&& equals(hostnames_extracted, o_.hostnames_extracted)
					&& equals(queries_blocked, o_.queries_blocked) && equals(servers, o_.servers)
					&& equals(private_dns_sessions, o_.private_dns_sessions);
		}

		/**
		 * An absent list adds 1 rather than 0. Because an empty List hashes to 1 under the
		 * java.util.List contract, an empty list and an absent one add the same amount. With all
		 * three counters null, servers empty and private_dns_sessions null, the fold runs 0, 0, 0,
		 * then 0*37+1 = 1, then 1*37+1 = 38, and the result is 38 either way.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = packets_inspected != null ? packets_inspected.hashCode() : 0;
				result = result * 37 + (hostnames_extracted != null ? hostnames_extracted.hashCode() : 0);
				result = result * 37 + (queries_blocked != null ? queries_blocked.hashCode() : 0);
				result = result * 37 + (servers != null ? servers.hashCode() : 1);
				result = result * 37 + (private_dns_sessions != null ? private_dns_sessions.hashCode() : 1);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for the DNS block. Its list fields start out null, and the constructor turns
		 * them into whatever immutableCopyOf returns.
		 */
		public static final class Builder extends Message.Builder<DNSStats> {

			public Long packets_inspected;

			public Long hostnames_extracted;

			public Long queries_blocked;

			public List<DNSServer> servers;

			public List<PrivateDnsSession> private_dns_sessions;

			public Builder() {
			}

			/**
			 * The scalars are taken by reference, while the two lists go through copyOf before the
			 * builder holds them. A null message returns before either list is touched.
			 */
			public Builder(DNSStats message) {
				super(message);
				if (message == null) return;
				this.packets_inspected = message.packets_inspected;
				this.hostnames_extracted = message.hostnames_extracted;
				this.queries_blocked = message.queries_blocked;
				this.servers = copyOf(message.servers);
				this.private_dns_sessions = copyOf(message.private_dns_sessions);
			}

			public Builder packets_inspected(Long packets_inspected) {
				this.packets_inspected = packets_inspected;
				return this;
			}

			public Builder hostnames_extracted(Long hostnames_extracted) {
				this.hostnames_extracted = hostnames_extracted;
				return this;
			}

			public Builder queries_blocked(Long queries_blocked) {
				this.queries_blocked = queries_blocked;
				return this;
			}

			/**
			 * Passes the list through checkForNulls before storing it. Writing the public field
			 * directly skips that call, so immutableCopyOf in the message constructor is the only
			 * step that both ways of setting the list share.
			 */
			public Builder servers(List<DNSServer> servers) {
				this.servers = checkForNulls(servers);
				return this;
			}

			public Builder private_dns_sessions(List<PrivateDnsSession> private_dns_sessions) {
				this.private_dns_sessions = checkForNulls(private_dns_sessions);
				return this;
			}

			/**
			 * Lists set on the builder reach the message only through the constructor's
			 * immutableCopyOf call.
			 */
			@Override public DNSStats build() {
				return new DNSStats(this);
			}
		}

		/**
		 * One DNS server entry: an address string and a repeated list of per-endpoint counters,
		 * nested under DNSStats.servers at tag 10.
		 */
		public static final class DNSServer extends Message {

			public static final String DEFAULT_ADDRESS = "";
			public static final List<DNSServerEndpointStats> DEFAULT_ENDPOINT_STATS = Collections.emptyList();

			@ProtoField(tag = 1, type = STRING)
			public final String address;

			@ProtoField(tag = 2, label = REPEATED, messageType = DNSServerEndpointStats.class)
			public final List<DNSServerEndpointStats> endpoint_stats;

			/**
			 * The address is stored as given, and the endpoint list goes through immutableCopyOf,
			 * as the lists in DNSStats do.
			 */
			public DNSServer(String address, List<DNSServerEndpointStats> endpoint_stats) {
				this.address = address;
				this.endpoint_stats = immutableCopyOf(endpoint_stats);
			}

			public DNSServer(Builder builder) {
				this(builder.address, builder.endpoint_stats);
				setBuilder(builder);
			}

			/**
			 * Two entries are equal only when the addresses match and the endpoint lists hold
			 * equal elements in the same order.
			 */
			@Override public boolean equals(Object o) {
				if (o == this) return true;
				if (!(o instanceof DNSServer)) return false;
				DNSServer o_ = (DNSServer) o;
				return equals(address, o_.address) && equals(endpoint_stats, o_.endpoint_stats);
			}

			/**
			 * As in DNSStats, a null endpoint list adds 1. An entry with a null address and no
			 * endpoints folds 0*37+1 = 1, whether endpoint_stats is null or empty.
			 */
			@Override public int hashCode() {
				int result = hashCode;
				if (result == 0) {
					result = address != null ? address.hashCode() : 0;
					result = result * 37 + (endpoint_stats != null ? endpoint_stats.hashCode() : 1);
					hashCode = result;
				}
				return result;
			}

			/**
			 * Per-endpoint counters for one DNS server: a port, a protocol number and packet
			 * counts in each direction, at tags 1 to 4.
			 */
			public static final class DNSServerEndpointStats extends Message {

				/**
				 * Port and protocol are uint32 values held in a signed Integer, so wire values
				 * above Integer.MAX_VALUE read back as negative. The packet counts are uint64
				 * values in a Long and follow the same rule at 2^63.
				 */
				public static final Integer DEFAULT_PORT = 0;
				public static final Integer DEFAULT_PROTOCOL = 0;
				public static final Long DEFAULT_PACKETS_SENT = 0L;
				public static final Long DEFAULT_PACKETS_RECEIVED = 0L;

				@ProtoField(tag = 1, type = UINT32)
				public final Integer port;

				@ProtoField(tag = 2, type = UINT32)
				public final Integer protocol;

				@ProtoField(tag = 3, type = UINT64)
				public final Long packets_sent;

				@ProtoField(tag = 4, type = UINT64)
				public final Long packets_received;

				/**
				 * Assigns all four values as given. None is range-checked, so a negative port or
				 * protocol is stored without complaint.
				 */
				public DNSServerEndpointStats(Integer port, Integer protocol, Long packets_sent,
						Long packets_received) {
					this.port = port;
					this.protocol = protocol;
					this.packets_sent = packets_sent;
					this.packets_received = packets_received;
				}

				public DNSServerEndpointStats(Builder builder) {
					this(builder.port, builder.protocol, builder.packets_sent, builder.packets_received);
					setBuilder(builder);
				}

				/**
				 * Compares the four fields in tag order and stops at the first one that differs.
				 */
				@Override public boolean equals(Object o) {
					if (o == this) return true;
					if (!(o instanceof DNSServerEndpointStats)) return false;
					DNSServerEndpointStats o_ = (DNSServerEndpointStats) o;
					return equals(port, o_.port) && equals(protocol, o_.protocol)
							&& equals(packets_sent, o_.packets_sent) && equals(packets_received, o_.packets_received);
				}

				/**
				 * Integer and Long hash to their own value for small non-negative numbers. With
				 * port 1, protocol 2, packets_sent 3 and packets_received 4, the fold gives 1,
				 * then 1*37+2 = 39, then 39*37+3 = 1446, then 1446*37+4 = 53506. Long.hashCode
				 * folds the high 32 bits into the low ones, so a count of 4294967296 hashes to 1,
				 * the same as a count of 1.
				 */
				@Override public int hashCode() {
					int result = hashCode;
					if (result == 0) {
						result = port != null ? port.hashCode() : 0;
						result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
						result = result * 37 + (packets_sent != null ? packets_sent.hashCode() : 0);
						result = result * 37 + (packets_received != null ? packets_received.hashCode() : 0);
						hashCode = result;
					}
					return result;
				}

				/**
				 * Builder for one endpoint entry. All four fields start null.
				 */
				public static final class Builder extends Message.Builder<DNSServerEndpointStats> {

					public Integer port;

					public Integer protocol;

					public Long packets_sent;

					public Long packets_received;

					public Builder() {
					}

					/**
					 * The base constructor receives the message, null included, before the early
					 * return.
					 */
					public Builder(DNSServerEndpointStats message) {
						super(message);
						if (message == null) return;
						this.port = message.port;
						this.protocol = message.protocol;
						this.packets_sent = message.packets_sent;
						this.packets_received = message.packets_received;
					}

					/**
					 * Accepts any Integer, null included, and returns this for chaining.
					 */
					public Builder port(Integer port) {
						this.port = port;
						return this;
					}

					public Builder protocol(Integer protocol) {
						this.protocol = protocol;
						return this;
					}

					public Builder packets_sent(Long packets_sent) {
						this.packets_sent = packets_sent;
						return this;
					}

					public Builder packets_received(Long packets_received) {
						this.packets_received = packets_received;
						return this;
					}

					/**
					 * Each call yields a separate endpoint message, which can be placed in a
					 * DNSServer.Builder's endpoint_stats list.
					 */
					@Override public DNSServerEndpointStats build() {
						return new DNSServerEndpointStats(this);
					}
				}
			}

			/**
			 * Declared after the nested endpoint class. Java resolves nested names regardless of
			 * their order in the source, so the two builders do not depend on each other's
			 * position.
			 */
			public static final class Builder extends Message.Builder<DNSServer> {

				public String address;

				public List<DNSServerEndpointStats> endpoint_stats;

				public Builder() {
				}

				/**
				 * The address is taken as is, and the endpoint list goes through copyOf before the
				 * builder holds it.
				 */
				public Builder(DNSServer message) {
					super(message);
					if (message == null) return;
					this.address = message.address;
					this.endpoint_stats = copyOf(message.endpoint_stats);
				}

				public Builder address(String address) {
					this.address = address;
					return this;
				}

				/**
				 * Like the DNSStats list setters, this runs the list through checkForNulls, and a
				 * direct write to the public field does not.
				 */
				public Builder endpoint_stats(List<DNSServerEndpointStats> endpoint_stats) {
					this.endpoint_stats = checkForNulls(endpoint_stats);
					return this;
				}

				/**
				 * The endpoint list is passed through immutableCopyOf on its way into the new
				 * DNSServer.
				 */
				@Override public DNSServer build() {
					return new DNSServer(this);
				}
			}
		}

		/**
		 * One private DNS session: a mode setting and a server hostname. Its tags start at 3, so
		 * tags 1 and 2 are unassigned in this message.
		 */
		public static final class PrivateDnsSession extends Message {

			/**
			 * The default setting is PRIVATE_DNS_UNKNOWN, whose wire number is 0. As with the
			 * other defaults, the constructor does not apply it, so an unset setting stays null.
			 */
			public static final PrivateDnsSetting DEFAULT_PRIVATE_DNS_SETTING = PrivateDnsSetting.PRIVATE_DNS_UNKNOWN;
			public static final String DEFAULT_SERVER_HOSTNAME = "";

			/**
			 * Marked as an enum field, so the setting is encoded by the number that getValue
			 * returns, not by its name or its declaration position.
			 */
			@ProtoField(tag = 3, type = ENUM)
			public final PrivateDnsSetting private_dns_setting;

			@ProtoField(tag = 4, type = STRING)
			public final String server_hostname;

			/**
			 * Stores both values as given. A null setting or hostname means the field is absent.
			 */
			public PrivateDnsSession(PrivateDnsSetting private_dns_setting, String server_hostname) {
				this.private_dns_setting = private_dns_setting;
				this.server_hostname = server_hostname;
			}

			public PrivateDnsSession(Builder builder) {
				this(builder.private_dns_setting, builder.server_hostname);
				setBuilder(builder);
			}

			/**
			 * Enum constants are singletons, so the setting comparison amounts to an identity
			 * check.
			 */
			@Override public boolean equals(Object o) {
				if (o == this) return true;
				if (!(o instanceof PrivateDnsSession)) return false;
				PrivateDnsSession o_ = (PrivateDnsSession) o;
				return equals(private_dns_setting, o_.private_dns_setting)
						&& equals(server_hostname, o_.server_hostname);
			}

			/**
			 * Enum.hashCode is Object's identity hash, so it can differ between runs of the JVM.
			 * This hash, and the hash of any DNSStats or root report that holds sessions, is
			 * therefore stable only within one process and should not be stored or sent elsewhere.
			 */
			@Override public int hashCode() {
				int result = hashCode;
				if (result == 0) {
					result = private_dns_setting != null ? private_dns_setting.hashCode() : 0;
					result = result * 37 + (server_hostname != null ? server_hostname.hashCode() : 0);
					hashCode = result;
				}
				return result;
			}

			/**
			 * Four settings numbered 0 to 3. The wire numbers come from the explicit constructor
			 * arguments, not from ordinal(), so reordering the constants leaves the encoding
			 * unchanged, while changing an argument changes it.
			 */
			public enum PrivateDnsSetting implements ProtoEnum {
				PRIVATE_DNS_UNKNOWN(0),

				PRIVATE_DNS_OFF(1),

				PRIVATE_DNS_OPPORTUNISTIC(2),

				PRIVATE_DNS_STRICT(3);

				/**
				 * The protocol number for this constant. It equals the ordinal today only because
				 * the constants are declared in numeric order.
				 */
				public final int value;

				PrivateDnsSetting(int value) {
					this.value = value;
				}

				/**
				 * Satisfies the ProtoEnum contract by returning the explicit number instead of the
				 * ordinal.
				 */
				@Override public int getValue() {
					return value;
				}
			}

			/**
			 * Builder for one session. Both fields start null.
			 */
			public static final class Builder extends Message.Builder<PrivateDnsSession> {

				public PrivateDnsSetting private_dns_setting;

				public String server_hostname;

				public Builder() {
				}

				/**
				 * Copies both fields by reference after handing the message to the base
				 * constructor.
				 */
				public Builder(PrivateDnsSession message) {
					super(message);
					if (message == null) return;
					this.private_dns_setting = message.private_dns_setting;
					this.server_hostname = message.server_hostname;
				}

				/**
				 * Accepts null, which leaves the setting absent on the built session.
				 */
				public Builder private_dns_setting(PrivateDnsSetting private_dns_setting) {
					this.private_dns_setting = private_dns_setting;
					return this;
				}

				public Builder server_hostname(String server_hostname) {
					this.server_hostname = server_hostname;
					return this;
				}

				/**
				 * Builds a new session on every call. The result is typically added to a list
				 * given to DNSStats.Builder.private_dns_sessions.
				 */
				@Override public PrivateDnsSession build() {
					return new PrivateDnsSession(this);
				}
			}
		}
	}

	/**
	 * Specification for the metrics specific to TLSStats.
	 */
	public static final class TLSStats extends Message {

		/**
		 * Three uint64 counters with boxed-zero defaults that neither constructor applies.
		 */
		public static final Long DEFAULT_TLS_CONNECTIONS_INSPECTED = 0L;
		public static final Long DEFAULT_TLS_HOSTNAMES_EXTRACTED = 0L;
		public static final Long DEFAULT_HTTP_TLS_CONNECTIONS_BLOCKED = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long tls_connections_inspected;

		@ProtoField(tag = 2, type = UINT64)
		public final Long tls_hostnames_extracted;

		@ProtoField(tag = 3, type = UINT64)
		public final Long http_tls_connections_blocked;

		/**
		 * Assigns the three counters positionally with no check. The arguments share one type, so
		 * swapping two of them compiles silently, and the named builder setters avoid that risk.
		 */
		public TLSStats(Long tls_connections_inspected, Long tls_hostnames_extracted,
				Long http_tls_connections_blocked) {
			this.tls_connections_inspected = tls_connections_inspected;
			this.tls_hostnames_extracted = tls_hostnames_extracted;
			this.http_tls_connections_blocked = http_tls_connections_blocked;
		}

		/**
		 * Sets the fields from the builder, then calls setBuilder.
		 */
		public TLSStats(Builder builder) {
			this(builder.tls_connections_inspected, builder.tls_hostnames_extracted,
					builder.http_tls_connections_blocked);
			setBuilder(builder);
		}

		/**
		 * Compares the three counters in tag order. A null counter equals only another null, not a
		 * zero.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof TLSStats)) return false;
			TLSStats o_ = (TLSStats) o;
			return equals(tls_connections_inspected, o_.tls_connections_inspected)
					&& equals(tls_hostnames_extracted, o_.tls_hostnames_extracted)
					&& equals(http_tls_connections_blocked, o_.http_tls_connections_blocked);
		}

		/**
		 * Folds three counters with the factor 37. With 1, 0 and 2 the result is (1*37+0)*37+2 =
		 * 1371. With all three at zero or null the result is 0, which is never cached.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = tls_connections_inspected != null ? tls_connections_inspected.hashCode() : 0;
				result = result * 37 + (tls_hostnames_extracted != null ? tls_hostnames_extracted.hashCode() : 0);
				result = result * 37 + (http_tls_connections_blocked != null ? http_tls_connections_blocked.hashCode() :
						0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for the TLS block. Its fields start null and can be set in any order.
		 */
		public static final class Builder extends Message.Builder<TLSStats> {

			public Long tls_connections_inspected;

			public Long tls_hostnames_extracted;

			public Long http_tls_connections_blocked;

			public Builder() {
			}

			/**
			 * A null message leaves all three counters null.
			 */
			public Builder(TLSStats message) {
				super(message);
				if (message == null) return;
				this.tls_connections_inspected = message.tls_connections_inspected;
				this.tls_hostnames_extracted = message.tls_hostnames_extracted;
				this.http_tls_connections_blocked = message.http_tls_connections_blocked;
			}

			/**
			 * Returns this so calls can chain, and a later call replaces the earlier value.
			 */
			public Builder tls_connections_inspected(Long tls_connections_inspected) {
				this.tls_connections_inspected = tls_connections_inspected;
				return this;
			}

			public Builder tls_hostnames_extracted(Long tls_hostnames_extracted) {
				this.tls_hostnames_extracted = tls_hostnames_extracted;
				return this;
			}

			public Builder http_tls_connections_blocked(Long http_tls_connections_blocked) {
				this.http_tls_connections_blocked = http_tls_connections_blocked;
				return this;
			}

			/**
			 * Creates a new TLSStats on each call.
			 */
			@Override public TLSStats build() {
				return new TLSStats(this);
			}
		}
	}

	/**
	 * Specification for the metrics specific to HTTPStats.
	 */
	public static final class HTTPStats extends Message {

		/**
		 * Two uint64 counters. Their zero defaults are not applied, so an unset counter is null
		 * rather than 0.
		 */
		public static final Long DEFAULT_CONNECTIONS_INSPECTED = 0L;
		public static final Long DEFAULT_URLS_EXTRACTED = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long connections_inspected;

		@ProtoField(tag = 2, type = UINT64)
		public final Long urls_extracted;

		/**
		 * Stores both counters as given, with no non-negative check, so a negative Long is kept as
		 * is.
		 */
		public HTTPStats(Long connections_inspected, Long urls_extracted) {
			this.connections_inspected = connections_inspected;
			this.urls_extracted = urls_extracted;
		}

		public HTTPStats(Builder builder) {
			this(builder.connections_inspected, builder.urls_extracted);
			setBuilder(builder);
		}

		/**
		 * Equal only when both counters match. Here 0 and null differ, because the helper compares
		 * values and does not substitute defaults.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof HTTPStats)) return false;
			HTTPStats o_ = (HTTPStats) o;
			return equals(connections_inspected, o_.connections_inspected) && equals(urls_extracted, o_.urls_extracted);
		}

		/**
		 * With 2 connections and 3 URLs the fold is 2*37+3 = 77. With both counters 0 the hash is
		 * 0 and is recomputed on every call.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = connections_inspected != null ? connections_inspected.hashCode() : 0;
				result = result * 37 + (urls_extracted != null ? urls_extracted.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for the HTTP block. Both counters start null.
		 */
		public static final class Builder extends Message.Builder<HTTPStats> {

			public Long connections_inspected;

			public Long urls_extracted;

			public Builder() {
			}

			/**
			 * A null message returns before either counter is copied.
			 */
			public Builder(HTTPStats message) {
				super(message);
				if (message == null) return;
				this.connections_inspected = message.connections_inspected;
				this.urls_extracted = message.urls_extracted;
			}

			/**
			 * Stores the value, null included, and returns this.
			 */
			public Builder connections_inspected(Long connections_inspected) {
				this.connections_inspected = connections_inspected;
				return this;
			}

			public Builder urls_extracted(Long urls_extracted) {
				this.urls_extracted = urls_extracted;
				return this;
			}

			/**
			 * Reads both counters once, at the moment of the call.
			 */
			@Override public HTTPStats build() {
				return new HTTPStats(this);
			}
		}
	}

	/**
	 * Specification for the metrics specific to FlowStats, covering both TCP and UDP flows.
	 */
	public static final class FlowStats extends Message {

		/**
		 * Ten uint64 counters, tags 1 to 10. The TCP and UDP fields alternate in tag order, which
		 * is the order the constructor and the hash fold follow.
		 */
		public static final Long DEFAULT_TCP_FLOWS_CREATED = 0L;
		public static final Long DEFAULT_UDP_FLOWS_CREATED = 0L;
		public static final Long DEFAULT_MAX_CONCURRENT_TCP_FLOWS = 0L;
		public static final Long DEFAULT_MAX_CONCURRENT_UDP_FLOWS = 0L;
		public static final Long DEFAULT_TCP_FLOWS_TIMED_OUT = 0L;
		public static final Long DEFAULT_UDP_FLOWS_TIMED_OUT = 0L;
		public static final Long DEFAULT_BYTES_SENT_TUNNEL = 0L;
		public static final Long DEFAULT_BYTES_RECEIVED_TUNNEL = 0L;
		public static final Long DEFAULT_UDP_FLOWS_PORT_BLOCKED = 0L;
		public static final Long DEFAULT_TCP_FLOWS_PORT_BLOCKED = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long tcp_flows_created;

		@ProtoField(tag = 2, type = UINT64)
		public final Long udp_flows_created;

		@ProtoField(tag = 3, type = UINT64)
		public final Long max_concurrent_tcp_flows;

		@ProtoField(tag = 4, type = UINT64)
		public final Long max_concurrent_udp_flows;

		@ProtoField(tag = 5, type = UINT64)
		public final Long tcp_flows_timed_out;

		@ProtoField(tag = 6, type = UINT64)
		public final Long udp_flows_timed_out;

		@ProtoField(tag = 7, type = UINT64)
		public final Long bytes_sent_tunnel;

		@ProtoField(tag = 8, type = UINT64)
		public final Long bytes_received_tunnel;

		@ProtoField(tag = 9, type = UINT64)
		public final Long udp_flows_port_blocked;

		@ProtoField(tag = 10, type = UINT64)
		public final Long tcp_flows_port_blocked;

		/**
		 * Takes ten positional Long arguments in tag order. Swapping two of them compiles without
		 * error and silently mislabels the counts, so new callers are better served by the
		 * builder's named setters.
		 */
		public FlowStats(Long tcp_flows_created, Long udp_flows_created, Long max_concurrent_tcp_flows,
				Long max_concurrent_udp_flows, Long tcp_flows_timed_out, Long udp_flows_timed_out,
				Long bytes_sent_tunnel, Long bytes_received_tunnel, Long udp_flows_port_blocked,
				Long tcp_flows_port_blocked) {
			this.tcp_flows_created = tcp_flows_created;
			this.udp_flows_created = udp_flows_created;
			this.max_concurrent_tcp_flows = max_concurrent_tcp_flows;
			this.max_concurrent_udp_flows = max_concurrent_udp_flows;
			this.tcp_flows_timed_out = tcp_flows_timed_out;
			this.udp_flows_timed_out = udp_flows_timed_out;
			this.bytes_sent_tunnel = bytes_sent_tunnel;
			this.bytes_received_tunnel = bytes_received_tunnel;
			this.udp_flows_port_blocked = udp_flows_port_blocked;
			this.tcp_flows_port_blocked = tcp_flows_port_blocked;
		}

		/**
		 * Passes all ten builder fields through in the same order as the field constructor's
		 * parameters, then calls setBuilder.
		 */
		public FlowStats(Builder builder) {
			this(builder.tcp_flows_created, builder.udp_flows_created, builder.max_concurrent_tcp_flows,
					builder.max_concurrent_udp_flows, builder.tcp_flows_timed_out, builder.udp_flows_timed_out,
					builder.bytes_sent_tunnel, builder.bytes_received_tunnel, builder.udp_flows_port_blocked,
					builder.tcp_flows_port_blocked);
			setBuilder(builder);
		}

		/**
		 * The comparison stops at the first differing counter. Reports that differ only in a
		 * counter one holds as null and the other as 0 are unequal.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof FlowStats)) return false;
			FlowStats o_ = (FlowStats) o;
			return equals(tcp_flows_created, o_.tcp_flows_created) && equals(udp_flows_created, o_.udp_flows_created)
					&& equals(max_concurrent_tcp_flows, o_.max_concurrent_tcp_flows)
					&& equals(max_concurrent_udp_flows, o_.max_concurrent_udp_flows)
					&& equals(tcp_flows_timed_out, o_.tcp_flows_timed_out)
					&& equals(udp_flows_timed_out, o_.udp_flows_timed_out)
					&& equals(bytes_sent_tunnel, o_.bytes_sent_tunnel)
					&& equals(bytes_received_tunnel, o_.bytes_received_tunnel)
					&& equals(udp_flows_port_blocked, o_.udp_flows_port_blocked)
					&& equals(tcp_flows_port_blocked, o_.tcp_flows_port_blocked);
		}

		/**
		 * Folds ten counters, so the first counter's hash is multiplied by 37 nine times and wraps
		 * through int overflow. With every counter at 0 or null the hash is 0, so an empty flow
		 * block is re-hashed on each call.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = tcp_flows_created != null ? tcp_flows_created.hashCode() : 0;
				result = result * 37 + (udp_flows_created != null ? udp_flows_created.hashCode() : 0);
				result = result * 37 + (max_concurrent_tcp_flows != null ? max_concurrent_tcp_flows.hashCode() : 0);
				result = result * 37 + (max_concurrent_udp_flows != null ? max_concurrent_udp_flows.hashCode() : 0);
				result = result * 37 + (tcp_flows_timed_out != null ? tcp_flows_timed_out.hashCode() : 0);
				result = result * 37 + (udp_flows_timed_out != null ? udp_flows_timed_out.hashCode() : 0);
				result = result * 37 + (bytes_sent_tunnel != null ? bytes_sent_tunnel.hashCode() : 0);
				result = result * 37 + (bytes_received_tunnel != null ? bytes_received_tunnel.hashCode() : 0);
				result = result * 37 + (udp_flows_port_blocked != null ? udp_flows_port_blocked.hashCode() : 0);
				result = result * 37 + (tcp_flows_port_blocked != null ? tcp_flows_port_blocked.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for flow counters. Any subset may be set, and unset counters stay null on the
		 * built message.
		 */
		public static final class Builder extends Message.Builder<FlowStats> {

			public Long tcp_flows_created;

			public Long udp_flows_created;

			public Long max_concurrent_tcp_flows;

			public Long max_concurrent_udp_flows;

			public Long tcp_flows_timed_out;

			public Long udp_flows_timed_out;

			public Long bytes_sent_tunnel;

			public Long bytes_received_tunnel;

			public Long udp_flows_port_blocked;

			public Long tcp_flows_port_blocked;

			public Builder() {
			}

			/**
			 * Copies all ten counters by reference after the base constructor runs. A null message
			 * leaves them all null.
			 */
			public Builder(FlowStats message) {
				super(message);
				if (message == null) return;
				this.tcp_flows_created = message.tcp_flows_created;
				this.udp_flows_created = message.udp_flows_created;
				this.max_concurrent_tcp_flows = message.max_concurrent_tcp_flows;
				this.max_concurrent_udp_flows = message.max_concurrent_udp_flows;
				this.tcp_flows_timed_out = message.tcp_flows_timed_out;
				this.udp_flows_timed_out = message.udp_flows_timed_out;
				this.bytes_sent_tunnel = message.bytes_sent_tunnel;
				this.bytes_received_tunnel = message.bytes_received_tunnel;
				this.udp_flows_port_blocked = message.udp_flows_port_blocked;
				this.tcp_flows_port_blocked = message.tcp_flows_port_blocked;
			}

			/**
			 * Each flow setter stores its argument and returns this. No setter checks the value's
			 * sign or its relation to other counters.
			 */
			public Builder tcp_flows_created(Long tcp_flows_created) {
				this.tcp_flows_created = tcp_flows_created;
				return this;
			}

			public Builder udp_flows_created(Long udp_flows_created) {
				this.udp_flows_created = udp_flows_created;
				return this;
			}

			public Builder max_concurrent_tcp_flows(Long max_concurrent_tcp_flows) {
				this.max_concurrent_tcp_flows = max_concurrent_tcp_flows;
				return this;
			}

			public Builder max_concurrent_udp_flows(Long max_concurrent_udp_flows) {
				this.max_concurrent_udp_flows = max_concurrent_udp_flows;
				return this;
			}

			public Builder tcp_flows_timed_out(Long tcp_flows_timed_out) {
				this.tcp_flows_timed_out = tcp_flows_timed_out;
				return this;
			}

			public Builder udp_flows_timed_out(Long udp_flows_timed_out) {
				this.udp_flows_timed_out = udp_flows_timed_out;
				return this;
			}

			public Builder bytes_sent_tunnel(Long bytes_sent_tunnel) {
				this.bytes_sent_tunnel = bytes_sent_tunnel;
				return this;
			}

			public Builder bytes_received_tunnel(Long bytes_received_tunnel) {
				this.bytes_received_tunnel = bytes_received_tunnel;
				return this;
			}

			public Builder udp_flows_port_blocked(Long udp_flows_port_blocked) {
				this.udp_flows_port_blocked = udp_flows_port_blocked;
				return this;
			}

			public Builder tcp_flows_port_blocked(Long tcp_flows_port_blocked) {
				this.tcp_flows_port_blocked = tcp_flows_port_blocked;
				return this;
			}

			/**
			 * Creates a new FlowStats on every call.
			 */
			@Override public FlowStats build() {
				return new FlowStats(this);
			}
		}
	}

	/**
	 * Specification for the metrics specific to UDPStats.
	 */
	public static final class UDPStats extends Message {

		/**
		 * Thirteen uint64 counters at tags 1 to 13. As elsewhere, the defaults are constants for
		 * readers and are not applied by the constructors.
		 */
		public static final Long DEFAULT_PACKETS_INTERCEPTED = 0L;
		public static final Long DEFAULT_ICMP_UNREACH_SENT = 0L;
		public static final Long DEFAULT_DATAGRAMS_SENT = 0L;
		public static final Long DEFAULT_DATAGRAMS_RECEIVED = 0L;
		public static final Long DEFAULT_FORWARD_SEND_ERROR = 0L;
		public static final Long DEFAULT_FORWARD_RECV_ERROR_RECOVERABLE = 0L;
		public static final Long DEFAULT_FORWARD_RECV_ERROR = 0L;
		public static final Long DEFAULT_BYTES_SENT_FORWARD = 0L;
		public static final Long DEFAULT_BYTES_RECEIVED_FORWARD = 0L;
		public static final Long DEFAULT_UNREACHABLE_NETWORK = 0L;
		public static final Long DEFAULT_UNREACHABLE_HOST = 0L;
		public static final Long DEFAULT_UNREACHABLE_PROTOCOL = 0L;
		public static final Long DEFAULT_UNREACHABLE_PORT = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long packets_intercepted;

		@ProtoField(tag = 2, type = UINT64)
		public final Long icmp_unreach_sent;

		@ProtoField(tag = 3, type = UINT64)
		public final Long datagrams_sent;

		@ProtoField(tag = 4, type = UINT64)
		public final Long datagrams_received;

		@ProtoField(tag = 5, type = UINT64)
		public final Long forward_send_error;

		@ProtoField(tag = 6, type = UINT64)
		public final Long forward_recv_error_recoverable;

		@ProtoField(tag = 7, type = UINT64)
		public final Long forward_recv_error;

		@ProtoField(tag = 8, type = UINT64)
		public final Long bytes_sent_forward;

		@ProtoField(tag = 9, type = UINT64)
		public final Long bytes_received_forward;

		@ProtoField(tag = 10, type = UINT64)
		public final Long unreachable_network;

		@ProtoField(tag = 11, type = UINT64)
		public final Long unreachable_host;

		@ProtoField(tag = 12, type = UINT64)
		public final Long unreachable_protocol;

		@ProtoField(tag = 13, type = UINT64)
		public final Long unreachable_port;

		/**
		 * Thirteen same-typed positional arguments in tag order. A wrong order compiles and stores
		 * counts under the wrong names, so the builder is the less error-prone path.
		 */
		public UDPStats(Long packets_intercepted, Long icmp_unreach_sent, Long datagrams_sent, Long datagrams_received,
				Long forward_send_error, Long forward_recv_error_recoverable, Long forward_recv_error,
				Long bytes_sent_forward, Long bytes_received_forward, Long unreachable_network, Long unreachable_host,
				Long unreachable_protocol, Long unreachable_port) {
			this.packets_intercepted = packets_intercepted;
			this.icmp_unreach_sent = icmp_unreach_sent;
			this.datagrams_sent = datagrams_sent;
			this.datagrams_received = datagrams_received;
			this.forward_send_error = forward_send_error;
			this.forward_recv_error_recoverable = forward_recv_error_recoverable;
			this.forward_recv_error = forward_recv_error;
			this.bytes_sent_forward = bytes_sent_forward;
			this.bytes_received_forward = bytes_received_forward;
			this.unreachable_network = unreachable_network;
			this.unreachable_host = unreachable_host;
			this.unreachable_protocol = unreachable_protocol;
			this.unreachable_port = unreachable_port;
		}

		/**
		 * Forwards the thirteen builder fields in parameter order, then calls setBuilder.
		 */
		public UDPStats(Builder builder) {
			this(builder.packets_intercepted, builder.icmp_unreach_sent, builder.datagrams_sent,
					builder.datagrams_received, builder.forward_send_error, builder.forward_recv_error_recoverable,
					builder.forward_recv_error, builder.bytes_sent_forward, builder.bytes_received_forward,
					builder.unreachable_network, builder.unreachable_host, builder.unreachable_protocol,
					builder.unreachable_port);
			setBuilder(builder);
		}

		/**
		 * Walks all thirteen counters in tag order and returns false at the first mismatch.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof UDPStats)) return false;
			UDPStats o_ = (UDPStats) o;
			return equals(packets_intercepted, o_.packets_intercepted)
					&& equals(icmp_unreach_sent, o_.icmp_unreach_sent) && equals(datagrams_sent, o_.datagrams_sent)
					&& equals(datagrams_received, o_.datagrams_received)
					&& equals(forward_send_error, o_.forward_send_error)
					&& equals(forward_recv_error_recoverable, o_.forward_recv_error_recoverable)
					&& equals(forward_recv_error, o_.forward_recv_error)
					&& equals(bytes_sent_forward, o_.bytes_sent_forward)
					&& equals(bytes_received_forward, o_.bytes_received_forward)
					&& equals(unreachable_network, o_.unreachable_network)
					&& equals(unreachable_host, o_.unreachable_host)
					&& equals(unreachable_protocol, o_.unreachable_protocol)
					&& equals(unreachable_port, o_.unreachable_port);
		}

		/**
		 * Thirteen-step fold with the factor 37, so the first counter is multiplied by 37 twelve
		 * times. Only the final result is written to the cache, and a result of 0 is recomputed on
		 * each call.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = packets_intercepted != null ? packets_intercepted.hashCode() : 0;
				result = result * 37 + (icmp_unreach_sent != null ? icmp_unreach_sent.hashCode() : 0);
				result = result * 37 + (datagrams_sent != null ? datagrams_sent.hashCode() : 0);
				result = result * 37 + (datagrams_received != null ? datagrams_received.hashCode() : 0);
				result = result * 37 + (forward_send_error != null ? forward_send_error.hashCode() : 0);
				result = result * 37 + (forward_recv_error_recoverable != null ? forward_recv_error_recoverable.hashCode() :
						0);
				result = result * 37 + (forward_recv_error != null ? forward_recv_error.hashCode() : 0);
				result = result * 37 + (bytes_sent_forward != null ? bytes_sent_forward.hashCode() : 0);
				result = result * 37 + (bytes_received_forward != null ? bytes_received_forward.hashCode() : 0);
				result = result * 37 + (unreachable_network != null ? unreachable_network.hashCode() : 0);
				result = result * 37 + (unreachable_host != null ? unreachable_host.hashCode() : 0);
				result = result * 37 + (unreachable_protocol != null ? unreachable_protocol.hashCode() : 0);
				result = result * 37 + (unreachable_port != null ? unreachable_port.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for the UDP block. Its thirteen nullable counters start null.
		 */
		public static final class Builder extends Message.Builder<UDPStats> {

			public Long packets_intercepted;

			public Long icmp_unreach_sent;

			public Long datagrams_sent;

			public Long datagrams_received;

			public Long forward_send_error;

			public Long forward_recv_error_recoverable;

			public Long forward_recv_error;

			public Long bytes_sent_forward;

			public Long bytes_received_forward;

			public Long unreachable_network;

			public Long unreachable_host;

			public Long unreachable_protocol;

			public Long unreachable_port;

			public Builder() {
			}

			/**
			 * Copies every counter by reference. The base constructor receives the message even
			 * when it is null.
			 */
			public Builder(UDPStats message) {
				super(message);
				if (message == null) return;
				this.packets_intercepted = message.packets_intercepted;
				this.icmp_unreach_sent = message.icmp_unreach_sent;
				this.datagrams_sent = message.datagrams_sent;
				this.datagrams_received = message.datagrams_received;
				this.forward_send_error = message.forward_send_error;
				this.forward_recv_error_recoverable = message.forward_recv_error_recoverable;
				this.forward_recv_error = message.forward_recv_error;
				this.bytes_sent_forward = message.bytes_sent_forward;
				this.bytes_received_forward = message.bytes_received_forward;
				this.unreachable_network = message.unreachable_network;
				this.unreachable_host = message.unreachable_host;
				this.unreachable_protocol = message.unreachable_protocol;
				this.unreachable_port = message.unreachable_port;
			}

			/**
			 * Stores the value, null included, and returns this for chaining.
			 */
			public Builder packets_intercepted(Long packets_intercepted) {
				this.packets_intercepted = packets_intercepted;
				return this;
			}

			public Builder icmp_unreach_sent(Long icmp_unreach_sent) {
				this.icmp_unreach_sent = icmp_unreach_sent;
				return this;
			}

			public Builder datagrams_sent(Long datagrams_sent) {
				this.datagrams_sent = datagrams_sent;
				return this;
			}

			public Builder datagrams_received(Long datagrams_received) {
				this.datagrams_received = datagrams_received;
				return this;
			}

			public Builder forward_send_error(Long forward_send_error) {
				this.forward_send_error = forward_send_error;
				return this;
			}

			public Builder forward_recv_error_recoverable(Long forward_recv_error_recoverable) {
				this.forward_recv_error_recoverable = forward_recv_error_recoverable;
				return this;
			}

			public Builder forward_recv_error(Long forward_recv_error) {
				this.forward_recv_error = forward_recv_error;
				return this;
			}

			public Builder bytes_sent_forward(Long bytes_sent_forward) {
				this.bytes_sent_forward = bytes_sent_forward;
				return this;
			}

			public Builder bytes_received_forward(Long bytes_received_forward) {
				this.bytes_received_forward = bytes_received_forward;
				return this;
			}

			public Builder unreachable_network(Long unreachable_network) {
				this.unreachable_network = unreachable_network;
				return this;
			}

			public Builder unreachable_host(Long unreachable_host) {
				this.unreachable_host = unreachable_host;
				return this;
			}

			public Builder unreachable_protocol(Long unreachable_protocol) {
				this.unreachable_protocol = unreachable_protocol;
				return this;
			}

			public Builder unreachable_port(Long unreachable_port) {
				this.unreachable_port = unreachable_port;
				return this;
			}

			/**
			 * Creates a new UDPStats on each call, so later setter calls do not alter messages
			 * already built.
			 */
			@Override public UDPStats build() {
				return new UDPStats(this);
			}
		}
	}

	/**
	 * Specification for the metrics specific to TCPStats.
	 */
	public static final class TCPStats extends Message {

		/**
		 * Twenty-three uint64 counters at tags 1 to 23, each with a boxed-zero default that
		 * neither constructor applies.
		 */
		public static final Long DEFAULT_RST_SENT = 0L;
		public static final Long DEFAULT_RST_RECEIVED = 0L;
		public static final Long DEFAULT_FIN_SENT = 0L;
		public static final Long DEFAULT_FIN_RECEIVED_ESTABLISHED = 0L;
		public static final Long DEFAULT_FIN_RECEIVED_FIN_WAIT2 = 0L;
		public static final Long DEFAULT_FIN_WAIT2_RECEIVED_OTHER = 0L;
		public static final Long DEFAULT_LAST_ACK_RECEIVED = 0L;
		public static final Long DEFAULT_WINDOW_CLOSED = 0L;
		public static final Long DEFAULT_WINDOW_OPEN = 0L;
		public static final Long DEFAULT_MISSING_SEGMENT = 0L;
		public static final Long DEFAULT_DUPLICATE_SEGMENT = 0L;
		public static final Long DEFAULT_SEGMENTS_FORWARDED = 0L;
		public static final Long DEFAULT_SEGMENTS_RECEIVED_CONNECTING = 0L;
		public static final Long DEFAULT_FULL_FORWARD = 0L;
		public static final Long DEFAULT_PARTIAL_FORWARD = 0L;
		public static final Long DEFAULT_FORWARD_RECOVERABLE_ERROR = 0L;
		public static final Long DEFAULT_FORWARD_UNRECOVERABLE_ERROR = 0L;
		public static final Long DEFAULT_FORWARD_RECV_RECOVERABLE_ERROR = 0L;
		public static final Long DEFAULT_FORWARD_RECV_UNRECOVERABLE_ERROR = 0L;
		public static final Long DEFAULT_FORWARD_RECV_EOS = 0L;
		public static final Long DEFAULT_FORWARD_DESCRIPTOR_ERROR = 0L;
		public static final Long DEFAULT_BYTES_SENT_FORWARD = 0L;
		public static final Long DEFAULT_BYTES_RECEIVED_FORWARD = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long rst_sent;

		@ProtoField(tag = 2, type = UINT64)
		public final Long rst_received;

		@ProtoField(tag = 3, type = UINT64)
		public final Long fin_sent;

		@ProtoField(tag = 4, type = UINT64)
		public final Long fin_received_established;

		@ProtoField(tag = 5, type = UINT64)
		public final Long fin_received_fin_wait2;

		@ProtoField(tag = 6, type = UINT64)
		public final Long fin_wait2_received_other;

		@ProtoField(tag = 7, type = UINT64)
		public final Long last_ack_received;

		@ProtoField(tag = 8, type = UINT64)
		public final Long window_closed;

		@ProtoField(tag = 9, type = UINT64)
		public final Long window_open;

		@ProtoField(tag = 10, type = UINT64)
		public final Long missing_segment;

		@ProtoField(tag = 11, type = UINT64)
		public final Long duplicate_segment;

		@ProtoField(tag = 12, type = UINT64)
		public final Long segments_forwarded;

		@ProtoField(tag = 13, type = UINT64)
		public final Long segments_received_connecting;

		@ProtoField(tag = 14, type = UINT64)
		public final Long full_forward;

		@ProtoField(tag = 15, type = UINT64)
		public final Long partial_forward;

		@ProtoField(tag = 16, type = UINT64)
		public final Long forward_recoverable_error;

		@ProtoField(tag = 17, type = UINT64)
		public final Long forward_unrecoverable_error;

		@ProtoField(tag = 18, type = UINT64)
		public final Long forward_recv_recoverable_error;

		@ProtoField(tag = 19, type = UINT64)
		public final Long forward_recv_unrecoverable_error;

		@ProtoField(tag = 20, type = UINT64)
		public final Long forward_recv_eos;

		@ProtoField(tag = 21, type = UINT64)
		public final Long forward_descriptor_error;

		@ProtoField(tag = 22, type = UINT64)
		public final Long bytes_sent_forward;

		@ProtoField(tag = 23, type = UINT64)
		public final Long bytes_received_forward;

		/**
		 * Takes twenty-three positional Long arguments in tag order. Adding a field means
		 * extending this list, the builder constructor's argument list, equals, hashCode and the
		 * copy constructor, all in the same order.
		 */
		public TCPStats(Long rst_sent, Long rst_received, Long fin_sent, Long fin_received_established,
				Long fin_received_fin_wait2, Long fin_wait2_received_other, Long last_ack_received,
				Long window_closed, Long window_open, Long missing_segment, Long duplicate_segment,
				Long segments_forwarded, Long segments_received_connecting, Long full_forward, Long partial_forward,
				Long forward_recoverable_error, Long forward_unrecoverable_error, Long forward_recv_recoverable_error,
				Long forward_recv_unrecoverable_error, Long forward_recv_eos, Long forward_descriptor_error,
				Long bytes_sent_forward, Long bytes_received_forward) {
			this.rst_sent = rst_sent;
			this.rst_received = rst_received;
			this.fin_sent = fin_sent;
			this.fin_received_established = fin_received_established;
			this.fin_received_fin_wait2 = fin_received_fin_wait2;
			this.fin_wait2_received_other = fin_wait2_received_other;
			this.last_ack_received = last_ack_received;
			this.window_closed = window_closed;
			this.window_open = window_open;
			this.missing_segment = missing_segment;
			this.duplicate_segment = duplicate_segment;
			this.segments_forwarded = segments_forwarded;
			this.segments_received_connecting = segments_received_connecting;
			this.full_forward = full_forward;
			this.partial_forward = partial_forward;
			this.forward_recoverable_error = forward_recoverable_error;
			this.forward_unrecoverable_error = forward_unrecoverable_error;
			this.forward_recv_recoverable_error = forward_recv_recoverable_error;
			this.forward_recv_unrecoverable_error = forward_recv_unrecoverable_error;
			this.forward_recv_eos = forward_recv_eos;
			this.forward_descriptor_error = forward_descriptor_error;
			this.bytes_sent_forward = bytes_sent_forward;
			this.bytes_received_forward = bytes_received_forward;
		}

		/**
		 * Forwards all twenty-three builder fields in parameter order. A mismatch here would
		 * silently store a value under the wrong field, because every argument is a Long.
		 */
		public TCPStats(Builder builder) {
			this(builder.rst_sent, builder.rst_received, builder.fin_sent, builder.fin_received_established,
					builder.fin_received_fin_wait2, builder.fin_wait2_received_other, builder.last_ack_received,
					builder.window_closed, builder.window_open, builder.missing_segment, builder.duplicate_segment,
					builder.segments_forwarded, builder.segments_received_connecting, builder.full_forward,
					builder.partial_forward, builder.forward_recoverable_error, builder.forward_unrecoverable_error,
					builder.forward_recv_recoverable_error, builder.forward_recv_unrecoverable_error,
					builder.forward_recv_eos, builder.forward_descriptor_error, builder.bytes_sent_forward,
					builder.bytes_received_forward);
			setBuilder(builder);
		}

		/**
		 * Compares counters in tag order and short-circuits on the first difference, so blocks
		 * that differ early are rejected quickly.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof TCPStats)) return false;
			TCPStats o_ = (TCPStats) o;
			return equals(rst_sent, o_.rst_sent) && equals(rst_received, o_.rst_received) && equals(fin_sent, o_.fin_sent)
					&& equals(fin_received_established, o_.fin_received_established)
					&& equals(fin_received_fin_wait2, o_.fin_received_fin_wait2)
					&& equals(fin_wait2_received_other, o_.fin_wait2_received_other)
					&& equals(last_ack_received, o_.last_ack_received) && equals(window_closed, o_.window_closed)
					&& equals(window_open, o_.window_open) && equals(missing_segment, o_.missing_segment)
					&& equals(duplicate_segment, o_.duplicate_segment)
					&& equals(segments_forwarded, o_.segments_forwarded)
					&& equals(segments_received_connecting, o_.segments_received_connecting)
					&& equals(full_forward, o_.full_forward) && equals(partial_forward, o_.partial_forward)
					&& equals(forward_recoverable_error, o_.forward_recoverable_error)
					&& equals(forward_unrecoverable_error, o_.forward_unrecoverable_error)
					&& equals(forward_recv_recoverable_error, o_.forward_recv_recoverable_error)
					&& equals(forward_recv_unrecoverable_error, o_.forward_recv_unrecoverable_error)
					&& equals(forward_recv_eos, o_.forward_recv_eos)
					&& equals(forward_descriptor_error, o_.forward_descriptor_error)
					&& equals(bytes_sent_forward, o_.bytes_sent_forward)
					&& equals(bytes_received_forward, o_.bytes_received_forward);
		}

		/**
		 * Twenty-three-step fold with the factor 37, so the earliest counters are multiplied many
		 * times over and int overflow wraps freely. The result depends on field order, which means
		 * moving a line here changes the hash of every TCP block.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = rst_sent != null ? rst_sent.hashCode() : 0;
				result = result * 37 + (rst_received != null ? rst_received.hashCode() : 0);
				result = result * 37 + (fin_sent != null ? fin_sent.hashCode() : 0);
				result = result * 37 + (fin_received_established != null ? fin_received_established.hashCode() : 0);
				result = result * 37 + (fin_received_fin_wait2 != null ? fin_received_fin_wait2.hashCode() : 0);
				result = result * 37 + (fin_wait2_received_other != null ? fin_wait2_received_other.hashCode() : 0);
				result = result * 37 + (last_ack_received != null ? last_ack_received.hashCode() : 0);
				result = result * 37 + (window_closed != null ? window_closed.hashCode() : 0);
				result = result * 37 + (window_open != null ? window_open.hashCode() : 0);
				result = result * 37 + (missing_segment != null ? missing_segment.hashCode() : 0);
				result = result * 37 + (duplicate_segment != null ? duplicate_segment.hashCode() : 0);
				result = result * 37 + (segments_forwarded != null ? segments_forwarded.hashCode() : 0);
				result = result * 37 + (segments_received_connecting != null ? segments_received_connecting.hashCode() :
						0);
				result = result * 37 + (full_forward != null ? full_forward.hashCode() : 0);
				result = result * 37 + (partial_forward != null ? partial_forward.hashCode() : 0);
				result = result * 37 + (forward_recoverable_error != null ? forward_recoverable_error.hashCode() : 0);
				result = result * 37 + (forward_unrecoverable_error != null ? forward_unrecoverable_error.hashCode() : 0);
				result = result * 37 + (forward_recv_recoverable_error != null ? forward_recv_recoverable_error.hashCode() :
						0);
				result = result * 37
						+ (forward_recv_unrecoverable_error != null ? forward_recv_unrecoverable_error.hashCode() : 0);
				result = result * 37 + (forward_recv_eos != null ? forward_recv_eos.hashCode() : 0);
				result = result * 37 + (forward_descriptor_error != null ? forward_descriptor_error.hashCode() : 0);
				result = result * 37 + (bytes_sent_forward != null ? bytes_sent_forward.hashCode() : 0);
				result = result * 37 + (bytes_received_forward != null ? bytes_received_forward.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for TCP counters. All twenty-three fields are nullable and optional.
		 */
		public static final class Builder extends Message.Builder<TCPStats> {

			public Long rst_sent;

			public Long rst_received;

			public Long fin_sent;

			public Long fin_received_established;

			public Long fin_received_fin_wait2;

			public Long fin_wait2_received_other;

			public Long last_ack_received;

			public Long window_closed;

			public Long window_open;

			public Long missing_segment;

			public Long duplicate_segment;

			public Long segments_forwarded;

			public Long segments_received_connecting;

			public Long full_forward;

			public Long partial_forward;

			public Long forward_recoverable_error;

			public Long forward_unrecoverable_error;

			public Long forward_recv_recoverable_error;

			public Long forward_recv_unrecoverable_error;

			public Long forward_recv_eos;

			public Long forward_descriptor_error;

			public Long bytes_sent_forward;

			public Long bytes_received_forward;

			public Builder() {
			}

			/**
			 * Copies each counter by reference after the base constructor call. An early return on
			 * null leaves every field unset.
			 */
			public Builder(TCPStats message) {
				super(message);
				if (message == null) return;
				this.rst_sent = message.rst_sent;
				this.rst_received = message.rst_received;
				this.fin_sent = message.fin_sent;
				this.fin_received_established = message.fin_received_established;
				this.fin_received_fin_wait2 = message.fin_received_fin_wait2;
				this.fin_wait2_received_other = message.fin_wait2_received_other;
				this.last_ack_received = message.last_ack_received;
				this.window_closed = message.window_closed;
				this.window_open = message.window_open;
				this.missing_segment = message.missing_segment;
				this.duplicate_segment = message.duplicate_segment;
				this.segments_forwarded = message.segments_forwarded;
				this.segments_received_connecting = message.segments_received_connecting;
				this.full_forward = message.full_forward;
				this.partial_forward = message.partial_forward;
				this.forward_recoverable_error = message.forward_recoverable_error;
				this.forward_unrecoverable_error = message.forward_unrecoverable_error;
				this.forward_recv_recoverable_error = message.forward_recv_recoverable_error;
				this.forward_recv_unrecoverable_error = message.forward_recv_unrecoverable_error;
				this.forward_recv_eos = message.forward_recv_eos;
				this.forward_descriptor_error = message.forward_descriptor_error;
				this.bytes_sent_forward = message.bytes_sent_forward;
				this.bytes_received_forward = message.bytes_received_forward;
			}

			/**
			 * Each TCP setter stores its argument, null included, and returns this. The order of
			 * calls has no effect on the result.
			 */
			public Builder rst_sent(Long rst_sent) {
				this.rst_sent = rst_sent;
				return this;
			}

			public Builder rst_received(Long rst_received) {
				this.rst_received = rst_received;
				return this;
			}

			public Builder fin_sent(Long fin_sent) {
				this.fin_sent = fin_sent;
				return this;
			}

			public Builder fin_received_established(Long fin_received_established) {
				this.fin_received_established = fin_received_established;
				return this;
			}

			public Builder fin_received_fin_wait2(Long fin_received_fin_wait2) {
				this.fin_received_fin_wait2 = fin_received_fin_wait2;
				return this;
			}

			public Builder fin_wait2_received_other(Long fin_wait2_received_other) {
				this.fin_wait2_received_other = fin_wait2_received_other;
				return this;
			}

			public Builder last_ack_received(Long last_ack_received) {
				this.last_ack_received = last_ack_received;
				return this;
			}

			public Builder window_closed(Long window_closed) {
				this.window_closed = window_closed;
				return this;
			}

			public Builder window_open(Long window_open) {
				this.window_open = window_open;
				return this;
			}

			public Builder missing_segment(Long missing_segment) {
				this.missing_segment = missing_segment;
				return this;
			}

			public Builder duplicate_segment(Long duplicate_segment) {
				this.duplicate_segment = duplicate_segment;
				return this;
			}

			public Builder segments_forwarded(Long segments_forwarded) {
				this.segments_forwarded = segments_forwarded;
				return this;
			}

			public Builder segments_received_connecting(Long segments_received_connecting) {
				this.segments_received_connecting = segments_received_connecting;
				return this;
			}

			public Builder full_forward(Long full_forward) {
				this.full_forward = full_forward;
				return this;
			}

			public Builder partial_forward(Long partial_forward) {
				this.partial_forward = partial_forward;
				return this;
			}

			public Builder forward_recoverable_error(Long forward_recoverable_error) {
				this.forward_recoverable_error = forward_recoverable_error;
				return this;
			}

			public Builder forward_unrecoverable_error(Long forward_unrecoverable_error) {
				this.forward_unrecoverable_error = forward_unrecoverable_error;
				return this;
			}

			public Builder forward_recv_recoverable_error(Long forward_recv_recoverable_error) {
				this.forward_recv_recoverable_error = forward_recv_recoverable_error;
				return this;
			}

			public Builder forward_recv_unrecoverable_error(Long forward_recv_unrecoverable_error) {
				this.forward_recv_unrecoverable_error = forward_recv_unrecoverable_error;
				return this;
			}

			public Builder forward_recv_eos(Long forward_recv_eos) {
				this.forward_recv_eos = forward_recv_eos;
				return this;
			}

			public Builder forward_descriptor_error(Long forward_descriptor_error) {
				this.forward_descriptor_error = forward_descriptor_error;
				return this;
			}

			public Builder bytes_sent_forward(Long bytes_sent_forward) {
				this.bytes_sent_forward = bytes_sent_forward;
				return this;
			}

			public Builder bytes_received_forward(Long bytes_received_forward) {
				this.bytes_received_forward = bytes_received_forward;
				return this;
			}

			/**
			 * Creates a new TCPStats on every call, reading the builder's fields at that moment.
			 */
			@Override public TCPStats build() {
				return new TCPStats(this);
			}
		}
	}

	/**
	 * Specification for the metrics specific to DispatcherStats.
	 */
	public static final class DispatcherStats extends Message {

		/**
		 * Three uint64 event counters. The zero defaults are not used by the constructors.
		 */
		public static final Long DEFAULT_WRITE_EVENTS = 0L;
		public static final Long DEFAULT_READ_EVENTS = 0L;
		public static final Long DEFAULT_ERROR_EVENTS = 0L;

		@ProtoField(tag = 1, type = UINT64)
		public final Long write_events;

		@ProtoField(tag = 2, type = UINT64)
		public final Long read_events;

		@ProtoField(tag = 3, type = UINT64)
		public final Long error_events;

		/**
		 * Stores the three counters as given, in tag order.
		 */
		public DispatcherStats(Long write_events, Long read_events, Long error_events) {
			this.write_events = write_events;
			this.read_events = read_events;
			this.error_events = error_events;
		}

		public DispatcherStats(Builder builder) {
			this(builder.write_events, builder.read_events, builder.error_events);
			setBuilder(builder);
		}

		/**
		 * Equal only when all three counters match, with null and 0 treated as different values.
		 */
		@Override public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof DispatcherStats)) return false;
			DispatcherStats o_ = (DispatcherStats) o;
			return equals(write_events, o_.write_events) && equals(read_events, o_.read_events)
					&& equals(error_events, o_.error_events);
		}

		/**
		 * With write 0, read 0 and error 5, the fold gives 0, 0*37+0 = 0, then 0*37+5 = 5. With
		 * all three at 0 the result is 0, so that state is never cached and is recomputed each
		 * time.
		 */
		@Override public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = write_events != null ? write_events.hashCode() : 0;
				result = result * 37 + (read_events != null ? read_events.hashCode() : 0);
				result = result * 37 + (error_events != null ? error_events.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Builder for dispatcher counters. Its fields start null.
		 */
		public static final class Builder extends Message.Builder<DispatcherStats> {

			public Long write_events;

			public Long read_events;

			public Long error_events;

			public Builder() {
			}

			/**
			 * A null message leaves the three counters null after the base constructor has been
			 * given the null.
			 */
			public Builder(DispatcherStats message) {
				super(message);
				if (message == null) return;
				this.write_events = message.write_events;
				this.read_events = message.read_events;
				this.error_events = message.error_events;
			}

			/**
			 * Stores the count and returns this, so the three setters can be chained in any order.
			 */
			public Builder write_events(Long write_events) {
				this.write_events = write_events;
				return this;
			}

			public Builder read_events(Long read_events) {
				this.read_events = read_events;
				return this;
			}

			public Builder error_events(Long error_events) {
				this.error_events = error_events;
				return this;
			}

			/**
			 * Creates a new DispatcherStats, ready to be passed to the root builder's
			 * dispatcher_stats setter.
			 */
			@Override public DispatcherStats build() {
				return new DispatcherStats(this);
			}
		}
	}
}
