/*
 * Collects ReaderItem fields and builds ReaderItem messages from them. Each setter or merged field
 * sets the matching presence bit, with the same layout as ReaderItem.bitField0. buildPartial
 * copies every value into the new item but passes on only the set bits. The item's count is kept
 * here as index and stored through ReaderItem.setCount.
 */
package app.catalog.proto;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class ReaderItemBuilder extends GeneratedMessageLite.Builder<ReaderItem, ReaderItemBuilder>
        implements ReaderItemOrBuilder {
    /**
     * Bits 1 name, 2 value, 4 path, 8 source type, 16 label, 32 index (the item's count).
     */
    public int bitField;
    public Object name = "";
    public Object value = "";
    public Object path = "";
    public Placement sourceType = Placement.ORGANIZED_REMOTE;
    public Object label = "1";
    public int index;

    public static ReaderItemBuilder create() {
        return new ReaderItemBuilder();
    }

    @Override
    public ReaderItemBuilder clone() {
        // A clone holds only fields whose bits are set; unset ones fall back to this class's
        // initial values, which match ReaderItem.initFields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ReaderItemBuilder mergeFrom(ReaderItem item) {
        ReaderItemBuilder builder = this;
        // The default instance carries no set fields, so it is skipped by identity.
        if (item != ReaderItem.DEFAULT_INSTANCE) {
            if (item.hasName()) {
                builder.bitField |= 1;
                // getLabel returns the item's name field, so this copies name to name.
                builder.name = ReaderItem.getLabel(item);
            }
            if (item.hasValue()) {
                builder.bitField |= 2;
                builder.value = ReaderItem.getValue(item);
            }
            if (item.hasPath()) {
                builder.bitField |= 4;
                builder.path = ReaderItem.getPath(item);
            }
            if (item.hasSourceType()) {
                builder.setSourceType(item.sourceType);
            }
            // Bits 16 and 32 are tested directly on bitField0, as ReaderItem has no has-method for
            // label or count.
            if ((item.bitField0 & 16) == 16) {
                builder.bitField |= 16;
                builder.label = ReaderItem.getLabelValue(item);
            }
            if ((item.bitField0 & 32) == 32) {
                builder.setIndex(item.getCount());
            }
        }
        return builder;
    }

    public ReaderItemBuilder setIndex(int index) {
        bitField |= 32;
        this.index = index;
        return this;
    }

    public ReaderItemBuilder setSourceType(Placement type) {
        if (type == null) {
            throw new NullPointerException();
        }
        bitField |= 8;
        sourceType = type;
        return this;
    }

    public ReaderItem buildPartial() {
        ReaderItem item = new ReaderItem(this, null);
        int from = bitField;
        int to = 0;
        if ((from & 1) == 1) {
            to = 0 | 1;
        }
        // Every value is copied whatever its bit, so an unset field carries its default while the
        // item reports it absent; with bitField 33 (32 | 1) the item marks only name and count as
        // present.
        ReaderItem.setName(item, name);
        if ((from & 2) == 2) {
            to |= 2;
        }
        ReaderItem.setValue(item, value);
        if ((from & 4) == 4) {
            to |= 4;
        }
        ReaderItem.setPath(item, path);
        if ((from & 8) == 8) {
            to |= 8;
        }
        ReaderItem.setSource(item, sourceType);
        if ((from & 16) == 16) {
            to |= 16;
        }
        ReaderItem.setLabel(item, label);
        if ((from & 32) == 32) {
            to |= 32;
        }
        ReaderItem.setCount(item, index);
        ReaderItem.setBitField(item, to);
        return item;
    }

    @Override
    public ReaderItem build() {
        return buildPartial();
    }

    @Override
    public ReaderItem getDefaultInstanceForType() {
        return ReaderItem.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public ReaderItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Parses a whole ReaderItem from the stream, then merges its set fields into this builder.
        return mergeFrom(ReaderItem.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
