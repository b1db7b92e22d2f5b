/*
 * An abstract base type with no members.
 */
package app.promo.model;

public abstract class NewUserTaskBase {
}
