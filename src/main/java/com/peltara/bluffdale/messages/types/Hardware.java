/*
 * Describes a device's hardware as an immutable protobuf message: form factor, board,
 * manufacturer, model, a deprecated serial, CPU count, RAM and a nested Display message. The
 * nested Builder gathers the values, build() insists on the four required ones, and the resulting
 * message is compared and hashed across all eight fields.
 */
package com.peltara.bluffdale.messages.types;

import com.peltara.bluffdale.enums.FormFactor;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Hardware extends Message
{
	/**
	 * Defaults for absent fields. The constructors never substitute them, so an unset cpus stays
	 * null rather than 0.
	 */
	public static final FormFactor DEFAULT_FORM = FormFactor.UNKNOWN;
	public static final String DEFAULT_BOARD = "";
	public static final String DEFAULT_MANUFACTURER = "";
	public static final String DEFAULT_MODEL = "";
	public static final String DEFAULT_SERIAL = "";
	public static final Integer DEFAULT_CPUS = 0;
	public static final Long DEFAULT_RAM = 0L;

	@ProtoField(tag = 1, type = Datatype.ENUM)
	public final FormFactor form;

	/**
	 * board carries tag 7 although it is declared second. Wire position comes from the tag, not
	 * from declaration order.
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String board;

	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String manufacturer;

	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
	public final String model;

	@Deprecated
	@ProtoField(tag = 4, type = Datatype.STRING, deprecated = true)
	public final String serial;

	/**
	 * UINT32 and UINT64 are unsigned on the wire, while Integer and Long are signed. A value above
	 * Integer.MAX_VALUE or Long.MAX_VALUE therefore reads back as negative.
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer cpus;

	@ProtoField(tag = 6, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long ram;

	/**
	 * With no type given, the field is the nested Display message. It takes part in equals and
	 * hashCode through Display's own methods.
	 */
	@ProtoField(tag = 8)
	public final Display display;

	/**
	 * Parameter order differs from both field order and tag order, with board placed after ram.
	 * The Builder constructor passes its arguments in this same order, so the two must change
	 * together.
	 */
	public Hardware(FormFactor form, String manufacturer, String model, String serial, Integer cpus, Long ram, String board, Display display)
	{
		this.form = form;
		this.manufacturer = manufacturer;
		this.model = model;
		this.serial = serial;
		this.cpus = cpus;
		this.ram = ram;
		this.board = board;
		this.display = display;
	}

	public Hardware(Builder builder)
	{
		this(builder.form, builder.manufacturer, builder.model, builder.serial, builder.cpus, builder.ram, builder.board, builder.display);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof Hardware))
			return false;
		Hardware o = (Hardware)other;
		return equals(form, o.form) && equals(manufacturer, o.manufacturer) && equals(model, o.model) && equals(serial, o.serial) && equals(cpus, o.cpus) && equals(ram, o.ram) && equals(board, o.board) && equals(display, o.display);
	}

	@Override
	public int hashCode()
	{
		// Same cached fold as the other messages. For example, form null and manufacturer "a" give
		// 0 and then 0*37+97 = 97 before model is folded in.
		int result = hashCode;
		if (result == 0)
		{
			result = form != null ? form.hashCode() : 0;
			result = result * 37 + (manufacturer != null ? manufacturer.hashCode() : 0);
			result = result * 37 + (model != null ? model.hashCode() : 0);
			result = result * 37 + (serial != null ? serial.hashCode() : 0);
			result = result * 37 + (cpus != null ? cpus.hashCode() : 0);
			result = result * 37 + (ram != null ? ram.hashCode() : 0);
			result = result * 37 + (board != null ? board.hashCode() : 0);
			result = result * 37 + (display != null ? display.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Hardware>
	{

		public FormFactor form;

		public String manufacturer;

		public String model;

		public String serial;

		public Integer cpus;

		public Long ram;

		public String board;

		public Display display;

		public Builder()
		{
			super();
		}

		public Builder(Hardware message)
		{
			super(message);
			if (message == null)
				return;
			this.form = message.form;
			this.manufacturer = message.manufacturer;
			this.model = message.model;
			this.serial = message.serial;
			this.cpus = message.cpus;
			this.ram = message.ram;
			this.board = message.board;
			this.display = message.display;
		}

		public Builder form(FormFactor form)
		{
			this.form = form;
			return this;
		}

		public Builder manufacturer(String manufacturer)
		{
			this.manufacturer = manufacturer;
			return this;
		}

		public Builder model(String model)
		{
			this.model = model;
			return this;
		}

		@Deprecated
		public Builder serial(String serial)
		{
			this.serial = serial;
			return this;
		}

		public Builder cpus(Integer cpus)
		{
			this.cpus = cpus;
			return this;
		}

		public Builder ram(Long ram)
		{
			this.ram = ram;
			return this;
		}

		public Builder board(String board)
		{
			this.board = board;
			return this;
		}

		public Builder display(Display display)
		{
			this.display = display;
			return this;
		}

		@Override
		public Hardware build()
		{
			// Throws unless manufacturer, model, cpus and ram are all set. form, board, serial and
			// display may stay null.
			checkRequiredFields();
			return new Hardware(this);
		}
	}

}
