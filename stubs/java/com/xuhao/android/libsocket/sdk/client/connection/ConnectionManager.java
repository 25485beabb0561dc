// Stand-in for OkSocket's connection manager. It really connects by TCP to the ConnectionInfo host
// and port, writes each ISendable's parse() bytes as they are (in chunks of the write package
// size), reads frames of a 4-byte big-endian body length followed by the body, and reports
// connect, failure, drop, read, write and pulse to the registered adapters: on the socket's
// threads, or on the main thread when the options say callbacks are not in thread. Reconnecting is
// left to the app.
package com.xuhao.android.libsocket.sdk.client.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuhao.android.common.basic.bean.OriginalData;
import com.xuhao.android.common.interfacies.client.msg.ISendable;
import com.xuhao.android.libsocket.sdk.client.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.client.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.client.action.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.client.bean.IPulseSendable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ConnectionManager implements IConnectionManager {
    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_COMPLETE = "action_read_complete";
    private static final String ACTION_WRITE_COMPLETE = "action_write_complete";

    private final Context context;
    private volatile ConnectionInfo info;
    private volatile OkSocketOptions options = OkSocketOptions.getDefault();
    private final CopyOnWriteArrayList<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    /** The live connection, or null. */
    private volatile Link link;
    private volatile boolean connecting;
    private volatile boolean disconnecting;

    /** One TCP connection with its writer thread. closed is set once, by whoever closes it. */
    private static class Link {
        final Socket socket;
        final OutputStream out;
        final ExecutorService writer = Executors.newSingleThreadExecutor();
        boolean closed;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** true only for the first close. */
        synchronized boolean close() {
            if (closed) {
                return false;
            }
            closed = true;
            writer.shutdownNow();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return true;
        }
    }

    public ConnectionManager(Context context, ConnectionInfo info) {
        this.context = context;
        this.info = info;
    }

    OkSocketOptions options() {
        return options;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Connects once per call: whatever reconnection manager the options hold is never consulted
     * here, whereas OkSocket hands failed connects and drops to that manager so it can reconnect.
     */
    @Override
    public synchronized void connect() {
        if (link != null || connecting) {
            return;
        }
        connecting = true;
        final ConnectionInfo target = info;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                final Link l;
                try {
                    socket.connect(new InetSocketAddress(target.getIp(), target.getPort()), options.getConnectTimeoutSecond() * 1000);
                    l = new Link(socket);
                } catch (final IOException e) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                    connecting = false;
                    dispatch(new Event() {
                        @Override
                        public void on(SocketActionAdapter a) {
                            a.onSocketConnectionFailed(context, target, ACTION_CONNECTION_FAILED, e);
                        }
                    });
                    return;
                }
                link = l;
                connecting = false;
                startReader(l, target);
                dispatch(new Event() {
                    @Override
                    public void on(SocketActionAdapter a) {
                        a.onSocketConnectionSuccess(context, target, ACTION_CONNECTION_SUCCESS);
                    }
                });
            }
        }, "OkSocket connect " + target).start();
    }

    private void startReader(final Link l, final ConnectionInfo target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(l.socket.getInputStream());
                    while (true) {
                        byte[] head = new byte[4];
                        in.readFully(head);
                        int length = ByteBuffer.wrap(head).getInt();
                        if (length < 0) {
                            throw new IOException("bad frame length " + length);
                        }
                        byte[] body = new byte[length];
                        in.readFully(body);
                        final OriginalData data = new OriginalData();
                        data.setHeadBytes(head);
                        data.setBodyBytes(body);
                        dispatch(new Event() {
                            @Override
                            public void on(SocketActionAdapter a) {
                                a.onSocketReadResponse(context, target, ACTION_READ_COMPLETE, data);
                            }
                        });
                    }
                } catch (IOException e) {
                    broken(l, target, e);
                }
            }
        }, "OkSocket read " + target).start();
    }

    /** A connection the app did not close has broken: report it with the cause. */
    private void broken(Link l, final ConnectionInfo target, final Exception e) {
        if (!l.close()) {
            return;
        }
        synchronized (this) {
            if (link == l) {
                link = null;
            }
        }
        pulseManager.dead();
        dispatch(new Event() {
            @Override
            public void on(SocketActionAdapter a) {
                a.onSocketDisconnection(context, target, ACTION_DISCONNECTION, e);
            }
        });
    }

    @Override
    public void disconnect() {
        final Link l;
        synchronized (this) {
            l = link;
            link = null;
        }
        if (l == null) {
            return;
        }
        disconnecting = true;
        pulseManager.dead();
        boolean first = l.close();
        disconnecting = false;
        if (first) {
            final ConnectionInfo target = info;
            dispatch(new Event() {
                @Override
                public void on(SocketActionAdapter a) {
                    a.onSocketDisconnection(context, target, ACTION_DISCONNECTION, null);
                }
            });
        }
    }

    @Override
    public boolean isConnect() {
        return link != null;
    }

    @Override
    public boolean isDisconnecting() {
        return disconnecting;
    }

    /** Sent in order on the connection's writer thread; dropped when not connected. */
    @Override
    public void send(final ISendable sendable) {
        final Link l = link;
        if (l == null) {
            return;
        }
        final ConnectionInfo target = info;
        try {
            l.writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] bytes = sendable.parse();
                        int chunk = Math.max(1, options.getWritePackageBytes());
                        for (int off = 0; off < bytes.length; off += chunk) {
                            l.out.write(bytes, off, Math.min(chunk, bytes.length - off));
                        }
                        l.out.flush();
                    } catch (IOException e) {
                        broken(l, target, e);
                        return;
                    }
                    dispatch(new Event() {
                        @Override
                        public void on(SocketActionAdapter a) {
                            if (sendable instanceof IPulseSendable) {
                                a.onPulseSend(context, target, (IPulseSendable) sendable);
                            } else {
                                a.onSocketWriteResponse(context, target, ACTION_WRITE_COMPLETE, sendable);
                            }
                        }
                    });
                }
            });
        } catch (RejectedExecutionException closedMeanwhile) {
            // the connection closed between the check and the hand-over
        }
    }

    @Override
    public void switchConnectionInfo(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    @Override
    public void registerReceiver(SocketActionAdapter adapter) {
        receivers.addIfAbsent(adapter);
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter adapter) {
        receivers.remove(adapter);
    }

    private interface Event {
        void on(SocketActionAdapter adapter);
    }

    /** To the adapters registered when the event happened. */
    private void dispatch(final Event event) {
        final Object[] targets = receivers.toArray();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                for (Object a : targets) {
                    event.on((SocketActionAdapter) a);
                }
            }
        };
        if (options.isCallbackInThread()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
