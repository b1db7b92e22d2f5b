/*
 * Represents one item record with two int32 fields, two text fields and a Placement kind, and
 * reads and writes it in the protobuf wire format. The parsing constructor sets fields and
 * presence bits from a CodedInputStream. getSerializedSize and writeTo emit only fields whose bit
 * is set, in field-number order. Text fields hold a String or a ByteString and flip between the
 * two on read and on serialize. ItemBuilder fills new instances through the static set methods and
 * then sets the presence mask with setBits.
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

@SuppressWarnings("serial")
public final class Item
        extends GeneratedMessageLite
        implements ItemOrBuilder {
    // Use Item.newBuilder() to construct.
    public Item(GeneratedMessageLite.Builder builder, MessageBase junk) {
        super(builder);
    }

    /**
     * Leaves fields at their Java defaults until initFields runs; defaultInstance gets that call
     * in the static block below.
     */
    public Item(boolean noInit) {
    }

    public static final Item defaultInstance =
            new Item(true);

    static {
        defaultInstance.initFields();
    }

    public Item(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            MessageBase junk)
            throws InvalidProtocolBufferException {
        // Starting from defaults means a missing field reads as 0, an empty string or
        // ORGANIZED_REMOTE, with its presence bit clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Tags pair a field number with a wire type: 8 and 16 are fields 1 and 2 as
                // varints, 26 and 34 are fields 3 and 4 as length-delimited bytes, 40 is field 5
                // as a varint enum, and 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bits |= 0x00000001;
                        id = input.readInt32();
                        break;
                    case 16:
                        bits |= 0x00000002;
                        count = input.readInt32();
                        break;
                    case 26:
                        bits |= 0x00000004;
                        label = input.readBytes();
                        break;
                    case 34:
                        bits |= 0x00000008;
                        description = input.readBytes();
                        break;
                    case 40: {
                        // An enum number that valueOf does not map (null) is dropped, leaving kind
                        // at its default and bit 0x10 clear.
                        Placement value = Placement.valueOf(input.readEnum());
                        if (value != null) {
                            bits |= 0x00000010;
                            kind = value;
                        }
                        break;
                    }
                    default:
                        // Unknown fields are skipped; stop when they cannot be.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so parse callers handle a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    /**
     * Presence bits: 0x1 id, 0x2 count, 0x4 label, 0x8 description, 0x10 kind.
     */
    public int bits;

    public int id;

    public boolean hasId() {
        return (bits & 0x00000001) == 0x00000001;
    }

    public int count;

    public boolean hasCount() {
        return (bits & 0x00000002) == 0x00000002;
    }

    // Holds either a String or its encoded bytes.
    public Object label;

    public boolean hasLabel() {
        return (bits & 0x00000004) == 0x00000004;
    }

    /**
     * Decodes bytes on first read and caches the String only when bs.isValidUtf8() accepts them;
     * otherwise each call decodes again.
     */
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }

    // Holds either a String or its encoded bytes.
    public Object description;

    public boolean hasDescription() {
        return (bits & 0x00000008) == 0x00000008;
    }

    /**
     * Follows the same decode-and-cache rule as getLabel.
     */
    public String getDescription() {
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }

    public Placement kind;

    public boolean hasKind() {
        return (bits & 0x00000010) == 0x00000010;
    }

    /**
     * Returns ORGANIZED_REMOTE when kind was never set.
     */
    public Placement getKind() {
        return kind;
    }

    public final void initFields() {
        id = 0;
        count = 0;
        label = "";
        description = "";
        kind = Placement.ORGANIZED_REMOTE;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The sentinel -1 means unchecked; with no required fields the result is always true and
        // is memoized as 1.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public int memoizedSize = -1;

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The size pass runs first and usually leaves label and description encoded as ByteStrings
        // for the writes below.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            // Fields go out in number order, each only when its presence bit is set, so a zero id
            // with bit 0x1 set is still written.
            output.writeInt32(1, id);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, count);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            Object ref = label;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                label = bs;
            } else {
                bs = (ByteString) ref;
            }
            output.writeBytes(3, bs);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            Object ref = description;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                description = bs;
            } else {
                bs = (ByteString) ref;
            }
            output.writeBytes(4, bs);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            output.writeEnum(5, kind.value);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // The total is computed once, and later calls return the cached value.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // An int32 is a varint, so id 300 costs 1 tag byte plus 2 value bytes, 3 in all; a
            // negative value takes 10 value bytes.
            size += CodedOutputStream.computeInt32Size(1, id);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, count);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            Object ref = label;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                label = bs;
            } else {
                bs = (ByteString) ref;
            }
            // A label of "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += CodedOutputStream.computeBytesSize(3, bs);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            Object ref = description;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                description = bs;
            } else {
                bs = (ByteString) ref;
            }
            size += CodedOutputStream.computeBytesSize(4, bs);
        }
        if (((bits & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeEnumSize(5, kind.value);
        }
        memoizedSize = size;
        return size;
    }

    /**
     * These static setters write values only; presence comes from setBits, which replaces the
     * whole mask.
     */
    public static int setId(Item item, int value) {
        item.id = value;
        return value;
    }

    /**
     * Returns the stored reference, String or ByteString, as is, so a builder can copy it without
     * decoding.
     */
    public static Object getLabelRef(Item item) {
        return item.label;
    }

    public static Object setLabelRef(Item item, Object value) {
        item.label = value;
        return value;
    }

    public static Placement setKind(Item item, Placement value) {
        item.kind = value;
        return value;
    }

    public static int setCount(Item item, int value) {
        item.count = value;
        return value;
    }

    public static Object getDescriptionRef(Item item) {
        return item.description;
    }

    public static Object setDescriptionRef(Item item, Object value) {
        item.description = value;
        return value;
    }

    public static int setBits(Item item, int value) {
        item.bits = value;
        return value;
    }

    /**
     * The shared parser, whose parsePartialFrom builds each Item through the parsing constructor.
     */
    public static Parser<Item> PARSER =
            new ItemParser();

    public static ItemBuilder newBuilder() {
        return ItemBuilder.create();
    }

    @Override
    public Item getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public ItemBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ItemBuilder toBuilder() {
        // Starts a fresh ItemBuilder and merges this item's set fields into it.
        return newBuilder().mergeFrom(this);
    }
}
