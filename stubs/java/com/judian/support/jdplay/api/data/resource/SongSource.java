// Stand-in for the JdPlay SDK's com.judian.support.jdplay.api.data.resource.SongSource: where a song
// comes from.
package com.judian.support.jdplay.api.data.resource;

public enum SongSource {
    Local(0), Migu(1), LrtsMusic(2);

    private final int id;

    SongSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
