/*
 * Represents one chapter's metadata as a protobuf-lite message that is read from and written to
 * the wire format by hand and has no builder. Parsing goes through ChapterMetaParser into the
 * stream constructor, which fills fields by tag and sets one presence bit per field in bits.
 * writeTo and getSerializedSize emit only the fields whose bit is set. Text fields are held as
 * Object, either a String or a ByteString, and are swapped between the two in place: sizing and
 * writing store the UTF-8 bytes, while getTitle stores the decoded String. The serialized size is
 * computed once, memoized, and reused by writeTo.
 */
package ad.data.bean;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ChapterMeta extends GeneratedMessageLite
        implements ChapterMetaOrBuilder {
    /**
     * The parser for this message type; each parse builds a fresh ChapterMeta through the stream
     * constructor.
     */
    public static Parser<ChapterMeta> PARSER = new ChapterMetaParser();
    public static final ChapterMeta defaultInstance;

    static {
        // Built without parsing and then given field defaults. Its bits stay 0, so it serializes
        // to zero bytes.
        defaultInstance = new ChapterMeta(true);
        defaultInstance.initFields();
    }

    /**
     * The text fields title, author, summary, category, status and language each hold either a
     * String or a ByteString. getTitle and the serializers replace one form with the other in
     * place.
     */
    public Object title;
    /**
     * Holds -1 until getSerializedSize first runs. After that the stored size is returned
     * unchanged, so fields must not be altered once the message has been sized.
     */
    public int memoizedSerializedSize;
    public Object author;
    public Object summary;
    public int index;
    public int version;
    public Object category;
    public int rank;
    public Object status;
    public Object language;
    /**
     * Holds -1 while unchecked and 1 once isInitialized has run.
     */
    public byte memoizedIsInitialized;
    public long timestamp;
    public int count;
    /**
     * A presence mask with one bit per field: 1 title, 2 author, 4 summary, 8 index, 16 version,
     * 32 category, 64 rank, 128 status, 256 language, 512 timestamp and 1024 count.
     */
    public int bits;

    @Override
    public Parser<ChapterMeta> getParserForType() {
        return PARSER;
    }

    @Override
    public ChapterMeta getDefaultInstanceForType() {
        return defaultInstance;
    }

    /** The catalog's chapter entries are only read and re-written whole; they have no builder. */
    @Override
    public com.google.protobuf.MessageLite.Builder newBuilderForType() {
        throw new UnsupportedOperationException("ChapterMeta has no builder");
    }

    @Override
    public com.google.protobuf.MessageLite.Builder toBuilder() {
        throw new UnsupportedOperationException("ChapterMeta has no builder");
    }

    /**
     * Skips initFields, so the text fields stay null until initFields is called, as the static
     * block does for defaultInstance.
     */
    public ChapterMeta(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Starts from the initFields defaults, so fields absent from the input keep them, for example
     * status "1" and language "0". The extension registry and the marker are not consulted.
     */
    public ChapterMeta(CodedInputStream input,
                       ExtensionRegistryLite extensionRegistry, AccessMarker marker)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean done = false;


        while (!done) {
            try {
                // Each tag is the field number shifted left by 3, ORed with the wire type. For
                // example, 18 = (2 << 3) | 2 is field 2 as length-delimited bytes, and 40 = (5 <<
                // 3) | 0 is field 5 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unknown fields are skipped. skipField returns false on an end-group tag,
                        // and that also stops parsing.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    case 18:
                        this.bits |= 1;
                        // The title is kept as raw bytes, and decoding to a String is left to
                        // getTitle.
                        this.title = input.readBytes();
                        break;
                    case 26:
                        this.bits |= 2;
                        this.author = input.readBytes();
                        break;
                    case 34:
                        this.bits |= 4;
                        this.summary = input.readBytes();
                        break;
                    case 40:
                        this.bits |= 8;
                        this.index = input.readUInt32();
                        break;
                    case 48:
                        this.bits |= 16;
                        this.version = input.readUInt32();
                        break;
                    case 58:
                        this.bits |= 32;
                        this.category = input.readBytes();
                        break;
                    case 64:
                        this.bits |= 64;
                        this.rank = input.readUInt32();
                        break;
                    case 74:
                        this.bits |= 128;
                        this.status = input.readBytes();
                        break;
                    case 82:
                        this.bits |= 256;
                        this.language = input.readBytes();
                        break;
                    case 88: {
                        this.bits |= 512;
                        // 64-bit varint, read byte by byte
                        long value = 0L;
                        int shift = 0;
                        // Each byte contributes its low 7 bits, least significant group first, and
                        // a clear high bit ends the number. For example, bytes 0xAC 0x02 give 0x2C
                        // + (2 << 7) = 44 + 256 = 300. An 11th byte would need shift 70, so the
                        // check rejects any varint longer than 10 bytes.
                        while (true) {
                            if (shift >= 64) {
                                throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
                            }
                            byte b = input.readRawByte();
                            value |= (long) (b & 0x7f) << shift;
                            if ((b & 0x80) == 0) {
                                break;
                            }
                            shift += 7;
                        }
                        this.timestamp = value;
                        break;
                    }
                    case 96:
                        this.bits |= 1024;
                        this.count = input.readUInt32();
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        // The first call stores 1 and reports true; later calls report whether the stored byte is
        // 1.
        byte isInitialized = this.memoizedIsInitialized;
        boolean result = true;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                result = false;
            }

            return result;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Sets the field defaults, all empty or zero except status "1" and language "0". bits is not
     * touched, so none of these defaults is marked present or written.
     */
    public final void initFields() {
        this.title = "";
        this.author = "";
        this.summary = "";
        this.index = 0;
        this.version = 0;
        this.category = "";
        this.rank = 0;
        this.status = "1";
        this.language = "0";
        this.timestamp = 0L;
        this.count = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first fills the memoized size and converts every present String field
        // to a ByteString before any bytes go out.
        this.getSerializedSize();
        // Each present text field is encoded to UTF-8 once, and the ByteString is stored back so
        // later writes and size calls skip the encoding.
        if ((this.bits & 1) == 1) {
            Object b;
            if (this.title instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.title);
                this.title = b;
            } else {
                b = (ByteString) this.title;
            }

            // Fields go out in ascending field number, 2 through 12, matching the tags the stream
            // constructor accepts.
            output.writeBytes(2, (ByteString) b);
        }

        if ((this.bits & 2) == 2) {
            Object b;
            if (this.author instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.author);
                this.author = b;
            } else {
                b = (ByteString) this.author;
            }

            output.writeBytes(3, (ByteString) b);
        }

        if ((this.bits & 4) == 4) {
            Object b;
            if (this.summary instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.summary);
                this.summary = b;
            } else {
                b = (ByteString) this.summary;
            }

            output.writeBytes(4, (ByteString) b);
        }

        if ((this.bits & 8) == 8) {
            output.writeUInt32(5, this.index);
        }

        if ((this.bits & 16) == 16) {
            output.writeUInt32(6, this.version);
        }

        if ((this.bits & 32) == 32) {
            Object b;
            if (this.category instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.category);
                this.category = b;
            } else {
                b = (ByteString) this.category;
            }

            output.writeBytes(7, (ByteString) b);
        }

        if ((this.bits & 64) == 64) {
            output.writeUInt32(8, this.rank);
        }

        if ((this.bits & 128) == 128) {
            Object b;
            if (this.status instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.status);
                this.status = b;
            } else {
                b = (ByteString) this.status;
            }

            output.writeBytes(9, (ByteString) b);
        }

        if ((this.bits & 256) == 256) {
            Object b;
            if (this.language instanceof String) {
                b =
                        ByteString.copyFromUtf8((String) this.language);
                this.language = b;
            } else {
                b = (ByteString) this.language;
            }

            output.writeBytes(10, (ByteString) b);
        }

        if ((this.bits & 512) == 512) {
            // Written as an unsigned 64-bit varint, which is the encoding the constructor's byte
            // loop reads back.
            output.writeUInt64(11, this.timestamp);
        }

        if ((this.bits & 1024) == 1024) {
            output.writeUInt32(12, this.count);
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached size is returned without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            Object b;
            if ((this.bits & 1) == 1) {
                if (this.title instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.title);
                    this.title = b;
                } else {
                    b = (ByteString) this.title;
                }

                size += CodedOutputStream.computeBytesSize(2, (ByteString) b);
            }

            if ((this.bits & 2) == 2) {
                if (this.author instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.author);
                    this.author = b;
                } else {
                    b = (ByteString) this.author;
                }

                size += CodedOutputStream.computeBytesSize(3, (ByteString) b);
            }

            if ((this.bits & 4) == 4) {
                if (this.summary instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.summary);
                    this.summary = b;
                } else {
                    b = (ByteString) this.summary;
                }

                size += CodedOutputStream.computeBytesSize(4, (ByteString) b);
            }

            if ((this.bits & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(5, this.index);
            }

            if ((this.bits & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(6,
                        this.version);
            }

            if ((this.bits & 32) == 32) {
                if (this.category instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.category);
                    this.category = b;
                } else {
                    b = (ByteString) this.category;
                }

                size += CodedOutputStream.computeBytesSize(7,
                        (ByteString) b);
            }

            if ((this.bits & 64) == 64) {
                size += CodedOutputStream.computeUInt32Size(8,
                        this.rank);
            }

            if ((this.bits & 128) == 128) {
                if (this.status instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.status);
                    this.status = b;
                } else {
                    b = (ByteString) this.status;
                }

                size += CodedOutputStream.computeBytesSize(9,
                        (ByteString) b);
            }

            if ((this.bits & 256) == 256) {
                if (this.language instanceof String) {
                    b =
                            ByteString.copyFromUtf8((String) this.language);
                    this.language = b;
                } else {
                    b = (ByteString) this.language;
                }

                size += CodedOutputStream.computeBytesSize(10,
                        (ByteString) b);
            }

            if ((this.bits & 512) == 512) {
                // Each test clears the low 7·k bits and checks whether anything is left, which
                // gives the varint byte count k. For example, 300 has bits above 0x7F but none
                // above 0x3FFF, so it takes 2 bytes, and any negative value takes 10.
                long value = this.timestamp;
                // tag size plus the varint length of the timestamp
                size += CodedOutputStream.computeTagSize(11)
                        + ((value & ~0x7FL) == 0L ? 1
                        : (value & ~0x3FFFL) == 0L ? 2
                        : (value & ~0x1FFFFFL) == 0L ? 3
                        : (value & ~0xFFFFFFFL) == 0L ? 4
                        : (value & ~0x7FFFFFFFFL) == 0L ? 5
                        : (value & ~0x3FFFFFFFFFFL) == 0L ? 6
                        : (value & ~0x1FFFFFFFFFFFFL) == 0L ? 7
                        : (value & ~0xFFFFFFFFFFFFFFL) == 0L ? 8
                        : (value & 0x8000000000000000L) == 0L ? 9 : 10);
            }

            if ((this.bits & 1024) == 1024) {
                size += CodedOutputStream.computeUInt32Size(12, this.count);
            }

            // Stored so that later size calls and writeTo reuse it.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Decodes a ByteString title on demand. It caches the String only when the bytes are valid
     * UTF-8, so an invalid title is decoded again on every call.
     */
    public String getTitle() {
        Object ref = this.title;
        if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title = s;
            }

            return s;
        } else {
            return (String) ref;
        }
    }

}
