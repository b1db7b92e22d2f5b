/*
 * Runs a book check on a fresh task dispatcher and checks that a book with an id gets exactly one
 * answer, with code 0 and that book's info as its first argument.
 */
package app.reader.load;

import static org.junit.Assert.assertEquals;

import org.geometerplus.fbreader.book.Book;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.reader.manager.BookInfo;
import app.reader.model.ReadType;
import app.task.queue.NotifyingOperation;

/** The book check: a book with an id is answered with its book info. */
@RunWith(RobolectricTestRunner.class)
public class CheckBookTaskTest {
    /**
     * Holds the dispatcher instance from before the test, which builds its own dispatcher, so that
     * restore can put it back.
     */
    private final TaskDispatcher before = TaskDispatcher.instance;

    @After
    public void restore() {
        TaskDispatcher.instance = before;
    }

    @Test
    public void aBookWithAnIdIsAnsweredWithItsInfo() {
        new TaskDispatcher().loader = new NotifyingOperation(null);
        List<Object[]> answers = new ArrayList<>();
        Book book = new Book("7101", "山海行", null, ReadType.ORGANIZED_ONLINE, null);
        // The callback records each answer's code and arguments in the list.
        new CheckBookTask(RuntimeEnvironment.getApplication(), "check", book,
                (code, args) -> answers.add(new Object[]{code, args})).execute();

        // Checked right after execute, so the answer has to arrive before execute returns.
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0)[0]);
        assertEquals("7101", ((BookInfo) ((Object[]) answers.get(0)[1])[0]).bookId);
    }
}
