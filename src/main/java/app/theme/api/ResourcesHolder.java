/*
 * Holds one shared ResourcesProvider in a public, replaceable static field.
 */
package app.theme.api;

public abstract class ResourcesHolder {

    public static ResourcesProvider provider = new ResourcesProvider();

}
