/*
 * Checks that SelectionBuilder joins conditions with AND, writes BETWEEN with two placeholders and
 * IS NULL with none, and collects the bound values in condition order.
 */
package app.db.task.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SelectionBuilderTest {

    @Test
    public void conditionsAreJoinedWithAndAndTheirValuesBoundInOrder() {
        SelectionBuilder selection = new SelectionBuilder("uid", WhereOperator.EQUAL, "u1")
                .addWhereConditions("readtime", WhereOperator.BETWEEN, "10", "20")
                .addWhereConditions("txtid", WhereOperator.IS_NULL);

        assertEquals("uid = ? AND readtime BETWEEN ? AND ? AND txtid IS NULL", selection.sql.toString());
        assertArrayEquals(new String[]{"u1", "10", "20"}, selection.getArgs());
    }
}
