package com.peltara.scan.file.media.iso;

import com.peltara.utils.IOUtils;
import com.peltara.utils.StreamBufferFactory;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class BoxReader implements Closeable {
    /**
     * A check reports a bad box by throwing; BoxReader records the exception on the resource.
     */
    public interface BoxCheck { void check(IsoBox box) throws IsoFormatException; }

    final public  InputStream rawStream;

    final public  BufferedInputStream bufferedStream;
    public final  IsoMediaResource    resource;
    public final  List<BoxCheck>      validators;

    // Frames of the container boxes being read; the top is the innermost container.
    public final  Stack<BoxFrame>     stack = new Stack<BoxFrame>();

    // The box read ahead of `next()`, or `null` when no box is pending.
    public IsoBox pending = null;

    @Override
    public final void close() {
        // The stack is emptied first so hasNext reports false after close.
        while (!stack.isEmpty()) { stack.pop(); }
        IOUtils.closeQuietly(bufferedStream);
        StreamBufferFactory.getInstance().release(bufferedStream);
        IOUtils.closeQuietly(rawStream);
    }

    final public boolean hasNext() {
        // next never pops the root frame, so this is false only after close; otherwise reading
        // ends when a header cannot be read, such as at end of file.
        if (stack.isEmpty()) {
            return false;
        }
        if (null == pending) {
            BoxFrame frame = stack.peek();
            try {
                // Reads at frame.end, where the container's next child begins.
                pending = IsoBox.read(resource, bufferedStream, frame.box, frame.end);
            } catch (IOException ex) {
                // A box that cannot be read ends the iteration.
            }
        }
        return null != pending;
    }

    final public IsoBox next() throws IOException  {
        BoxFrame frame = stack.peek();
        IsoBox   parent = frame.box;

        // Read the next box from the current container if none is pending.
        if (null == pending) {
            try {
                frame = stack.peek();
                parent = frame.box;
                pending = IsoBox.read(resource, bufferedStream, parent, frame.end);
            } catch (IOException ex) {
                // Leave the pending box empty.
            }
        }

        // This is a pop of the current box.
        IsoBox box = pending;
        pending = null;

        if (null == box) throw new NoSuchElementException();

        // The first check that throws stops the others, so each box records at most one anomaly.
        try {
            // Sanity check this box data.
            for (BoxCheck c : validators) {
                c.check(box);
            }
        } catch (IsoFormatException e) {
            // Record the anomaly on the resource.
            resource.getAnomalies().add(e);
        }

        // Sanity bound the current box to ensure that it doesn't go past the end bounds of the parent box.
        long boxBound = parent.boxSize - (box.offset - parent.offset);
        // Top-level boxes are never bounded and never pop the root frame.
        if ((parent.type != BoxType.file) && (box.boxSize >= boxBound)) {
            // The box reaches the end of its container, pop the container off the stack.
            stack.pop();

            // Truncate the box to the bytes remaining in its parent.
            if (box.boxSize > boxBound) {
                IsoBox parentParent = box.parent;
                box.boxSize = parentParent.boxSize - (box.offset - parentParent.offset);
            }
        } else {
            // The box is good, increment the box iterator to the next box.
            frame.end = box.offset + box.boxSize;
        }

        if (box.isContainer()) {
            // This type of box is a container; iterate into its children.
            BoxFrame newFrame = new BoxFrame(box);
            stack.push(newFrame);
        } else {
            // This type of box is NOT a container,
            // simply skip over the box and try to read a another.
            long remaining = box.payloadSize();
            while (remaining > 0) {
                long skipped = bufferedStream.skip(remaining);
                if (skipped <= 0) {
                    if (bufferedStream.read() < 0) break;
                    skipped = 1;
                }
                remaining -= skipped;
            }
        }

        return box;
    }

    final public class BoxFrame {
        final public IsoBox box;
        public long end;

        public BoxFrame(IsoBox box) {
            this.box = box;
            // A frame starts at the first child, right after the container's header.
            end = box.getOffset() + box.getHeaderSize();
        }
    }

    public BoxReader(IsoMediaResource media, List<BoxCheck> validators) throws IOException {
        this.resource = media;
        this.validators = validators;

        // Create the movie wrapper stream.
        this.rawStream = media.getInputStream();
        BufferedInputStream buffered;
        try {
            buffered = StreamBufferFactory.getInstance().create(rawStream);
        } catch (Exception e) {
            // Fall back to a plain buffered stream if the shared buffer could not be created.
            buffered = new BufferedInputStream(rawStream, 0x1000);
        }
        this.bufferedStream = buffered;

        // The root frame spans the whole resource.
        stack.push(new BoxFrame(new IsoBox(media)));
    }
}
