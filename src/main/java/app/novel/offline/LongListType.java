/*
 * Gson type token capturing ArrayList<Long> for generic deserialization.
 */
package app.novel.offline;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class LongListType extends TypeToken<ArrayList<Long>> {
}
