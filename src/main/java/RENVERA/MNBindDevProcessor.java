/*
 * Forwards each bind request it receives to every registered IMNBindDeviceFace through one shared
 * instance. Observers are called in the order they registered, with the JSON text and length
 * unchanged.
 */
package RENVERA;

import RENVERA.inface.IMNBindDeviceFace;

/**
 * Hands a camera's bind request to every registered screen.
 */
public class MNBindDevProcessor extends MNObservers<IMNBindDeviceFace> implements IMNBindDeviceFace {
    private static final MNBindDevProcessor INSTANCE = new MNBindDevProcessor();

    private MNBindDevProcessor() {
    }

    public static MNBindDevProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        // The loop walks a snapshot of the list, so a screen that unregisters inside its callback
        // does not disturb this round.
        for (IMNBindDeviceFace face : observers) {
            face.OnRequestToBindDevice(pszJson, nlen);
        }
    }
}
