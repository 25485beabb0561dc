// Stand-in for OkSocket's com.xuhao.android.common.interfacies.client.msg.ISendable: something the
// socket can send; parse() gives the exact bytes written to the wire.
package com.xuhao.android.common.interfacies.client.msg;

public interface ISendable {
    byte[] parse();
}
