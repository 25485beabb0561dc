/*
 * Forwards each message-tunnel reply to every registered IMNEtsTunnelFace through one shared
 * instance. Observers are called in registration order with uuid, data and length unchanged.
 */
package RENVERA;

import RENVERA.inface.IMNEtsTunnelFace;

/**
 * Hands every message-tunnel reply to all registered screens.
 */
public class MNEtsTtunelProcessor extends MNObservers<IMNEtsTunnelFace> implements IMNEtsTunnelFace {
    private static final MNEtsTtunelProcessor INSTANCE = new MNEtsTtunelProcessor();

    private MNEtsTtunelProcessor() {
    }

    public static MNEtsTtunelProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        for (IMNEtsTunnelFace face : observers) {
            face.OnEtsTunnel(uuid, data, length);
        }
    }
}
