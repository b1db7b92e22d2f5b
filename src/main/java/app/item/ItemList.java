package app.item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u141d.u141d.u37a.u2d1.u640.e;
import u141d.u141d.u37a.u2d1.u640.g;
import u141d.u141d.u37a.u2d1.u640.h;
import u141d.u141d.u37a.u2d1.u640.i;
import u141d.u141d.u37a.u2d1.u640.j;
import u141d.u141d.u37a.u2d1.u640.l;
import u141d.u141d.u37a.u2d1.u640.q;

/**
 * A message holding only repeated field 1, a list of Item.
 */
public final class ItemList extends j implements ItemListOrBuilder {
	
	/***
	 * Parser
	 */
	public static q<ItemList> PARSER = new BookmarkListParser();
	
	/***
	 * Default Instance of ItemList
	 */
	public static final ItemList DEFAULT_INSTANCE = new ItemList(true);
	static{DEFAULT_INSTANCE.initFields();}
	
	public byte memoizedIsInitialized = (byte) -1;

	public int memoizedSerializedSize = -1;
	
	public List<Item> items;
	
	/***
	 * Constructor of the default instance
	 */
	public ItemList(boolean b) {}

	/***
	 * Constructor reading the items from the input
	 */
	public ItemList(e input, h extensionRegistry, BookmarkBase bookmarkBase) throws l {
		// Until a field-1 entry appears, items stays the shared empty list.
		initFields();
		int mutable_bitField0 = 0;
		boolean done = false;
		try {
			while (!done) {
				int tag = input.e();
				switch (tag) {
				case 0:
					done = true;
					break;
				// The list is created on the first entry only, so a message with no items never
				// allocates one.
				case 10:// tag: 1
					if ((mutable_bitField0 & 0x1) != 0x1) {
						items = new ArrayList<Item>();
						mutable_bitField0 |= 0x1;
					}
					// Each entry is parsed as a whole nested Item.
					items.add(input.a(Item.PARSER, extensionRegistry));
					break;
				default: {
					if (!input.b(tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (l exception) {
			throw exception;
		} catch (IOException exception) {
			throw new l(exception.getMessage());
		} finally {
			// Runs even when parsing fails, so a partly built list is still wrapped read-only.
			if ((mutable_bitField0 & 0x1) == 0x1) {
				items = Collections.unmodifiableList(items);
			}
		}
	}

	public ItemList(i builder, BookmarkBase bookmarkBase) {
		super(builder);
	}
	
	public static ItemListBuilder create() {
		return ItemListBuilder.create();
	}

	@Override
	public void a(g output) throws IOException {
		b();
		// Each item is written under field number 1, in list order.
		for (int i = 0; i < items.size(); i++) {
			output.b(1, items.get(i));
		}
	}

	public ItemListBuilder toBuilder() {
		// The new builder shares this list and copies it only on its first change.
		return create().mergeFrom(this);
	}

	public static List getItems(ItemList itemList) {
		return itemList.items;
	}
	
	public static List setItems(ItemList itemList, List list) {
		itemList.items = list;
		return list;
	}
	
	public Item getItem(int index){
		return items.get(index);
	}
	
	public final void initFields() {
		items = Collections.emptyList();
	}
	@Override
	public final boolean a() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == -1) {
			memoizedIsInitialized = 1;
			return true;
		}
		return isInitialized == 1;
	}
	@Override
	public int b() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (int i = 0; i < items.size(); i++) {
			size += g.a(1, items.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

}
