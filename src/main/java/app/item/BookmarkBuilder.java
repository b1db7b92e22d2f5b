/*
 * Mutable protobuf-lite builder for Item, holding seven fields, each with a presence bit in
 * bitField. Fields are filled by setPosition, by merging another Item (only the fields whose bits
 * are set), or by parsing a stream into an Item and merging that. buildPartial writes every field
 * value into a new Item and then attaches just the bits that were set. That way an Item built here
 * carries both values and presence. clone, build and the stream merge all go through buildPartial
 * or the Item merge path.
 */
package app.item;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;


public final class BookmarkBuilder extends
        GeneratedMessageLite.Builder<Item, BookmarkBuilder>
        implements ItemOrBuilder {
    /**
     * Presence bits: 0x01 text, 0x02 prefix, 0x04 suffix, 0x08 suffixLocation, 0x10 tag, 0x20
     * position, 0x40 comment.
     */
    public int bitField;
    /**
     * Typed Object because Item's raw getters and setters pass the stored values through as they
     * are; each defaults to the empty string.
     */
    public Object text = "";
    public Object prefix = "";
    public Object suffix = "";
    public Object suffixLocation = "";
    public Object tag = "";
    public int position;
    public Object comment = "";


    public static BookmarkBuilder create() {
        return new BookmarkBuilder();
    }

    @Override
    public BookmarkBuilder clone() {
        // The clone gets its own bitField and field slots, so later setters on either builder do
        // not affect the other.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public BookmarkBuilder mergeFrom(Item result) {
        BookmarkBuilder builder = this;
        // Merging the default instance changes nothing. Otherwise each field is copied only when
        // its source bit is set, overwriting this builder's value and setting the same bit here.
        // For example, source bits 0x21 copy just text and position.
        if (result != Item.DEFAULT_INSTANCE) {
            boolean from_bitField0 = ((result.bitField0 & 0x00000001) == 0x00000001);
            if (from_bitField0) {
                builder.bitField |= 0x00000001;
                builder.text = Item.getRawName(result);
            }
            from_bitField0 = ((result.bitField0 & 0x00000002) == 0x00000002);
            if (from_bitField0) {
                builder.bitField |= 0x00000002;
                builder.prefix = Item.getRawLabel(result);
            }
            from_bitField0 = ((result.bitField0 & 0x00000004) == 0x00000004);
            if (from_bitField0) {
                builder.bitField |= 0x00000004;
                builder.suffix = Item.getRawDescription(result);
            }
            from_bitField0 = ((result.bitField0 & 0x00000008) == 0x00000008);
            if (from_bitField0) {
                builder.bitField |= 0x00000008;
                builder.suffixLocation = Item.getRawNote(result);
            }
            from_bitField0 = ((result.bitField0 & 0x00000010) == 0x00000010);
            if (from_bitField0) {
                builder.bitField |= 0x00000010;
                builder.tag = Item.getRawRemark(result);
            }
            from_bitField0 = ((result.bitField0 & 0x00000020) == 0x00000020);
            if (from_bitField0) {
                // setPosition sets bit 0x20 itself, so no separate bit update is needed here.
                builder.setPosition(result.count);
            }
            from_bitField0 = ((result.bitField0 & 0x00000040) == 0x00000040);
            if (from_bitField0) {
                builder.bitField |= 0x00000040;
                builder.comment = Item.getRawExtra(result);
            }
        }
        return builder;
    }

    public BookmarkBuilder setPosition(int v) {
        bitField |= 0x00000020;
        position = v;

        return this;
    }


    public Item buildPartial() {
        Item result = new Item(this, null);
        // Values are written whether or not their bit is set, so an unset field still carries its
        // default ("" or 0); only to_bitField0 records which fields were set.
        int from_bitField0 = bitField;
        int to_bitField0 = 0;
        boolean from_bit_1 = ((from_bitField0 & 0x00000001) == 0x00000001);
        if (from_bit_1) {
            to_bitField0 |= 0x00000001;
        }
        Item.setRawName(result, text);
        boolean bit_2 = ((from_bitField0 & 0x00000002) == 0x00000002);
        if (bit_2) {
            to_bitField0 |= 0x00000002;
        }
        Item.setRawLabel(result, prefix);
        boolean bit_3 = ((from_bitField0 & 0x00000004) == 0x00000004);
        if (bit_3) {
            to_bitField0 |= 0x00000004;
        }
        Item.setRawDescription(result, suffix);
        boolean bit_4 = ((from_bitField0 & 0x00000008) == 0x00000008);
        if (bit_4) {
            to_bitField0 |= 0x00000008;
        }
        Item.setRawNote(result, suffixLocation);
        boolean bit_5 = ((from_bitField0 & 0x00000010) == 0x00000010);
        if (bit_5) {
            to_bitField0 |= 0x00000010;
        }
        Item.setRawRemark(result, tag);
        boolean bit_6 = ((from_bitField0 & 0x00000020) == 0x00000020);
        if (bit_6) {
            to_bitField0 |= 0x00000020;
        }
        Item.setCount(result, position);
        boolean bit_7 = ((from_bitField0 & 0x00000040) == 0x00000040);
        if (bit_7) {
            to_bitField0 |= 0x00000040;
        }
        Item.setRawExtra(result, comment);

        // Presence bits are applied once, after all seven fields have been written.
        Item.setBitField0(result, to_bitField0);

        return result;
    }

    @Override
    public Item build() {
        // No validation is added over buildPartial; isInitialized always returns true, so building
        // never fails for missing fields.
        return buildPartial();
    }

    @Override
    public Item getDefaultInstanceForType() {
        return Item.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public BookmarkBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // The stream is parsed into a whole Item and then merged bit by bit, so only fields
        // flagged in the parsed Item overwrite this builder.
        return mergeFrom(Item.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
