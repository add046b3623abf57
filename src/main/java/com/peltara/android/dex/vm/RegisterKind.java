package com.peltara.android.dex.vm;

public enum RegisterKind {
	/* Kind implying a singular value */
	BIT32,
	/* Kind implying a duplex-pair */
	BIT64,
	/* Some type of class */
	CLASS,
	/* Some type of string */
	STRING,
	/* Some type of reference */
	REFERENCE;
}
