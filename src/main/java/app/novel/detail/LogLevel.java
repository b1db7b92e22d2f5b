/*
 * Log priorities that NovelLog.log maps to the matching android.util.Log method.
 */
package app.novel.detail;

/**
 * 日志等级
 */
public enum LogLevel {
    DEBUG, ERROR, INFO, VERBOSE, WARN
}
