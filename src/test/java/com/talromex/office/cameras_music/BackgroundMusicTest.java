/*
 * Drives the background-music screens end to end. add makes a member, opens the device catalogue,
 * picks the music type, waits for the LAN list to show one player, taps its bind button and picks
 * a room. Tests then check the player in the server's device list and on the home screen, and
 * control it through the song list and control screen. Each state is read back from the same
 * player object in JdDeviceManager. A last test races a camera tap against the home fragment's
 * removal.
 */
package com.talromex.office.cameras_music;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.internal.LanPlayer;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.activity.BindingNormalAddressActivity;
import com.talromex.office.bgmusic.ui.activity.JdDeviceListActivity;
import com.talromex.office.bgmusic.ui.activity.JdMusicResourceActivity;
import com.talromex.office.bgmusic.ui.activity.JdPlayControlActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.HomeFragment;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Background music: a player found on the LAN is added to a room, and plays what is chosen on it. */
public class BackgroundMusicTest extends CamerasMusicTest {
    /**
     * The player id looked up through JdDeviceManager and searched for in the server's device
     * list.
     */
    static final String PLAYER = "JDPLAY000001";

    /** A new user finds the player on the LAN and binds it to a room. */
    static Activity add(StubServer server, String mobile) throws Exception {
        Activity main = Session.member(server, mobile, "家");
        final JdDeviceListActivity found = Screens.addType(Screens.catalogue(main), "温控影音", "背景音乐");
        final ListView players = (ListView) found.findViewById(R.id.device_listview);
        Screens.until(() -> players.getAdapter().getCount() == 1);
        // getView builds a fresh row from the adapter, which is not attached to the list, and
        // clicks its bind button.
        players.getAdapter().getView(0, null, players).findViewById(R.id.tv_bing).performClick();
        BindingNormalAddressActivity address = Screens.next(found);
        Screens.room(address, "客厅");
        return main;
    }

    /**
     * Looked up on every call so each assertion reads the player's current state.
     */
    private static LanPlayer player() {
        return JdDeviceManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer(PLAYER);
    }

    @Test
    public void playerFoundOnTheLanIsAddedToARoom() throws Exception {
        Activity main = add(server, "13900016001");
        // The reply is searched as plain JSON text, so the id and room name only need to appear
        // somewhere in it.
        String devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString();
        assertTrue(devices, devices.contains(PLAYER) && devices.contains("客厅"));
        assertTrue(Screens.find(main.getWindow().getDecorView(), "背景音乐") != null);
    }

    @Test
    public void songChosenPlaysPausesAndSkipsOnThePlayer() throws Exception {
        Activity main = add(server, "13900016002");
        final JdMusicResourceActivity music = Screens.device(main, "背景音乐", false);
        final ListView songs = (ListView) music.findViewById(R.id.bgmusic_song_list);
        Screens.until(() -> songs.getAdapter().getCount() > 0);
        Screens.pick(songs, "晚风");
        // Lets what the song tap posted to the main looper run before the player is checked.
        LaunchScreen.idle();
        assertEquals("晚风", player().getCurrentSong().getName());
        assertTrue(player().isPlaying());
        assertEquals("晚风", Screens.text(music, R.id.song_name));
        // The assertion right after, with no idle, expects the pause to take effect within the
        // click.
        music.findViewById(R.id.play_btn).performClick();
        assertFalse(player().isPlaying());

        JdPlayControlActivity control = Screens.tap(music, R.id.play_control_bar);
        control.findViewById(R.id.bgmusic_next).performClick();
        LaunchScreen.idle();
        assertTrue(player().isPlaying());
        // Compared with whatever song the player moved to, not with a fixed name.
        assertEquals(player().getCurrentSong().getName(), Screens.text(control, R.id.bgmusic_song_name));
    }

    @Test
    public void cameraTappedThenHomeScreenLeftBeforeItsLookupReturnsDoesNotCrash() throws Exception {
        Activity main = EzvizCameraTest.add(server, "13900016003");
        Screens.until(() -> Screens.find(main.getWindow().getDecorView(), "萤石摄像头") != null);
        View item = Screens.find(main.getWindow().getDecorView(), "萤石摄像头");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // The click and the removal both run while this thread holds the EZOpenSDK instance's
        // lock, so any code synchronizing on that instance waits until the fragment is gone.
        synchronized (EZOpenSDK.getInstance()) {
            item.performClick();
            // commitNow removes the fragment at once rather than after a posted transaction.
            fragments.beginTransaction().remove(fragments.findFragmentByTag(HomeFragment.class.getName())).commitNow();
        }
        // Gives the background lookup time to return; settling then runs what it posted, and the
        // test passes if nothing throws.
        Thread.sleep(500);
        Screens.settle();
    }
}
