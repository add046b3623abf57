package com.peltara.android.dex.vm;

public enum InvokeType {
	/** used to invoke virtual methods */
	VIRTUAL(0x00),
	/** used to invoke super class methods */
	SUPER(0x01),
	/** used to invoke direct methods */
	DIRECT(0x02),
	/** used to invoke static methods */
	STATIC(0x03),
	/** used to invoke interface methods */
	INTERFACE(0x04);

	/**
	 * NAMES is indexed by code, so its order must stay aligned with the codes 0 to 4 below.
	 */
	public final static String[] NAMES = { "virtual", "super", "direct", "static",
			"interface" };

	/** The code of this invocation type. */
	public final int code;

	private InvokeType(int code) {
		this.code = code;
	}
}
