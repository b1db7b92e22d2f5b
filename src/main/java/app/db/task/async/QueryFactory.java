/*
 * create ignores tableId and returns a new QueryFactory with no state.
 */
package app.db.task.async;

/**
 * 数据查询器工厂类
 */

public final class QueryFactory {

    public static QueryFactory create(int tableId) {
        return new QueryFactory();
    }
}
