// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdPlayControlPresenter: controls the
// player selected with JdPlay.selectDevice (it must have been found by a LAN search) and tells every
// added view its state after each change. searchMusic searches the small song library this
// stand-in holds (nothing goes online). Commands while no found player is selected are dropped.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.JdPlay;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongSource;
import com.judian.support.jdplay.internal.LanPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class JdPlayControlPresenter {
    private static final String TAG = "JdPlayControlPresenter";
    private static final String PLAY_MODE = "列表循环";
    private static JdPlayControlPresenter instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<JdPlayControlContract.View> views = new CopyOnWriteArrayList<>();

    private JdPlayControlPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JdPlayControlPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new JdPlayControlPresenter(context);
        }
        return instance;
    }

    /** Lets go of all views; the next getInstance starts afresh. The player keeps its state. */
    public void destroy() {
        views.clear();
        synchronized (JdPlayControlPresenter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void addJdPlayControlContractView(JdPlayControlContract.View view) {
        views.addIfAbsent(view);
        showState(view);
    }

    public void removeJdPlayControlContractView(JdPlayControlContract.View view) {
        views.remove(view);
    }

    /** Plays songs on the selected player, starting at index. */
    public void play(List<EglSong> songs, int index) {
        LanPlayer player = player();
        if (player == null) {
            return;
        }
        List<JdSong> list = new ArrayList<>();
        for (EglSong s : songs) {
            list.add(new JdSong(s.Name, s.singer, s.imgPath, s.Path));
        }
        player.setPlaylist(list, Math.max(0, Math.min(index, list.size() - 1)));
        showStateToAll();
    }

    public void togglePlay() {
        LanPlayer player = player();
        if (player == null) {
            return;
        }
        player.setPlaying(!player.isPlaying());
        showStateToAll();
    }

    public void next() {
        skip(1);
    }

    public void previous() {
        skip(-1);
    }

    private void skip(int step) {
        LanPlayer player = player();
        if (player == null) {
            return;
        }
        player.skip(step);
        showStateToAll();
    }

    public void setVolume(int volume) {
        LanPlayer player = player();
        if (player == null) {
            return;
        }
        player.setVolume(volume);
        showStateToAll();
    }

    /** Songs of the library whose name or singer contains keyword; all of them for an empty one. */
    public void searchMusic(String keyword, final JdPlayControlContract.JdSearchCallBack callBack) {
        final List<EglSong> result = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (EglSong s : library()) {
            if (s.Name.toLowerCase(Locale.ROOT).contains(k) || s.singer.toLowerCase(Locale.ROOT).contains(k)) {
                result.add(s);
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    private static List<EglSong> library() {
        String[][] songs = {
                {"1", "晨光", "小居乐队"},
                {"2", "晚风", "小居乐队"},
                {"3", "Office Jazz", "JdPlay Trio"},
                {"4", "Rainy Day", "JdPlay Trio"},
        };
        List<EglSong> list = new ArrayList<>();
        for (String[] s : songs) {
            EglSong song = new EglSong();
            song.songId = s[0];
            song.Name = s[1];
            song.singer = s[2];
            song.albumName = s[2];
            song.imgPath = "";
            song.Path = "jdplay://library/" + s[0];
            song.sourceType = SongSource.Migu.getId();
            list.add(song);
        }
        return list;
    }

    private LanPlayer player() {
        LanPlayer player = JdDeviceManager.getInstance(context).getPlayer(JdPlay.getInstance().getSelectedUuid());
        if (player == null) {
            Log.w(TAG, "no player selected");
        }
        return player;
    }

    private void showStateToAll() {
        for (JdPlayControlContract.View v : views) {
            showState(v);
        }
    }

    private void showState(final JdPlayControlContract.View view) {
        final LanPlayer player = player();
        if (player == null) {
            return;
        }
        final List<JdSong> playlist = player.getPlaylist();
        final int position = player.getPosition();
        final JdSong song = player.getCurrentSong();
        final boolean playing = player.isPlaying();
        final int volume = player.getVolume();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!views.contains(view)) {
                    return;
                }
                view.setPlaylist(playlist);
                view.setPlaylistPosition(position);
                view.setSongName(song != null ? song.getName() : "");
                view.setSingerName(song != null ? song.getSinger() : "");
                view.setAlbumPic(song != null ? song.getAlbumPic() : "");
                view.setDuration(0);
                view.setPosition(0);
                view.setSeekProgress(0);
                view.setPlayMode(PLAY_MODE);
                view.setVolume(volume);
                view.setPlayOrPause(playing);
            }
        });
    }
}
