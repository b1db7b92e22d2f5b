package app.download;

/**
 * Order matters to anything using ordinal(); append new states at the end.
 */
public enum DownloadState {
    STATE_NONE,                     //没开始
    STATE_START,                    //开始
    STATE_PAUSE,                    //暂停
    STATE_RESUME,                   //重新开始
    STATE_COMPLETED,                //下载完成
    STATE_INSTALL,                  //开始安装
    STATE_RETRY,                    //重试
    STATE_FAILED,                   //失败
    STATE_INSTALL_FINISH,           //安装完成
    STATE_OPEN_APK,
    STATE_DOWNLOADING
}
