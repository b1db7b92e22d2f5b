package app.reader.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.config.options.ArgbColor;

/**
 * Draws one page of the reader on a canvas of the given size: background or wallpaper, and text
 * in the current font and colours.
 */
public class PageRenderer {
    public final Canvas canvas;
    public final int width;
    public final int height;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint();

    public PageRenderer(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        textPaint.setTextSize(48);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        textPaint.setTypeface(Typeface.create(family, style));
        textPaint.setTextSize(size);
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikeThrough);
    }

    public void setTextColor(ArgbColor color, int alpha) {
        if (color != null) {
            textPaint.setColor(color.getArgb());
            textPaint.setAlpha(alpha);
        }
    }

    public void setFillColor(ArgbColor color, int alpha) {
        if (color != null) {
            fillPaint.setColor(color.getArgb());
            fillPaint.setAlpha(alpha);
        }
    }

    public void fillBackground(ArgbColor color) {
        if (canvas != null && color != null) {
            canvas.drawColor(color.getArgb());
        }
    }

    /**
     * Draws the wallpaper file over the page as the mode says: repeated as tiles (every other one
     * mirrored in TILE_MIRROR), scaled to cover the page with its proportions kept (FULLSCREEN), or
     * stretched to it; an unreadable file leaves the page as it is.
     */
    public void fillWallpaper(ZLFile file, FillMode mode) {
        if (canvas == null || file == null) {
            return;
        }
        Bitmap wallpaper = BitmapFactory.decodeFile(file.getPath());
        if (wallpaper != null) {
            if (mode == FillMode.TILE || mode == FillMode.TILE_MIRROR) {
                Shader.TileMode tileMode = mode == FillMode.TILE ? Shader.TileMode.REPEAT : Shader.TileMode.MIRROR;
                Paint tilePaint = new Paint();
                tilePaint.setShader(new BitmapShader(wallpaper, tileMode, tileMode));
                canvas.drawRect(0, 0, width, height, tilePaint);
            } else if (mode == FillMode.FULLSCREEN) {
                float scale = Math.max((float) width / wallpaper.getWidth(), (float) height / wallpaper.getHeight());
                int scaledWidth = Math.round(wallpaper.getWidth() * scale);
                int scaledHeight = Math.round(wallpaper.getHeight() * scale);
                int left = (width - scaledWidth) / 2;
                int top = (height - scaledHeight) / 2;
                canvas.drawBitmap(wallpaper, null, new Rect(left, top, left + scaledWidth, top + scaledHeight), null);
            } else {
                canvas.drawBitmap(wallpaper, null, new Rect(0, 0, width, height), null);
            }
        }
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : (int) (textPaint.measureText(text) + 0.5f);
    }

    /** The height of one line of text in the current font. */
    public int getStringHeight() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    public void drawString(int x, int y, String text) {
        if (canvas != null && text != null) {
            canvas.drawText(text, x, y, textPaint);
        }
    }
}
