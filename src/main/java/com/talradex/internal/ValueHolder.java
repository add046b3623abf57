package com.talradex.internal;

public interface ValueHolder {
    Object getValue();
}
