/*
 * A Gson TypeToken that captures Map<String, String> for generic deserialization.
 */
package app.novel.reader;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTask extends TypeToken<Map<String, String>> {
}
