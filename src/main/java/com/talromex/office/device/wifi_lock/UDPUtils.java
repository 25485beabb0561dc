/*
 * Sends text datagrams to a Wi-Fi module and listens for replies on a fixed local port, through
 * one shared instance. sendUDPContent starts the receive loop if needed, then sends from a new
 * short-lived socket on its own thread. The receive loop runs on a separate thread and passes each
 * datagram, decoded as text, to the registered listener. stopReceive clears the flag and closes
 * the socket to end the loop, and release also drops the shared instance, so the next getInstan
 * builds a new one.
 */
package com.talromex.office.device.wifi_lock;

import com.talromex.office.constant.ConstantUrl;

import com.zj.public_lib.utils.Logutil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * udp工具类
 */
public class UDPUtils {


    private static UDPUtils instan = null;

    public static synchronized UDPUtils getInstan() {
        if (instan == null) {
            synchronized (UDPUtils.class) {
                if (instan == null) {
                    instan = new UDPUtils();
                }
            }
        }
        return instan;
    }

    /**
     * Called on the receive thread, not the main thread; only the most recently set listener gets
     * datagrams.
     */
    private OnReceiveListener listener;

    public void setOnReceiveListener(OnReceiveListener mListener){
        this.listener = mListener;
    }

    /**
     * Keeps a second loop from starting; it is shared with the loop thread.
     */
    private volatile boolean isReceive = false;

    /**
     * Published by the loop thread once bound, so stopReceive can close it from another thread.
     */
    private volatile DatagramSocket receiveSocket;

    /**
     * 开始接收
     */
    public synchronized void startReceive(){
        // A second call while the loop runs returns at once.
        if (isReceive) {
            return;
        }
        isReceive = true;

        // The loop binds one socket and keeps it open for every datagram. stopReceive() closes
        // it, which ends a blocked receive().
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket dgSocket =null;
                // Ends when the flag is cleared or the socket has been closed.
                while (isReceive && (dgSocket == null || !dgSocket.isClosed())){
                    try {
                        if (dgSocket == null) {
                            // Created unbound so that address reuse can be set before bind.
                            dgSocket = new DatagramSocket(null);
                            // Address reuse lets this socket bind the reply port (14001) while another
                            // receive loop may still hold it.
                            dgSocket.setReuseAddress(true);
                            dgSocket.bind(new InetSocketAddress(ConstantUrl.WIFI_MODULE_REPLY_PORT));
                            receiveSocket = dgSocket;
                        }

                        // A datagram longer than 1024 bytes is cut to that length, and the text is
                        // decoded with the platform default charset.
                        byte[] by = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(by, by.length);
                        dgSocket.receive(packet);// 将收到的信息赋给packet
                        String str =new String(packet.getData(),0, packet.getLength());
                        Logutil.e("dev===========UDP接收====="+str);
                        if(listener!=null){
                            listener.receiceContent(str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logutil.e("dev===========UDP开始接收=Exception===="+e.getMessage());
                        // A socket that failed to bind is discarded so the next pass retries. An
                        // error on a bound socket keeps it and loops again, and a closed one ends
                        // the loop.
                        if (dgSocket != null && !dgSocket.isBound()) {
                            dgSocket.close();
                            dgSocket = null;
                        }
                    }
                }
                if (dgSocket != null) {
                    dgSocket.close();
                }
            }
        }).start();
    }


    private Thread sendThread;

    /**
     * 发送内容
     * @param ip
     * @param content
     */
    public void sendUDPContent(final String ip ,final String content){
        // Every send also makes sure the receive loop is running.
        startReceive();
        sendThread=new Thread(new Runnable() {
            @Override
            public void run() {
                // Each send uses its own socket on an ephemeral port, which is closed in finally
                // whether or not the send succeeds.
                DatagramSocket s =null;
                try {
                    if (s == null) {
                        s = new DatagramSocket();
                    }

                    // An unresolvable host fails here and is only logged.
                    InetAddress local = InetAddress.getByName(ip);
                    // Encoded with the platform default charset.
                    byte data1[] = content.getBytes();
                    // The module's port (14001, the same number the receiver binds on the phone).
                    DatagramPacket p =new DatagramPacket(data1, data1.length, local, ConstantUrl.WIFI_MODULE_PORT);
                    s.send(p);
                    Logutil.e("dev=============="+"ip=="+ip);
                    Logutil.e("dev=============="+"port=="+ConstantUrl.WIFI_MODULE_PORT);
                    Logutil.e("dev=============="+"发送内容===="+content);

                }catch (Exception e){
                   e.printStackTrace();
                } finally {
                    if (s != null) {
                        s.close();
                    }
                }
            }
        });
        sendThread.start();
    }


    /**
     * Clearing the flag first means the loop exits, instead of running again, once the close
     * breaks its blocked receive.
     */
    public synchronized void stopReceive(){
         isReceive = false;
         DatagramSocket socket = receiveSocket;
         if (socket != null) {
             socket.close();
         }
    }


    /**
     * After this, getInstan creates a fresh instance; code that still holds the old one can keep
     * using it.
     */
    public void release(){
        stopReceive();
        instan = null;
    }

    /**
     * receiceContent gets each datagram's text on the receive thread.
     */
    public interface OnReceiveListener{
        void  receiceContent(String content);
    }
}
