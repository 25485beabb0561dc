package RENVERA;

import RENVERA.inface.IMNEtsTunnelFace;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every message-tunnel reply to all registered screens. The list may change while a reply is
 * being handed out, since screens unregister from inside their callback.
 */
public class MNEtsTtunelProcessor implements IMNEtsTunnelFace {
    private static final MNEtsTtunelProcessor INSTANCE = new MNEtsTtunelProcessor();
    private final CopyOnWriteArrayList<IMNEtsTunnelFace> observers = new CopyOnWriteArrayList<>();

    private MNEtsTtunelProcessor() {
    }

    public static MNEtsTtunelProcessor getInstance() {
        return INSTANCE;
    }

    public void register(IMNEtsTunnelFace face) {
        observers.addIfAbsent(face);
    }

    public void unregister(IMNEtsTunnelFace face) {
        observers.remove(face);
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        for (IMNEtsTunnelFace face : observers) {
            face.OnEtsTunnel(uuid, data, length);
        }
    }
}
