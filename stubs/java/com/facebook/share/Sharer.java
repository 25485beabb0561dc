// Stand-in for the Facebook SDK's com.facebook.share.Sharer (see ShareDialog).
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
