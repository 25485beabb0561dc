/*
 * Reports an upgrade result for one bound gateway as a bind id string, an upgrade type string and
 * an integer feedback code. The constructor stores the three values exactly as given, with no
 * checks, and each can be read or replaced through its accessor pair.
 */
package com.demo.gateway.event;

public class UPGradeGatewayEvent {
    private String bindid;
    private String upgradeType;
    private int upgradeFeedback;

    /**
     * Null strings are accepted and stored unchanged.
     */
    public UPGradeGatewayEvent(String bindid, String upgradeType,  int upgradeFeedback) {
        this.bindid = bindid;
        this.upgradeType = upgradeType;
        this.upgradeFeedback = upgradeFeedback;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpgradeFeedback() {
        return upgradeFeedback;
    }

    public void setUpgradeFeedback(int upgradeFeedback) {
        this.upgradeFeedback = upgradeFeedback;
    }
}
