/*
 * Decides for each directory entry which names a font scan keeps; dir is ignored, so the name
 * alone decides.
 */
package app.reader.anim;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 字体文件过滤器。
 * <p>
 * 在扫描字体文件夹时使用，只有满足此过滤器要求的文件才会被添加。
 * 过滤条件：文件名不以点开头，且后缀名为 .ttf 或 .otf（大小写不敏感）。
 * </p>
 */
public final class FontFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        // 隐藏文件直接排除
        if (name.startsWith(".")) {
            return false;
        }

        // Lowercasing lets "Font.TTF" match as well.
        String lower = name.toLowerCase();
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }
}
