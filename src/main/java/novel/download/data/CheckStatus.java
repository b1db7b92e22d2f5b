package novel.download.data;

/**
 * 多选框状态
 */
public enum CheckStatus {
    STATUS_NO_CHECK, //不选中
    STATUS_YES_CHECK, //选中
    STATUS_PART_CHECK, //区间里部分选中
    STATUS_DOWNLOADED, //已下载
    STATUS_CANT_NOT_CHECK //不能mark
}
