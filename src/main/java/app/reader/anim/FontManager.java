package app.reader.anim;

import android.graphics.Typeface;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.geometerplus.fbreader.Paths;

import app.reader.font.FontGrouper;

/**
 * 字体文件缓存管理器。
 * <p>
 * 负责扫描和管理用户的字体文件目录，对扫描结果进行内存缓存，
 * 避免频繁 I/O 操作。
 * </p>
 * <p>
 * 字体目录通过 {@link Paths#FontsDirectoryOption()} 获取路径。
 * </p>
 */
public abstract class FontManager {

    /** 缓存的字体族分组映射 */
    public static Map<String, File[]> fontFiles;

    /** 缓存的字体文件集合 */
    public static Set<File> fontFileSet;

    /** 上次调用的时间戳 */
    public static long lastScanTime;

    /** 字体 Typeface 缓存表，以字符串为键。 */
    public static final HashMap<String, Typeface[]> typefaceCache = new HashMap<String, Typeface[]>();

	/**
     * 获取字体分组映射表。
     * <p>
     * 如果缓存为空或 allowRefresh 为 true，则重新扫描字体目录。
     * 为避免频繁 I/O，刷新模式下有 1 秒的冷却期。
     * </p>
     *
     * @param allowRefresh 是否允许刷新缓存（受冷却期限制）
     * @return 字体名称到文件数组的映射
     */
    public static Map<String, File[]> getFontFiles(boolean allowRefresh) {
        long now = System.currentTimeMillis();

        // 刷新模式下的冷却控制：至少间隔 1 秒
        if (allowRefresh && now < lastScanTime + 1000L) {
            allowRefresh = false;
        }
        lastScanTime = now;

        // 扫描字体目录
        if (fontFileSet == null || allowRefresh) {
            Set<File> newFiles = new HashSet<File>();
            FontFileFilter filter = new FontFileFilter();
            // listFiles returns null when the directory is missing or unreadable; that is treated
            // as an empty set.
            File[] files = new File(Paths.FontsDirectoryOption().b()).listFiles(filter);
            if (files != null) {
                newFiles.addAll(Arrays.asList(files));
            }

            // 仅在文件集合发生变化时更新
            if (!newFiles.equals(fontFileSet)) {
                fontFileSet = newFiles;
                fontFiles = new FontGrouper().group(newFiles);
            }
        }

        // 兜底：如果缓存仍为空，重新分组
        if (fontFiles == null) {
            // Ensures a non-null map is returned even if no grouping has been stored yet.
            fontFiles = new FontGrouper().group(null);
        }

        return fontFiles;
    }
}
