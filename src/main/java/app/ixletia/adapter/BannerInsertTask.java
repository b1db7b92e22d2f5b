/*
 * Main-thread step of banner insertion: it calls insertBannerIfAbsent only when the adapter holds
 * a ready chapter 0 and the current book's pirated-website read flag is false.
 */
package app.ixletia.adapter;

import reader.bookrepository.ReaderBookRepository;

public class BannerInsertTask implements Runnable {
    public final BannerInsertCallback callback;

    public BannerInsertTask(BannerInsertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.adapter.containsReadyChapter(0) && !ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            callback.adapter.insertBannerIfAbsent();
        }
    }
}
