package com.peltara.android.dex.file;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.slf4j.LoggerFactory;

import com.peltara.utils.ByteUtils;

public final class ClassData extends DexItem {
    static {
        LoggerFactory.getLogger(ClassData.class);
    }

    /** The number of static fields defined in this item. */
    public int staticFieldCount;

    /** The number of instance fields defined in this item. */
    public int instanceFieldCount;

    /** The number of direct methods defined in this item. */
    public int directMethodCount;

    /** The number of virtual methods defined in this item. */
    public int virtualMethodCount;

    /** The static fields definitions. */
    public ArrayList<EncodedField> staticFields;

    /** The instance fields definitions. */
    public ArrayList<EncodedField> instanceFields;

    /** The direct methods definitions. */
    public ArrayList<EncodedMethod> directMethods;

    /** The virtual methods definitions. */
    public ArrayList<EncodedMethod> virtualMethods;


    @SuppressWarnings("unused")
    public ClassData() {}

    public ClassData(DexFile file, int offs) {
        super(file, offs);
        load(file, offs);
    }

    @Override
    public final void load(DexFile file, int offs) {
        this.file = file;
        offset = offs;

        // Work on a duplicate so the position of the shared buffer is not moved.
        final ByteBuffer duplicated = file.buffer.duplicate();

        // Set the top position of the ByteBuffer
        ((Buffer) duplicated).position(offset);

        // Get the sizes.
        staticFieldCount = (int) ByteUtils.readVarLong(duplicated);
        instanceFieldCount = (int) ByteUtils.readVarLong(duplicated);
        directMethodCount = (int) ByteUtils.readVarLong(duplicated);
        virtualMethodCount = (int) ByteUtils.readVarLong(duplicated);

        EncodedField encodedField = null;

        // Read the static fields
        checkCount(staticFieldCount, 2, duplicated);
        staticFields = new ArrayList<EncodedField>(staticFieldCount);
        for (int i = 0; i < staticFieldCount; ++i) {

            encodedField = new EncodedField(file, duplicated.position(), duplicated, encodedField);
            staticFields.add(encodedField);
        }

        encodedField = null;

        // Read the instance fields.
        checkCount(instanceFieldCount, 2, duplicated);
        instanceFields = new ArrayList<EncodedField>(instanceFieldCount);
        for (int i = 0; i < instanceFieldCount; ++i) {

            encodedField = new EncodedField(file, duplicated.position(), duplicated, encodedField);
            instanceFields.add(encodedField);
        }

        // Read the direct methods.
        checkCount(directMethodCount, 3, duplicated);
        directMethods = new ArrayList<EncodedMethod>(directMethodCount);
        EncodedMethod encodedMethod = null;
        for (int i = 0; i < directMethodCount; ++i) {
            encodedMethod = new EncodedMethod(file, duplicated.position(), duplicated, encodedMethod);
            directMethods.add(encodedMethod);
        }

        encodedMethod = null;

        // Read the virtual methods.
        checkCount(virtualMethodCount, 3, duplicated);
        virtualMethods = new ArrayList<EncodedMethod>(virtualMethodCount);
        for (int i = 0; i < virtualMethodCount; ++i) {

            encodedMethod = new EncodedMethod(file, duplicated.position(), duplicated, encodedMethod);
            virtualMethods.add(encodedMethod);
        }
    }

    /**
     * Ensures a count of entries, each at least minEntrySize bytes long, fits in the remaining data.
     */
    private static void checkCount(int count, int minEntrySize, ByteBuffer buffer) {
        if (count < 0 || count > buffer.remaining() / minEntrySize) {
            throw new IllegalArgumentException("Invalid class_data entry count " + count);
        }
    }
}
