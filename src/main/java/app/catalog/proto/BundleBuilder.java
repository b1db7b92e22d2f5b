/*
 * Collects ChapterData field values and presence bits, then copies them into a new ChapterData
 * through that class's static setters. Values arrive through mergeFrom, either from another
 * message or from a stream that is first parsed into a whole message. The items list may be shared
 * with a merged or built message, and bit 0x8 records whether this builder owns a private mutable
 * copy that it may write to.
 */
package app.catalog.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BundleBuilder extends
        GeneratedMessageLite.Builder<ChapterData, BundleBuilder>
        implements ChapterDataOrBuilder {
    public BundleBuilder() {
        super();
    }

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    @Override
    public BundleBuilder clone() {
        // buildPartial freezes the item list first, so the clone and this builder start out
        // sharing one unmodifiable list, and each copies it before its own first write.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public BundleBuilder mergeFrom(ChapterData other) {
        BundleBuilder result = this;
        // Identity check: merging the shared default instance changes nothing.
        if (other != ChapterData.DEFAULT_INSTANCE) {
            if (other.hasChapterId()) {
                result.bits |= 0x00000001;
                result.name = ChapterData.getChapterIdRef(other);
            }

            if (other.hasChapterTitle()) {
                result.bits |= 0x00000002;
                result.path = ChapterData.getChapterTitleRef(other);
            }

            if (other.hasOrigin()) {
                result.setPlacement(other.origin);
            }

            // An empty builder list adopts the other message's list as is and marks it not owned;
            // otherwise a private copy is made and the new items are appended after the existing
            // ones.
            if (!ChapterData.getItems(other).isEmpty()) {
                if (result.items.isEmpty()) {
                    result.items = ChapterData.getItems(other);
                    result.bits = (result.bits & ~0x00000008);
                } else {
                    result.ensureItemsIsMutable();
                    result.items.addAll(ChapterData.getItems(other));
                }
            }
        }
        return result;
    }

    public ChapterData buildPartial() {
        ChapterData result = new ChapterData(this, null);
        int from_bits = this.bits;
        int to_bits = 0;
        // Bits 0x1, 0x2 and 0x4 carry over as presence, but bit 0x8 is only the list-ownership
        // flag and is never copied, so builder bits 0xD give message bits 0x5.
        if ((from_bits & 0x00000001) == 0x00000001) {
            to_bits |= 0x00000001;
        }
        ChapterData.setChapterIdRef(result, name);
        if ((from_bits & 0x00000002) == 0x00000002) {
            to_bits |= 0x00000002;
        }
        ChapterData.setChapterTitleRef(result, path);
        if ((from_bits & 0x00000004) == 0x00000004) {
            to_bits |= 0x00000004;
        }
        ChapterData.setOrigin(result, placement);
        // Freezing the list and dropping ownership lets the message keep it without a copy; a
        // later builder write then copies it instead of altering the built message.
        if ((bits & 0x00000008) == 0x00000008) {
            items = Collections.unmodifiableList(items);
            bits = (bits & ~0x00000008);
        }
        ChapterData.setItems(result, items);
        ChapterData.setBitField0(result, to_bits);
        return result;
    }

    public int bits;

    public Object name = "";

    public Object path = "";

    public Placement placement = Placement.ORGANIZED_REMOTE;

    public BundleBuilder setPlacement(Placement value) {
        if (value == null) {
            throw new NullPointerException();
        }

        bits |= 0x00000004;
        placement = value;

        return this;
    }

    public List<Item> items = Collections.emptyList();

    public final void ensureItemsIsMutable() {
        if ((bits & 0x00000008) != 0x00000008) {
            items = new ArrayList<Item>(items);
            bits |= 0x00000008;
        }
    }

    @Override
    public ChapterData build() {
        return buildPartial();
    }

    @Override
    public ChapterData getDefaultInstanceForType() {
        return ChapterData.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public BundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFrom(ChapterData.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
