/*
 * Executes and formats the range form of invoke. The argument registers form a consecutive run
 * that starts at operand D, and the high byte of the first code unit gives how many there are.
 * execute maps opcodes 0x74–0x78 to an InvokeType and resolves the method index at byte offset 2
 * through the interpreter. It then copies the argument registers from the current frame and passes
 * them to invoke. The instruction returns early, with at most a debug log, in three cases: the
 * index is unreadable, the method cannot be resolved, or the method has no body.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.MethodIdItem;
import com.peltara.android.dex.model.MethodRef;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * invoke-kind {vCCCC .. vNNNN}, meth@BBBB
 *
 * Kinds : virtual, super, direct, static, interface.
 */
public final class InvokeRange extends SixUnitInstructionB implements Referenced {

    public static final Logger LOGGER =
            LoggerFactory.getLogger(InvokeRange.class);
    @Override
    public final void execute(Interpreter i) {
        MethodIdItem name = getReference();
        // getReference returns null when methodIds.get throws IllegalArgumentException for the
        // index, and the instruction then does nothing.
        if (name == null) return; // unresolvable ref.
        InvokeType invoke;
        // The opcode picks the dispatch kind; for example, 0x76 gives DIRECT. Any other opcode
        // throws, and the message reports its distance from 0x74.
        switch (getOpcode()) {
            case 0x74: invoke = InvokeType.VIRTUAL; break;
            case 0x75: invoke = InvokeType.SUPER; break;
            case 0x76: invoke = InvokeType.DIRECT; break;
            case 0x77: invoke = InvokeType.STATIC; break;
            case 0x78: invoke = InvokeType.INTERFACE; break;
            default:
                throw new IllegalArgumentException("Invalid invocation type " +
                        (getOpcode() - 0x74));
        }
        MethodRef target = i.resolveMethod(file,invoke,name);
        if (target == null) {
            LOGGER.debug(String.format(
                    "Could not execute method %s", getReference()));
            return;
        }

        // (Should) skip method calls on platform classes that do nothing.
        if (!target.hasBody()) return;

        // Arguments are read only after the target is known to have a body, so skipped calls never
        // touch the frame.
        Frame2 frame = i.currentFrame();
        // numWords holds the first argument register (CCCC) from getOperandD, and numRegs holds
        // the count AA.
        int numWords = this.getOperandD();
        int numRegs = this.getHighByte(offset);
        RegisterValue[] params = new RegisterValue[numRegs];

        // Registers are copied in order. For example, CCCC = 5 and AA = 3 pass v5, v6 and v7 as
        // params[0..2], and AA = 0 passes an empty array.
        for (int k = 0;k<numRegs;k++) {
            params[k] = frame.readRegister(numWords + k);
        }
        i.invoke(target,params);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());

        sb.append("invoke-");
        InvokeType invoke;
        switch (getOpcode()) {
            case 0x74: invoke = InvokeType.VIRTUAL; break;
            case 0x75: invoke = InvokeType.SUPER; break;
            case 0x76: invoke = InvokeType.DIRECT; break;
            case 0x77: invoke = InvokeType.STATIC; break;
            case 0x78: invoke = InvokeType.INTERFACE; break;
            default:
                throw new IllegalArgumentException("Invalid invocation type " +
                        (getOpcode() - 0x74));
        }
        // The InvokeType's code indexes NAMES to give the kind word, for example direct in
        // invoke-direct/range.
        sb.append(InvokeType.NAMES[invoke.code]);
        sb.append("/range { v");

        int start = this.getHighByte(this.offset);
        start = getOperandD();
        // The printed range runs from operand D to D + count - 1. For example, D = 5 and count 3
        // print { v5 .. v7 }.
        sb.append(start);
        sb.append(" .. v").append(start + getHighByte(this.offset) - 1);
        sb.append(" } ");

        // Lookup method ref
        MethodRef resolved = this.file.methodIds.get(
                this.getUnsignedShort(this.offset+2)).resolve();

        // When the reference does not resolve, the raw method index is printed in place of a
        // signature.
        if (resolved != null) {
            sb.append(resolved.toSignature());
        } else {
            sb.append(String.format(" >> Method id=%d missing <<",
                    this.getUnsignedShort(this.offset+2)));
        }

        return sb.toString();
    }
    @Override
    public final MethodIdItem getReference() {
        try {
            return file.methodIds.get(this.getUnsignedShort(this.offset+2));
        } catch (IllegalArgumentException iae) {
            return null;
        }
    }
    @Override
    public final int getIndex() {
        // This is the unsigned 16-bit method index at byte offset 2, so it ranges from 0 to 65535.
        return this.getUnsignedShort(this.offset+2);
    }
}
