package com.talromex.office.socket;

import com.xuhao.android.common.interfacies.client.msg.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Frame sent on the push socket: a 4-byte big-endian body length, then content as UTF-8 JSON.
 * Subclasses only fill content.
 */
public class DefaultSendBean implements ISendable {
    protected String content = "";

    @Override
    public byte[] parse() {
        byte[] body = content.getBytes(Charset.forName("utf-8"));
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
