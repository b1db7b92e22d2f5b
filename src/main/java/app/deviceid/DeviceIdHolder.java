/*
 * Holds the one shared DeviceId, built with a null marker when the class initialises.
 */
package app.deviceid;

public abstract class DeviceIdHolder {
    public static final DeviceId instance = new DeviceId(null);
}
