/*
 * Firmware reply: the device's current version and a list of packages, each with a maximum and
 * minimum version, a download address, an MD5 digest and a size.
 */
package com.restful.bean;

import java.util.List;

public class FirmwareBean extends BaseBean {
    /**
     * Versions are kept as text, so any comparison between them is left to the code that reads
     * this bean.
     */
    private String currentVersion;
    private List<FirmwaresBean> firmwares;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public List<FirmwaresBean> getFirmwares() {
        return firmwares;
    }

    public static class FirmwaresBean {
        private String max_version;
        private String min_version;
        private String url;
        private String md5;
        private long size;

        public String getMax_version() {
            return max_version;
        }

        public String getMin_version() {
            return min_version;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public long getSize() {
            return size;
        }
    }
}
