/*
 * Protobuf lite message for a chapter, holding an id, a title, a Placement origin and a repeated
 * list of Item messages. The stream constructor reads tags into the fields and records presence in
 * bitField0. getSerializedSize and writeTo emit only the fields whose presence bit is set, plus
 * every item. The two text fields switch lazily between String and UTF-8 ByteString form. The
 * static accessors write the raw fields directly, so presence has to be updated separately through
 * setBitField0.
 */
package app.catalog.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


// begin class ChapterData
public final class ChapterData
        extends GeneratedMessageLite
        implements ChapterDataOrBuilder {

    /**
     * Presence bits are 1 for chapterId, 2 for chapterTitle and 4 for origin; items have no bit
     * and are written whenever the list is non-empty.
     */
    public int bitField0;
    /**
     * Holds either a String or its UTF-8 bytes. The accessors convert between the two lazily and
     * cache the result here.
     */
    public Object chapterId;
    /**
     * Uses the same String-or-ByteString caching as chapterId.
     */
    public Object chapterTitle;
    /**
     * Defaults to ORGANIZED_REMOTE, but counts as present only once bit 4 is set.
     */
    public Placement origin;
    /**
     * Holds the shared empty immutable list until the first parsed item replaces it.
     */
    public List<Item> items;

    /**
     * -1 means not yet checked and 1 means true; with no required fields the check always ends
     * true.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; the first getSerializedSize call stores the result and later
     * calls return it unchanged.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Leaves every field null, so initFields must run before use, as the static block does for the
     * default instance.
     */
    public ChapterData(boolean noInit) {
    }
    public static final ChapterData DEFAULT_INSTANCE = new ChapterData(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Sets empty defaults without touching bitField0, so a fresh message reports no field as
     * present.
     */
    public final void initFields() {
        chapterId = "";
        chapterTitle = "";
        origin = Placement.ORGANIZED_REMOTE;
        items = Collections.emptyList();
    }

    public static BundleBuilder newBuilder() { return BundleBuilder.create(); }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Reads tags until end of input (tag 0) or a tag that skipField refuses. Each tag is the field
     * number shifted left three bits plus the wire type, so 34 = (4 << 3) | 2 marks a
     * length-delimited field 4.
     */
    public ChapterData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, MessageBase marker)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 8 of this local records whether items was replaced with a fresh mutable list during
        // this parse.
        int mutable_bitField0_ = 0;
        OUTER_UNKNOWNS:
        while (true) {
            try {
                while (true) {
                    int receivedFieldNumber = input.readTag();
                    switch (receivedFieldNumber) {

                        case 0: {
                            break OUTER_UNKNOWNS;
                        }

                        case 10:
                            bitField0 |= 1;
                            // Stored as raw bytes; decoding to a String waits until getChapterId
                            // is called.
                            chapterId = input.readBytes();
                            break;

                        case 18:
                            bitField0 |= 2;
                            chapterTitle = input.readBytes();
                            break;

                        case 24:
                            // For an unknown enum number valueOf returns null, so the value is
                            // dropped and origin keeps its default with bit 4 unset.
                            int rawValue = input.readEnum();
                            Placement value = Placement.valueOf(rawValue);
                            if (value != null) {
                                bitField0 |= 4;
                                origin = value;
                            }
                            break;

                        case 34:
                            // The first item swaps the shared empty list for a new ArrayList, so
                            // the default instance's list is never mutated.
                            if ((mutable_bitField0_ & 8) != 8) {
                                items = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            items.add(input.readMessage(Item.PARSER, extensionRegistry));
                            break;

                        default: {
                            // Unknown fields are skipped and not kept, so they are absent when the
                            // message is written again.
                            if (!input.skipField(receivedFieldNumber)) {
                                break OUTER_UNKNOWNS;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                // Other I/O failures are rewrapped so that callers see a single exception type.
                throw new InvalidProtocolBufferException(e.getMessage());
            } finally {
                // Runs on success and on failure alike, so the items list is made read-only
                // whenever this parse created it.
                if ((mutable_bitField0_ & 8) == 8) {
                    items = Collections.unmodifiableList(items);
                }

            }
        }
    }

    /**
     * Passes the builder to the superclass; no fields are initialized here.
     */
    public ChapterData(GeneratedMessageLite.Builder builder, MessageBase marker) {
        super(builder);
    }

    public static Parser<ChapterData> PARSER = new ChapterDataParser();

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Makes sure the size is computed and cached before any bytes are written, visiting fields
        // in the same order as getSerializedSize.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            output.writeBytes(1, getChapterIdBytes());
        }
        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getChapterTitleBytes());
        }
        if ((bitField0 & 4) == 4) {
            // Writes the enum's numeric value field, not its ordinal.
            output.writeEnum(3, origin.value);
        }
        // Each element is written as its own field 4 entry, in list order.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(4, items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // For example, a present chapterId "ab" with nothing else adds 1 tag byte, 1 length byte
        // and 2 data bytes, for a total of 4.
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, getChapterIdBytes());
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getChapterTitleBytes());
        }
        if ((bitField0 & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, origin.value);
        }
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public boolean hasChapterId() {

        return ((bitField0 & 1) == 1);
    }

    /**
     * Returns the cached String when there is one. Otherwise it decodes the bytes and caches the
     * String only if they are valid UTF-8; invalid bytes stay as bytes, so writeTo still emits
     * them unchanged.
     */
    public String getChapterId() {
        Object ref = chapterId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                chapterId = s;
            }
            return s;
        }
    }

    /**
     * Converts a String to UTF-8 once and caches the bytes for later writes.
     */
    private ByteString getChapterIdBytes() {
        // Replacing the String with bytes means a later getChapterId decodes again, caching the
        // String back if the bytes are valid.
        Object ref = chapterId;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            chapterId = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasChapterTitle() {

        return ((bitField0 & 2) == 2);
    }

    /**
     * Applies the same lazy decode and conditional caching as getChapterId, for the title.
     */
    public String getChapterTitle() {
        Object ref = chapterTitle;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                chapterTitle = s;
            }
            return s;
        }
    }

    /**
     * Mirrors getChapterIdBytes for the title, caching the encoded bytes in place of the String.
     */
    private ByteString getChapterTitleBytes() {
        Object ref = chapterTitle;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            chapterTitle = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasOrigin() {

        return ((bitField0 & 4) == 4);
    }

    // Static field accessors.
    public static int setBitField0(ChapterData message, int bitField0) {
        // Replaces all presence bits at once, so pass the full mask, for example 1 | 4 = 5 to mark
        // chapterId and origin present.
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static Object getChapterIdRef(ChapterData message) {
        return message.chapterId;
    }

    public static Object setChapterIdRef(ChapterData message, Object chapterId) {
        // Stores the value as given without setting bit 1; getChapterId casts anything that is not
        // a String to ByteString.
        message.chapterId = chapterId;
        return chapterId;
    }

    public static List setItems(ChapterData message, List items) {
        // Replaces the list as given; writeTo and getSerializedSize call size() on it, so it must
        // not be null.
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

    @Override
    public ChapterData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public BundleBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public BundleBuilder toBuilder() {
        // Copies this message's state into a new builder through mergeFrom.
        return newBuilder().mergeFrom(this);
    }
}
// end class ChapterData
