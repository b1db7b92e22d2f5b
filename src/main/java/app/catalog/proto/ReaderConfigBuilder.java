/*
 * Accumulates the fields of a Catalog message and produces Catalog instances from them. Setters
 * and mergeFrom set a presence bit in bitField for each field they touch. buildPartial hands every
 * field value to the new Catalog but passes on only the presence bits that were set, so unset
 * fields arrive with the builder's defaults yet report as absent. The entries list is shared with
 * merged or built Catalogs until ensureItemsMutable copies it, and bit 16 records whether the
 * builder owns a private mutable copy.
 */
package app.catalog.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for constructing Catalog instances incrementally.
 *
 * <p>Provides a fluent API for setting fields before creating the final Catalog object.
 *
 * @see Catalog
 */
public final class ReaderConfigBuilder extends GeneratedMessageLite.Builder<Catalog, ReaderConfigBuilder>
        implements CatalogOrBuilder {
    /**
     * Bits 1, 2, 4 and 8 mark name, value, source type and enabled as set; bit 16 means items is a
     * private ArrayList this builder may change.
     */
    public int bitField;
    public Object name = "";
    public Object value = "";
    public Placement sourceType = Placement.ORGANIZED_REMOTE;
    public boolean enabled;
    public List<ReaderItem> items = Collections.emptyList();

    public static ReaderConfigBuilder create() {
        return new ReaderConfigBuilder();
    }

    @Override
    public ReaderConfigBuilder clone() {
        // Round-trips through buildPartial, so the clone gets only fields whose bits are set;
        // buildPartial also freezes items, so both builders copy the list before their next
        // addition.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ReaderConfigBuilder mergeFrom(Catalog config) {
        ReaderConfigBuilder builder = this;
        // Merging the shared default instance would change nothing, so it is skipped by identity.
        if (config != Catalog.defaultInstance) {
            if (config.hasName()) {
                builder.bitField |= 1;
                builder.name = Catalog.getNameRef(config);
            }
            if (config.hasPath()) {
                builder.bitField |= 2;
                // The Catalog's path reference lands in the builder's value field, and
                // buildPartial hands it back through setPathRef.
                builder.value = Catalog.getPathRef(config);
            }
            if (config.hasPlacement()) {
                builder.setSourceType(config.placement);
            }
            if (config.hasEnabled()) {
                builder.setEnabled(config.isEnabled());
            }
            if (!Catalog.getEntries(config).isEmpty()) {
                // An empty builder list adopts the Catalog's list without copying and clears bit
                // 16 (-17 is ~16), so a later addition copies it first instead of changing the
                // Catalog's list.
                if (builder.items.isEmpty()) {
                    builder.items = Catalog.getEntries(config);
                    builder.bitField &= -17;
                } else {
                    builder.ensureItemsMutable();
                    builder.items.addAll(Catalog.getEntries(config));
                }
            }
        }
        return builder;
    }

    public ReaderConfigBuilder setSourceType(Placement type) {
        if (type == null) {
            throw new NullPointerException();
        }
        bitField |= 4;
        sourceType = type;
        return this;
    }

    public ReaderConfigBuilder setEnabled(boolean enabled) {
        bitField |= 8;
        this.enabled = enabled;
        return this;
    }

    public final void ensureItemsMutable() {
        if ((bitField & 16) != 16) {
            items = new ArrayList<>(items);
            bitField |= 16;
        }
    }

    public Catalog buildPartial() {
        Catalog config = new Catalog(this, null);
        int from = bitField;
        int to = 0;
        if ((from & 1) == 1) {
            to = 0 | 1;
        }
        Catalog.setNameRef(config, name);
        if ((from & 2) == 2) {
            to |= 2;
        }
        Catalog.setPathRef(config, value);
        if ((from & 4) == 4) {
            to |= 4;
        }
        Catalog.setPlacement(config, sourceType);
        if ((from & 8) == 8) {
            to |= 8;
        }
        Catalog.setEnabled(config, enabled);
        // Freezes the owned list and gives up ownership, so the built Catalog keeps an
        // unmodifiable list and the next addition through ensureItemsMutable works on a fresh
        // copy.
        if ((bitField & 16) == 16) {
            items = Collections.unmodifiableList(items);
            bitField &= -17;
        }
        Catalog.setEntries(config, items);
        Catalog.setBits(config, to);
        return config;
    }

    @Override
    public Catalog build() {
        return buildPartial();
    }

    @Override
    public Catalog getDefaultInstanceForType() {
        return Catalog.defaultInstance;
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so a partially filled builder always counts as initialized.
        return true;
    }

    @Override
    public ReaderConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFrom(Catalog.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
