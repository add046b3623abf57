/*
 * Heap object that holds a fixed-size array of FrameRef slots, sized when it is constructed.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexType;
import org.slf4j.LoggerFactory;

/**
 * Register frame represents a register-based Dalvik frame
 */
public final class RegisterFrame extends HeapReference {

	static {
		LoggerFactory.getLogger(RegisterFrame.class);
	}

	public final FrameRef[] registers;

	public RegisterFrame(ObjectHeap heap, RegisterValue ref, DexType type, int frameSize) {
		super(heap, ref, type);
		registers = new FrameRef[frameSize];
		// Each slot starts as a FrameRef with no owner, so no slot starts out null, and each
		// reports isNull() until it is replaced.
		for(int i = 0; i < frameSize; i++) {
			registers[i] = new FrameRef();
		}
	}
}
