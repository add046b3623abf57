package com.peltara.android.dex.vm;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Encapsulates a reference in the Dalvik sense. Its identity as a unique
 * reference is kept by virtue of being attached to a HeapReference object.
 * 
 */
public final class FrameRef {
	/**
	 * Shared owner-less reference. Any FrameRef without an owner compares equal to it, because
	 * equality compares owners.
	 */
	public final static FrameRef NULL_REF = new FrameRef();
	public final static RegisterValue ZERO_VALUE = RegisterValue.ofReference(0);
	// used to compare identity between frame-refs
	public final HeapReference owner;

	
	/**
	 * A null owner prints as "unknown@nil". Otherwise the output is the owner's type name and heap
	 * index.
	 */
	@Override
	public final String toString() {
		StringBuilder buff = new StringBuilder();
		if (owner == null) {
			buff.append("unknown@nil");
		} else {
			buff.append(owner.dexType.getName()).append("@")
					.append(owner.heapIndex);
		}
		return buff.toString();
	}
	

	public FrameRef() {
		owner = null;
	}

	public FrameRef(HeapReference owner) {
		this.owner = owner;
	}

	public final boolean isNull() {
		return owner == null;
	}

	/**
	 * Compares owners with ==, not HeapReference.equals, so refs are equal only when attached to
	 * the same heap object. Two owner-less refs are always equal.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof FrameRef
				&& ((FrameRef) o).owner == this.owner;
	}

	/**
	 * Hashes the owner, so refs that are equal by == on the owner also hash alike. A null owner is
	 * accepted by HashCodeBuilder.
	 */
	@Override
	public final int hashCode() {
		return new HashCodeBuilder(141, 119).append(owner).toHashCode();
	}

}
