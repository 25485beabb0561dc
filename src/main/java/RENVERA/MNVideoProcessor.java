/*
 * Forwards session messages, task status, audio and decoded video from one shared instance to
 * every registered IMNVideoFace, in the order they registered. It does no filtering by connection
 * or task, so each observer gets every callback and must pick out its own. Arguments pass through
 * unchanged; the byte arrays are not copied.
 */
package RENVERA;

import RENVERA.inface.IMNVideoFace;

/**
 * Hands the decoded frames, audio and session messages of running tasks to every registered
 * player. Each player checks the task context itself.
 */
public class MNVideoProcessor extends MNObservers<IMNVideoFace> implements IMNVideoFace {
    private static final MNVideoProcessor INSTANCE = new MNVideoProcessor();

    private MNVideoProcessor() {
    }

    public static MNVideoProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public void OnSessionCtrl(long lConnId, int nMedia, String pszData, int nSize) {
        // Iteration runs over a snapshot of the copy-on-write list, so an observer removed during
        // this loop that sits later in the list is still called this once.
        for (IMNVideoFace face : observers) {
            face.OnSessionCtrl(lConnId, nMedia, pszData, nSize);
        }
    }

    @Override
    public void OnTaskStatus(long lConnId, long lTaskId, int nStatus, float percent) {
        for (IMNVideoFace face : observers) {
            face.OnTaskStatus(lConnId, lTaskId, nStatus, percent);
        }
    }

    @Override
    public void OnAudioDataByte(long lConnId, int nMedia, long lAttachData, byte[] pAudData, int nAudDataSize, int lAudFormat) {
        // Every observer gets the same audio array, so one that writes into it changes what later
        // observers read.
        for (IMNVideoFace face : observers) {
            face.OnAudioDataByte(lConnId, nMedia, lAttachData, pAudData, nAudDataSize, lAudFormat);
        }
    }

    @Override
    public void OnVideoDataByte(long lConnId, int nMedia, long lAttachData, int nFrameId, byte[] szExtInfo, int lExtInfoSize,
                                byte[] szYData, byte[] szUData, byte[] szVData, int lYStride, int lUStride, int lVStride,
                                int lWidth, int lHeight, int lYSize, int lUSize, int lVSize, int lYOffset, int lUOffset,
                                int lVOffset, int lStreamType, int lPtsMs, long lNport) {
        // The Y, U and V planes go out as the same arrays to each observer in turn, so none may
        // modify them without affecting the rest.
        for (IMNVideoFace face : observers) {
            face.OnVideoDataByte(lConnId, nMedia, lAttachData, nFrameId, szExtInfo, lExtInfoSize, szYData, szUData, szVData,
                    lYStride, lUStride, lVStride, lWidth, lHeight, lYSize, lUSize, lVSize, lYOffset, lUOffset, lVOffset,
                    lStreamType, lPtsMs, lNport);
        }
    }
}
