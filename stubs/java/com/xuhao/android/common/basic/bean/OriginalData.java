// Stand-in for OkSocket's com.xuhao.android.common.basic.bean.OriginalData: one frame read from the
// socket, split into its 4-byte length header and its body.
package com.xuhao.android.common.basic.bean;

public class OriginalData {
    private byte[] headBytes;
    private byte[] bodyBytes;

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        this.headBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }
}
