package com.talromex.office.device.wifi.hiflying.smartlink;

/**
 * A Wi-Fi module that answered a SmartLink run: its address on the network and identity, as the
 * linker reports them.
 */
public class SmartLinkedModule {

    private String id;
    private String ip;
    private String mac;
    private String mid;
    private String moduleIP;

    public SmartLinkedModule(String id, String ip, String mac, String mid, String moduleIP) {
        this.id = id;
        this.ip = ip;
        this.mac = mac;
        this.mid = mid;
        this.moduleIP = moduleIP;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getMid() {
        return mid;
    }

    public String getModuleIP() {
        return moduleIP;
    }
}
