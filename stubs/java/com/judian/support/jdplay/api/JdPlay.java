// Stand-in for the JdPlay SDK's com.judian.support.jdplay.api.JdPlay: which player the control
// presenters act on.
package com.judian.support.jdplay.api;

public class JdPlay {
    private static final JdPlay INSTANCE = new JdPlay();
    private volatile String selectedUuid;

    public static JdPlay getInstance() {
        return INSTANCE;
    }

    public void selectDevice(String uuid) {
        selectedUuid = uuid;
    }

    public String getSelectedUuid() {
        return selectedUuid;
    }
}
