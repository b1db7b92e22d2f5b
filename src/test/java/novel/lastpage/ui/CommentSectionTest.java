/*
 * Parses a server comment block with CommentSection and checks what it keeps. An entry with no
 * uname is dropped, and the rest are stored in reverse order. Each kept entry takes the block's
 * type, and number fields such as "1.5" and "x" come out as "0". A block with no list makes parse
 * return false and leaves parsed false.
 */
package novel.lastpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The last page's comment block as the server sends it. */
@RunWith(RobolectricTestRunner.class)
public class CommentSectionTest {

    @Test
    public void keepsCommentsWithUserAndTextNewestLastAndTypesThemBySection() throws Exception {
        CommentSection section = new CommentSection();
        boolean ok = section.parse(new JSONObject("{\"type\":\"1\",\"totalnum\":\"1.5\",\"list\":["
                + "{\"uname\":\"a\",\"content\":\"first\",\"upnum\":\"x\"},"
                + "{\"content\":\"no user\"},"
                + "{\"uname\":\"c\",\"content\":\"third\",\"replynum\":\"4\"}]}"));

        assertTrue(ok);
        assertTrue(section.parsed);
        assertEquals("0", section.totalNum);
        // Three entries come in and the one lacking uname is dropped, leaving two with the last
        // one first.
        assertEquals(2, section.comments.size());
        assertEquals("third", section.comments.get(0).content);
        assertEquals("first", section.comments.get(1).content);
        assertEquals("1", section.comments.get(0).type);
        assertEquals("0", section.comments.get(1).upNum);
    }

    @Test
    public void aBlockWithoutListIsNotParsed() throws Exception {
        CommentSection section = new CommentSection();

        assertFalse(section.parse(new JSONObject("{\"name\":\"comments\"}")));
        assertFalse(section.parsed);
    }
}
