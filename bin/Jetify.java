// Rewrites the old support-library class names in one jar to their AndroidX names (what Android's
// Jetifier does for AARs that were built against the support library, e.g. the smart refresh layout).
// usage: java -cp asm.jar:asm-commons.jar bin/Jetify.java IN.jar OUT.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies a jar entry by entry, passing each .class entry through ASM's ClassRemapper so class
 * names starting with a MAP prefix are rewritten, while other entries are copied byte for byte.
 */
public class Jetify {
    /**
     * Order matters because map takes the first matching prefix: ViewPager must come before the
     * broader android/support/v4/view/ prefix, under which ViewCompat becomes
     * androidx/core/view/ViewCompat.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Nested classes keep their suffix, so android/support/v7/widget/RecyclerView$Adapter becomes
     * androidx/recyclerview/widget/RecyclerView$Adapter; unmatched names come back unchanged.
     */
    static String map(String name) {
        for (String[] m : MAP) {
            if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // Flags 0 copy the existing frames and max values instead of recomputing them,
                    // so the renamed classes never need loading.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // The fresh entry carries only the name, so the source entry's timestamps and
                // other metadata are dropped.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
