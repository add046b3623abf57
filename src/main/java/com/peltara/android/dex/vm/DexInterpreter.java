/*
 * Executes dex bytecode one instruction at a time over the frame stack inherited from Interpreter.
 * invoke pushes a frame and loads its arguments; reset then calls step until the stack empties, a
 * dirty frame is popped, or decoding fails. Each step either pops a finished frame or builds the
 * current opcode's Instruction by reflection, advances past it and executes it, with InsnHandlers
 * able to veto or follow each one. resolveMethod maps a method_id entry to a MethodModel through
 * the linker's root loader.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexException;
import com.peltara.android.dex.file.DexFile;
import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.InvalidCodeException;
import com.peltara.android.dex.file.MethodIdItem;
import com.peltara.android.dex.model.ClassModel;
import com.peltara.android.dex.model.MethodModel;
import com.peltara.android.dex.model.ProtoModel;

import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DexInterpreter extends Interpreter {
    public static final Logger LOG = LoggerFactory
            .getLogger(DexInterpreter.class);

    /**
     * Supplies rootLoader for getClassRegistry and resolveMethod; both dereference it, so it must
     * be assigned before either is called.
     */
    public VmContext linker;

    public final ObjectHeap stepper = new ObjectHeap(this);

    /**
     * Set when a dirty frame is popped; stops the reset loop and is cleared again when reset
     * returns.
     */
    public boolean halted = false;

    /**
     * Per-instruction hooks: each one whose accepts matches may veto execution through check, and
     * is run after a successful execute.
     */
    public final LinkedList<InsnHandler> executionListeners = new LinkedList<InsnHandler>();
    
    /**
     * Told through onFrameCreated once invoke has written the arguments, and through onCall just
     * before a finished frame is popped.
     */
    public final LinkedList<InstructionListener> frameListeners = new LinkedList<InstructionListener>();

    @Override
    public final void invoke(MethodModel method, RegisterValue... arguments) {
        try {
            final Frame2 frame = new Frame2(this, method);
    
            frames.push(frame);
    
            if (arguments.length > frame.code.getRegisterCount()) {
                LOG.warn("More arguments than registers passed to " + method.declaringClass
                        + "." + method);
            }
    
            final int maxRegisters = frame.code.getRegisterCount() - 1;
            /* Arguments fill the highest registers of the frame, last argument first. */
            int registerIndex = maxRegisters;
    
            // Example: with 5 registers and arguments (int, long), the long is BIT64, so
            // registerIndex drops from 4 to 3 and it is written at v3 (pair v3-v4), then the int
            // goes to v2.
            for (int argIndex = arguments.length - 1; argIndex >= 0; argIndex--) {
                RegisterValue value = arguments[argIndex];
    
                if (value.type == RegisterKind.BIT64) {
                    registerIndex--;
                }
    
                frame.writeRegister(registerIndex--, value);
            }
            
            for (final InstructionListener entry : frameListeners) {
                entry.onFrameCreated(this, frame);
            }
        } catch (DexException exception) {
            LOG.error(String.format("Failed to create frame for %s - instruction data is truncated", method), exception);
        }
    }

    @Override
    public final void reset() {
        // The loop ends when the stack is empty, a popped dirty frame sets halted, or step throws,
        // which is logged with the current offset.
        while (!halted && !frames.isEmpty()) {
            try {
                step();
            } catch (DexException | UnknownOpCodeException exception) {
                LOG.warn(String
                        .format("While executing (???) @ %d: %s", currentFrame().decoder.offset, exception));
                /* Stop interpreting. */
                break;
            }
        }
        if (halted) {
            halted = false;
        }
    }

    @Override
    public final ClassScope getClassRegistry() {
        return this.linker.rootLoader;
    }

    /**
     * Precondition: at least one frame is on the stack, since the top frame is read without an
     * emptiness check.
     */
    public final void step() throws DexException, UnknownOpCodeException {
        final Frame2 currentFrame = frames.peek();
        final InstructionReader decoder = currentFrame.decoder;
        
        /* Determine if there are more instructions to execute */
        if (decoder.offset >= decoder.end) {
            // End of code: listeners get onCall before the pop, the halt flag is taken from the
            // popped frame, and its reference list is cleared.
            final Frame2 frame = frames.peek();
            
            for (final InstructionListener entry : frameListeners) {
                entry.onCall(this);
            }
            
            /* Reaching the end of the code pops the frame. */
            frames.pop();
            
            if (frame.dirty) {
                /* Halt the interpreter */
                halted = true;
            }
            
            frame.references.clear();
            
            return;
        }
        
        /* Decode the instruction at the current offset */
        final short opcode = (short) (decoder.file.buffer.getShort(decoder.offset) & 0xff);
        final DexFile file = decoder.file;
        final int insnOffset = decoder.offset;
        // The opcode is the low eight bits of the 16-bit unit at the current offset; opcodes with
        // no class in InstructionSet.DEFAULT throw UnknownOpCodeException.
        final Class<?> insnClass = InstructionSet.DEFAULT.opcodeClasses.get((int) opcode);

        if (insnClass == null) {
            throw new UnknownOpCodeException(opcode);
        }

        final Instruction insn;
        try {
            // Each instruction class needs a public (DexFile, int) constructor; any reflection
            // failure is rethrown unchecked, which reset does not catch.
            insn = (Instruction) insnClass.getConstructor(DexFile.class, int.class)
                    .newInstance(file, Integer.valueOf(insnOffset));
        } catch (SecurityException exception) {
            throw new RuntimeException("Could not retrieve Instruction constructor for ".concat(insnClass.getName()), exception);
        } catch (NoSuchMethodException exception) {
            throw new RuntimeException(insnClass.getName().concat(" does not implement Instruction constructor."), exception);
        } catch (Exception exception) {
            throw new RuntimeException("Could not instantiate ".concat(insnClass.getName()), exception);
        }

        // The decoder is advanced before execute runs, so execute sees the offset of the following
        // instruction, and a vetoed instruction is skipped rather than retried.
        decoder.offset = insn.getLength() + decoder.offset;
        if (decoder.offset > decoder.end) {
            throw new DexException("Size of last instruction exceeds instruction data bound.");
        }

        final LinkedList<InsnHandler> filters = new LinkedList<InsnHandler>();

        /* Compile a list of instruction listeners interested in this */
        for (final InsnHandler entry : executionListeners) {
            if (entry.accepts(insn)) {
                filters.add(entry);
            }
        }

        try {
            if (!filters.isEmpty()) {
                /* Check to see if we should execute this instruction */
                for (final InsnHandler filter : filters) {
                    if (!filter.check(this, insn)) {
                        /* One of our handlers has rejected this instruction,
                         * skipping it. */
                        return;
                    }
                }
            }

            insn.execute(this);

            if (!filters.isEmpty()) {
                /* Execute callbacks after successful execution */
                for (final InsnHandler filter : filters) {
                    filter.run(this);
                }
            }
        } catch (InvalidCodeException exception) {
            LOG.warn(String.format("Error executing %s: %s", insn.toString(), exception.getMessage()));
        }
    }

    @Override
    public final MethodModel resolveMethod(DexFile dex, InvokeType type, MethodIdItem id) {
    	// Reads a method_id entry: class type index (u16) at offset, prototype index (u16) at +2,
    	// name string index (u32) at +4.
    	final int typeIndex = id.file.buffer.getShort(id.offset) & 0xFFFF;
        final DexType typeId = dex.types.getType(typeIndex);
        final ClassModel cls = linker.rootLoader.findClass2(typeId.descriptor());
    	final ProtoModel prototype = dex.protos.getProto(
    	        id.file.buffer.getShort(id.offset + 2) & 0xFFFF);
    	final String name = dex.strings.getString(id.file.buffer.getInt(id.offset + 4));
    	
    	if (cls == null) {
            LOG.debug(String.format(
                    "Could not find class %s for method prototype=%s.",
                    typeId.descriptor(), prototype.describe(name)));
            return null;
    	}
    	
        MethodModel method = null;

        // InvokeType ordinals 0, 1 and 4 use findMethod, 2 and 3 use lookupMethod; any other
        // ordinal leaves method null.
        switch (type.ordinal()) {
        case 0:
        case 1:
            method = cls.findMethod(prototype, name);
            break;
        case 2:
        case 3:
            method = cls.lookupMethod(prototype, name);
            break;
        case 4:
            method = cls.findMethod(prototype, name);
            break;
        }
    	
        if (method == null) {
            LOG.debug(String.format(
                    "Method class=%s prototype=%s could not be resolved by its defining class.",
                    cls.name, prototype.describe(name)));
            return null;
        }

    	return method;
    }

    @Override
    public final ObjectHeap getHeap() {
        return this.stepper;
    }
}
