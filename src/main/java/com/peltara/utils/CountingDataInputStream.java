/*
 * Gives DataInput decoding over a stream while tracking how many bytes have been consumed. Every
 * read, skip and mark call goes through a DataInputStream layered on a Guava CountingInputStream
 * that wraps the same source, so the counter grows with each byte taken by any of these methods.
 * Reading the source directly, around dataStream, would leave the count behind.
 */
package com.peltara.utils;

import com.google.common.io.CountingInputStream;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingDataInputStream extends FilterInputStream implements DataInput {
    /**
     * Public so callers can query the byte count; Guava's CountingInputStream rolls its count back
     * to the marked value on reset.
     */
    public final CountingInputStream counter;
    public final DataInputStream dataStream;

    public CountingDataInputStream(InputStream in) {
        super(in);
        this.counter = new CountingInputStream(in);
        this.dataStream = new DataInputStream(counter);
    }
    
    @Override
    public void close() throws IOException {
        // Closing dataStream closes the counter and, through it, the source stream.
        this.dataStream.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        // Mark and reset pass down the whole chain, so support depends on the source, and a reset
        // restores both the position and the count.
        this.dataStream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.dataStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Reading through dataStream instead of the inherited source is what makes single-byte
        // reads counted.
        return this.dataStream.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return this.dataStream.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return this.dataStream.read(b, off, len);
    }

    @Override
    public boolean readBoolean() throws IOException {
        return dataStream.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return dataStream.readByte();
    }

    @Override
    public char readChar() throws IOException {
        return dataStream.readChar();
    }

    @Override
    public double readDouble() throws IOException {
        return dataStream.readDouble();
    }

    @Override
    public float readFloat() throws IOException {
        return dataStream.readFloat();
    }

    @Override
    public void readFully(byte[] b) throws IOException {
        dataStream.readFully(b);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        dataStream.readFully(b, off, len);
    }

    @Override
    public int readInt() throws IOException {
        return dataStream.readInt();
    }

    @Override
    @Deprecated
    public String readLine() throws IOException {
        return dataStream.readLine();
    }

    @Override
    public long readLong() throws IOException {
        return dataStream.readLong();
    }

    @Override
    public short readShort() throws IOException {
        return dataStream.readShort();
    }

    @Override
    public String readUTF() throws IOException {
    	return dataStream.readUTF();
    }

    @Override
    public int readUnsignedByte() throws IOException {
    	return dataStream.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return dataStream.readUnsignedShort();
    }

    @Override
    public synchronized void reset() throws IOException {
        dataStream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        // Skipped bytes pass through the counter too, so they are included in the count.
        return dataStream.skip(n);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        return dataStream.skipBytes(n);
    }
}
