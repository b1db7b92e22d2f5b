package app.sdk.platform.common.unit;

/**
 * The unit a size is given in, smallest first (FileSizeFormatter scales by 1024 per step).
 */
public enum ByteUnit {
    B, KB, MB, GB
}
