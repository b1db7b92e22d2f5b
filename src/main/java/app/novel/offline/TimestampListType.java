package app.novel.offline;

import java.util.ArrayList;

import novel.reader.core.base.json.reflect.TypeReference;

/**
 * Same element type as LongListType, kept as its own class for JSON reflection.
 */
public final class TimestampListType extends TypeReference<ArrayList<Long>> {
}
