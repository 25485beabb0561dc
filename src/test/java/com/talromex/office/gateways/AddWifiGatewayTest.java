/*
 * Drives the Wi-Fi gateway setup from the catalogue through AirKiss to binding, plus two refusals.
 * The tests that reach the AirKiss screen point the static ConstantUrl AirKiss ports at listeners
 * the test controls before that screen sends anything. The server's wifiSetup is then told which
 * account, password and reply port the gateway answers with. Each of those tests waits until the
 * gateway's info screen shows that account. The reply port comes from freePort so that no other
 * socket already holds it.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.wifi_gateway.utils.AirKissEncoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A Wi-Fi gateway added through its Wi-Fi setup: account and password, the home Wi-Fi by AirKiss, its answer, its room. */
public class AddWifiGatewayTest extends AppTest {
    /** From the catalogue, the Wi-Fi setup of a gateway with this account (password pw): returns the Wi-Fi screen. */
    private static Activity wifiConfig(Activity main, String account) throws Exception {
        // The gateway entry, then the wireless connect button, lead to the scan screen;
        // ll_right_light on it opens the screen where the account and password are typed.
        Activity scan = Gateways.tap(Gateways.tap(Gateways.catalogue(main), R.id.ll_gateway), R.id.tv_wireless_connect);
        Activity input = Gateways.tap(scan, R.id.ll_right_light);
        Gateways.type(input, R.id.et_account, account);
        Gateways.type(input, R.id.et_passwd, "pw");
        // Next leads to a screen whose done button opens the Wi-Fi password screen, which is
        // returned.
        return Gateways.tap(Gateways.tap(input, R.id.next), R.id.tv_comple);
    }

    @Test
    public void wifiGatewayLearnsTheWifiAnswersAndIsBound() throws Exception {
        Activity main = Gateways.member(server, "13900000320");
        Gateways.onWifi();
        // The send port must be set before the AirKiss screen opens, so that its packets go to the
        // server's listener from the start.
        ConstantUrl.AIRKISS_PORT = server.wifiSetup().getAirKissPort();
        ConstantUrl.AIRKISS_REPLY_PORT = Gateways.freePort();
        // The gateway is registered with the app's reply port so that its answer reaches the
        // screen's listener.
        server.wifiSetup().gateway("7020", "pw", ConstantUrl.AIRKISS_REPLY_PORT);
        Activity config = wifiConfig(main, "7020");
        Gateways.type(config, R.id.et_password, "wifi-secret");
        Activity airKiss = Gateways.tap(config, R.id.tv_comple);
        Activity info = Gateways.next(airKiss);
        // Polls the main looper until both the account and "1.0.0" are visible on the info screen,
        // failing after the helper's time limit.
        Gateways.until(() -> Gateways.view(info, "7020") != null && Gateways.view(info, "1.0.0") != null);
        Gateways.putIn(Gateways.tap(info, R.id.tv_binding), "客厅");
        // After binding, the current home's first gateway on the server must carry this account,
        // gateway_type 2 and password "pw".
        JsonObject gateway = Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", MyApplication.getInstance().getCurrentHomeId())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("7020", gateway.get("account").getAsString());
        assertEquals(2, gateway.get("gateway_type").getAsInt());
        assertEquals("pw", gateway.get("password").getAsString());
    }

    @Test
    public void wifiGatewayThatMissesTheFirstRoundStillLearnsTheWifi() throws Exception {
        Activity main = Gateways.member(server, "13900000329");
        Gateways.onWifi();
        ConstantUrl.AIRKISS_REPLY_PORT = Gateways.freePort();
        Activity config = wifiConfig(main, "7029");
        Gateways.type(config, R.id.et_password, "wifi-secret");
        // A socket on an ephemeral loopback port takes the first round, so the gateway misses it;
        // the 30 s timeout makes receive throw rather than hang if fewer packets than a round
        // arrive.
        try (DatagramSocket elsewhere = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // the whole first round of packets goes past the gateway
            elsewhere.setSoTimeout(30000);
            ConstantUrl.AIRKISS_PORT = elsewhere.getLocalPort();
            Activity airKiss = Gateways.tap(config, R.id.tv_comple);
            // The encoder is built from the same ssid and password the screen got in its intent,
            // so the length of its encoded data is exactly the number of packets in one round.
            int round = new AirKissEncoder(airKiss.getIntent().getStringExtra("ssid"), airKiss.getIntent().getStringExtra("password"))
                    .getEncodedData().length;
            for (int n = 0; n < round; n++) elsewhere.receive(new DatagramPacket(new byte[1500], 1500));
            // Only after the whole round is swallowed do later packets go to the server, and the
            // gateway exists only from now on. The test therefore passes only if the screen keeps
            // sending past the first round.
            ConstantUrl.AIRKISS_PORT = server.wifiSetup().getAirKissPort();
            server.wifiSetup().gateway("7029", "pw", ConstantUrl.AIRKISS_REPLY_PORT);
            Activity info = Gateways.next(airKiss);
            Gateways.until(() -> Gateways.view(info, "7029") != null);
        }
    }

    @Test
    public void wifiSetupNeedsAWifiConnection() throws Exception {
        // The Wi-Fi state is never set here, so the done button is refused with the "no Wi-Fi"
        // toast.
        Activity config = wifiConfig(Gateways.member(server, "13900000321"), "7021");
        Gateways.refused(config, R.id.tv_comple, "没有连接Wi-Fi");
    }

    @Test
    public void wifiGatewayQrCodeWithThePasswordBeforeTheAccountIsRefused() throws Exception {
        // The QR text puts the password before the account; the scan is refused with the error
        // toast, and no further screen is checked.
        Activity scan = Gateways.scan(Gateways.member(server, "13900000326"), R.id.tv_wireless_connect, "passpwGT7026");
        assertEquals(scan.getString(R.string.qcode_info_error_please_gateway_qcode), ShadowToast.getTextOfLatestToast());
    }
}
