package app.item;

import u141d.u141d.u37a.u2d1.u640.p;

/**
 * Shared type for ItemList and its builder.
 */
public interface ItemListOrBuilder extends p {

}
