/*
 * Holds one reader entry as a protobuf-lite message of six optional fields: name, value, path,
 * source type, label and count. It is filled either by the streaming constructor, which reads
 * tagged fields from a CodedInputStream, or by ReaderItemBuilder through the static setters, and
 * it writes itself back with writeTo and getSerializedSize. bitField0 records which fields are
 * present, and only present fields are sized and written. String fields are held as either String
 * or ByteString and switch form lazily: the getters cache a decoded String, and serialization
 * caches the UTF-8 bytes.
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

public final class ReaderItem extends GeneratedMessageLite implements ReaderItemOrBuilder {
    /**
     * Shared empty message built in the static block with the initFields defaults and no presence
     * bits; builders compare against it by identity.
     */
    public static final ReaderItem DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 name, 2 value, 4 path, 8 source type, 16 label, 32 count.
     */
    public int bitField0;
    public Object name;
    public Object value;
    public Object path;
    public Placement sourceType;
    public int count;
    /**
     * -1 means not yet computed; isInitialized turns it into 1.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; the first getSerializedSize or writeTo stores the size and it is
     * never recomputed, so a field changed afterwards keeps the old size.
     */
    public int memoizedSerializedSize;
    public Object label;

    public static ReaderItemBuilder newBuilder() {
        return ReaderItemBuilder.create();
    }

    /**
     * Used by buildPartial, which then stores the values and bits through the static setters; the
     * object fields stay null until then.
     */
    public ReaderItem(GeneratedMessageLite.Builder builder, ProtoBase protoBase) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used for DEFAULT_INSTANCE; the object fields stay null until the static block calls
     * initFields.
     */
    public ReaderItem(boolean b) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public ReaderItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoBase protoBase) {
        super();
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        try {
            // Defaults are set first, so fields missing from the input read as their defaults.
            initFields();
            boolean done = false;
            // Tags: 1 name, 2 value, 3 path, 4 source type, 5 label, 6 count.
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        bitField0 |= 1;
                        name = input.readBytes();
                    } else if (tag == 18) {
                        bitField0 |= 2;
                        value = input.readBytes();
                    } else if (tag == 26) {
                        bitField0 |= 4;
                        path = input.readBytes();
                    } else if (tag == 32) {
                        // An enum number that Placement does not know yields null; the field then
                        // stays unset and the number is dropped.
                        Placement type = Placement.forNumber(input.readEnum());
                        if (type != null) {
                            bitField0 |= 8;
                            sourceType = type;
                        }
                    } else if (tag == 42) {
                        bitField0 |= 16;
                        label = input.readBytes();
                    } else if (tag == 48) {
                        bitField0 |= 32;
                        count = input.readInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    // Other I/O failures are rewrapped, so the parse reports only
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage());
                }
            }
        } catch (Throwable t) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the
            // InvalidProtocolBufferException reach the parser's caller unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        Object obj;
        // Computes and stores the size before writing, as the code does the same in
        // getSerializedSize().
        if (memoizedSerializedSize == -1) {
            int size = 0;
            // Each present string field is converted to UTF-8 bytes once and the ByteString is
            // stored back, so the write pass below and later calls reuse it; for a name of "ab",
            // computeBytesSize(1, ...) is 1 tag byte + 1 length byte + 2 = 4.
            if ((bitField0 & 1) == 1) {
                if ((obj = name) instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    name = bytes;
                    size = 0 + CodedOutputStream.computeBytesSize(1, bytes);
                } else {
                    ByteString bytes = (ByteString) obj;
                    size = 0 + CodedOutputStream.computeBytesSize(1, bytes);
                }
            }
            if ((bitField0 & 2) == 2) {
                if ((obj = value) instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    value = bytes;
                    size += CodedOutputStream.computeBytesSize(2, bytes);
                } else {
                    ByteString bytes = (ByteString) obj;
                    size += CodedOutputStream.computeBytesSize(2, bytes);
                }
            }
            if ((bitField0 & 4) == 4) {
                if ((obj = path) instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    path = bytes;
                    size += CodedOutputStream.computeBytesSize(3, bytes);
                } else {
                    ByteString bytes = (ByteString) obj;
                    size += CodedOutputStream.computeBytesSize(3, bytes);
                }
            }
            if ((bitField0 & 8) == 8) {
                // The enum is sized by its wire number as a varint, not by its ordinal.
                size += CodedOutputStream.computeEnumSize(4, sourceType.number);
            }
            if ((bitField0 & 16) == 16) {
                if ((obj = label) instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    label = bytes;
                    size += CodedOutputStream.computeBytesSize(5, bytes);
                } else {
                    ByteString bytes = (ByteString) obj;
                    size += CodedOutputStream.computeBytesSize(5, bytes);
                }
            }
            if ((bitField0 & 32) == 32) {
                size += CodedOutputStream.computeInt32Size(6, count);
            }
            memoizedSerializedSize = size;
        }
        // Writes in field-number order with the same presence checks as the size pass, so the
        // bytes match the memoized size.
        if ((bitField0 & 1) == 1) {
            if ((obj = name) instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                name = bytes;
                output.writeBytes(1, bytes);
            } else {
                ByteString bytes = (ByteString) obj;
                output.writeBytes(1, bytes);
            }
        }
        if ((bitField0 & 2) == 2) {
            if ((obj = value) instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                value = bytes;
                output.writeBytes(2, bytes);
            } else {
                ByteString bytes = (ByteString) obj;
                output.writeBytes(2, bytes);
            }
        }
        if ((bitField0 & 4) == 4) {
            if ((obj = path) instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                path = bytes;
                output.writeBytes(3, bytes);
            } else {
                ByteString bytes = (ByteString) obj;
                output.writeBytes(3, bytes);
            }
        }
        if ((bitField0 & 8) == 8) {
            output.writeEnum(4, sourceType.number);
        }
        if ((bitField0 & 16) == 16) {
            if ((obj = label) instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                label = bytes;
                output.writeBytes(5, bytes);
            } else {
                ByteString bytes = (ByteString) obj;
                output.writeBytes(5, bytes);
            }
        }
        if ((bitField0 & 32) == 32) {
            output.writeInt32(6, count);
        }
    }

    /**
     * Decodes the stored bytes on each call until they are valid UTF-8; only then is the String
     * cached, so invalid bytes stay as bytes and re-serialize unchanged.
     */
    public String getName() {
        Object obj = name;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bytes = (ByteString) obj;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    public String getValue() {
        Object obj = value;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bytes = (ByteString) obj;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            value = s;
        }
        return s;
    }

    public String getPath() {
        Object obj = path;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bytes = (ByteString) obj;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            path = s;
        }
        return s;
    }

    public boolean hasName() {
        return (bitField0 & 1) == 1;
    }

    public boolean hasValue() {
        return (bitField0 & 2) == 2;
    }

    public boolean hasPath() {
        return (bitField0 & 4) == 4;
    }

    public boolean hasSourceType() {
        return (bitField0 & 8) == 8;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size when there is one; the computation below matches writeTo's size
        // pass and also caches each field's UTF-8 bytes.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int size = 0;
        if ((bitField0 & 1) == 1) {
            Object obj = name;
            if (obj instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                name = bytes;
                size = 0 + CodedOutputStream.computeBytesSize(1, bytes);
            } else {
                ByteString bytes = (ByteString) obj;
                size = 0 + CodedOutputStream.computeBytesSize(1, bytes);
            }
        }
        if ((bitField0 & 2) == 2) {
            Object obj2 = value;
            if (obj2 instanceof String) {
                ByteString bytes2 = ByteString.copyFromUtf8((String) obj2);
                value = bytes2;
                size += CodedOutputStream.computeBytesSize(2, bytes2);
            } else {
                ByteString bytes2 = (ByteString) obj2;
                size += CodedOutputStream.computeBytesSize(2, bytes2);
            }
        }
        if ((bitField0 & 4) == 4) {
            Object obj3 = path;
            if (obj3 instanceof String) {
                ByteString bytes3 = ByteString.copyFromUtf8((String) obj3);
                path = bytes3;
                size += CodedOutputStream.computeBytesSize(3, bytes3);
            } else {
                ByteString bytes3 = (ByteString) obj3;
                size += CodedOutputStream.computeBytesSize(3, bytes3);
            }
        }
        if ((bitField0 & 8) == 8) {
            size += CodedOutputStream.computeEnumSize(4, sourceType.number);
        }
        if ((bitField0 & 16) == 16) {
            Object obj4 = label;
            if (obj4 instanceof String) {
                ByteString bytes4 = ByteString.copyFromUtf8((String) obj4);
                label = bytes4;
                size += CodedOutputStream.computeBytesSize(5, bytes4);
            } else {
                ByteString bytes4 = (ByteString) obj4;
                size += CodedOutputStream.computeBytesSize(5, bytes4);
            }
        }
        // count is sized as int32, so a negative value takes a 10-byte varint: -1 sizes as 1 + 10
        // = 11.
        if ((bitField0 & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, count);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The static setters write fields directly without touching bitField0 or the memoized size;
     * buildPartial calls setBitField last to mark presence.
     */
    public static Object setName(ReaderItem item, Object name) {
        return item.name = name;
    }

    public static Object setValue(ReaderItem item, Object value) {
        return item.value = value;
    }

    public static Object setPath(ReaderItem item, Object path) {
        return item.path = path;
    }

    public static Placement setSource(ReaderItem item, Placement sourceType) {
        return item.sourceType = sourceType;
    }

    public static Object setLabel(ReaderItem item, Object label) {
        return item.label = label;
    }

    public static int setCount(ReaderItem item, int index) {
        return item.count = index;
    }

    public static int setBitField(ReaderItem item, int bitField) {
        return item.bitField0 = bitField;
    }

    /**
     * Returns the name field, not the label; ReaderItemBuilder.mergeFrom uses it to copy the name.
     */
    public static Object getLabel(ReaderItem item) {
        return item.name;
    }

    public static Object getValue(ReaderItem item) {
        return item.value;
    }

    public static Object getPath(ReaderItem item) {
        return item.path;
    }

    /**
     * Returns the label field, which mergeFrom copies under bit 16.
     */
    public static Object getLabelValue(ReaderItem item) {
        return item.label;
    }

    static {
        DEFAULT_INSTANCE = new ReaderItem(true);
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Stream merges in the builder parse through this field, which calls the streaming
     * constructor; it is assigned after the static block in textual order.
     */
    public static Parser<ReaderItem> PARSER = new ReaderItemParser();

    public final void initFields() {
        name = "";
        value = "";
        path = "";
        sourceType = Placement.ORGANIZED_REMOTE;
        // An unset label reads as "1"; the builder starts with the same value.
        label = "1";
        count = 0;
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call records 1 and every call returns true.
        byte b = memoizedIsInitialized;
        if (b == -1) {
            memoizedIsInitialized = 1;
            return true;
        }
        return b == 1;
    }

    public int getCount() {
        return this.count;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public ReaderItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ReaderItemBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ReaderItemBuilder toBuilder() {
        // Copies only the fields whose presence bits are set into a fresh builder.
        return newBuilder().mergeFrom(this);
    }
}
