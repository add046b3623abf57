/*
 * Declares two accessors: a MethodIdItem reference and an int index.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.MethodIdItem;

public interface Referenced {

	public abstract MethodIdItem getReference();

	public abstract int getIndex();

}
