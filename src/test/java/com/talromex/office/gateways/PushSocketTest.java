/*
 * Checks that a gateway's switch state reaches the app over the push channel as an EventBus event.
 * The test subscribes itself and adds a gateway by posting to the server directly, not through the
 * UI. It has the server put a device near that gateway, then binds and lists devices through the
 * vendor URL to learn the device's uuid. Finally it sets the device's state to 1. The subscriber
 * collects events into a list that the test polls until it is non-empty, and the After hook
 * unregisters the test instance.
 */
package com.talromex.office.gateways;

import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The push socket MainActivity opens: a gateway's state change reaches the app as an EventBus event. */
public class PushSocketTest extends AppTest {
    /**
     * Filled on the EventBus posting thread and read by the polling loop in the test.
     */
    private final List<FBSwitchReceiveEvent> seen = new ArrayList<>();

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(FBSwitchReceiveEvent e) {
        seen.add(e);
    }

    @Test
    public void switchStatePushedByTheGatewayArrivesAsEvent() throws Exception {
        Gateways.member(server, "13900000301");
        EventBus.getDefault().register(this);
        String home = MyApplication.getInstance().getCurrentHomeId();
        Session.post(true, ConstantUrl.ADD_GTEWAY_URL, "home_id", home, "account", "7001", "password", "pw", "seller", "Feibi",
                "tag", "", "device_id", "", "gateway_type", "1", "gateway_info", "{}");
        server.nearby(0x0100, 0, 1);
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "adddevs", "bindid", "7001", "bindstr", "pw");
        String uuid = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getdev", "bindid", "7001", "bindstr", "pw")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uuid").getAsString();
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "controlstate", "bindid", "7001", "bindstr", "pw",
                "devs", "[{\"uuid\":\"" + uuid + "\",\"value\":1}]");
        Gateways.until(() -> !seen.isEmpty());
        assertEquals("7001", seen.get(0).getBindid());
        assertEquals(1, seen.get(0).getStatus());
    }
}
