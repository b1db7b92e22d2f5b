/*
 * Takes a family name and a face slot from each file's name and collects the files in a map from
 * family to a four-slot array: 0 regular, 1 bold, 2 italic, 3 bold italic.
 */
package app.reader.font;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Groups font files into families by their names: "Serif-Bold.ttf" is the bold face of "Serif".
 * Each family maps to four faces: regular, bold, italic, bold italic (null where missing).
 */
public class FontGrouper {

    public Map<String, File[]> group(Collection<File> files) {
        Map<String, File[]> families = new HashMap<>();
        if (files == null) {
            return families;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // dot > 0 keeps a name like .hidden whole instead of emptying it.
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            String lower = name.toLowerCase(Locale.ROOT);
            int style = 0;
            // The two-word suffixes come first, otherwise "SerifBoldItalic" would match italic and
            // leave "SerifBold".
            String[][] suffixes = {{"bolditalic", "3"}, {"boldoblique", "3"}, {"bold", "1"},
                    {"italic", "2"}, {"oblique", "2"}, {"regular", "0"}};
            for (String[] suffix : suffixes) {
                if (lower.endsWith(suffix[0])) {
                    style = Integer.parseInt(suffix[1]);
                    name = name.substring(0, name.length() - suffix[0].length());
                    break;
                }
            }
            // Strips trailing separators, e.g. "Serif-Bold" goes to "Serif-" and then "Serif"; a
            // name that is only a suffix, like Bold.ttf, ends empty and is skipped.
            name = name.replaceAll("[-_ ]+$", "");
            if (name.isEmpty()) {
                continue;
            }
            File[] faces = families.get(name);
            if (faces == null) {
                faces = new File[4];
                families.put(name, faces);
            }
            // The first file for a slot wins; family keys keep their case.
            if (faces[style] == null) {
                faces[style] = file;
            }
        }
        return families;
    }
}
