// Stand-in for the JdPlay SDK's com.judian.support.jdplay.entity.BinderInfo: a QQ account bound to a
// player.
package com.judian.support.jdplay.entity;

public class BinderInfo {
    private final String nickName;
    private final String headUrl;

    public BinderInfo(String nickName, String headUrl) {
        this.nickName = nickName;
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
