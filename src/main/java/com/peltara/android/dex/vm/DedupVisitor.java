/*
 * Instruction filter that lets each referenced method through only once. check passes any
 * instruction without a reference, rejects a null reference or one already recorded, and records
 * new references in seenFiles. The remaining listener callbacks do nothing.
 */
package com.peltara.android.dex.vm;

import java.util.HashSet;

import org.slf4j.LoggerFactory;

import com.peltara.android.dex.file.MethodIdItem;

public final class DedupVisitor extends AbstractInstruction implements InstructionListener {
    
    /**
     * Nothing in this class removes entries, so a method stays rejected for the visitor's
     * lifetime.
     */
    public final HashSet<MethodIdItem> seenFiles = new HashSet<MethodIdItem>();

    static {
        LoggerFactory.getLogger(DedupVisitor.class);
    }
    
    @Override
    public void onFrameCreated(Interpreter thread, Frame2 frame) {
    }

    @Override
    public boolean check(Interpreter thread, Instruction insn) {
        if (insn instanceof Referenced) {
            MethodIdItem mii = ((Referenced)insn).getReference();
            
            // a referenced method only passes the first time it is seen
            if (mii == null || seenFiles.contains(mii)) {
                return false;
            }
            seenFiles.add(mii);
        }
        
        return true;
    }

    @Override
    public void onCall(Interpreter thread) {
    }

    @Override
    public boolean accepts(Instruction insn) {
        // Matches exactly the instructions that check can reject.
        return insn instanceof Referenced;
    }

    @Override
    public void run(Interpreter thread) {
    }
}
