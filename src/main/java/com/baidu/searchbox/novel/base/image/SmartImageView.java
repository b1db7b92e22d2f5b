/*
 * ImageView that loads images in the background through a static pool shared by every instance,
 * keeping at most one ImageTask per view. Starting a new load or detaching from the window cancels
 * the running task by flagging both the task and its request. URL loads take a separate path
 * through the shared ImageLoader with in-memory caching.
 */
package com.baidu.searchbox.novel.base.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.lib.novel.image.loader.LocalImageSource;
import app.core.lib.novel.image.loader.ImageSource;
import app.core.lib.novel.image.loader.ImageTask;
import app.core.lib.novel.image.loader.ImageCallback;

import app.image.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

    public class SmartImageView extends ImageView {

        //创建线程池
        public static ExecutorService threadPool = new ThreadPoolExecutor(3,5,2000, TimeUnit.MILLISECONDS,new LinkedBlockingQueue<Runnable>());

        /**
         * Because the pool's queue is unbounded, tasks wait in the queue once the three core
         * threads are busy rather than starting extra threads.
         */
        public SmartImageView(Context context) {
            super(context);
        }
        public SmartImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * The load in flight for this view, or null. It is replaced on each loadImage call and
         * cleared on detach.
         */
        public ImageTask currentTask;

    /*
     * 如果图片仍然在加载，则终止
     */
        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Marks the task and its request, then drops the reference so a later loadImage does
            // not try to cancel it again.
            if(currentTask != null){ //终止该线程
                currentTask.cancelled = true;
                currentTask.request.setCancelled(currentTask.cancelled);
                currentTask = null;
            }
        }

        public void loadImage(ImageSource source, Integer loadingResourceId, Integer errorReourceId) {
            // When given, the error image is set at once, before the background load starts.
            if(errorReourceId != null){
                this.setImageResource(errorReourceId); //设置默认图片 或者错误图片
            }
            if(currentTask != null){ //终止该线程
                currentTask.cancelled = true;
                currentTask.request.setCancelled(currentTask.cancelled);
                currentTask = null;
            }
            currentTask = new ImageTask(getContext(),source);
            currentTask.callback = new ImageCallback(this,loadingResourceId); //加载的图片
            threadPool.execute(currentTask);
        }

        /**
         * Goes through ImageLoader instead of the thread pool and leaves currentTask untouched.
         */
        public void setImageUrl(String url) {
            ImageLoader boxLoader = ImageLoader.getInstance();
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            boxLoader.displayImage(url, this, optionsBuilder.build());
        }

        public void setImage(ImageSource source) {
            loadImage(source, null, null);
        }

        public void setImageLocalUrl(String url) {
            ImageSource source = new LocalImageSource(url);
            setImage(source);
        }
    }
