package RENVERA.inface;

/**
 * Receives the replies that come back through a device's message tunnel (MNJni.RequestWithMsgTunnel).
 * Same shape as IMNSdkCallBack.OnEtsTunnel.
 */
public interface IMNEtsTunnelFace {
    void OnEtsTunnel(String uuid, String data, int length);
}
