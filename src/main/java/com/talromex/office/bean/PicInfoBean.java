package com.talromex.office.bean;

/**
 * Uploaded feedback picture: its id on the server and the address to show it.
 */
public class PicInfoBean {
    private String pic_id;
    private String pic_url;

    public PicInfoBean(String pic_id, String pic_url) {
        this.pic_id = pic_id;
        this.pic_url = pic_url;
    }

    public String getPic_id() {
        return pic_id;
    }

    public String getPic_url() {
        return pic_url;
    }
}
