package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.MethodIdItem;
import com.peltara.android.dex.model.MethodRef;
import com.peltara.utils.ByteUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * invoke-kind vA, {vC, vD, vE, vF, vG}, meth@BBBB
 */
public final class Invoke35c extends DualRegisterInstruction implements Referenced {

    public static final Logger LOGGER = LoggerFactory.getLogger(Invoke35c.class);

    /**
     * Reads up to five argument registers, maps the opcode to an invoke kind and resolves the
     * target. An unresolved target or one without a body is skipped silently.
     */
    @Override
    public final void execute(Interpreter vm) {
        Frame2 f = vm.currentFrame();

        // Register A holds the argument count. A count above five reaches the default case and
        // throws.
        int numRegs = getRegisterA();
        RegisterValue[] params = new RegisterValue[numRegs];
        for (int i = 0;i<numRegs;i++) {
            byte regNum;
            switch (i) {
                case 0:
                    // The register list is the 16-bit unit at offset+4. Masking with 0xFF keeps
                    // its low byte, which holds vC and vD.
                    regNum = (byte) (0xFF & file.buffer.getShort(offset+4));
                    // First in list is the low nibble of the lower byte
                    regNum = ByteUtils.lowNibble(regNum);
                    break;
                case 1:
                    regNum = (byte) (0xFF & file.buffer.getShort(offset+4));
                    // The second is the high nibble of the lower byte
                    regNum = ByteUtils.highNibble(regNum);
                    break;
                case 2:
                    regNum = (byte)getHighByte(offset+4);
                    // The third is the low nibble of the upper byte
                    regNum = ByteUtils.lowNibble(regNum);
                    break;
                case 3:
                    regNum = (byte)getHighByte(offset+4);
                    // The fourth is the high nibble of the upper byte
                    regNum = ByteUtils.highNibble(regNum);
                    break;
                case 4:
                    // The fifth register, vG, is not in the list unit. It comes from the low
                    // nibble of the high byte of the first code unit.
                    regNum = ByteUtils.lowNibble((byte)getHighByte(offset));
                    break;
                default:
                    throw new IllegalArgumentException("Invalid register index "+i);
            }
            // Registers are read in list order, so params[i] is argument i.
            params[i] = f.readRegister(regNum);
        }

        InvokeType type;
        // 0x6e to 0x72 map to virtual, super, direct, static and interface in that order. Any
        // other opcode throws, and the message shows its distance from 0x6e.
        switch (getOpcode()) {
            case 0x6e: type = InvokeType.VIRTUAL; break;
            case 0x6f: type = InvokeType.SUPER; break;
            case 0x70: type = InvokeType.DIRECT; break;
            case 0x71: type = InvokeType.STATIC; break;
            case 0x72: type = InvokeType.INTERFACE; break;
            default:
                throw new IllegalArgumentException("Invalid invocation type "+
                        (getOpcode() - 0x6e));
        }

        MethodRef invocationTarget = vm.resolveMethod(file,type,this.getReference());
        // An unresolved target is logged at debug level and the instruction does nothing.
        if (invocationTarget == null) {
            LOGGER.debug(String.format(
                    "Could not resolve method id %d for execution",
                    this.getIndex2()));
            return;
        }

        // (Should) skip method calls on platform classes that do nothing.
        if (!invocationTarget.hasBody()) return;

        vm.invoke(invocationTarget,params);
    }

    /**
     * Decodes the registers with the same nibble rules as execute. The two must stay in step or
     * the printed list will not match what runs.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(" { ");
        int numRegs = getRegisterA();
        for (int i = 0;i<numRegs;i++) {
            sb.append("r");
            byte regNum;
            switch (i) {
                case 0:
                    regNum = (byte) (0xFF & file.buffer.getShort(offset+4));
                    // First in list is the low nibble of the lower byte
                    regNum = ByteUtils.lowNibble(regNum);
                    break;
                case 1:
                    regNum = (byte) (0xFF & file.buffer.getShort(offset+4));
                    // The second is the high nibble of the lower byte
                    regNum = ByteUtils.highNibble(regNum);
                    break;
                case 2:
                    regNum = (byte)getHighByte(offset+4);
                    // The third is the low nibble of the upper byte
                    regNum = ByteUtils.lowNibble(regNum);
                    break;
                case 3:
                    regNum = (byte)getHighByte(offset+4);
                    // The fourth is the high nibble of the upper byte
                    regNum = ByteUtils.highNibble(regNum);
                    break;
                case 4:
                    regNum = ByteUtils.lowNibble((byte)getHighByte(offset));
                    break;
                default:
                    throw new IllegalArgumentException("Invalid register index "+i);
            }
            sb.append(regNum);
            if (i < numRegs - 1) sb.append(", ");
        }
        sb.append(" } ")
          .append(this.getIndex2()).append(" ");

        MethodRef resolved = this.file.methodIds.get(this.getIndex2()).resolve();

        if (resolved != null) {
            sb.append(resolved.toSignature());
        } else {
            sb.append(String.format(" >> Method id=%d missing <<",getIndex2()));
        }

        return sb.toString();
    }
    /**
     * The method id at getIndex2(), the same index that toString prints.
     */
    @Override
    public final MethodIdItem getReference() {
        return file.methodIds.get(this.getIndex2());
    }
    @Override
    public final int getIndex() {
        return this.getIndex2();
    }
}
