/*
 * Gson type token capturing ArrayList<String> for generic deserialization.
 */
package app.novel.offline;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListType extends TypeToken<ArrayList<String>> {
}
