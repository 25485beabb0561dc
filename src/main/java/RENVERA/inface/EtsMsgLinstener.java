/*
 * Receives an ETS message from EtsSdKManager as JSON with a length.
 */
package RENVERA.inface;

public interface EtsMsgLinstener {
    void OnCallOut(String pszJson, int nlen);
}
