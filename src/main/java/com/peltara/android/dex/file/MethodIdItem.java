/*
 * Views an 8-byte method id record: an unsigned short class type index at 0, an unsigned short
 * proto index at 2 and an int name string index at 4. resolve turns those into a method of a class
 * found through the current VM context, while equals compares by source and offset and hashCode by
 * record contents.
 */
package com.peltara.android.dex.file;

import com.peltara.android.dex.model.ClassModel;
import com.peltara.android.dex.model.MethodRef;
import com.peltara.android.dex.model.ProtoModel;
import com.peltara.android.dex.vm.CompositeClassScope;
import com.peltara.android.dex.vm.VmContext;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.LoggerFactory;

public final class MethodIdItem extends DexItem {
    static {
        LoggerFactory.getLogger(MethodIdItem.class);
    }

    public MethodIdItem(DexFile file, int offs) {
        super(file, offs);
    }

    public final MethodRef resolve() {

        // The class is found by descriptor through the rootLoader of VmContext.current(), not
        // through this file's class definitions.
        final VmContext ctxt = VmContext.current();
        final CompositeClassScope resolver = ctxt.rootLoader;

        final DexFile dex = file;
        final StringIdSection strings = dex.strings;
        final TypeIdSection types = dex.types;
        final ProtoIdSection protos = dex.protos;

        final int protoIdx = dex.buffer.getShort(offset + 2) & 0xffff;
        final int nameOffset = dex.buffer.getInt(offset + 4);

        final ProtoModel prototype = protos.getProtoId(protoIdx);
        final String name = strings.getString(nameOffset);
        final String clsName = types.getDescriptor(dex.buffer.getShort(offset) & 0xffff);

        final ClassModel cls = resolver.findClass(clsName);

        // A class the loader cannot find yields null rather than an exception, so callers must
        // handle null.
        if (cls == null) {
            return null;
        }

        // Fall back to the second lookup when the first finds nothing.
        MethodRef result = cls.findDeclaredMethod(prototype, name);
        if (result == null) {
            result = cls.findMethod(prototype, name);
        }

        // The result can still be null when neither lookup matches this prototype and name.
        return result;
    }

    @Override
    public final boolean equals(Object in) {
        if (this == in) {
            return true;
        }

        if (in instanceof MethodIdItem) {
            MethodIdItem item = (MethodIdItem) in;
            EqualsBuilder builder = new EqualsBuilder();
            // Two items are equal when they share a file source and a record offset; the record
            // bytes are not compared.
            return builder.append(file.source, item.file.source).append(offset, item.offset).isEquals();
        }

        return false;

    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(63, 233);
        builder.append(file.buffer.getShort(offset) & 0xffff);
        builder.append(0xffff & file.buffer.getShort(offset + 2));
        builder.append(file.buffer.getInt(offset + 4));
        return builder.toHashCode();
    }

    @Override
    public final String toString() {
        return ("offset=" + offset + " klazz="
                + (int) (file.buffer.getShort(offset) & 0xffff)
                + " prototype=" + (int) (file.buffer.getShort(offset + 2) & 0xffff)
                + " name=" + file.buffer.getInt(offset + 4));
    }
}
