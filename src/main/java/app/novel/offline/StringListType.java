package app.novel.offline;

import java.util.ArrayList;

import novel.reader.core.base.json.reflect.TypeReference;

/**
 * Keeps the generic type ArrayList<String> available at runtime for JSON reflection.
 */
public final class StringListType extends TypeReference<ArrayList<String>> {
}
