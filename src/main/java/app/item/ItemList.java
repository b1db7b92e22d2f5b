/*
 * Holds a repeated list of Item messages under field 1. The parsing constructor reads each
 * embedded Item with Item.PARSER and then makes the list unmodifiable. writeTo emits each element
 * as its own field-1 record. ItemListBuilder creates instances through the builder constructor and
 * hands over its list with the static setItems helper.
 */
package app.item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ItemList extends GeneratedMessageLite implements ItemListOrBuilder {
	
	/***
	 * Parser
	 */
	public static Parser<ItemList> PARSER = new BookmarkListParser();
	
	/***
	 * Default Instance of ItemList
	 */
	public static final ItemList DEFAULT_INSTANCE = new ItemList(true);
	static{DEFAULT_INSTANCE.initFields();}
	
	public byte memoizedIsInitialized = (byte) -1;

	public int memoizedSerializedSize = -1;
	
	/**
	 * Unmodifiable after parsing or initFields; on an instance from either other constructor it
	 * stays null until initFields or setItems assigns it.
	 */
	public List<Item> items;
	
	/***
	 * Constructor of the default instance
	 */
	public ItemList(boolean b) {}

	/***
	 * Constructor reading the items from the input
	 */
	public ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BookmarkBase bookmarkBase) throws InvalidProtocolBufferException {
		initFields();
		// Bit 0x1 means items has been replaced by a fresh ArrayList, so the shared empty list
		// from initFields is never added to.
		int mutable_bitField0 = 0;
		boolean done = false;
		try {
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				case 10:// tag: 1
					if ((mutable_bitField0 & 0x1) != 0x1) {
						items = new ArrayList<Item>();
						mutable_bitField0 |= 0x1;
					}
					// readMessage reads a length prefix and parses that many bytes with
					// Item.PARSER; items keep wire order, and every field-1 record appends one
					// more.
					items.add(input.readMessage(Item.PARSER, extensionRegistry));
					break;
				default: {
					if (!input.skipField(tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException exception) {
			throw exception;
		} catch (IOException exception) {
			throw new InvalidProtocolBufferException(exception.getMessage());
		} finally {
			// Runs whether parsing ends normally or throws, so the list is made unmodifiable
			// before control leaves.
			if ((mutable_bitField0 & 0x1) == 0x1) {
				items = Collections.unmodifiableList(items);
			}
		}
	}

	public ItemList(GeneratedMessageLite.Builder builder, BookmarkBase bookmarkBase) {
		super(builder);
	}
	
	public static ItemListBuilder create() {
		return ItemListBuilder.create();
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		// An empty list writes nothing, giving zero bytes.
		for (int i = 0; i < items.size(); i++) {
			output.writeMessage(1, items.get(i));
		}
	}

	@Override
	public ItemListBuilder toBuilder() {
		return create().mergeFrom(this);
	}

	/**
	 * Returns the list itself, which may be unmodifiable; ItemListBuilder.mergeFrom shares it
	 * rather than copying it.
	 */
	public static List getItems(ItemList itemList) {
		return itemList.items;
	}
	
	/**
	 * Replaces the list reference without copying it, and leaves the cached size as it is.
	 */
	public static List setItems(ItemList itemList, List list) {
		itemList.items = list;
		return list;
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
	 */
	public Item getItem(int index){
		return items.get(index);
	}
	
	public final void initFields() {
		items = Collections.emptyList();
	}
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == -1) {
			memoizedIsInitialized = 1;
			return true;
		}
		return isInitialized == 1;
	}
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (int i = 0; i < items.size(); i++) {
			// Each element adds its tag, a length varint and its own size: a 5-byte Item adds 1 +
			// 1 + 5 = 7.
			size += CodedOutputStream.computeMessageSize(1, items.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public ItemList getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public ItemListBuilder newBuilderForType() {
		return create();
	}
}
