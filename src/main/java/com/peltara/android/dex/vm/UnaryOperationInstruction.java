/*
 * Executes the one-source, one-destination arithmetic and conversion opcodes 0x7b through 0x8f:
 * register B is read, negated, inverted or converted with Java's own operators and casts, and a
 * fresh RegisterValue is written to register A. Sources of long or double type are read as
 * register pairs with readWideRegister, while every result goes through writeRegister. Opcodes
 * outside that range only log a warning and change no register.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnaryOperationInstruction extends TwoRegisterInstruction {
	/**
	 * Logs opcodes that reach the default branch.
	 */
	public static final Logger logger = LoggerFactory.getLogger(UnaryOperationInstruction.class);

    @Override
    public final void execute(Interpreter interpreter) {
        // slotB2 holds pair-sized sources and slotB single-register ones; each case assigns
        // exactly one of them plus slotA.
        final RegisterValue slotB2;
        final RegisterValue slotB;
        final RegisterValue slotA;
        final Frame2 frame = interpreter.currentFrame();

        switch (this.getOpcode()) {
        // neg-int vA, vB
        case 0x7b:
            // Java int negation wraps, so Integer.MIN_VALUE stays Integer.MIN_VALUE.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setInt(-slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // not-int vA, vB
        case 0x7c:
            // Bitwise complement equals -x - 1, for example 5 becomes -6.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setInt(~slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // neg-long vA, vB
        case 0x7d:
            slotB2 = frame.readWideRegister(this.getRegisterB()); 
            slotA = new RegisterValue();
            slotA.setLong(-slotB2.getLong());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // not-long vA, vB
        case 0x7e:
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setLong(~slotB2.getLong());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // neg-float vA, vB
        case 0x7f:
            // Flips the sign, so 0.0f becomes -0.0f and NaN stays NaN.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setFloat(-slotB.getFloat());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // neg-double vA, vB
        case 0x80:
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setDouble(-slotB2.getDouble());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-long vA, vB
        case 0x81:
            // Sign-extends: -1 becomes the long -1, not 4294967295.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setLong((long) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-float vA, vB
        case 0x82:
            // Rounds to the nearest float: 16777217 becomes 16777216.0f because float keeps 24
            // bits of mantissa.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setFloat((float) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-double vA, vB
        case 0x83:
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setDouble((double) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // long-to-int vA, vB
        case 0x84:
            // Keeps only the low 32 bits: 0x100000005L becomes 5.
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setInt((int) slotB2.getLong());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // long-to-float vA, vB
        case 0x85:
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setFloat((float) slotB2.getLong());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // long-to-double vA, vB
        case 0x86:
            // Magnitudes above 2^53 may lose low bits: 9007199254740993L becomes
            // 9007199254740992.0.
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setDouble((double) slotB2.getLong());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // float-to-int vA, vB
        case 0x87:
            // Java's cast truncates toward zero and saturates: 2.9f gives 2, -2.9f gives -2, NaN
            // gives 0, 3e10f gives Integer.MAX_VALUE.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setInt((int) slotB.getFloat());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // float-to-long vA, vB
        case 0x88:
            // Truncates toward zero with saturation at the long range; NaN gives 0.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setLong((long) slotB.getFloat());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // float-to-double vA, vB
        case 0x89:
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setDouble((double) slotB.getFloat());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // double-to-int vA, vB
        case 0x8a:
            // Same truncation and saturation rules as float-to-int, applied to a double read from
            // a register pair.
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setInt((int) slotB2.getDouble());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // double-to-long vA, vB
        case 0x8b:
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setLong((long) slotB2.getDouble());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // double-to-float vA, vB
        case 0x8c:
            // Values beyond float range become infinity and very small ones may round to zero.
            slotB2 = frame.readWideRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setFloat((float) slotB2.getDouble());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-byte vA, vB
        case 0x8d:
            // Keeps the low 8 bits as a signed byte: 300 becomes 44 and 200 becomes -56.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setByte((byte) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-char vA, vB
        case 0x8e:
            // Keeps the low 16 bits unsigned: -1 becomes the char 65535.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setChar((char) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;
        // int-to-short vA, vB
        case 0x8f:
            // Keeps the low 16 bits signed: 70000 becomes 4464 and 40000 becomes -25536.
            slotB = frame.readRegister(this.getRegisterB());
            slotA = new RegisterValue();
            slotA.setShort((short) slotB.getInt());
            frame.writeRegister(this.getRegisterA(), slotA);
            break;            
        // Registers stay unchanged and no exception is raised, so the interpreter moves on to the
        // next instruction.
        default:
        	logger.warn("Unimplemented unary opcode: " + (int) getOpcode());
        	break;
        }
    }
    
    @Override
    public final String toString() {
        return String.format(
                "%s v%d, v%s", super.toString(),
                getRegisterA(), getRegisterB());
    }
}
