/*
 * Empty interface: it declares no methods and serves only as a type tag.
 */
package app.menu.base;

public interface MenuTag {

}
