package com.talromex.office.bgmusic.entity;

/**
 * One song of the Migu store page's play list: id, title, singer, cover image and audio url.
 */
public class MiguInfo {
    private String songId;
    private String songName;
    private String singer;
    private String img;
    private String url;

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSinger() {
        return singer;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
