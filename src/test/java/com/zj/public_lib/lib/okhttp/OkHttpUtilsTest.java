/*
 * Runs OkHttpUtils under Robolectric against a local JDK HttpServer. It checks that replies reach
 * callbacks on the main thread, that cookies are sent back and persisted, that HTTP errors arrive
 * as ApiException, and that generic callbacks parse JSON. Before each test a fresh server starts
 * with fixed endpoints, and a client is installed whose cookie jar is backed by a
 * PersistentCookieStore. Requests complete asynchronously: each callback sets a one-element done
 * flag, and waitFor drains the main looper until that flag is set.
 */
package com.zj.public_lib.lib.okhttp;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zj.public_lib.R;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.cookie.CookieJarImpl;
import com.zj.public_lib.lib.okhttp.cookie.store.PersistentCookieStore;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, so base is built from the address the server
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", new Reply(200, "ok", "sid=abc; Path=/"));
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body; an empty body gives no token and therefore the empty string.
                Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String body = scanner.hasNext() ? scanner.next() : "";
                // If the request has no Cookie header, getFirst returns null and the reply ends in
                // cookie=null.
                new Reply(200, exchange.getRequestMethod() + " " + body + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"), null).handle(exchange);
            }
        });
        server.createContext("/bean", new Reply(200, "{\"code\":2000,\"msg\":\"fine\"}", null));
        server.createContext("/beans", new Reply(200, "[{\"code\":2000,\"msg\":\"fine\"}]", null));
        server.createContext("/broken", new Reply(500, "oops", null));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // This runs in setUp, so every test goes through a client whose cookie jar is backed by a
        // PersistentCookieStore on the Robolectric application.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(app))).build(), app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void replyReachesStringCallbackOnMainThreadAndCookiesAreKept() {
        Result login = new Result();
        // The /login reply sets sid=abc with Path=/, so the cookie matches the later /echo request
        // on the same host.
        OkHttpUtils.get().url(base + "/login").build().execute(login);
        assertEquals("ok", login.await());
        assertTrue(login.onMainThread);

        Result echo = new Result();
        OkHttpUtils.postString().url(base + "/echo").content("{\"a\":1}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(echo);
        // The expected text traces the echo: the method POST, then the raw JSON body, then the
        // Cookie header carrying the session cookie from /login.
        assertEquals("POST {\"a\":1} cookie=sid=abc", echo.await());

        // a store built anew, as after a restart, reads the cookie back from preferences
        HttpUrl url = HttpUrl.parse(base + "/echo");
        assertEquals("abc", new PersistentCookieStore(app).get(url).get(0).value());
    }

    @Test
    public void httpErrorReachesOnErrorWithDisplayMessage() {
        Result broken = new Result();
        OkHttpUtils.post().url(base + "/broken").addParams("k", "v").build().execute(broken);
        // The returned response is not used; the assertions below read error, which onError fills.
        broken.await();
        assertTrue(broken.onMainThread);
        // The expected message is the server-error string formatted with the status code 500.
        assertEquals(app.getString(R.string.public_lib_error_server, 500), broken.error.getDisplayMessage());
    }

    @Test
    public void genericsCallbackParsesIntoItsTypeArgument() {
        // Parsed is abstract, so the empty braces declare an anonymous subclass; that subclass
        // also keeps Parsed<Bean> as its generic superclass at runtime.
        Parsed<Bean> bean = new Parsed<Bean>() {
        };
        OkHttpUtils.postString().url(base + "/bean").content("{}").build().execute(bean);
        assertEquals(2000, bean.await().code);
        assertEquals("fine", bean.response.msg);

        // a type argument that is itself generic reaches the serializer whole, so the elements are beans
        Parsed<List<Bean>> list = new Parsed<List<Bean>>() {
        };
        OkHttpUtils.postString().url(base + "/beans").content("{}").build().execute(list);
        assertEquals(2000, list.await().get(0).code);
    }

    /** Keeps the reply converted to T, the type argument of the anonymous subclass. */
    private abstract static class Parsed<T> extends GenericsCallback<T> {
        /**
         * A one-element array, so the static waitFor can poll the flag through the same reference
         * that the callbacks set.
         */
        final boolean[] done = new boolean[1];
        T response;

        Parsed() {
            super(new JsonGenericsSerializator());
        }

        @Override
        public void onError(Call call, ApiException e, int id) {
            done[0] = true;
        }

        @Override
        public void onResponse(T response, int id) {
            this.response = response;
            done[0] = true;
        }

        T await() {
            waitFor(done);
            return response;
        }
    }

    static class Bean {
        int code;
        String msg;
    }

    private static void waitFor(boolean[] done) {
        // Ten-second deadline; once it passes, the assertion fails with "no callback".
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            // Robolectric runs main-looper tasks on the test thread only when the looper is idled,
            // so without this the callbacks posted there would never run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", done[0]);
    }

    private static class Result extends StringCallback {
        final boolean[] done = new boolean[1];
        String response;
        ApiException error;
        boolean onMainThread;

        @Override
        public void onError(Call call, ApiException e, int id) {
            error = e;
            finish();
        }

        @Override
        public void onResponse(String response, int id) {
            this.response = response;
            finish();
        }

        private void finish() {
            // The thread is recorded before done is set, so by the time waitFor sees the flag,
            // onMainThread is already settled.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done[0] = true;
        }

        String await() {
            waitFor(done);
            return response;
        }
    }

    /**
     * Answers every request with a fixed status and body, and adds a Set-Cookie header only when
     * cookie is non-null.
     */
    private static class Reply implements HttpHandler {
        private final int code;
        private final String body;
        private final String cookie;

        Reply(int code, String body, String cookie) {
            this.code = code;
            this.body = body;
            this.cookie = cookie;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            if (cookie != null) {
                // Headers must be added before sendResponseHeaders, which writes them out.
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            // The exact byte length is declared; with HttpServer, a length of 0 would mean a
            // chunked body, but every body used here is non-empty.
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
