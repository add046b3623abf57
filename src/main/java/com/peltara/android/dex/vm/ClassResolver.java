/*
 * Contract for finding a ClassModel given a class name.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.model.ClassModel;

public interface ClassResolver {
	ClassModel findClass(final String name);
}
