/*
 * Fans every SDK callback out from one shared instance to all added IMNSdkCallBack observers, in
 * the order they were added. Each method is a plain loop that passes its arguments on unchanged
 * and returns nothing back to the caller. Observers come and go through addObserver and
 * removeObserver, which wrap register and unregister of the copy-on-write list. A change made
 * while a callback is running takes effect from the next callback on.
 */
package RENVERA;

import RENVERA.inface.IMNSdkCallBack;

import java.nio.ByteBuffer;

/**
 * Hands every SDK callback (task status, tunnel and session messages, media) to all observers the
 * players add.
 */
public class RenveRaProcessor extends MNObservers<IMNSdkCallBack> implements IMNSdkCallBack {
    private static final RenveRaProcessor INSTANCE = new RenveRaProcessor();

    private RenveRaProcessor() {
    }

    public static RenveRaProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * Same as register: a callback already present is not added again, so a second add does
     * nothing and one removeObserver drops it.
     */
    public void addObserver(IMNSdkCallBack callBack) {
        register(callBack);
    }

    /**
     * Same as unregister; removing a callback that was never added changes nothing.
     */
    public void removeObserver(IMNSdkCallBack callBack) {
        unregister(callBack);
    }

    @Override
    public void OnCallOut(String pszJson, int nlen) {
        // The loop runs over a snapshot, so adding or removing observers from inside a callback
        // does not break it.
        for (IMNSdkCallBack o : observers) {
            o.OnCallOut(pszJson, nlen);
        }
    }

    @Override
    public void OnTunnel(String pszTunnel, String pszData, int nSize) {
        for (IMNSdkCallBack o : observers) {
            o.OnTunnel(pszTunnel, pszData, nSize);
        }
    }

    @Override
    public void OnEtsTunnel(String pszSource, String pszData, int nSize) {
        for (IMNSdkCallBack o : observers) {
            o.OnEtsTunnel(pszSource, pszData, nSize);
        }
    }

    @Override
    public void OnStatus(long lConnId, int nMedia, int nSessionStatus, String pszAddr, long lAttachData) {
        for (IMNSdkCallBack o : observers) {
            o.OnStatus(lConnId, nMedia, nSessionStatus, pszAddr, lAttachData);
        }
    }

    @Override
    public void OnAudioData(long lConnId, int nMedia, long lAttachData, ByteBuffer pAudData, int nAudDataSize, int lAudFormat) {
        for (IMNSdkCallBack o : observers) {
            o.OnAudioData(lConnId, nMedia, lAttachData, pAudData, nAudDataSize, lAudFormat);
        }
    }

    @Override
    public void OnVideoData(long lConnId, int nMedia, long lAttachData, int nFrameId, byte[] szExtInfo, int lExtInfoSize,
                            ByteBuffer szYData, ByteBuffer szUData, ByteBuffer szVData, int lYStride, int lUStride,
                            int lVStride, int lWidth, int lHeight, int lYSize, int lUSize, int lVSize, int lYOffset,
                            int lUOffset, int lVOffset, int lStreamType, int lPtsMs, long lNport) {
        // OnVideoData carries the planes as ByteBuffers and OnVideoDataByte as byte arrays; each
        // is forwarded only under its own name, and nothing converts one into the other.
        for (IMNSdkCallBack o : observers) {
            o.OnVideoData(lConnId, nMedia, lAttachData, nFrameId, szExtInfo, lExtInfoSize, szYData, szUData, szVData,
                    lYStride, lUStride, lVStride, lWidth, lHeight, lYSize, lUSize, lVSize, lYOffset, lUOffset, lVOffset,
                    lStreamType, lPtsMs, lNport);
        }
    }

    @Override
    public void OnSessionCtrl(long lConnId, int nMedia, String pszData, int nSize) {
        for (IMNSdkCallBack o : observers) {
            o.OnSessionCtrl(lConnId, nMedia, pszData, nSize);
        }
    }

    @Override
    public void OnTaskStatus(long lConnId, long lTaskId, int nStatus, float percent) {
        for (IMNSdkCallBack o : observers) {
            o.OnTaskStatus(lConnId, lTaskId, nStatus, percent);
        }
    }

    @Override
    public void OnCommand(long lConnId, int nMedia, int lCmdId, int lSuperCmdId, String pszCmdInfo, int nCmdInfoSize) {
        for (IMNSdkCallBack o : observers) {
            o.OnCommand(lConnId, nMedia, lCmdId, lSuperCmdId, pszCmdInfo, nCmdInfoSize);
        }
    }

    @Override
    public void OnAudioDataByte(long lConnId, int nMedia, long lAttachData, byte[] pAudData, int nAudDataSize, int lAudFormat) {
        for (IMNSdkCallBack o : observers) {
            o.OnAudioDataByte(lConnId, nMedia, lAttachData, pAudData, nAudDataSize, lAudFormat);
        }
    }

    @Override
    public void OnVideoDataByte(long lConnId, int nMedia, long lAttachData, int nFrameId, byte[] szExtInfo, int lExtInfoSize,
                                byte[] szYData, byte[] szUData, byte[] szVData, int lYStride, int lUStride, int lVStride,
                                int lWidth, int lHeight, int lYSize, int lUSize, int lVSize, int lYOffset, int lUOffset,
                                int lVOffset, int lStreamType, int lPtsMs, long lNport) {
        // The same arrays reach each observer in turn; none are copied.
        for (IMNSdkCallBack o : observers) {
            o.OnVideoDataByte(lConnId, nMedia, lAttachData, nFrameId, szExtInfo, lExtInfoSize, szYData, szUData, szVData,
                    lYStride, lUStride, lVStride, lWidth, lHeight, lYSize, lUSize, lVSize, lYOffset, lUOffset, lVOffset,
                    lStreamType, lPtsMs, lNport);
        }
    }
}
