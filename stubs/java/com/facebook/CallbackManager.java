// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The stand-in's sign-in and share start no screen
// for a result (see LoginManager), so there is never a result of theirs to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
