package app.novel.reader;

import app.util.json.TypeReference;

import java.util.Map;

/**
 * Type token used to keep the Map<String, String> generic type at runtime.
 */
public final class StringMapTask extends TypeReference<Map<String, String>> {
}
