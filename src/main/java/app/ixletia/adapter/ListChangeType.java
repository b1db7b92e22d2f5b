/*
 * Values passed to the adapter's updateTopLoading and updateBottomLoading calls.
 */
package app.ixletia.adapter;

/**
 * 阅读器 更新类型
 */
public enum ListChangeType {
    add,
    remove,
    error;

}
