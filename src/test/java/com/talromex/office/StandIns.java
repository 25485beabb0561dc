package com.talromex.office;

import com.restful.ServerApi;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.SocketUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import stubserver.StubServer;

/** Starts the stand-in servers of stubs/server on free ports and points the app's address settings at them. */
public final class StandIns {
    private StandIns() {
    }

    public static StubServer start() throws Exception {
        // ButterKnife turns its click handling back on by a message to the main looper; a test that ended
        // right after a click left it off, and Robolectric drops the pending message between tests.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        release();
        StubServer server = StubServer.start(0, 0, 0);
        String base = "http://127.0.0.1:" + server.getHttpPort() + "/";
        ConstantUrl.VERSION_UPDATE_URL = ConstantUrl.VERSION_UPDATE_URL.replace(ConstantUrl.BASE_URL, base);
        ConstantUrl.WX_ACCESS_TOKEN_URL = ConstantUrl.WX_ACCESS_TOKEN_URL.replace(ConstantUrl.BASE_URL, base);
        ConstantUrl.IR_CODE_URL = ConstantUrl.IR_CODE_URL.replace(ConstantUrl.BASE_URL, base);
        ConstantUrl.BASE_URL_ZH = ConstantUrl.BASE_URL_EN = ConstantUrl.BASE_URL = base;
        ConstantUrl.SOCKET_PORT = server.getSocketPort();
        ServerApi.BASE_URL = "http://127.0.0.1:" + server.getCloudPort() + "/api/v1/";
        return server;
    }

    /**
     * Lets go of what a test left in the process: a push socket pointing at a stopped stand-in, and screens,
     * never destroyed, that a fresh EventBus keeps from taking the next test's events.
     */
    public static void release() throws ReflectiveOperationException {
        SocketUtils.getInstance().release();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
