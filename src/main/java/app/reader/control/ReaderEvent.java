/*
 * Kinds of reader events that are passed with string parameters to ReaderEventListener.logEvent,
 * whose listener slot sits in EventDispatcher. The constants carry no data, so each one is
 * identified only by its name and ordinal.
 */
package app.reader.control;

// begin enum ReaderEvent
public enum ReaderEvent {
    EVENT_OPEN_MENU,
    /**
     * 点击菜单项
     */
    EVENT_CLICK_MENU_ITEM,
    /**
     * 点击目录项
     */
    EVENT_CLICK_CATALOG_ITEM,
    /**
     * 目录切换
     */
    EVENT_SWITCH_CHAPTER,
    /**
     * 记录时长
     */
    EVENT_LOG_READING_TIME,
    /**
     * 正文页错误提示页面
     */
    EVENT_SHOW_ERROR_PAGE,
    /**
     * 加入删除书签
     */
    EVENT_CLICK_BOOKMARK,
    EVENT_SETTINGS_PAGE,
    GMV_EVENT_OPEN_FBREADER,
    /**
     * ubc打开阅读器计数
     */
    UBC_EVENT_START_READING,
    /**
     * TTS菜单展示
     */
    EVENT_TTS_MENU_SHOW,
    /**
     * TTS定时选项
     */
    EVENT_TTS_TIMER_OPTION,
    /**
     * 阅读器启动时间统计上报
     */
    EVENT_READER_PERFORMANCE_START_READER,
    /**
     * 阅读器加载上一个节时间统计
     */
    EVENT_READER_PERFORMANCE_LOAD_CHAPTER,
    /**
     * 阅读器状态统计，阅读器初始化、渲染等上报次数和耗时
     */
    EVENT_READER_PERFORMANCE_READER_STATUS,
    /**
     * 阅读器翻页间隔
     */
    EVENT_READER_INTERVAL_PAGE,

    UBC_EVENT_TOOLBAR_MENU_CLICK,

    /**
     * The comma before the semicolon is legal Java and adds no extra constant.
     */
    UBC_EVENT_TOOLBAR_SHOW,;

    ReaderEvent() {
    }
}
// end enum ReaderEvent
