// Stand-in for the JdPlay SDK's com.judian.support.jdplay.api.data.resource.EglSong: a song from an
// online source (sourceType is a SongSource id), as handed to a player.
package com.judian.support.jdplay.api.data.resource;

public class EglSong {
    public String songId;
    public String Name;
    public String Path;
    public String singer;
    public String albumName;
    public String imgPath;
    public String des;
    public int sourceType;

    public String getName() {
        return Name;
    }

    public String getPath() {
        return Path;
    }
}
