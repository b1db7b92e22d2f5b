/*
 * Holds the novel database's schema version, a mutable static starting at 1.
 */
package app.db.task.async;

/**
 * 小说数据库常量
 */

public abstract class NovelDbConstants {

    public static int DB_VERSION = 1;
}
