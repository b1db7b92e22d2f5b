/*
 * Accumulates the fields of a Book message, builds Book instances from them, and absorbs a parsed
 * or existing Book field by field. The builder's bits and the Book's bitField0 are numbered
 * differently. The builder reserves bit 32 for list ownership, so its bits 64, 128 and 256
 * correspond to the message's bits 32, 64 and 128, and buildPartial and mergeFrom translate
 * between the two. The chapter list is shared with built messages until a merge needs to append to
 * it, and it is copied first at that point.
 */
package ad.data.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Mutable builder for Book; bit i of bits records which field was set, and bit 32 means items is
 * a private mutable list.
 */
public final class ItemBuilder extends GeneratedMessageLite.Builder<Book,
        ItemBuilder> implements BookOrBuilder {
    public int bits;
    public Object title = "";
    public Object source = "";
    public int number;
    public Object note = "";
    public boolean free;
    public List<ChapterMeta> items = Collections.emptyList();
    public int rank;
    public Object extra = "";
    public Object tag = "";

    public static ItemBuilder newBuilder() {
        return new ItemBuilder();
    }

    /**
     * Copies by building a Book snapshot and merging it into a new builder, so only fields whose
     * bits are set carry over.
     */
    @Override
    public ItemBuilder clone() {
        return newBuilder().mergeFrom(buildPartial());
    }

    /** A snapshot of this builder's state. */
    @Override
    public Book buildPartial() {
        Book result = new Book(this, null);
        // Every value is copied into the Book, but only fields whose builder bit is set are marked
        // present in the result's mask.
        int from_bitField0_ = this.bits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        Book.setTitle(result, this.title);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        Book.setAuthor(result, this.source);
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }

        Book.setPages(result, this.number);
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }

        Book.setSummary(result, this.note);
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }

        Book.setPublished(result, this.free);
        // The list is frozen and the builder gives up ownership, so the built Book and this
        // builder can share it. A later append in mergeFrom then copies the list first instead of
        // changing the Book's list.
        if ((this.bits & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
            this.bits = (this.bits & ~32);
        }

        Book.setChapters(result, this.items);
        // Builder bit 64 becomes message bit 32, because the message mask has no bit for list
        // ownership.
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 32;
        }

        Book.setVersion(result, this.rank);
        if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 64;
        }

        Book.setNotes(result, this.extra);
        if ((from_bitField0_ & 256) == 256) {
            to_bitField0_ |= 128;
        }

        Book.setTag(result, this.tag);
        Book.setBitField0(result, to_bitField0_);
        return result;
    }

    @Override
    public Book build() {
        // No required-field check is made here, and isInitialized below returns true
        // unconditionally.
        return buildPartial();
    }

    @Override
    public Book getDefaultInstanceForType() {
        return Book.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public ItemBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // The stream is parsed into a whole Book first, which is then merged field by field.
        return mergeFrom(Book.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Merges the message's present fields into this builder. */
    @Override
    public ItemBuilder mergeFrom(Book result) {
        ItemBuilder builder = this;
        // Merging the default instance leaves the builder unchanged.
        if (result != Book.DEFAULT_INSTANCE) {
            if ((result.bitField0 & 1) == 1) {
                builder.bits |= 1;
                builder.title = Book.getTitle(result);
            }

            if ((result.bitField0 & 2) == 2) {
                builder.bits |= 2;
                builder.source = Book.getAuthor(result);
            }

            if ((result.bitField0 & 4) == 4) {
                int pages = result.getPages();
                builder.bits |= 4;
                builder.number = pages;
            }

            if ((result.bitField0 & 8) == 8) {
                builder.bits |= 8;
                builder.note = Book.getSummary(result);
            }

            if ((result.bitField0 & 16) == 16) {
                boolean published = result.getPublished();
                builder.bits |= 16;
                builder.free = published;
            }

            // Chapters are appended rather than replaced. An empty builder list simply adopts the
            // message's list and stays unowned; otherwise the list is copied once into an
            // ArrayList and extended. For example, merging a Book with 3 chapters and then one
            // with 2 gives 5 entries in a new private list.
            if (!Book.getChapters(result).isEmpty()) {
                if (builder.items.isEmpty()) {
                    builder.items = Book.getChapters(result);
                    builder.bits = (builder.bits & ~32);
                } else {
                    if ((builder.bits & 32) != 32) {
                        builder.items = new ArrayList<>(builder.items);
                        builder.bits |= 32;
                    }
                    builder.items.addAll(Book.getChapters(result));
                }
            }

            // Message bits 32, 64 and 128 map back to builder bits 64, 128 and 256.
            if ((result.bitField0 & 32) == 32) {
                int version = result.getVersion();
                builder.bits |= 64;
                builder.rank = version;
            }

            if ((result.bitField0 & 64) == 64) {
                builder.bits |= 128;
                builder.extra = Book.getNotes(result);
            }

            if ((result.bitField0 & 128) == 128) {
                builder.bits |= 256;
                builder.tag = Book.getTag(result);
            }
        }
        return builder;
    }

}
