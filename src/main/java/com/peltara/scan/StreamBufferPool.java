/*
 * Lends reusable StreamBuffer objects through a commons-pool2 object pool whose factory builds
 * each buffer from a fixed size, zero-fill flag and pooled flag. Callers borrow a buffer, use it
 * and give it back; buffers are created on demand, and idle ones are kept within the configured
 * limits.
 */
package com.peltara.scan;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StreamBufferPool {
  private static final Logger logger = LoggerFactory.getLogger(StreamBufferPool.class);

  public static StreamBufferPool instance;

  public final GenericObjectPool pool;

  public static synchronized StreamBufferPool newPool(
    int bufferSize,
    boolean zeroFill,
    boolean pooled,
    int maxIdle,
    int minIdle
  ) {
    return new StreamBufferPool(bufferSize, zeroFill, pooled, maxIdle, minIdle);
  }

  public StreamBufferPool(
    int bufferSize,
    boolean zeroFill,
    boolean pooled,
    int maxIdle,
    int minIdle
  ) {
    GenericObjectPoolConfig cfg = new GenericObjectPoolConfig();
    // A negative maximum means no cap on live buffers, so borrowing creates a new buffer instead
    // of blocking when none is idle.
    cfg.setMaxTotal(-1);
    // On return, a buffer that would push the idle count past maxIdle is destroyed rather than
    // kept.
    cfg.setMaxIdle(maxIdle);
    cfg.setMinIdle(minIdle);
    // Turns off JMX registration for the pool.
    cfg.setJmxEnabled(false);

    this.pool = new GenericObjectPool(new StreamBufferFactory(bufferSize, zeroFill, pooled), cfg);
  }

  public final class StreamBufferFactory extends BasePooledObjectFactory {
    public final int bufferSize;
    public final boolean zeroFill;
    public final boolean pooled;

    public StreamBufferFactory(int bufferSize, boolean zeroFill, boolean pooled) {
      this.bufferSize = bufferSize;
      this.zeroFill = zeroFill;
      this.pooled = pooled;
    }

    @Override
    public final Object create() {
      // Each pooled object gets the same three settings given to the pool.
      return new StreamBuffer(bufferSize, zeroFill, pooled);
    }

    @Override
    public final PooledObject wrap(final Object o) {
      StreamBuffer buf = (StreamBuffer)o;
      return new DefaultPooledObject(buf);
    }
  }

  public final synchronized StreamBuffer borrow() throws Exception {
    // Throws whatever the pool or factory throws when no buffer can be supplied.
    return (StreamBuffer)pool.borrowObject();
  }

  public final synchronized void giveBack(StreamBuffer buf) {
    // The buffer must have come from this pool, or returnObject rejects it.
    pool.returnObject(buf);
  }
}
