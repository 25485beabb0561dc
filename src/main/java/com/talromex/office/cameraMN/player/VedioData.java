package com.talromex.office.cameraMN.player;

import java.util.List;

/**
 * Reply of the camera cloud's presignedurl call: each asked-for url with the address to play it from.
 */
public class VedioData {
    private int code;
    private List<UrlsBean> urls;

    public int getCode() {
        return code;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {
        private String presignedurl;
        private int file_size;

        public String getPresignedurl() {
            return presignedurl;
        }

        public int getFile_size() {
            return file_size;
        }
    }
}
