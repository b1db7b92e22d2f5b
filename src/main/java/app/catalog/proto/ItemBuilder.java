/*
 * Collects Item field values and presence bits, then copies them into a new Item through Item's
 * static setters. Values come from the setters, from mergeFrom with another Item, or from a stream
 * that is parsed into a whole Item and then merged. build performs no checks beyond buildPartial.
 */
package app.catalog.proto;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class ItemBuilder extends
        GeneratedMessageLite.Builder<Item, ItemBuilder>
        implements ItemOrBuilder {
    public ItemBuilder() {
        super();
    }

    public static ItemBuilder create() {
        return new ItemBuilder();
    }

    @Override
    public ItemBuilder clone() {
        // Copies this builder's state into a fresh builder by way of a built message.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ItemBuilder mergeFrom(Item other) {
        ItemBuilder result = this;
        // Identity check: merging the default instance changes nothing; otherwise only the fields
        // present in other overwrite this builder's values.
        if (other != Item.defaultInstance) {
            if (other.hasId()) {
                result.setId(other.id);
            }

            if (other.hasCount()) {
                result.setCount(other.count);
            }

            if (other.hasLabel()) {
                // Label and description copy the raw String or ByteString reference and set their
                // bit directly, without decoding.
                result.bits |= 0x00000004;
                result.label = Item.getLabelRef(other);
            }

            if (other.hasDescription()) {
                result.bits |= 0x00000008;
                result.description = Item.getDescriptionRef(other);
            }

            if (other.hasKind()) {
                result.setKind(other.getKind());
            }
        }
        return result;
    }

    public Item buildPartial() {
        Item result = new Item(this, null);
        // All values are copied whether set or not, and the five presence bits carry over one for
        // one, so builder bits 0x13 give message bits 0x13.
        int from_bits = bits;
        int to_bits = 0;
        if ((from_bits & 0x00000001) == 0x00000001) {
            to_bits |= 0x00000001;
        }
        Item.setId(result, id);
        if ((from_bits & 0x00000002) == 0x00000002) {
            to_bits |= 0x00000002;
        }
        Item.setCount(result, count);
        if ((from_bits & 0x00000004) == 0x00000004) {
            to_bits |= 0x00000004;
        }
        Item.setLabelRef(result, label);
        if ((from_bits & 0x00000008) == 0x00000008) {
            to_bits |= 0x00000008;
        }
        Item.setDescriptionRef(result, description);
        if ((from_bits & 0x00000010) == 0x00000010) {
            to_bits |= 0x00000010;
        }
        Item.setKind(result, kind);
        Item.setBits(result, to_bits);
        return result;
    }

    public int bits;

    public int id;

    public ItemBuilder setId(int value) {
        bits |= 0x00000001;
        id = value;

        return this;
    }

    public int count;

    public ItemBuilder setCount(int value) {
        bits |= 0x00000002;
        count = value;

        return this;
    }

    public Object label = "";

    public Object description = "";

    public Placement kind = Placement.ORGANIZED_REMOTE;

    public ItemBuilder setKind(Placement value) {
        // Rejecting null keeps kind non-null for writeTo, which reads kind.value when bit 0x10 is
        // set.
        if (value == null) {
            throw new NullPointerException();
        }

        bits |= 0x00000010;
        kind = value;

        return this;
    }

    @Override
    public Item build() {
        return buildPartial();
    }

    @Override
    public Item getDefaultInstanceForType() {
        return Item.defaultInstance;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // The stream is parsed into a full Item first, then merged field by field.
        return mergeFrom(Item.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
