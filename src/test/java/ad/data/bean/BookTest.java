/*
 * Builds a catalog by hand in protobuf wire format, parses it into a Book and checks its title,
 * chapters and version. It then writes the Book back and parses that output again, so the round
 * trip must keep the same values.
 */
package ad.data.bean;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The book catalog file (bookdriectory.pb): read, written back and read again. */
public class BookTest {

    /**
     * Encodes one chapter message, with the title as length-delimited bytes under field 2 and the
     * index as a varint under field 5.
     */
    private static byte[] chapter(String title, int index) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeBytes(2, ByteString.copyFromUtf8(title));
        out.writeUInt32(5, index);
        // CodedOutputStream buffers its writes, so without flush the byte array could come back
        // short or empty.
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void catalogFileReadsAndWritesBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeBytes(1, ByteString.copyFromUtf8("书名"));
        // Each chapter is nested as a length-delimited field 6. Repeated fields keep their order,
        // so the second write becomes chapters.get(1).
        out.writeBytes(6, ByteString.copyFrom(chapter("第一章", 0)));
        out.writeBytes(6, ByteString.copyFrom(chapter("第二章", 1)));
        out.writeInt32(7, 3);
        out.flush();

        Book book = Book.parseFrom(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals(2, book.chapters.size());
        assertEquals("第二章", book.chapters.get(1).getTitle());
        assertEquals(1, book.chapters.get(1).index);
        assertEquals(3, book.getVersion());

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        book.writeTo(written);
        Book again = Book.parseFrom(new ByteArrayInputStream(written.toByteArray()));
        assertEquals("书名", ((ByteString) Book.getTitle(again)).toStringUtf8());
        assertEquals("第一章", again.chapters.get(0).getTitle());
        assertEquals(3, again.getVersion());
    }
}
