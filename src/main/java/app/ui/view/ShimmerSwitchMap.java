/*
 * Builds two static int tables, indexed by the ordinals of the ShimmerFrameLayout MaskAngle and
 * MaskShape constants, that map each constant to a fixed case number starting at 1. The static
 * initializer fills them once when the class loads. A switch can then index a table with a
 * constant's ordinal and branch on the stored number.
 */
package app.ui.view;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

// Ordinal lookup tables for switches over the ShimmerFrameLayout enums.
public abstract class ShimmerSwitchMap {
    /**
     * Sized from values() at class load, so every ordinal is a valid index. CW_0 through CW_270
     * map to 1 through 4.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle = new int[ShimmerFrameLayout.MaskAngle.values().length];
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape;

    static {
        // Each entry sits in its own try. A constant missing at run time then raises
        // NoSuchFieldError only for that entry and leaves its slot 0, while the others are still
        // filled.
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle[ShimmerFrameLayout.MaskAngle.CW_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle[ShimmerFrameLayout.MaskAngle.CW_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle[ShimmerFrameLayout.MaskAngle.CW_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle[ShimmerFrameLayout.MaskAngle.CW_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // LINEAR, RADIAL and WHITE_LINEAR map to 1, 2 and 3; any other constant stays 0.
        $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape = new int[ShimmerFrameLayout.MaskShape.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape[ShimmerFrameLayout.MaskShape.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape[ShimmerFrameLayout.MaskShape.RADIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape[ShimmerFrameLayout.MaskShape.WHITE_LINEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
