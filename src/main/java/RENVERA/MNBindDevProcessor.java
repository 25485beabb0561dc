package RENVERA;

import RENVERA.inface.IMNBindDeviceFace;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a camera's bind request to every registered screen.
 */
public class MNBindDevProcessor implements IMNBindDeviceFace {
    private static final MNBindDevProcessor INSTANCE = new MNBindDevProcessor();
    private final CopyOnWriteArrayList<IMNBindDeviceFace> observers = new CopyOnWriteArrayList<>();

    private MNBindDevProcessor() {
    }

    public static MNBindDevProcessor getInstance() {
        return INSTANCE;
    }

    public void register(IMNBindDeviceFace face) {
        observers.addIfAbsent(face);
    }

    public void unregister(IMNBindDeviceFace face) {
        observers.remove(face);
    }

    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        for (IMNBindDeviceFace face : observers) {
            face.OnRequestToBindDevice(pszJson, nlen);
        }
    }
}
