/*
 * Two-level bitmap cache keyed by a sanitized form of the URL, made of an in-memory LRU and a
 * folder of files on disk. loadBitmap checks memory first, then decodes the matching disk file
 * with downsampling and promotes the result into memory. putBitmap fills memory only, while evict
 * removes both copies. The folder is on external storage when it is mounted and in the app cache
 * folder otherwise.
 */
package com.baidu.searchbox.novel.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.core.lib.novel.image.loader.BitmapLruCache;
import app.core.lib.novel.image.loader.config.ImageConfig;
import app.novel.env.StoragePathProvider;
import app.util.text.builder.TextBuilder;

public class WebImageCache {

        public String cacheDir;
        public LruCache<String, Bitmap> memoryCache;
        /**
         * Set from whether the folder exists after mkdirs. When it is false, loadBitmap skips the
         * disk entirely.
         */
        public boolean cacheDirReady = false;

        public WebImageCache(Context context) {
            final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Set up in-memory cache store
            final int memoryClassBytes = Math.min(manager.getMemoryClass(), 64) * 1024 * 1024;
            // The memory class is capped at 64 MB, then one eighth of it is used: a 256 MB class
            // gives an 8 MB cache, and a 48 MB class gives 6 MB.
            memoryCache = new BitmapLruCache(this, memoryClassBytes / 8);

            File cachePath = null;

            // Set up disk cache store
            if( android.os.Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED ) ) {
                StoragePathProvider provider = ImageConfig.getInstance().pathProvider;
                // The provider's storage path, when a provider is configured, followed by the
                // cache folder name.
                cacheDir = TextBuilder.append(new StringBuilder(), provider != null ? provider.getStoragePath("") : null, "/webimage_cache/");
            }else{
                final String cachePath1 = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/webimage_cache/";
                cacheDir = cachePath1;
            }

            // cacheDir ends with a slash, so getCachePath can append the key directly.
            cachePath = new File(cacheDir );
            cachePath.mkdirs();
            cacheDirReady = cachePath.exists();
            Executors.newFixedThreadPool(5);

        }

        public Bitmap loadBitmap(String url) {
            if( TextUtils.isEmpty( url ) ) {
                return null;
            }
            Bitmap bm = memoryCache.get(toCacheKey(url));
            if (bm == null) {
                try {
                    // On a memory miss with no usable folder, the result is null.
                    if (!cacheDirReady) {
                        return null;
                    }

                    // Try loading from disk
                    String cachePath = getCachePath(url);
                    File cacheFile = new File(cachePath);
                    if (cacheFile.exists()) {

                        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                        //将true 设置给Options对象的injustDecodeBounds属性
                        bfOptions.inJustDecodeBounds = true;

                        // This first pass reads only the dimensions without allocating pixels, so
                        // the sample size can be chosen before the real decode.
                        BitmapFactory.decodeFile(cachePath, bfOptions);
                        float realWidth = bfOptions.outWidth;
                        float realHeight = bfOptions.outHeight;

                        // limit bitmap size
                        float targetHeight = 600.f;
                        float targetWidth = 800.f;
                        int inSampleSize  = 1;
                        // The sample size is the larger of the ceiling ratios to 800x600. A
                        // 2000x700 image gives a width ratio of 3 and a height ratio of 2, so 3;
                        // images within both limits keep 1.
                        if (realHeight > targetHeight || realWidth > targetWidth) {

                            final int heightRatio = (int) Math.ceil(realHeight / targetHeight);
                            final int widthRatio = (int) Math.ceil(realWidth / targetWidth);
                            inSampleSize = (int)( widthRatio > heightRatio ? widthRatio : heightRatio );
                        }

                        bfOptions.inSampleSize = inSampleSize;
                        bfOptions.inJustDecodeBounds = false;
                        bm = BitmapFactory.decodeFile(cachePath, bfOptions);
                    }

                } catch (Throwable th) {
                    // Any failure, including running out of memory, is caught here: the stack
                    // trace is logged and bm stays null.
                    System.gc();
                    StringWriter sw = new StringWriter();
                    th.printStackTrace(new PrintWriter(sw));
                    String err = sw.getBuffer().toString();
                    Log.e("novel", err);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("errorMsg", err);
                        data.put("url", url);
                        ImageConfig config = ImageConfig.getInstance();
                        data.toString();
                        StoragePathProvider provider = config.pathProvider;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only successful disk decodes are promoted, so later calls hit memory.
                if (bm != null) {
                    memoryCache.put(toCacheKey(url), bm);
                }
            }
            return bm;
        }

        /**
         * Writes to memory only, so once the LRU drops the bitmap it comes back only if a disk
         * file exists.
         */
        public void putBitmap(String url, Bitmap bitmap) {
            memoryCache.put(toCacheKey(url), bitmap);
        }

        public static String toCacheKey(String url) {
            if (url == null) {
                throw new RuntimeException("Null url passed in");
            } else {
                return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
            }
        }

        public String getCachePath(String url) {
            return cacheDir + toCacheKey(url);
        }


        /**
         * A null URL returns early here, since toCacheKey would throw on it.
         */
        public void evict(String url) {
            if (url == null) {
                return;
            }
            memoryCache.remove(toCacheKey(url));

            File file = new File(getCachePath(url));
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }
