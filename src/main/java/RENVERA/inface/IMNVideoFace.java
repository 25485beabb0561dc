package RENVERA.inface;

/**
 * Each method has the same signature as in IMNSdkCallBack, so one implementation can serve both
 * interfaces.
 */
public interface IMNVideoFace {




    void OnSessionCtrl(long lConnId, int nMedia, String pszData, int nSize);

    /**
     * lTaskId is a long and percent a float, as in IMNSdkCallBack.
     */
    void OnTaskStatus(long lConnId, long lTaskId, int nStatus,
                      float percent);


    /**
     * Audio arrives only as byte[] here; this interface has no ByteBuffer form.
     */
    void OnAudioDataByte(long lConnId, int nMedia, long lAttachData,
                         byte[] pAudData, int nAudDataSize, int lAudFormat);


    /**
     * @param szExtInfo              码流tag说明
     * @param lExtInfoSize           tag长度
     * @param szYData                Y数据
     * @param szUData                U数据
     * @param szVData                V数据
     * @param lYStride               Y一行的宽
     * @param lUStride               U一行的宽
     * @param lVStride               V一行的宽
     * @param lWidth                 图像宽
     * @param lHeight                图像高
     * @param lYSize                 Y大小
     * @param lUSize                 U大小
     * @param lVSize                 V大小
     * @param lYOffset               Y基准偏移
     * @param lUOffset               U基准偏移
     * @param lVOffset               V基准偏移
     */
    void OnVideoDataByte(long lConnId, int nMedia, long lAttachData,
                         int nFrameId, byte[] szExtInfo, int lExtInfoSize, byte[] szYData,
                         byte[] szUData, byte[] szVData, int lYStride, int lUStride,
                         int lVStride, int lWidth, int lHeight, int lYSize, int lUSize,
                         int lVSize, int lYOffset, int lUOffset, int lVOffset,
                         int lStreamType, int lPtsMs, long lNport);
}
