package app.item;

import u141d.u141d.u37a.u2d1.u640.p;

/**
 * Shared type for Item and its builder.
 */
public interface ItemOrBuilder extends p {

}
