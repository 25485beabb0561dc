package RENVERA.inface;

/**
 * Receives a camera's request to be bound, sent after it joined Wi-Fi. The JSON carries deviceSn,
 * vn and bindState.
 */
public interface IMNBindDeviceFace {
    void OnRequestToBindDevice(String pszJson, int nlen);
}
