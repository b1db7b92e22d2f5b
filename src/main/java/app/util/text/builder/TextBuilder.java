/*
 * Static string helpers in which most methods are aliases that forward their arguments unchanged
 * to a few core methods: of, join, log and post. Text is built with StringBuilder.append(Object)
 * or with string concatenation, so a null argument becomes the text "null" and does not throw. The
 * list, editor and preference helpers act on what they are given. post hands a key and value to
 * the static messageSink and drops them when no sink is set.
 */
package app.util.text.builder;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import java.util.List;


/**
 * Shared string-building helpers: starting a StringBuilder, joining a prefix, a value and a
 * suffix, SQL column fragments, debug logging, preference writes and messages to the reader.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    // ---- a new StringBuilder holding the given text

    public static StringBuilder of(Object text) {
        // A null text appends "null", so the builder then holds four characters rather than being
        // empty.
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder(Object text) {
        return of(text);
    }

    public static StringBuilder create(Object text) {
        return of(text);
    }

    public static StringBuilder begin(Object text) {
        return of(text);
    }

    public static StringBuilder start(Object text) {
        return of(text);
    }

    public static StringBuilder build(Object text) {
        return of(text);
    }

    public static StringBuilder builder(Object text) {
        return of(text);
    }

    public static StringBuilder beginText(Object text) {
        return of(text);
    }

    public static StringBuilder startBuilder(Object text) {
        return of(text);
    }

    public static StringBuilder wrap(Object text) {
        return of(text);
    }

    public static StringBuilder join(Object text) {
        return of(text);
    }

    // ---- prefix + value (+ suffix) as a StringBuilder to append to

    public static StringBuilder builder(Object prefix, Object suffix) {
        // Unlike the three-argument join, no value sits between the two parts. For example,
        // builder("id=", 7) holds "id=7".
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static StringBuilder join(String prefix, Object value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static StringBuilder builderWith(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    public static StringBuilder newLogBuilder(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    // ---- value + suffix as a String

    public static String of(Object value, String suffix) {
        // This is the core of the value-plus-suffix group; of(3, "px") gives "3px", and a null
        // suffix adds "null".
        return String.valueOf(value) + suffix;
    }

    public static String join(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String build(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String concat(Object value, Object suffix) {
        return String.valueOf(value) + suffix;
    }

    public static String toText(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String formatNumber(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String joinText(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String joinInt(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String format(Object value, String suffix) {
        return of(value, suffix);
    }

    public static String buildGidText(Object value, String suffix) {
        return of(value, suffix);
    }

    /**
     * The prefix comes first here, so joinWithInt("p", 2) gives "p2".
     */
    public static String joinWithInt(String prefix, Object value) {
        return prefix + value;
    }

    public static String buildText(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String buildWithUnit(long value, String unit) {
        // The long is converted as decimal text, so buildWithUnit(5, "KB") gives "5KB".
        return value + unit;
    }

    /**
     * Appends value plus offset and the unit to the given builder.
     */
    public static String buildWithUnit(long value, int offset, StringBuilder builder, String unit) {
        // The sum is taken in long arithmetic before anything is appended, so value 9, offset 1, a
        // builder holding "Page " and unit "/" give "Page 10/". The given builder keeps the
        // appended text.
        return builder.append(value + offset).append(unit).toString();
    }

    public static String buildProgressText(Object current, Object separator, Object total) {
        // For example, buildProgressText(3, "/", 10) gives "3/10".
        return String.valueOf(current) + separator + total;
    }

    // ---- prefix + value + suffix as a String

    public static String concat(Object prefix, Object value, Object suffix) {
        return String.valueOf(prefix) + value + suffix;
    }

    public static String join(StringBuilder builder, Object value, String suffix) {
        // This appends to the caller's builder and returns all of its contents, including text
        // that was already in it. Calling it twice with the same builder therefore repeats the
        // earlier parts in the second result.
        return builder.append(value).append(suffix).toString();
    }

    public static String wrapCall(StringBuilder builder, Object value, String suffix) {
        return join(builder, value, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return join(builder, value, suffix);
    }

    public static String append(StringBuilder builder, Object value, String suffix) {
        return join(builder, value, suffix);
    }

    public static String appendNumber(StringBuilder builder, Object value, String suffix) {
        return join(builder, value, suffix);
    }

    public static String appendLong(StringBuilder builder, long value, String suffix) {
        // The long is boxed and passed to join(StringBuilder, Object, String). The String-prefix
        // overload does not apply because the first argument is a StringBuilder.
        return join(builder, value, suffix);
    }

    public static String withSuffix(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    // ---- SQL fragments

    public static StringBuilder appendColumn(Object column, StringBuilder builder, String suffix) {
        // The same builder is returned, so SQL fragments can be chained onto it.
        return builder.append(column).append(suffix);
    }

    public static StringBuilder appendColumnValue(Object column, StringBuilder builder, String operator,
            int value, String suffix) {
        // Column, operator, number and suffix are appended one after another. For example, "age",
        // ">=", 18 and " AND " add "age>=18 AND ".
        return builder.append(column).append(operator).append(value).append(suffix);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    public static String buildSelection(Object owner, StringBuilder builder) {
        return builder.toString();
    }

    // ---- list items counted from the end (1 = last)

    public static Object fromEnd(List<?> list, int n) {
        // n counts from the end: for [a, b, c], n = 1 gives c and n = 3 gives a. An n of 0, or one
        // larger than the list size, is an out-of-range index for get.
        return list.get(list.size() - n);
    }

    public static Object getItem(List<?> list, int n) {
        return fromEnd(list, n);
    }

    public static Object getListItem(List<?> list, int n) {
        return fromEnd(list, n);
    }

    // ---- debug logging: message then value, under the tag

    public static void log(Object message, Object value, String tag) {
        // The message and value are logged at debug level as one string; "count=" and 4 log
        // "count=4" under the tag.
        Log.d(tag, String.valueOf(message) + value);
    }

    public static void log(Object value, StringBuilder message, String tag) {
        // The value is appended to the caller's builder, so that builder still holds the logged
        // text afterwards.
        Log.d(tag, message.append(value).toString());
    }

    public static void logJson(Object value, StringBuilder message, String tag) {
        log(value, message, tag);
    }

    public static void logNumber(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logWithIndex(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void debugWithInt(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logWithTag(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logValue(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logDebug(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logStart(String message, Object value, String tag) {
        log(message, value, tag);
    }

    // ---- editors and preferences

    public static void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        // Selecting at the text's length puts the cursor after the last character. Null text puts
        // it at 0.
        editText.setSelection(text != null ? text.length() : 0);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, with no result to check.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    // ---- a message to the running reader (its host-message handler, set when the reader starts)

    /** Receives the messages below. */
    public interface MessageSink {
        void handleHostMessage(String key, String value);
    }

    /**
     * This sink is null until it is set, and any message posted before then is dropped.
     */
    public static MessageSink messageSink;

    public static void post(String key, String value) {
        // The field is read once into a local, so that a sink cleared by another thread between
        // the check and the call cannot cause a NullPointerException.
        MessageSink sink = messageSink;
        if (sink != null) {
            sink.handleHostMessage(key, value);
        }
    }

    public static void send(String key, String value) {
        // This and the other sending methods below pass the key and value straight to post.
        post(key, value);
    }

    public static void notifyEngine(String key, String value) {
        post(key, value);
    }

    public static void dispatch(String key, String value) {
        post(key, value);
    }

    public static void postEvent(String key, String value) {
        post(key, value);
    }

    public static void sendAction(String key, String value) {
        post(key, value);
    }
}
