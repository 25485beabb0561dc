package com.talromex.office.ir_scenes;

import android.app.Activity;

import com.talromex.office.StandInTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** A scene's details show each member's online state as its gateway reports it. */
// the steps tap the texts a phone set to Chinese shows
@Config(qualifiers = "zh")
public class SceneDetailsTest extends StandInTest {

    @After
    public void stop() {
        Rig.closeScreens();
    }

    @Test
    public void sceneDetailsShowTheMembersOnline() throws Exception {
        Rig rig = Rig.home(server, "13900000231");
        rig.device(2, 0, 5, "开关");
        rig.scene("回家", 1, 5);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Activity details = Rig.into(main, "详情");
        assertNotNull(Rig.await(details.getWindow().getDecorView(), "(在线)"));
    }
}
