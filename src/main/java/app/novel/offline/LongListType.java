package app.novel.offline;

import java.util.ArrayList;

import novel.reader.core.base.json.reflect.TypeReference;

/**
 * Keeps the generic type ArrayList<Long> available at runtime for JSON reflection.
 */
public final class LongListType extends TypeReference<ArrayList<Long>> {
}
