package com.talromex.office.autoSence;

/**
 * Scene of a home as the server lists it, with the account and password of the gateway that runs it.
 */
public class SceneBean {
    private int id;
    private int scene_id;
    private String scene_name;
    private int gateway_id;
    private String device_num;
    private String img;
    private String account;
    private String password;

    public int getId() {
        return id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public String getDevice_num() {
        return device_num;
    }

    public String getImg() {
        return img;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
