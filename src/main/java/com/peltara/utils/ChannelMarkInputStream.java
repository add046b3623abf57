package com.peltara.utils;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * ChannelMarkInputStream wraps a FileInputStream and supports mark() by
 * recording the position and calling position(long) on the FileInputStream's
 * FileChannel when the mark is reset. The read limit passed to mark() is
 * ignored.
 */
public final class ChannelMarkInputStream extends FilterInputStream {
    public final FileChannel channel;
    public long markPosition = -1;

    public ChannelMarkInputStream(FileInputStream in) {
        super(in);
        this.channel = in.getChannel();
    }

    /**
     * The read limit argument is ignored, whatever its name.
     */
    @Override
    public synchronized void mark(final int markPosition) {
        try {
            // If the position can't be read, the stream stays unmarked and reset throws.
            this.markPosition = channel.position();
        } catch (IOException e) {
            this.markPosition = -1;
        }
    }

    @Override
    public boolean markSupported() {
        return true;
    }
    
    @Override
    public synchronized void reset() throws IOException {
        if(markPosition == -1) 
            throw new IOException("not marked");
        // The channel shares its position with the FileInputStream, so reading resumes at the
        // mark.
        channel.position(markPosition);
    } 
}
