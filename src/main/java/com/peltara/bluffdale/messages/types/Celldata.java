/*
 * Holds a device's cellular and SIM details as an immutable protobuf message: three required enum
 * fields for network type, phone type and SIM state, plus eleven optional strings, five of them
 * deprecated but still carried. Callers fill the nested Builder through its chained setters.
 * build() then checks the required fields, and the Builder-taking constructor copies every value
 * across and passes the builder to setBuilder. Instances are compared field by field, and the hash
 * over the same fields is computed once and kept in the inherited hashCode field.
 */
package com.peltara.bluffdale.messages.types;

import com.peltara.bluffdale.enums.NetworkType;
import com.peltara.bluffdale.enums.PhoneType;
import com.peltara.bluffdale.enums.SimState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Celldata extends Message
{
	/**
	 * Fallback values for the three enum fields. Neither constructor applies them, so a field left
	 * unset stays null in the message.
	 */
	public static final NetworkType DEFAULT_NETWORK_TYPE = NetworkType.NETWORK_TYPE_UNKNOWN;
	public static final PhoneType DEFAULT_PHONE_TYPE = PhoneType.PHONE_TYPE_NONE;
	public static final SimState DEFAULT_SIM_STATE = SimState.SIM_STATE_UNKNOWN;

	/**
	 * The tag number fixes the field's position on the wire and must stay stable. The REQUIRED
	 * label makes Builder.build() reject a builder in which this field is still null.
	 */
	@ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
	public final NetworkType network_type;

	@ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REQUIRED)
	public final PhoneType phone_type;

	@ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REQUIRED)
	public final SimState sim_state;

	/**
	 * Like every string default in this class, this is the empty string. The deprecated flag only
	 * marks the field in the schema; the field is still stored, compared and hashed like the
	 * others.
	 */
	public static final String DEFAULT_IMSI = "";
	@Deprecated
	@ProtoField(tag = 4, type = Datatype.STRING, deprecated = true)
	public final String imsi;

	public static final String DEFAULT_IMEI = "";
	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String imei;

	public static final String DEFAULT_MSISDN = "";
	@Deprecated
	@ProtoField(tag = 6, type = Datatype.STRING, deprecated = true)
	public final String msisdn;

	public static final String DEFAULT_PHONE_NUMBER = "";
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String phone_number;

	public static final String DEFAULT_TERRITORY_NAME = "";
	@Deprecated
	@ProtoField(tag = 8, type = Datatype.STRING, deprecated = true)
	public final String territory_name;

	public static final String DEFAULT_PHONE_NUMBER_NATIONAL = "";
	@Deprecated
	@ProtoField(tag = 9, type = Datatype.STRING, deprecated = true)
	public final String phone_number_national;

	public static final String DEFAULT_PHONE_NUMBER_INTERNATIONAL = "";
	@Deprecated
	@ProtoField(tag = 10, type = Datatype.STRING, deprecated = true)
	public final String phone_number_international;

	public static final String DEFAULT_CARRIER_NAME = "";
	@ProtoField(tag = 11, type = Datatype.STRING)
	public final String carrier_name;

	public static final String DEFAULT_CARRIER_NUM = "";
	@ProtoField(tag = 12, type = Datatype.STRING)
	public final String carrier_num;

	public static final String DEFAULT_COUNTRY = "";
	@ProtoField(tag = 13, type = Datatype.STRING)
	public final String country;

	public static final String DEFAULT_SUBSCRIBER_ID = "";
	@ProtoField(tag = 14, type = Datatype.STRING)
	public final String subscriber_id;

	/**
	 * Assigns each argument exactly as given, with no null check and no default substitution.
	 * Parameters follow tag order 1 to 14, and eleven of them in a row are Strings, so swapping
	 * two positional arguments compiles without error and silently puts values into the wrong
	 * fields.
	 */
	public Celldata(NetworkType network_type, PhoneType phone_type, SimState sim_state, String imsi, String imei, String msisdn, String phone_number, String territory_name, String phone_number_national, String phone_number_international, String carrier_name, String carrier_num, String country, String subscriber_id)
	{
		this.network_type = network_type;
		this.phone_type = phone_type;
		this.sim_state = sim_state;
		this.imsi = imsi;
		this.imei = imei;
		this.msisdn = msisdn;
		this.phone_number = phone_number;
		this.territory_name = territory_name;
		this.phone_number_national = phone_number_national;
		this.phone_number_international = phone_number_international;
		this.carrier_name = carrier_name;
		this.carrier_num = carrier_num;
		this.country = country;
		this.subscriber_id = subscriber_id;
	}

	/**
	 * Used by Builder.build(). It first copies the builder's fields through the main constructor,
	 * then hands the builder to setBuilder so the base Message can take whatever it keeps from it.
	 */
	public Celldata(Builder builder)
	{
		this(builder.network_type, builder.phone_type, builder.sim_state, builder.imsi, builder.imei, builder.msisdn, builder.phone_number, builder.territory_name, builder.phone_number_national, builder.phone_number_international, builder.carrier_name, builder.carrier_num, builder.country, builder.subscriber_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		// Because instanceof is false for null, a null argument is unequal without any further
		// check.
		if (!(other instanceof Celldata))
			return false;
		Celldata o = (Celldata)other;
		// The inherited two-argument equals treats two nulls as equal, so a field unset on both
		// sides matches. All fourteen fields must match, including the deprecated ones.
		return equals(network_type, o.network_type) && equals(phone_type, o.phone_type) && equals(sim_state, o.sim_state) && equals(imsi, o.imsi) && equals(imei, o.imei) && equals(msisdn, o.msisdn) && equals(phone_number, o.phone_number) && equals(territory_name, o.territory_name) && equals(phone_number_national, o.phone_number_national) && equals(phone_number_international, o.phone_number_international) && equals(carrier_name, o.carrier_name) && equals(carrier_num, o.carrier_num) && equals(country, o.country) && equals(subscriber_id, o.subscriber_id);
	}

	@Override
	public int hashCode()
	{
		// Caching is sound because every field is final and holds an immutable enum or String.
		// Zero means not yet computed, so a message whose fields truly fold to zero is recomputed
		// on each call. Each field is folded in as result*37 plus its hash, with null counting as
		// 0 and int overflow wrapping. For example, network_type null gives 0; a phone_type
		// hashing to 5 gives 0*37+5 = 5; then a null sim_state gives 5*37+0 = 185.
		int result = hashCode;
		if (result == 0)
		{
			result = network_type != null ? network_type.hashCode() : 0;
			result = result * 37 + (phone_type != null ? phone_type.hashCode() : 0);
			result = result * 37 + (sim_state != null ? sim_state.hashCode() : 0);
			result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
			result = result * 37 + (imei != null ? imei.hashCode() : 0);
			result = result * 37 + (msisdn != null ? msisdn.hashCode() : 0);
			result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
			result = result * 37 + (territory_name != null ? territory_name.hashCode() : 0);
			result = result * 37 + (phone_number_national != null ? phone_number_national.hashCode() : 0);
			result = result * 37 + (phone_number_international != null ? phone_number_international.hashCode() : 0);
			result = result * 37 + (carrier_name != null ? carrier_name.hashCode() : 0);
			result = result * 37 + (carrier_num != null ? carrier_num.hashCode() : 0);
			result = result * 37 + (country != null ? country.hashCode() : 0);
			result = result * 37 + (subscriber_id != null ? subscriber_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging area for a Celldata. Its public fields start null, each setter overwrites
	 * one field and returns this so calls can chain, and nothing is validated until build().
	 */
	public static final class Builder extends Message.Builder<Celldata>
	{

		public NetworkType network_type;

		public PhoneType phone_type;

		public SimState sim_state;

		public String imsi;

		public String imei;

		public String msisdn;

		public String phone_number;

		public String territory_name;

		public String phone_number_national;

		public String phone_number_international;

		public String carrier_name;

		public String carrier_num;

		public String country;

		public String subscriber_id;

		public Builder()
		{
			super();
		}

		/**
		 * Seeds the builder from an existing message so a copy can be edited. super(message) runs
		 * first, and a null message leaves every field null, as the no-argument constructor does.
		 */
		public Builder(Celldata message)
		{
			super(message);
			if (message == null)
				return;
			this.network_type = message.network_type;
			this.phone_type = message.phone_type;
			this.sim_state = message.sim_state;
			this.imsi = message.imsi;
			this.imei = message.imei;
			this.msisdn = message.msisdn;
			this.phone_number = message.phone_number;
			this.territory_name = message.territory_name;
			this.phone_number_national = message.phone_number_national;
			this.phone_number_international = message.phone_number_international;
			this.carrier_name = message.carrier_name;
			this.carrier_num = message.carrier_num;
			this.country = message.country;
			this.subscriber_id = message.subscriber_id;
		}

		public Builder network_type(NetworkType network_type)
		{
			this.network_type = network_type;
			return this;
		}

		public Builder phone_type(PhoneType phone_type)
		{
			this.phone_type = phone_type;
			return this;
		}

		public Builder sim_state(SimState sim_state)
		{
			this.sim_state = sim_state;
			return this;
		}

		/**
		 * Deprecated setters still store their value, and build() copies it into the message like
		 * any other field.
		 */
		@Deprecated
		public Builder imsi(String imsi)
		{
			this.imsi = imsi;
			return this;
		}

		public Builder imei(String imei)
		{
			this.imei = imei;
			return this;
		}

		@Deprecated
		public Builder msisdn(String msisdn)
		{
			this.msisdn = msisdn;
			return this;
		}

		public Builder phone_number(String phone_number)
		{
			this.phone_number = phone_number;
			return this;
		}

		@Deprecated
		public Builder territory_name(String territory_name)
		{
			this.territory_name = territory_name;
			return this;
		}

		@Deprecated
		public Builder phone_number_national(String phone_number_national)
		{
			this.phone_number_national = phone_number_national;
			return this;
		}

		@Deprecated
		public Builder phone_number_international(String phone_number_international)
		{
			this.phone_number_international = phone_number_international;
			return this;
		}

		public Builder carrier_name(String carrier_name)
		{
			this.carrier_name = carrier_name;
			return this;
		}

		public Builder carrier_num(String carrier_num)
		{
			this.carrier_num = carrier_num;
			return this;
		}

		public Builder country(String country)
		{
			this.country = country;
			return this;
		}

		public Builder subscriber_id(String subscriber_id)
		{
			this.subscriber_id = subscriber_id;
			return this;
		}

		/**
		 * checkRequiredFields throws if network_type, phone_type or sim_state is still null, so
		 * those three must be set before calling. The optional strings may stay null.
		 */
		@Override
		public Celldata build()
		{
			checkRequiredFields();
			return new Celldata(this);
		}
	}

}
