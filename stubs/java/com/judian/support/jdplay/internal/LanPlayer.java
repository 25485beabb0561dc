// Part of the JdPlay SDK stand-in: one music player on the simulated LAN. It keeps what it is told:
// its playlist and the song it is at, whether it plays, its volume, LED brightness, night mode and
// the QQ accounts bound to it. Nothing sounds; it only keeps the state.
package com.judian.support.jdplay.internal;

import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.entity.BinderInfo;

import java.util.ArrayList;
import java.util.List;

public class LanPlayer {
    private final String uuid;
    private final String name;
    private final List<JdSong> playlist = new ArrayList<>();
    private int position;
    private boolean playing;
    private int volume = 50;
    private int ledBright = 50;
    private boolean nightMode;
    private final List<BinderInfo> binders = new ArrayList<>();

    public LanPlayer(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public JdDeviceInfo toDeviceInfo() {
        return new JdDeviceInfo(uuid, name, 1);
    }

    public synchronized List<JdSong> getPlaylist() {
        return new ArrayList<>(playlist);
    }

    public synchronized void setPlaylist(List<JdSong> songs, int position) {
        playlist.clear();
        playlist.addAll(songs);
        this.position = position;
        playing = !playlist.isEmpty();
    }

    public synchronized int getPosition() {
        return position;
    }

    /** The song at the current position, or null with an empty playlist. */
    public synchronized JdSong getCurrentSong() {
        return position >= 0 && position < playlist.size() ? playlist.get(position) : null;
    }

    /** Moves by step (1 next, -1 previous) round the playlist and plays. */
    public synchronized void skip(int step) {
        if (playlist.isEmpty()) {
            return;
        }
        position = ((position + step) % playlist.size() + playlist.size()) % playlist.size();
        playing = true;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** Only a player with a song can play. */
    public synchronized void setPlaying(boolean playing) {
        this.playing = playing && getCurrentSong() != null;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public synchronized int getLedBright() {
        return ledBright;
    }

    public synchronized void setLedBright(int ledBright) {
        this.ledBright = Math.max(0, Math.min(100, ledBright));
    }

    public synchronized boolean isNightMode() {
        return nightMode;
    }

    public synchronized void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public synchronized List<BinderInfo> getBinders() {
        return new ArrayList<>(binders);
    }

    public synchronized void clearBinders() {
        binders.clear();
    }
}
