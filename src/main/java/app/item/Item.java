/*
 * Holds one protobuf-lite message of seven optional fields, six strings and one int32. The parsing
 * constructor reads these fields from a CodedInputStream, and writeTo writes them back out.
 * Parsing stores each string field as the raw ByteString from the wire. The public getters turn
 * that ByteString into a String, and the private byte getters used by writeTo and
 * getSerializedSize turn it back; each getter stores its result in the same Object field. The
 * static getRaw, setRaw, setCount and setBitField0 helpers let other code read and fill fields and
 * presence bits directly. Because getSerializedSize caches its result, fields should be settled
 * before the first size or write call.
 */
package app.item;

import java.io.IOException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Item keeps each string field as either a String or a ByteString, converting in whichever
 * direction a caller needs and storing the result back. Bits 0x1 to 0x40 of bitField0 mark which
 * of fields 1 to 7 are present.
 */
public final class Item extends GeneratedMessageLite implements ItemOrBuilder {

	/***
	 * Parser
	 */
	public static Parser<Item> PARSER = new BookmarkParser();

	/***
	 * Default Instance of Item
	 */
	public static final Item DEFAULT_INSTANCE = new Item(true);
	static {
		// The boolean constructor sets nothing, so the default instance's string fields stay null
		// until initFields gives them empty Strings here.
		DEFAULT_INSTANCE.initFields();
	}

	/**
	 * -1 means not yet computed; the first call to isInitialized() sets it to 1.
	 */
	public byte memoizedIsInitialized = (byte) -1;

	/**
	 * -1 means no size has been computed yet; getSerializedSize() fills it once and returns the
	 * cached value after that.
	 */
	public int memoizedSerializedSize = -1;

	/**
	 * Presence bits: 0x1 name, 0x2 label, 0x4 description, 0x8 note, 0x10 remark, 0x20 count, 0x40
	 * extra, matching field numbers 1 to 7.
	 */
	public int bitField0;

	/**
	 * Field 7; like the other Object fields it holds either a String or a ByteString, and
	 * initFields starts it as an empty String.
	 */
	public Object extra;

	/**
	 * Field 6, written only when bit 0x20 is set; initFields resets it to 0.
	 */
	public int count;

	public Object name;

	public Object label;

	public Object description;

	public Object note;

	public Object remark;

	/**
	 * Creates an instance with no fields assigned; the argument is ignored.
	 */
	public Item(boolean b) {
	}

	/**
	 * Each tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1,
	 * length-delimited, and 48 = (6 << 3) | 0 is field 6, varint. A field seen twice keeps the
	 * last value read. initFields runs first, so absent fields read as empty strings or 0, with
	 * their presence bits clear.
	 */
	public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BookmarkBase bookmarkBase) throws InvalidProtocolBufferException {
		initFields();
		boolean done = false;
		try {
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				case 10: // tag: 1
					bitField0 |= 0x1;
					// Keeps the raw bytes; getName decodes them on first use.
					name = input.readBytes();
					break;
				case 18: // tag: 2
					bitField0 |= 0x2;
					label = input.readBytes();
					break;
				case 26: // tag: 3
					bitField0 |= 0x4;
					description = input.readBytes();
					break;
				case 34:// tag: 4
					bitField0 |= 0x8;
					note = input.readBytes();
					break;
				case 42: // tag: 5
					bitField0 |= 0x10;
					remark = input.readBytes();
					break;
				case 48: // tag: 6
					bitField0 |= 0x20;
					count = input.readInt32();
					break;
				case 58: // tag: 7
					bitField0 |= 0x40;
					extra = input.readBytes();
					break;
				// A false result from input.skipField(tag) ends the loop just like tag 0.
				default: {
					if (!input.skipField(tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException exception) {
			// Protocol buffer errors pass through unchanged, while other IOExceptions are rethrown
			// as InvalidProtocolBufferException carrying only their message.
			throw exception;
		} catch (IOException exception) {
			throw new InvalidProtocolBufferException(exception.getMessage());
		}
	}

	/**
	 * No field values are copied here, so they stay at Java defaults (null strings, count 0, no
	 * presence bits) unless set afterwards, for example through the static setRaw helpers and
	 * setBitField0.
	 */
	public Item(GeneratedMessageLite.Builder builder, BookmarkBase bookmarkBase) {
		super(builder);
	}

	@Override
	public final boolean isInitialized() {
		// No field is required, so the first call stores 1 and returns true; later calls report
		// whatever the flag holds.
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == -1) {
			memoizedIsInitialized = 1;
			return true;
		}
		return isInitialized == 1;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// When the size is not yet cached, this call also runs the byte getters, which replace
		// String fields with ByteStrings, so the writes below reuse those objects.
		getSerializedSize();
		if ((bitField0 & 0x1) == 0x1) {
			output.writeBytes(1, getNameBytes());
		}
		if ((bitField0 & 0x2) == 0x2) {
			output.writeBytes(2, getLabelBytes());
		}
		if ((bitField0 & 0x4) == 0x4) {
			output.writeBytes(3, getDescriptionBytes());
		}
		if ((bitField0 & 0x8) == 0x8) {
			output.writeBytes(4, getNoteBytes());
		}
		if ((bitField0 & 0x10) == 0x10) {
			output.writeBytes(5, getRemarkBytes());
		}
		if ((bitField0 & 0x20) == 0x20) {
			output.writeInt32(6, count);
		}
		if ((bitField0 & 0x40) == 0x40) {
			output.writeBytes(7, getExtraBytes());
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		// The order and bit tests must match writeTo exactly, or the cached size will differ from the
		// bytes written.
		size = 0;
		if ((bitField0 & 0x1) == 0x1) {
			// computeBytesSize counts tag, length prefix and data: a 3-byte name adds 1 + 1 + 3 =
			// 5 bytes.
			size += CodedOutputStream.computeBytesSize(1, getNameBytes());
		}
		if ((bitField0 & 0x2) == 0x2) {
			size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
		}
		if ((bitField0 & 0x4) == 0x4) {
			size += CodedOutputStream.computeBytesSize(3, getDescriptionBytes());
		}
		if ((bitField0 & 0x8) == 0x8) {
			size += CodedOutputStream.computeBytesSize(4, getNoteBytes());
		}
		if ((bitField0 & 0x10) == 0x10) {
			size += CodedOutputStream.computeBytesSize(5, getRemarkBytes());
		}
		if ((bitField0 & 0x20) == 0x20) {
			// Count 5 adds 2 bytes, but a negative count adds 11, because a negative int32 is
			// sign-extended to a ten-byte varint.
			size += CodedOutputStream.computeInt32Size(6, count);
		}
		if ((bitField0 & 0x40) == 0x40) {
			size += CodedOutputStream.computeBytesSize(7, getExtraBytes());
		}
		// Nothing resets this cache, so changing a field or presence bit after this point does not
		// change the size returned.
		memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Resets the seven value fields but not bitField0, so the presence bits alone decide what
	 * writeTo emits.
	 */
	public final void initFields() {
		name = "";
		label = "";
		description = "";
		note = "";
		remark = "";
		count = 0;
		extra = "";
	}

	/**
	 * A cached String is returned directly; otherwise the ByteString is decoded as UTF-8.
	 */
	public String getName() {
		Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			// The cast holds because the field only ever contains a String or a ByteString.
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// The String is stored back only when bs.isValidUtf8() is true; otherwise every call converts
			// again.
			if (bs.isValidUtf8()) {
				name = s;
			}
			return s;
		}
	}

	/**
	 * Same decode-and-store steps as getName, for field 3.
	 */
	public String getDescription() {
		Object ref = description;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				description = s;
			}
			return s;
		}
	}

	/**
	 * Same decode-and-store steps as getName, for field 4.
	 */
	public String getNote() {
		Object ref = note;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				note = s;
			}
			return s;
		}
	}

	/**
	 * Same decode-and-store steps as getName, for field 7.
	 */
	public String getExtra() {
		Object ref = extra;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				extra = s;
			}
			return s;
		}
	}

	/**
	 * Encodes a String field to UTF-8 and keeps the ByteString, so getSerializedSize and writeTo
	 * measure and write the same object; a field already holding a ByteString is returned as is.
	 */
	private ByteString getNameBytes() {
		Object ref = name;
		// After this the field holds the ByteString, so a later getter converts back, and caches the
		// result only when isValidUtf8() allows it.
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same String-to-ByteString conversion as getNameBytes, for field 2.
	 */
	private ByteString getLabelBytes() {
		Object ref = label;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			label = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same conversion as getNameBytes, for field 3.
	 */
	private ByteString getDescriptionBytes() {
		Object ref = description;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			description = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same conversion as getNameBytes, for field 4.
	 */
	private ByteString getNoteBytes() {
		Object ref = note;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			note = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same conversion as getNameBytes, for field 5.
	 */
	private ByteString getRemarkBytes() {
		Object ref = remark;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			remark = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same conversion as getNameBytes, for field 7.
	 */
	private ByteString getExtraBytes() {
		Object ref = extra;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			extra = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static BookmarkBuilder newBuilder() {
		return BookmarkBuilder.create();
	}

	/**
	 * Replaces all presence bits at once rather than adding one, and returns the value stored.
	 */
	public static int setBitField0(Item item, int bitField0) {
		item.bitField0 = bitField0;
		return bitField0;
	}

	/**
	 * Returns the field as stored, String or ByteString, without conversion.
	 */
	public static Object getRawExtra(Item item) {
		return item.extra;
	}

	/**
	 * Leaves bitField0 alone, so the value is written only if bit 0x40 is also set. Any object
	 * other than a String or ByteString would fail the casts in getExtra and getExtraBytes.
	 */
	public static Object setRawExtra(Item item, Object extra) {
		item.extra = extra;
		return extra;
	}

	/**
	 * Does not set bit 0x20; count is serialized only once that bit is set separately.
	 */
	public static int setCount(Item item, int count) {
		item.count = count;
		return count;
	}

	public static Object getRawName(Item item) {
		return item.name;
	}

	/**
	 * Like setRawExtra, for field 1, which needs bit 0x1 to be written.
	 */
	public static Object setRawName(Item item, Object name) {
		item.name = name;
		return name;
	}

	public static Object getRawLabel(Item item) {
		return item.label;
	}

	/**
	 * Like setRawExtra, for field 2, which needs bit 0x2.
	 */
	public static Object setRawLabel(Item item, Object label) {
		item.label = label;
		return label;
	}

	public static Object getRawDescription(Item item) {
		return item.description;
	}

	/**
	 * Like setRawExtra, for field 3, which needs bit 0x4.
	 */
	public static Object setRawDescription(Item item, Object description) {
		item.description = description;
		return description;
	}

	public static Object getRawNote(Item item) {
		return item.note;
	}

	/**
	 * Like setRawExtra, for field 4, which needs bit 0x8.
	 */
	public static Object setRawNote(Item item, Object note) {
		item.note = note;
		return note;
	}

	public static Object getRawRemark(Item item) {
		return item.remark;
	}

	/**
	 * Like setRawExtra, for field 5, which needs bit 0x10.
	 */
	public static Object setRawRemark(Item item, Object remark) {
		item.remark = remark;
		return remark;
	}

	@Override
	public Item getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public BookmarkBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public BookmarkBuilder toBuilder() {
		// Starts a fresh builder and merges this message into it.
		return newBuilder().mergeFrom(this);
	}
}
