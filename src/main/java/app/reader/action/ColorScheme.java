/*
 * Builds the reader's color options for one named theme: each color is a ThemeColor in the
 * "Colors" group under a key of the form theme name, colon, item, with a default ARGB value. The
 * constructor splits on defaultDark versus every other name. The light branch shares selection,
 * link and failure colors across themes and picks only a background plus a text RGB per theme,
 * from which the text, header, footer and battery colors are derived. Names it does not recognise
 * fall into the final else and get the same values as lite_yellow.
 */
package app.reader.action;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.text.builder.TextBuilder;
import app.reader.config.options.ArgbColor;
import app.reader.config.options.ThemeColor;
import app.reader.config.options.ThemeWallpaper;

public class ColorScheme {
    public final ThemeWallpaper wallpaper;
    public final ThemeColor background;
    public final ThemeColor selectionBackground;
    public final ThemeColor selectionForeground;
    public final ThemeColor highlighting;
    public final ThemeColor text;
    public final ThemeColor hyperlink;
    public final ThemeColor visitedHyperlink;
    public final ThemeColor headerTitleOption;
    public final ThemeColor footerTitleOption;
    public final ThemeColor footerBatteryOption;

    /**
     * Unlike most colors, these three do not follow the theme's text color; they are fixed grays
     * in each branch.
     */
    public final ThemeColor failedTitleText;
    public final ThemeColor failedContentText;
    public final ThemeColor failedButtonText;

    /**
     * Its RGB is whatever R, G and B hold after the branch: 68,68,68 for defaultDark and
     * 170,147,136 for every light theme, always at alpha 255.
     */
    public final ThemeColor hyperbonus;

    /**
     * Builds a key such as "gray:Text" in group "Colors"; the components are passed on in alpha,
     * red, green, blue order.
     */
    public static ThemeColor newColor(String themeName, String key, int a, int r, int g, int b) {
        return new ThemeColor("Colors", themeName + ":" + key, new ArgbColor(a, r, g, b));
    }

    public static final HashMap<String, ColorScheme> SCHEMES;

    static {
        new ArrayList<String>();
        SCHEMES = new HashMap<>();
    }

    /**
     * Every final field is assigned on every path through the branches, as Java requires; R, G and
     * B carry the Hyperbonus color out of the branch, and in the light branch they first hold the
     * text RGB.
     */
    public ColorScheme(String name) {
        int R;
        int G;
        int B;
        // Only the exact, case-sensitive name defaultDark selects the dark palette.
        if ("defaultDark".equals(name)) {
            this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
            this.background = newColor(name, "Background", 255, 8, 8, 8);
            this.selectionBackground = newColor(name, "SelectionBackground", 255, 82, 131, 194);
            this.selectionForeground = newColor(name, "SelectionForeground", 255, 116, 47, 13);
            this.highlighting = newColor(name, "Highlighting", 255, 96, 96, 128);
            // Text is white at alpha 128 over a near-black background.
            this.text = newColor(name, "Text", 128, 255, 255, 255);
            this.hyperlink = newColor(name, "Hyperlink", 255, 33, 51, 90);
            this.visitedHyperlink = newColor(name, "VisitedHyperlink", 255, 200, 139, 255);
            newColor(name, "HeaderAndFooterUnion", 255, 71, 71, 71);
            // Header, footer and battery labels share one white at alpha 89, dimmer than the body
            // text.
            this.headerTitleOption = newColor(name, "HeaderTitleOption", 89, 255, 255, 255);
            this.footerTitleOption = newColor(name, "FooterTitleOption", 89, 255, 255, 255);
            this.footerBatteryOption = newColor(name, "FooterBatteryOption", 89, 255, 255, 255);
            this.failedTitleText = newColor(name, "FailedTitleText", 255, 102, 102, 102);
            this.failedContentText = newColor(name, "FailedContentText", 255, 66, 69, 66);
            this.failedButtonText = newColor(name, "FailedButtonText", 255, 102, 102, 102);
            newColor(name, "FailedSubRegionButtonText", 255, 82, 86, 82);
            R = 68;
            G = 68;
            B = 68;
        } else {
            // Selection and hyperlink colors are the same for every light theme; only background
            // and text RGB vary.
            this.selectionBackground = newColor(name, "SelectionBackground", 255, 82, 131, 194);
            this.selectionForeground = newColor(name, "SelectionForeground", 255, 255, 85, 25);
            this.highlighting = newColor(name, "Highlighting", 255, 255, 192, 128);
            this.hyperlink = newColor(name, "Hyperlink", 255, 60, 103, 180);
            this.visitedHyperlink = newColor(name, "VisitedHyperlink", 255, 200, 139, 255);

            newColor(name, "HeaderAndFooterUnion", 112, 0, 0, 0);

            // text alpha and color; the gray themes use a translucent black text
            int A = 255;
            // Black is kept by gray, simple and lite_gray, which only lower the alpha.
            R = 0;
            G = 0;
            B = 0;
            // Pairs with identical colors: memory and lite_pick, eye_friendly and lite_green,
            // darkyellow and lite_brown, gray and lite_gray; lite_yellow matches the fallback.
            if ("memory".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 240, 219, 220);
                R = 126;
                G = 42;
                B = 43;
            } else if ("gray".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 224, 224, 224);
                A = 214;
            } else if ("simple".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 245, 245, 245);
                A = 214;
            } else if ("eye_friendly".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 204, 231, 202);
                R = 29;
                G = 50;
                B = 27;
            } else if ("darkyellow".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 237, 200, 151);
                R = 78;
                G = 48;
                B = 14;
            } else if ("lite_green".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 204, 231, 202);
                R = 29;
                G = 50;
                B = 27;
            } else if ("lite_gray".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 224, 224, 224);
                A = 214;
            } else if ("lite_brown".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 237, 200, 151);
                R = 78;
                G = 48;
                B = 14;
            } else if ("lite_yellow".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 250, 237, 209);
                R = 83;
                G = 60;
                B = 9;
            } else if ("lite_pick".equals(name)) {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 240, 219, 220);
                R = 126;
                G = 42;
                B = 43;
            } else {
                this.wallpaper = new ThemeWallpaper("Colors", TextBuilder.join(name, ":Wallpaper"), "");
                this.background = newColor(name, "Background", 255, 250, 237, 209);
                R = 83;
                G = 60;
                B = 9;
            }
            // E.g. for gray, Text is (214,0,0,0) and the three label colors are (138,0,0,0); for
            // memory, Text is (255,126,42,43).
            this.text = newColor(name, "Text", A, R, G, B);
            this.headerTitleOption = newColor(name, "HeaderTitleOption", 138, R, G, B);
            this.footerTitleOption = newColor(name, "FooterTitleOption", 138, R, G, B);
            this.footerBatteryOption = newColor(name, "FooterBatteryOption", 138, R, G, B);
            this.failedTitleText = newColor(name, "FailedTitleText", 255, 102, 102, 102);
            this.failedContentText = newColor(name, "FailedContentText", 255, 99, 99, 99);
            this.failedButtonText = newColor(name, "FailedButtonText", 255, 102, 102, 102);
            newColor(name, "FailedSubRegionButtonText", 255, 33, 33, 33);
            // From here on R, G and B are the Hyperbonus color shared by all light themes.
            R = 170;
            G = 147;
            B = 136;
        }
        this.hyperbonus = newColor(name, "Hyperbonus", 255, R, G, B);
    }

}
