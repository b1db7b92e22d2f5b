/*
 * Round-trips ChapterData through its protobuf PARSER. A message built with a name, path,
 * placement and one item must read back with the same values. A hand-written stream with an
 * unknown origin number and an unknown field must still parse, keeping the chapter id and leaving
 * origin unset.
 */
package app.catalog.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.protobuf.InvalidProtocolBufferException;

@RunWith(RobolectricTestRunner.class)
public class ChapterDataTest {

    /**
     * Parsing goes through an InputStream rather than the byte array, so both cases use the
     * stream-reading path of PARSER.
     */
    private static ChapterData parse(byte[] bytes) throws InvalidProtocolBufferException {
        return ChapterData.PARSER.parseFrom(new ByteArrayInputStream(bytes));
    }

    @Test
    public void chapterWithItemsSurvivesWriteAndRead() throws InvalidProtocolBufferException {
        BundleBuilder builder = ChapterData.newBuilder();
        // The fields below are assigned directly rather than through setters, with the two low
        // bits set by hand beside them. The written name and path come back as chapter id and
        // chapter title.
        builder.bits |= 0x3;
        builder.name = "c12";
        builder.path = "第十二章";
        builder.setPlacement(Placement.LOCAL_TXT);
        // Called before items.add, which appends straight to the builder's list.
        builder.ensureItemsIsMutable();
        builder.items.add(ItemBuilder.create().setId(3).setCount(7).setKind(Placement.PLAIN_LOCAL).buildPartial());

        ChapterData read = parse(builder.buildPartial().toByteArray());

        assertEquals("c12", read.getChapterId());
        assertEquals("第十二章", read.getChapterTitle());
        assertEquals(Placement.LOCAL_TXT, read.origin);
        assertEquals(1, read.items.size());
        assertEquals(3, read.items.get(0).id);
        assertEquals(7, read.items.get(0).count);
        assertEquals(Placement.PLAIN_LOCAL, read.items.get(0).getKind());
    }

    @Test
    public void unknownOriginNumberAndUnknownFieldsAreDropped() throws InvalidProtocolBufferException {
        // field 1 "a", field 3 = 9 (no such Placement), field 15 = 1 (unknown field)
        byte[] bytes = {10, 1, 'a', 24, 9, 120, 1};
        ChapterData read = parse(bytes);

        assertEquals("a", read.getChapterId());
        assertFalse(read.hasOrigin());
        assertTrue(read.hasChapterId());
    }
}
