package com.talromex.office;

import com.restful.ServerApi;
import com.talromex.office.constant.ConstantUrl;

import stubserver.StubServer;

/** Starts the stand-in servers of stubs/server on free ports and points the app's address settings at them. */
public final class StandIns {
    private StandIns() {
    }

    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        String base = "http://127.0.0.1:" + server.getHttpPort() + "/";
        ConstantUrl.VERSION_UPDATE_URL = ConstantUrl.VERSION_UPDATE_URL.replace(ConstantUrl.BASE_URL, base);
        ConstantUrl.BASE_URL_ZH = ConstantUrl.BASE_URL_EN = ConstantUrl.BASE_URL = base;
        ConstantUrl.SOCKET_PORT = server.getSocketPort();
        ServerApi.BASE_URL = "http://127.0.0.1:" + server.getCloudPort() + "/api/v1/";
        return server;
    }
}
