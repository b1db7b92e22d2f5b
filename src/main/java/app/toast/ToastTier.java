/*
 * Four constants, T1 to T4, holding no data or behavior.
 */
package app.toast;

public enum ToastTier {
    T1,
    T2,
    T3,
    T4,
}
