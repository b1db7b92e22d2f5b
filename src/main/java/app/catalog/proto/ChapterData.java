package app.catalog.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


// begin class ChapterData
public final class ChapterData
        extends u141d.u141d.u37a.u2d1.u640.j
        implements ChapterDataOrBuilder {

    /**
     * Presence bits: 1 = chapterId, 2 = chapterTitle, 4 = origin. writeTo and getSerializedSize
     * emit a scalar field only when its bit is set, so assigning a field without its bit drops it
     * from the output.
     */
    public int bitField0;
    /**
     * Holds either a String or its UTF-8 bytes. The accessors convert between the two lazily and
     * cache the result here.
     */
    public Object chapterId;
    public Object chapterTitle;
    public Placement origin;
    public List<Item> items;

    /**
     * Tri-state cache: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not computed. Once computed the size is never recomputed, so changing a field
     * afterwards makes writeTo and getSerializedSize disagree with the actual content.
     */
    public int memoizedSerializedSize = -1;

    public ChapterData(boolean noInit) {
    }
    /**
     * Shared default instance. It is built with the no-init constructor and only gets field
     * defaults from the static block below.
     */
    public static final ChapterData DEFAULT_INSTANCE = new ChapterData(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    public final void initFields() {
        chapterId = "";
        chapterTitle = "";
        origin = Placement.ORGANIZED_REMOTE;
        items = Collections.emptyList();
    }

    public static BundleBuilder newBuilder() { return BundleBuilder.create(); }

    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Parses wire tags until end of input (tag 0) or a group-end tag that skipField refuses.
     * Repeated field 4 accumulates into a fresh list.
     */
    public ChapterData(u141d.u141d.u37a.u2d1.u640.e input, u141d.u141d.u37a.u2d1.u640.h extensionRegistry, MessageBase marker)
            throws u141d.u141d.u37a.u2d1.u640.l {
        initFields();
        int mutable_bitField0_ = 0;
        OUTER_UNKNOWNS:
        while (true) {
            try {
                while (true) {
                    int receivedFieldNumber = input.e();
                    switch (receivedFieldNumber) {

                        // A tag of 0 means the stream has ended.
                        case 0: {
                            break OUTER_UNKNOWNS;
                        }

                        // Tag 10 is field 1 with length-delimited wire type, since (1 << 3) | 2 =
                        // 10. Likewise 18 is field 2, and 34 is field 4.
                        case 10:
                            bitField0 |= 1;
                            // Stored as raw bytes; it is decoded to a String only when first read.
                            chapterId = input.b();
                            break;

                        case 18:
                            bitField0 |= 2;
                            chapterTitle = input.b();
                            break;

                        // Tag 24 is field 3 with varint wire type, since (3 << 3) | 0 = 24.
                        case 24:
                            int rawValue = input.d();
                            Placement value = Placement.valueOf(rawValue);
                            // An unknown enum number is dropped. Both the bit and the default
                            // origin stay unchanged.
                            if (value != null) {
                                bitField0 |= 4;
                                origin = value;
                            }
                            break;

                        case 34:
                            // Replaces the shared empty list on the first item only, so later
                            // items append to the same list.
                            if ((mutable_bitField0_ & 8) != 8) {
                                items = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            items.add(input.a(Item.PARSER, extensionRegistry));
                            break;

                        default: {
                            if (!input.b(receivedFieldNumber)) {
                                break OUTER_UNKNOWNS;
                            }
                            // Unknown fields are skipped and are not preserved.
                            continue;
                        }
                    }
                }
            } catch (u141d.u141d.u37a.u2d1.u640.l e) {
                throw e;
            } catch (IOException e) {
                // Other I/O failures are rethrown as the parse exception type with the same
                // message.
                throw new u141d.u141d.u37a.u2d1.u640.l(e.getMessage());
            } finally {
                // This also runs on failure, so items is never left as a mutable list.
                if ((mutable_bitField0_ & 8) == 8) {
                    items = Collections.unmodifiableList(items);
                }

            }
        }
    }

    public ChapterData(u141d.u141d.u37a.u2d1.u640.i builder, MessageBase marker) {
        super(builder);
    }

    public static u141d.u141d.u37a.u2d1.u640.q<ChapterData> PARSER = new ChapterDataParser();

    @Override
    public void a(u141d.u141d.u37a.u2d1.u640.g output)
            throws IOException {
        // Fills the size cache first. Nested messages need their sizes computed before they can be
        // written.
        b();
        if ((bitField0 & 1) == 1) {
            output.b(1, getChapterIdBytes());
        }
        if ((bitField0 & 2) == 2) {
            output.b(2, getChapterTitleBytes());
        }
        if ((bitField0 & 4) == 4) {
            output.c(3, origin.value);
        }
        // Repeated items are always written in list order. An empty list writes nothing.
        for (int i = 0; i < items.size(); i++) {
            output.b(4, items.get(i));
        }
    }

    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 1) == 1) {
            size += u141d.u141d.u37a.u2d1.u640.g.a(1, getChapterIdBytes());
        }
        if ((bitField0 & 2) == 2) {
            size += u141d.u141d.u37a.u2d1.u640.g.a(2, getChapterTitleBytes());
        }
        if ((bitField0 & 4) == 4) {
            size += u141d.u141d.u37a.u2d1.u640.g.a(3, origin.value);
        }
        for (int i = 0; i < items.size(); i++) {
            size += u141d.u141d.u37a.u2d1.u640.g.a(4, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public boolean hasChapterId() {

        return ((bitField0 & 1) == 1);
    }

    /**
     * Caches the decoded String only when the bytes are valid UTF-8. Invalid bytes are decoded
     * again on each call.
     */
    public String getChapterId() {
        Object ref = chapterId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            u141d.u141d.u37a.u2d1.u640.d bs = (u141d.u141d.u37a.u2d1.u640.d) ref;
            String s = bs.b();
            if (bs.a()) {
                chapterId = s;
            }
            return s;
        }
    }

    /**
     * Converts a String to UTF-8 once and caches the bytes for later writes.
     */
    private u141d.u141d.u37a.u2d1.u640.d getChapterIdBytes() {
        Object ref = chapterId;
        if (ref instanceof String) {
            u141d.u141d.u37a.u2d1.u640.d b = u141d.u141d.u37a.u2d1.u640.d.a((String) ref);
            chapterId = b;
            return b;
        } else {
            return (u141d.u141d.u37a.u2d1.u640.d) ref;
        }
    }

    public boolean hasChapterTitle() {

        return ((bitField0 & 2) == 2);
    }

    public String getChapterTitle() {
        Object ref = chapterTitle;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            u141d.u141d.u37a.u2d1.u640.d bs = (u141d.u141d.u37a.u2d1.u640.d) ref;
            String s = bs.b();
            if (bs.a()) {
                chapterTitle = s;
            }
            return s;
        }
    }

    private u141d.u141d.u37a.u2d1.u640.d getChapterTitleBytes() {
        Object ref = chapterTitle;
        if (ref instanceof String) {
            u141d.u141d.u37a.u2d1.u640.d b = u141d.u141d.u37a.u2d1.u640.d.a((String) ref);
            chapterTitle = b;
            return b;
        } else {
            return (u141d.u141d.u37a.u2d1.u640.d) ref;
        }
    }

    public boolean hasOrigin() {

        return ((bitField0 & 4) == 4);
    }

    // Static field accessors.
    public static int setBitField0(ChapterData message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static Object getChapterIdRef(ChapterData message) {
        return message.chapterId;
    }

    public static Object setChapterIdRef(ChapterData message, Object chapterId) {
        message.chapterId = chapterId;
        return chapterId;
    }

    public static List setItems(ChapterData message, List items) {
        message.items = items;
        return items;
    }

    public static Placement setOrigin(ChapterData message, Placement origin) {
        message.origin = origin;
        return origin;
    }

    public static Object getChapterTitleRef(ChapterData message) {
        return message.chapterTitle;
    }

    public static Object setChapterTitleRef(ChapterData message, Object chapterTitle) {
        message.chapterTitle = chapterTitle;
        return chapterTitle;
    }

    public static List getItems(ChapterData message) {
        return message.items;
    }

}
// end class ChapterData
