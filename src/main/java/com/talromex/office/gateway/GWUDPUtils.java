/*
 * Sends text over UDP to a host on a fixed port and listens on that same local port, handing each
 * received datagram to one registered listener as a string. A single shared instance holds the
 * port, the listener and the volatile receive flag. Sending first starts the receive loop if it is
 * not running. stopReceive and release only clear the flag, so the loop ends only once its pending
 * receive returns. Each send and the receive loop run on their own new threads, so the listener is
 * called off the main thread.
 */
package com.talromex.office.gateway;

import com.zj.public_lib.utils.Logutil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class GWUDPUtils {

    private static GWUDPUtils instan = null;

    /**
     * Creates the instance on the first call. release sets it back to null, so the next call
     * builds a new one.
     */
    public static synchronized GWUDPUtils getInstan() {
        if (instan == null) {
            synchronized (GWUDPUtils.class) {
                if (instan == null) {
                    instan = new GWUDPUtils();
                }
            }
        }
        return instan;
    }


    /**
     * Serves both as the local port bound for receiving and as the destination port for sending.
     */
    private int port = 9090;

    public void setOnReceiveListener(OnReceiveListener listener) {
        this.listener = listener;
    }

    private OnReceiveListener listener;


    public interface OnReceiveListener {
        void receiceContent(String contentString);
    }

    /**
     * The receive thread reads this on each pass while callers write it from their own threads,
     * hence volatile.
     */
    private volatile boolean isReceive = false;

    public void startReceive() {
        isReceive = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (isReceive) {
                    // a fresh socket is bound to the port on every pass
                    DatagramSocket dgSocket = null;
                    try {

                        if (dgSocket == null) {
                            // The socket is created unbound so that address reuse can be set
                            // before bind, where the option has a defined effect. Binding with
                            // only a port listens on all local addresses.
                            dgSocket = new DatagramSocket(null);
                            dgSocket.setReuseAddress(true);
                            dgSocket.bind(new InetSocketAddress(port));
                        }
                        byte[] by = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(by, by.length);
                        dgSocket.receive(packet);
                        // Datagrams longer than 1024 bytes are cut to the buffer size. The bytes
                        // are decoded with the platform default charset, matching getBytes on the
                        // sending side.
                        String str = new String(packet.getData(), 0, packet.getLength());
                        Logutil.e("mira===========UDP接收=====" + str);
                        if (listener != null) {
                            listener.receiceContent(str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logutil.e("mira===========UDP开始接收=Exception====" + e.getMessage());
                    } finally {
                        if (dgSocket != null) {
                            dgSocket.close();
                        }
                    }
                }
            }
        }).start();
    }

    private Thread sendThread;

    public void sendUDPContent(final String ip, final String content) {
        if (!isReceive) {
            startReceive();
        }
        sendThread = new Thread(new Runnable() {

            @Override
            public void run() {
                DatagramSocket dgSocket = null;
                try {
                    if (dgSocket == null) {
                        dgSocket = new DatagramSocket();
                    }
                    InetAddress address = InetAddress.getByName(ip);
                    byte[] dataByte = content.getBytes();
                    DatagramPacket packet = new DatagramPacket(dataByte, dataByte.length, address, port);
                    dgSocket.send(packet);
                    dgSocket.close();
                    Logutil.e("mira==============ip==" + ip);
                    Logutil.e("mira==============port==" + port);
                    Logutil.e("mira==============发送内容====" + content);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (dgSocket != null) {
                        dgSocket.close();
                    }
                }
            }
        });
        sendThread.start();
    }

    public void stopReceive() {
        isReceive = false;
    }

    public void release() {
        stopReceive();

        instan = null;
    }
}
