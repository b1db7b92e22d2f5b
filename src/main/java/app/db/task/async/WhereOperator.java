package app.db.task.async;

/**
 * The comment on each constant gives the SQL fragment SelectionBuilder appends for it.
 */
public enum WhereOperator {
    EQUAL, // =
    NOTEQUAL, // !=
    GREAT, // >
    GREATEQUAL,// >=
    LESS, // <
    LESSEQUAL, // <=
    BETWEEN,// BETWEEN ? AND ?
    NOT_BETWEEN, // NOT BETWEEN ? AND ?
    IN, // IN ?
    NOT_IN, // NOT IN ?
    LIKE, // LIKE ?
    NOT_LIKE, // NOT LIKE ?
    IS_NULL, // IS NULL
    IS_NOT_NULL; // IS NOT NULL
}
