package com.peltara.android.dex.vm;

public final class FillArrayDataInstruction extends Format3xWideBase {
    @Override
    public final void execute(Interpreter interpreter) {
        final RegisterValue reference = interpreter.currentFrame()
                .getReference(getByte(this.offset));
        final HeapReference instance = interpreter
                .getHeap().getObject(reference);

        /* Only fill an instance that is not null */
        if (instance.isNull()) {
        	return;
        }

        final ValueArrayInstance arrayInstance = (ValueArrayInstance) instance.owner;
        final long instructionOffset = 2L
                * (long) this.file.buffer.getInt(this.offset + 2)
                + (long) this.offset;
        /* Let's not use a long, hence unsafe cast. */
        final int dataOffset = (int) instructionOffset + 8;

        if (dataOffset < this.file.header.dataStart()
                || dataOffset >= this.file.header.buffer.getInt(104) * 4
                || dataOffset >= this.file.buffer.capacity()) {
            return;
        }

        /* Read the element size and the element count of the payload */
        final int elementSize = this.file.buffer
                .getShort((int) instructionOffset + 2) & 0xffff;
        final int dataSize = this.file.buffer
                .getInt((int) instructionOffset + 4);
        if (elementSize == 0 || dataSize < 0) {
            return;
        }

        final long endOffset = (long) dataOffset + ((long) dataSize * (long) elementSize);

        /* Check the data range is in bounds */
        if (endOffset < this.file.header.dataStart()
                || endOffset >= this.file.header.buffer.getInt(104) * 4
                || endOffset >= this.file.buffer.capacity()) {
            return;
        }

        final byte[] elementBuffer = new byte[elementSize];
        int counter = 0;
        int offset = dataOffset;

        while (counter < dataSize) {
            /* Read in a element sized, sliding chunk of the array data */
            for (int i = 0; i < elementBuffer.length; i++) {
                elementBuffer[i] = this.file.buffer.get(offset + i);
            }

            /* Update our array instance */
            arrayInstance.setElement(counter, new RegisterValue(elementBuffer, elementSize));

            /* Increment for the next value */
            counter++;
            offset += elementSize;
        }
    }

    @Override
    public final String toString() {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(super.toString()).append(" v")
                .append(getByte(this.offset)).append(", ")
                .append(this.file.buffer.getInt(this.offset + 2));

        return stringBuffer.toString();
    }
}
