package RENVERA.inface;

import java.nio.ByteBuffer;

/**
 * Media payloads come in pairs: a ByteBuffer form and a byte[] form with the same other
 * parameters.
 */
public interface IMNSdkCallBack {


    /**
     * Same (String, int) shape as EtsSdKManager.onEtsMsg, so an implementation can pass both
     * arguments straight through.
     */
    void OnCallOut(String pszJson, int nlen);

    /**
     * Keyed by pszTunnel, while OnEtsTunnel is keyed by pszSource.
     */
    void OnTunnel(String pszTunnel, String pszData, int nSize);


    void OnEtsTunnel(String pszSource, String pszData, int nSize);


    void OnStatus(long lConnId, int nMedia, int nSessionStatus, String pszAddr, long lAttachData);


    /**
     * ByteBuffer counterpart of OnAudioDataByte; all other parameters match.
     */
    void OnAudioData(long lConnId, int nMedia, long lAttachData, ByteBuffer pAudData, int nAudDataSize, int lAudFormat);


    // 视频
    void OnVideoData(long lConnId, int nMedia, long lAttachData, int nFrameId,
                     byte[] szExtInfo, int lExtInfoSize, ByteBuffer szYData,
                     ByteBuffer szUData, ByteBuffer szVData, int lYStride,
                     int lUStride, int lVStride, int lWidth, int lHeight,
                     int lYSize, int lUSize, int lVSize, int lYOffset,
                     int lUOffset, int lVOffset, int lStreamType, int lPtsMs,
                     long lNport);

    /**
     * lConnId and nMedia lead every per-connection callback here.
     */
    void OnSessionCtrl(long lConnId, int nMedia, String pszData, int nSize);

    /**
     * Reports lTaskId on connection lConnId, with progress as a float.
     */
    void OnTaskStatus(long lConnId, long lTaskId, int nStatus,
                      float percent);

    void OnCommand(long lConnId, int nMedia, int lCmdId, int lSuperCmdId,
                   String pszCmdInfo, int nCmdInfoSize);

    /**
     * byte[] counterpart of OnAudioData; all other parameters match.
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
