/* Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode): which codes the scanner looks for. */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
