/*
 * Severity levels that ReaderLog.log maps onto android.util.Log methods.
 */
package app.reader.stats;

public enum LogLevel {
    DEBUG,
    ERROR,
    INFO,
    VERBOSE,
    WARN;

}
