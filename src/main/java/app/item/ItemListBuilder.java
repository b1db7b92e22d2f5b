/*
 * Collects Item messages for an ItemList, sharing lists with messages until a change forces a
 * copy. Bit 0x1 of bitField0 means items is a private ArrayList this builder may modify. Without
 * that bit, items may be an empty or unmodifiable list borrowed from a message, and
 * ensureItemsIsMutable copies it before any add.
 */
package app.item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

public final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder> implements ItemListOrBuilder {

	public int bitField0;

	public List<Item> items = Collections.emptyList();

	public Item getItem(int index) {
		return items.get(index);
	}

	public ItemListBuilder mergeFrom(ItemList other) {
		// DEFAULT_INSTANCE is skipped by identity; any other empty ItemList is skipped by the
		// isEmpty check below.
		if (other == ItemList.DEFAULT_INSTANCE) {
			return this;
		}
		if (!ItemList.getItems(other).isEmpty()) {
			if (items.isEmpty()) {
				// Borrows the other message's list and clears bit 0x1, so a later add copies it
				// first instead of changing that message's list.
				items = ItemList.getItems(other);
				bitField0 = (bitField0 & ~0x1);
			} else {
				ensureItemsIsMutable();
				items.addAll(ItemList.getItems(other));
			}
		}
		return this;
	}

	public ItemList buildPartial() {
		ItemList result = new ItemList(this, null);
		// Freezing the list and clearing the bit lets the new message and this builder share one
		// unmodifiable list; a later edit through this builder copies it first.
		if ((bitField0 & 0x1) == 0x1) {
			items = Collections.unmodifiableList(items);
			bitField0 = (bitField0 & ~0x1);
		}
		ItemList.setItems(result, items);
		return result;
	}

	@Override
	public ItemListBuilder clone() {
		// The new builder starts empty, so mergeFrom makes it share this builder's list rather
		// than duplicate it.
		return create().mergeFrom(buildPartial());
	}

	public ItemList build() {
		ItemList result = buildPartial();
		boolean isInitialized = true;
		// Here isInitialized() always ends at 1, so the throw happens only if the flag was set to another
		// value elsewhere.
		byte isInitialized_byte = result.memoizedIsInitialized;
		if (isInitialized_byte != -1) {
			isInitialized = isInitialized_byte == 1;
		} else {
			result.memoizedIsInitialized = 1;
		}
		if (!isInitialized) {
			throw new UninitializedMessageException(result);
		}
		return result;
	}

	public final void ensureItemsIsMutable() {
		if ((bitField0 & 0x1) != 0x1) {
			// Copies into a new ArrayList so the shared list stays untouched; the set bit makes
			// later calls skip the copy.
			items = new ArrayList<Item>(items);
			bitField0 |= 0x1;
		}
	}

	public static ItemListBuilder create() {
		return new ItemListBuilder();
	}

	@Override
	public ItemList getDefaultInstanceForType() {
		return ItemList.DEFAULT_INSTANCE;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	@Override
	public ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		// Parses a whole ItemList first, then appends its items after any this builder already
		// holds.
		return mergeFrom(ItemList.PARSER.parsePartialFrom(input, extensionRegistry));
	}
}
