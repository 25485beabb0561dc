/*
 * Immutable holder that keeps the plane references it is given. VideoRunable builds one per frame
 * from its own plane copies, so a bean outlives the decoder's buffers.
 */
package com.talromex.office.cameraMN.player.video;

import java.nio.ByteBuffer;

/**
 * One decoded YUV420P frame: its three planes and its size.
 */
public class VideoBean {
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;
    /**
     * Pixel size of the Y plane; U and V are half as wide and half as high.
     */
    private final int nWidth;
    private final int nHeight;

    public VideoBean(ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight) {
        this.y = y;
        this.u = u;
        this.v = v;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    public ByteBuffer getY() {
        return y;
    }

    public ByteBuffer getU() {
        return u;
    }

    public ByteBuffer getV() {
        return v;
    }

    public int getnWidth() {
        return nWidth;
    }

    public int getnHeight() {
        return nHeight;
    }
}
