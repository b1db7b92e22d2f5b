/*
 * Empty abstract class; DeviceId's constructor takes one and ignores it.
 */
package app.deviceid;

public abstract class Marker {
}
