/*
 * Lists download status codes 0 through 5, but the constructor discards each code, so only the
 * constant order remains.
 */
package app.download;

import app.zenbezo.SchemeCallback;

public enum Event implements SchemeCallback {
    STATUS_NONE(0),// 无
    STATUS_DOWNLOADING(0x1),// 下载中
    STATUS_PAUSED(0x2),// 下载停止
    STATUS_SUCCESS(0x3),// 下载完成
    STATUS_INSTALL_SUCCESS(0x4),// 安装完成
    STATUS_FAILED_RETRY(0x5);// 失败重试

    private Event(int i) {
    }
}
