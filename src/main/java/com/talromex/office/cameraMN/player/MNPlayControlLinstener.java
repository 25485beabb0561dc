/*
 * Callbacks a player uses to request fullscreen, restore or an orientation change.
 */
package com.talromex.office.cameraMN.player;

public interface MNPlayControlLinstener {

    void onSceenExpand();
    void onSceenShrink();
    void screenOrientation(int screenType);

}
