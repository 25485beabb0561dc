/*
 * Holds one listener and passes each onEtsMsg call to its OnCallOut.
 */
package RENVERA;

import RENVERA.inface.EtsMsgLinstener;

public class EtsSdKManager {


    private EtsMsgLinstener msgLinstener;


    public static EtsSdKManager getInstance() {
        return Factory.INSTANCE;
    }


    public void setOnEtsMsgLinstener(EtsMsgLinstener linstener) {
        this.msgLinstener = linstener;
    }


    public void onEtsMsg(String pszJson, int nlen) {
        // With no listener set, the message is dropped. A later setter call replaces the listener.
        if (msgLinstener != null) {
            msgLinstener.OnCallOut(pszJson, nlen);
        }
    }


    private static class Factory {
        private static EtsSdKManager INSTANCE = new EtsSdKManager();
    }
}
