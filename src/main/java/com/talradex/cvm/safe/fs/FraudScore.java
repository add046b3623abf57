/*
 * Pairs a score string with the wall-clock moment it was created, and exposes the score, not the
 * time, through the generic getValue.
 */
package com.talradex.cvm.safe.fs;

import com.talradex.internal.ValueHolder;

import java.io.Serializable;

public class FraudScore implements ValueHolder, Serializable {
    private static final long serialVersionUID = -3520884770453645806L;
    private String score;
    private long timestamp;

    public FraudScore(String str) {
        this.score = str;
        // Milliseconds since the Unix epoch at construction, so an age check can compare it with a
        // later currentTimeMillis reading.
        this.timestamp = System.currentTimeMillis();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getScore() {
        return this.score;
    }

    @Override // com.talradex.internal.ValueHolder
    public final Object getValue() {
        return getScore();
    }
}
