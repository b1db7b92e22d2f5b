/*
 * Holds a catalog message with two text fields, a Placement, a boolean flag and a repeated list of
 * ReaderItem entries, and converts it to and from the protobuf wire format. The parsing
 * constructor fills the fields and presence bits from a CodedInputStream. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order. Text fields hold a
 * String or a ByteString and switch between the two as they are read or serialized. Builders fill
 * a new instance through the static set methods, which write fields without touching the bits.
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

public final class Catalog extends GeneratedMessageLite
        implements CatalogOrBuilder {
    // Use Catalog.newBuilder() to construct.
    public Catalog(GeneratedMessageLite.Builder builder, ProtoBase junk) {
        super(builder);
    }

    /**
     * Leaves every field at its Java default (null or false); initFields must run before use, as
     * the static block does for defaultInstance.
     */
    public Catalog(boolean noInit) {
    }

    public static final Catalog defaultInstance = new Catalog(true);

    static {
        defaultInstance.initFields();
    }

    public Catalog(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ProtoBase junk)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input read as empty strings,
        // ORGANIZED_REMOTE, false and an empty list.
        initFields();
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type, so 42
                // is field 5 as a length-delimited message and 24 is field 3 as a varint; a tag of
                // 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bits |= 0x00000001;
                        name = input.readBytes();
                        break;
                    case 18:
                        bits |= 0x00000002;
                        path = input.readBytes();
                        break;
                    case 24: {
                        // When valueOf returns null for the number read, the value is dropped and
                        // placement and bit 0x4 stay unchanged.
                        Placement value = Placement.valueOf(input.readEnum());
                        if (value != null) {
                            bits |= 0x00000004;
                            placement = value;
                        }
                        break;
                    }
                    case 32:
                        bits |= 0x00000008;
                        enabled = input.readBool();
                        break;
                    case 42:
                        // The first entry replaces the immutable empty list with a fresh
                        // ArrayList, and mutableBits records this so the list is wrapped only if
                        // it was created here.
                        if ((mutableBits & 0x00000010) != 0x00000010) {
                            entries = new ArrayList<ReaderItem>();
                            mutableBits |= 0x00000010;
                        }
                        entries.add(input.readMessage(ReaderItem.PARSER, extensionRegistry));
                        break;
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
            // Other I/O failures are rewrapped so callers see a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage());
        } finally {
            // This runs on every exit path, so entries is never left as a mutable list.
            if ((mutableBits & 0x00000010) == 0x00000010) {
                entries = Collections.unmodifiableList(entries);
            }
        }
    }

    /**
     * Presence bits: 0x1 name, 0x2 path, 0x4 placement, 0x8 enabled; entries has no bit and is
     * judged by its size.
     */
    public int bits;
    // Holds either a String or its encoded bytes.
    public Object name;

    public boolean hasName() {
        return (bits & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes stored bytes on first read and caches the String only when bs.isValidUtf8() accepts
     * the bytes; otherwise every call decodes again.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    public List<ReaderItem> entries;

    public Placement placement;

    public boolean hasPlacement() {
        return (bits & 0x00000004) == 0x00000004;
    }

    public boolean enabled;

    public boolean hasEnabled() {
        return (bits & 0x00000008) == 0x00000008;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Holds either a String or its encoded bytes.
    public Object path;

    public boolean hasPath() {
        return (bits & 0x00000002) == 0x00000002;
    }

    /**
     * Follows the same decode-and-cache rule as getName.
     */
    public String getPath() {
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                path = s;
            }
            return s;
        }
    }

    public final void initFields() {
        name = "";
        path = "";
        placement = Placement.ORGANIZED_REMOTE;
        enabled = false;
        entries = Collections.emptyList();
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The sentinel -1 means not yet checked; with no required fields the answer is always true
        // and is stored as 1.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first usually leaves name and path as ByteStrings for reuse below;
        // the String branches still cover a getter having turned them back into Strings after the
        // size was cached.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            Object ref = name;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                name = bs;
            } else {
                bs = (ByteString) ref;
            }
            output.writeBytes(1, bs);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            Object ref = path;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                path = bs;
            } else {
                bs = (ByteString) ref;
            }
            output.writeBytes(2, bs);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeEnum(3, placement.value);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            output.writeBool(4, enabled);
        }
        // Each entry is written as its own field-5 record, in list order.
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(5, entries.get(i));
        }
    }

    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // The total is computed once, and later calls return it from the cache.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            Object ref = name;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                name = bs;
            } else {
                bs = (ByteString) ref;
            }
            // For a name of 3 UTF-8 bytes this adds 1 tag byte, 1 length byte and 3 data bytes, 5
            // in all.
            size += CodedOutputStream.computeBytesSize(1, bs);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            Object ref = path;
            ByteString bs;
            if (ref instanceof String) {
                bs = ByteString.copyFromUtf8((String) ref);
                path = bs;
            } else {
                bs = (ByteString) ref;
            }
            size += CodedOutputStream.computeBytesSize(2, bs);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeEnumSize(3, placement.value);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            // A bool is always one varint byte, so field 4 costs its tag size plus 1, for example
            // 1 + 1 = 2 bytes.
            size += CodedOutputStream.computeTagSize(4) + 1;
        }
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, entries.get(i));
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Overwrites the whole presence mask; the other static setters store values only and leave the
     * bits alone.
     */
    public static int setBits(Catalog message, int value) {
        message.bits = value;
        return value;
    }

    /**
     * Returns the raw reference, either a String or a ByteString, without decoding it.
     */
    public static Object getNameRef(Catalog message) {
        return message.name;
    }

    public static Object setNameRef(Catalog message, Object value) {
        message.name = value;
        return value;
    }

    public static List setEntries(Catalog message, List value) {
        message.entries = value;
        return value;
    }

    public static Placement setPlacement(Catalog message, Placement value) {
        message.placement = value;
        return value;
    }

    public static boolean setEnabled(Catalog message, boolean value) {
        message.enabled = value;
        return value;
    }

    public static Object getPathRef(Catalog message) {
        return message.path;
    }

    public static Object setPathRef(Catalog message, Object value) {
        message.path = value;
        return value;
    }

    public static List getEntries(Catalog message) {
        return message.entries;
    }

    public static Parser<Catalog>
            PARSER =
            new ReaderConfigParser();

    public static ReaderConfigBuilder newBuilder() {
        return ReaderConfigBuilder.create();
    }

    @Override
    public Catalog getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public ReaderConfigBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ReaderConfigBuilder toBuilder() {
        // Starts a fresh builder and merges this message into it.
        return newBuilder().mergeFrom(this);
    }
}
