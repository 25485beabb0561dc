package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.office.constant.ConstantUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server over plain HTTP and its push socket, as the app speaks to them. */
public class StubServerTest {
    private StubServer server;
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    private String token = "";

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getHttpPort() + "/" + path))
                .header("Content-Type", "application/json; charset=utf-8").POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (!token.isEmpty()) b.header("token", token);
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private void signUp(String mobile) throws Exception {
        post(ConstantUrl.VERIFICATION_CODE_URL, "mobile", mobile, "country_code", "86", "type", "reg");
        post(ConstantUrl.register_URL, "mobile", mobile, "password", "secret1", "v_code", server.lastCode(mobile), "country_code", "86");
        token = post(ConstantUrl.LOGIN_URL, "mobile", mobile, "password", "secret1").getAsJsonObject("data").get("token").getAsString();
    }

    private static void send(DataOutputStream out, String json) throws Exception {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
        out.flush();
    }

    private static JsonObject read(DataInputStream in) throws Exception {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void keepsWhatWasAddedAndListsItBack() throws Exception {
        signUp("13800000001");
        String home = post(ConstantUrl.CREATE_HOMES_URL, "home_name", "Office", "room", "", "wallpaper_id", "1").get("data").getAsString();
        post(ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, "home_id", home, "name", "Lab");

        JsonArray rooms = post(ConstantUrl.GET_NORMAL_DEVICE_ADREESS, "home_id", home).getAsJsonArray("data");
        assertEquals(1, rooms.size());
        assertEquals("Lab", rooms.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Office", post(ConstantUrl.GET_HOMES_URL).getAsJsonArray("data").get(0).getAsJsonObject().get("home_name").getAsString());

        post(ConstantUrl.DELETE_NORMAL_DEVICE, "id", rooms.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, post(ConstantUrl.GET_NORMAL_DEVICE_ADREESS, "home_id", home).getAsJsonArray("data").size());
    }

    @Test
    public void answersPulseAndPushesSwitchStateAfterFeibiCommand() throws Exception {
        signUp("13800000002");
        String home = post(ConstantUrl.CREATE_HOMES_URL, "home_name", "Home", "room", "", "wallpaper_id", "1").get("data").getAsString();
        post(ConstantUrl.ADD_GTEWAY_URL, "home_id", home, "account", "10001", "password", "pw", "tag", "", "seller", "Feibi");
        server.nearby(0x0106, 0, 1);
        post(ConstantUrl.FEIBI_URL, "act", "adddevs", "bindid", "10001", "bindstr", "pw");
        String uuid = post(ConstantUrl.FEIBI_URL, "act", "getdev", "bindid", "10001", "bindstr", "pw")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uuid").getAsString();

        try (Socket socket = new Socket("127.0.0.1", server.getSocketPort())) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            send(out, "{\"cmd\":54,\"client\":\"1\",\"to\":\"1\",\"token\":\"" + token + "\",\"content\":\"\"}");
            assertEquals(54, read(in).get("cmd").getAsInt());
            send(out, "{\"cmd\":14}");
            assertEquals(14, read(in).get("cmd").getAsInt());

            post(ConstantUrl.FEIBI_URL, "act", "controlstate", "bindid", "10001", "bindstr", "pw",
                    "devs", "[{\"uuid\":\"" + uuid + "\",\"value\":1}]");
            JsonObject push = read(in);
            assertEquals(28, push.get("cmd").getAsInt());
            assertEquals(257, push.get("dataType").getAsInt());
            assertEquals(1, push.getAsJsonObject("content").get("status").getAsInt());
        }
        assertEquals(1, post(ConstantUrl.FEIBI_URL, "act", "getdevstate", "bindid", "10001", "bindstr", "pw",
                "devs", "[{\"uuid\":\"" + uuid + "\"}]").getAsJsonArray("data").get(0).getAsJsonObject().get("value").getAsInt());
    }

    @Test
    public void unknownTokenIsLoginLost() throws Exception {
        token = "not-a-token";
        assertEquals(106, post(ConstantUrl.GET_HOMES_URL).get("code").getAsInt());
    }

    @Test
    public void wrongVerificationCodeRegistersNobody() throws Exception {
        post(ConstantUrl.VERIFICATION_CODE_URL, "mobile", "13800000003", "country_code", "86", "type", "reg");
        String wrong = server.lastCode("13800000003").equals("000000") ? "111111" : "000000";
        JsonObject reply = post(ConstantUrl.register_URL, "mobile", "13800000003", "password", "secret1", "v_code", wrong);
        assertEquals(1, reply.get("code").getAsInt());
        assertTrue(post(ConstantUrl.LOGIN_URL, "mobile", "13800000003", "password", "secret1").get("code").getAsInt() != 0);
    }

    @Test
    public void passwordResetNeedsTheCheckedCodeOfTheSameSession() throws Exception {
        signUp("13800000004");
        token = "";
        assertEquals(1, post(ConstantUrl.SETTING_NEW_PASSWORD, "pwd", "newpass").get("code").getAsInt());
        post(ConstantUrl.VERIFICATION_CODE_URL, "mobile", "13800000004", "type", "rpwd");
        post(ConstantUrl.CHECK_V_CODE, "mobile", "13800000004", "v_code", server.lastCode("13800000004"));
        assertEquals(0, post(ConstantUrl.SETTING_NEW_PASSWORD, "pwd", "newpass").get("code").getAsInt());
        assertEquals(0, post(ConstantUrl.LOGIN_URL, "mobile", "13800000004", "password", "newpass").get("code").getAsInt());
    }
}
