/*
 * Reply of push/user/get: the code and message from BaseBean, plus a nested push configuration
 * that holds a single pushenable flag.
 */
package com.restful.bean;

public class UserPushBean extends BaseBean {
    private PushconfigBean pushconfig;

    public PushconfigBean getPushconfig() {
        return pushconfig;
    }

    public static class PushconfigBean {
        private int pushenable;

        public int getPushenable() {
            return pushenable;
        }
    }
}
