/*
 * Exercises scene-switch bindings. A one-key switch is bound to a socket picked from a device
 * list, and a two-key switch is bound to a scene picked after a hint screen. Each binding is then
 * checked two ways: on the gateway through the getlinkingrecords query, and on screen through the
 * first row of the switch's ListView. bindOneKeySwitchToASocket is the shared starting point for
 * the first two tests. listsItsSocketBesideADeviceWithoutConfig writes the link straight to the
 * gateway and checks that both screens still list it when the home holds a device without gateway
 * config.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Scene switches: the one-key switch bound to a device, the two-key switch bound to a scene. */
public class SceneSwitchTest extends DevicesTest {
    public SceneSwitchTest() {
        super("13900001003");
    }

    /**
     * Builds the first row through the adapter directly, so no layout pass is needed, and returns
     * that row's name text.
     */
    private static String listed(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    /** A one-key switch and a socket; the user binds the switch to the socket: returns the switch's screen. */
    private Activity bindOneKeySwitchToASocket() throws Exception {
        // The switch is added before the socket; tests that read getdev take index 0 as the switch
        // and index 1 as the socket.
        Devices.add(server, 4, 0, 23, "场景开关");
        Devices.add(server, 9, 0, 4, "插座");
        Activity sceneSwitch = Devices.open(main, "场景开关", false);
        sceneSwitch.findViewById(R.id.tv_binding_device).performClick();
        Activity select = Devices.start(sceneSwitch);
        RecyclerView devices = select.findViewById(R.id.recyclerview);
        // Only one row is listed even though the switch itself is also in the home.
        assertEquals(1, devices.getAdapter().getItemCount());   // only the kinds a scene switch can drive
        // Picks the only row and confirms with the header's right text; the idle lets the binding
        // request finish before the screen is returned.
        devices.getChildAt(0).performClick();
        select.findViewById(R.id.public_lib_header_right_text).performClick();
        LaunchScreen.idle();
        return sceneSwitch;
    }

    @Test
    public void oneKeySwitchIsBoundToASocketAndRenamed() throws Exception {
        Activity sceneSwitch = bindOneKeySwitchToASocket();
        // Index 1 is the socket, given the adding order in the helper.
        String socket = Devices.relay("getdev").getAsJsonArray("data").get(1).getAsJsonObject().get("uuid").getAsString();
        // The switch's record must target exactly that socket's uuid, serialized as a one-element
        // JSON array.
        assertEquals("[\"" + socket + "\"]", Devices.query("getlinkingrecords").get("targetuuids").toString());
        // The first row must name the bound socket, 插座, followed by 智能插座, each after an arrow.
        assertEquals(" -> 插座 -> 智能插座", listed(sceneSwitch));

        Activity settings = Devices.open(main, "场景开关", true);
        // Renaming from the screen opened with true must change the name the server lists.
        Devices.rename(settings, "门口开关");
        assertEquals("门口开关", Devices.listed().get("name").getAsString());
    }

    @Test
    public void oneKeySwitchIsUnboundFromItsSocket() throws Exception {
        Activity sceneSwitch = bindOneKeySwitchToASocket();
        ListView list = sceneSwitch.findViewById(R.id.listview);
        // The unbind control sits inside the row view from the adapter, so the click reaches the
        // listener the adapter set.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_binding).performClick();
        LaunchScreen.idle();
        // An empty target list on the gateway, together with no 解绑失败! toast, shows that the unbind
        // went through.
        assertEquals("[]", Devices.query("getlinkingrecords").get("targetuuids").toString());
        assertNotEquals("解绑失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoKeySwitchIsBoundToAScene() throws Exception {
        Devices.add(server, 4, 0, 27, "双键开关");
        // 回家 is the home's only scene, so it is the scene list's first row and has id 1 in the
        // check below.
        Devices.scene("回家");
        Activity sceneSwitch = Devices.open(main, "双键开关", false);
        sceneSwitch.findViewById(R.id.tv_binding_sense).performClick();
        Activity hint = Devices.start(sceneSwitch);
        // The bind button first leads to a hint screen; its complete button opens the scene list.
        hint.findViewById(R.id.tv_comple).performClick();
        Activity scenes = Devices.start(hint);
        RecyclerView list = scenes.findViewById(R.id.recyclerview);
        // The click goes to rl_base inside the first row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.rl_base).performClick();
        LaunchScreen.idle();
        assertEquals(1, Devices.query("getlinkingrecords").get("targetsceneid").getAsInt());
        assertEquals("回家", listed(sceneSwitch));
    }

    /** A switch bound to a socket lists it on both its screens while the home also holds a device with no gateway config. */
    private void listsItsSocketBesideADeviceWithoutConfig(int typeId, String name) throws Exception {
        Devices.add(server, 4, 0, typeId, name);
        Devices.add(server, 9, 0, 4, "插座");
        // 电视 is added to the home directly with an empty tag and no deviceConfig, so the home
        // lists a device the gateway does not know.
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", Devices.home(), "type_id", "9", "name", "电视", "tag", "");
        JsonArray subs = Devices.relay("getdev").getAsJsonArray("data");
        // The link is written straight to the gateway, with device 0 (the switch) targeting device
        // 1 (the socket), so no screen takes part in binding.
        Devices.relay("linkingtargetdevices", "devs", "[{\"uuid\":\"" + subs.get(0).getAsJsonObject().get("uuid").getAsString()
                + "\",\"targetuuids\":[\"" + subs.get(1).getAsJsonObject().get("uuid").getAsString() + "\"]}]");
        // Both the screen opened with false and the one opened with true must list the socket
        // despite 电视.
        assertEquals(" -> 插座 -> 智能插座", listed(Devices.open(main, name, false)));
        assertEquals(" -> 插座 -> 智能插座", listed(Devices.open(main, name, true)));
    }

    @Test
    public void oneKeySwitchListsItsSocketBesideADeviceWithoutConfig() throws Exception {
        // Type 23 runs the shared check as the one-key switch.
        listsItsSocketBesideADeviceWithoutConfig(23, "场景开关");
    }

    @Test
    public void twoKeySwitchListsItsSocketBesideADeviceWithoutConfig() throws Exception {
        // Type 27 runs the same check as the two-key switch.
        listsItsSocketBesideADeviceWithoutConfig(27, "双键开关");
    }
}
