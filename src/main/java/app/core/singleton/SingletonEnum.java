/*
 * Enum with a single constant, instance, so there is only one value.
 */
package app.core.singleton;

public enum SingletonEnum {

    instance;
}
