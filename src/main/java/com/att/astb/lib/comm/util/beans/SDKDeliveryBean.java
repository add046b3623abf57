package com.att.astb.lib.comm.util.beans;

public class SDKDeliveryBean {
    private String error_code;
    private String error_msg;
    private boolean didGoBack;
    // TODO ctor(boolean, Token, Object)
    // TODO ctor(boolean, String)
    // TODO ctor(boolean, Object, SDKError)

    public void setDidGoBack(boolean didGoBack) {
        this.didGoBack = didGoBack;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
