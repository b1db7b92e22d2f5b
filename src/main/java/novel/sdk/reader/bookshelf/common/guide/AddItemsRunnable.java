package novel.sdk.reader.bookshelf.common.guide;

/**
 * The preset novel put on an empty shelf: its gid, 0 until one was added
 * (AdSettings.hasPresetNovel()/setPresetNovel() keep whether that happened).
 */
public class AddItemsRunnable {
    public static long presetGid;
}
