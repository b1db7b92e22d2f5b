/*
 * Gson type token for ArrayList<Long>, the same type LongListType captures.
 */
package app.novel.offline;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class TimestampListType extends TypeToken<ArrayList<Long>> {
}
