// Stand-in for the EZVIZ SDK's com.videogo.openapi.EZConstants (the constants the app uses).
package com.videogo.openapi;

public class EZConstants {
    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE(0), EZDefence_IPC_OPEN(1);

        private final int status;

        EZDefenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** Ways of handing a camera the Wi-Fi network; they can be combined. */
    public static class EZWiFiConfigMode {
        public static final int EZWiFiConfigSmart = 1;
        public static final int EZWiFiConfigWave = 2;
        public static final int EZWiFiConfigAP = 4;
    }

    /** Steps reported while a camera is put on Wi-Fi. */
    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING, DEVICE_WIFI_CONNECTED, DEVICE_PLATFORM_REGISTED, DEVICE_WIFI_CONFIG_FAILED
    }

    /** Message codes an EZPlayer sends its handler during live view. */
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }

    /** Message codes an EZPlayer sends its handler during playback. */
    public static class EZPlaybackConstants {
        public static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 205;
        public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    }
}
