package com.peltara.fsm.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Locale;

public final class InotifyEvent {
    /**
     * The watch descriptor identifying the watch related with the event.
     */
    public final int watchDescriptor;

    /**
     * The path of the file related with the event. This path is always relative to the path of the watch descriptor
     * identified by {@link #watchDescriptor}.
     */
    public final String path;

    /**
     * This is a bit mask describing the event itself. For more details about this mask, please see
     * {@link com.peltara.fsm.core.FileChangeNotificationType}
     */
    public final int mask;

    /**
     * This is a unique number that helps to tie two events together in certain circumstances. This value is
     * used when events are renames. The system generates two different events to notify both the old path and
     * the new path of the file. These events share the same cookie number.
     */
    public final int cookie;

    /**
     * This is a human readable label of the event, included in {@link #toString()}
     */
    @SuppressWarnings("checkstyle") public String label;

    /**
     * Construct an event and assign its fields
     *
     * @param watchDescriptor the watch descriptor identifying the watch related with the event
     * @param path the path of the file related with the event
     * @param mask mask describing the event itself
     * @param cookie a unique number that helps to tie two events together in certain circumstances
     */
    public InotifyEvent(int watchDescriptor, String path, int mask, int cookie) {
        this.watchDescriptor = watchDescriptor;
        this.path = path;
        this.mask = mask;
        this.cookie = cookie;
    }

    /**
     * In inotify a file system event is represented as an <code>inotify_event</code> structure, which have the fields
     * inlined with the rest of the file name.
     * The events are returned in a queue that the application can read(). The return value of the read() is a
     * buffer containing one or more variable-sized structures of type inotify_event.
     *
     * @param buffer the ByteBuffer from INotifySession
     */
    public static InotifyEvent parse(ByteBuffer buffer) throws InotifyParseException {
        // The fixed header is four 32-bit ints, 16 bytes; fewer remaining means a truncated
        // record.
        if (buffer.remaining() < 16) {
            throw new InotifyParseException("Insufficient ByteBuffer size: " + buffer.remaining());
        }

        /* int32_t wd       watch descriptor (bytes 0 - 3)
         * int32_t mask     watch mask        (bytes 4 - 7)
         * int32_t cookie   cookie            (bytes 8 - 11)
         * int32_t len (n)  name length       (bytes 12 - 15) */

        int watchDescriptor = buffer.getInt();
        int mask = buffer.getInt();
        int cookie = buffer.getInt();
        int length = buffer.getInt();

        // The length is checked before allocating, so a corrupt header cannot request a huge
        // array. On rejection the buffer position stays just after the header.
        if (length < 0 || length > 256) {
            throw new InotifyParseException("Unexpected name length value: " + length);
        }

        final String path;
        // A zero length means the event concerns the watched directory itself, so path is null.
        if (length > 0) {
            byte[] b = new byte[length];
            // If fewer than length bytes remain, ByteBuffer.get throws BufferUnderflowException,
            // not InotifyParseException.
            buffer.get(b);

            // drop the trailing NUL padding
            while (length > 0 && b[length - 1] == 0) {
                --length;
            }

            // A fresh decoder reports malformed input by default, so invalid UTF-8 becomes an
            // InotifyParseException.
            CharsetDecoder dec = Charset.forName("UTF-8").newDecoder();

            try {
                ByteBuffer buff = ByteBuffer.wrap(b, 0, length);
                path = dec.decode(buff).toString();
            } catch (CharacterCodingException e) {
                throw new InotifyParseException(e.getMessage());
            }
        } else {
            path = null;
        }

        return new InotifyEvent(watchDescriptor, path, mask, cookie);
    }

    /**
     * This is true if any of the given bits is set, not only when all of them are.
     */
    public final boolean hasMask(int mask) {
        return (mask & this.mask) != 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        if ((mask & 0x1) != 0) {
            stringBuilder.append("ACCESS ");
        }
        if ((mask & 0x4) != 0) {
            stringBuilder.append("ATTRIB ");
        }
        if ((mask & 0x10) != 0) {
            stringBuilder.append("CLOSE_NOWRITE ");
        }
        if ((mask & 0x8) != 0) {
            stringBuilder.append("CLOSE_WRITE ");
        }
        if ((mask & 0x100) != 0) {
            stringBuilder.append("CREATE ");
        }
        if ((mask & 0x200) != 0) {
            stringBuilder.append("DELETE ");
        }
        if ((mask & 0x400) != 0) {
            stringBuilder.append("DELETE_SELF ");
        }
        if ((mask & 0x2) != 0) {
            stringBuilder.append("MODIFY ");
        }
        if ((mask & 0x800) != 0) {
            stringBuilder.append("MOVE_SELF ");
        }
        if ((mask & 0x40) != 0) {
            stringBuilder.append("MOVED_FROM ");
        }
        if ((mask & 0x80) != 0) {
            stringBuilder.append("MOVED_TO ");
        }
        if ((mask & 0x20) != 0) {
            stringBuilder.append("OPEN ");
        }
        if ((mask & 0x2000) != 0) {
            stringBuilder.append("UNMOUNT ");
        }
        if ((mask & 0x4000) != 0) {
            stringBuilder.append("Q_OVERFLOW ");
        }
        if ((mask & 0x8000) != 0) {
            stringBuilder.append("IGNORED ");
        }
        if ((mask & 0x40000000) != 0) {
            stringBuilder.append("IN_ISDIR ");
        }
        // Unknown bits show as hex only when no known flag matched. For example, 0x1000000 prints
        // "0x1000000 ", while a mix of known and unknown bits lists only the known names.
        if (stringBuilder.length() == 0) {
            stringBuilder.append(String.format("0x%s ", Integer.toHexString(mask)));
        }

        // Locale.US keeps the numbers in ASCII digits whatever the default locale.
        return String.format(Locale.US, "(%d, %s, %s, %d, %s)",
            watchDescriptor, path, stringBuilder.toString(), cookie, label);
    }

    public static final class InotifyParseException extends IOException {
        public InotifyParseException(String message) {
            super(message);
        }
    }
}
