package app.db.task.async;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;

/**
 * 构建查询条件
 */

public class SelectionBuilder {
    public StringBuilder sql = new StringBuilder();
    public ContentValues values;
    public Vector<String> args;

    /**
     * Builds one "column op ?" clause. The values are bound in order, so BETWEEN needs two values,
     * IS_NULL and IS_NOT_NULL need none, IN and NOT_IN take one per list item, and the other
     * operators need one.
     */
    public SelectionBuilder(String columnName, WhereOperator operator, String... values) {
        sql.append(columnName);
        switch (operator) {
            case EQUAL:
                sql.append(" = ?");
                break;
            case NOTEQUAL:
                sql.append(" != ?");
                break;
            case GREAT:
                sql.append(" > ?");
                break;
            case GREATEQUAL:
                sql.append(" >= ?");
                break;
            case LESS:
                sql.append(" < ?");
                break;
            case LESSEQUAL:
                sql.append(" <= ?");
                break;
            case BETWEEN:
                sql.append(" BETWEEN ? AND ?");
                break;
            case NOT_BETWEEN:
                sql.append(" NOT BETWEEN ? AND ?");
                break;
            case IN:
                // One ? per value, so each list item is bound on its own.
                sql.append(" IN (").append(placeholders(values.length)).append(")");
                break;
            case NOT_IN:
                sql.append(" NOT IN (").append(placeholders(values.length)).append(")");
                break;
            case LIKE:
                sql.append(" LIKE ?");
                break;
            case NOT_LIKE:
                sql.append(" NOT LIKE ?");
                break;
            case IS_NULL:
                sql.append(" IS NULL");
                break;
            case IS_NOT_NULL:
                sql.append(" IS NOT NULL");
                break;
            default:
                break;
        }
        // args is always null at this point in the constructor, so a new vector is created for
        // each builder.
        if (args == null) {
            args = new Vector<String>();
        }
        args.addAll(Arrays.asList(values));
    }

    /**
     * Returns the values in the order they were passed, matching the ? placeholders in sql.
     */
    public String[] getArgs() {
        String[] result = new String[args.size()];
        args.copyInto(result);
        return result;
    }

    /** Adds one more "column op ?" clause, joined with AND; its values are bound after the earlier ones. */
    public SelectionBuilder addWhereConditions(String columnName, WhereOperator operator, String... values) {
        SelectionBuilder clause = new SelectionBuilder(columnName, operator, values);
        sql.append(" AND ").append(clause.sql);
        args.addAll(clause.args);
        return this;
    }

    /** The values an update writes into the matching rows. */
    public SelectionBuilder toUpdateValues(ContentValues values) {
        this.values = values;
        return this;
    }

    /** Appends a column's name and the text after it (e.g. " = ? AND ") to a clause being built by hand. */
    public static StringBuilder appendClause(Enum<?> column, StringBuilder clause, String text) {
        return clause.append(column.name()).append(text);
    }

    /** The clause built by hand, as the selection for the given store's table. */
    public static String build(Object store, StringBuilder clause) {
        return clause.toString();
    }

    /** Returns count placeholders separated by commas, e.g. "?, ?, ?". */
    private static String placeholders(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        return marks.toString();
    }
}
