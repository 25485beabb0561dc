// Stand-in for the JdPlay SDK's com.judian.support.jdplay.api.data.JdSong: a song in a player's
// playlist.
package com.judian.support.jdplay.api.data;

public class JdSong {
    private final String name;
    private final String singer;
    private final String albumPic;
    private final String path;

    public JdSong(String name, String singer, String albumPic, String path) {
        this.name = name;
        this.singer = singer;
        this.albumPic = albumPic;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public String getPath() {
        return path;
    }
}
