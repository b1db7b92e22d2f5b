/*
 * Listener that adds each AdTag delivered on success to the list of the AdRepository it was built
 * with; errors are ignored.
 */
package app.novel.reader;

import ad.data.bean.AdTag;
import novel.util.AdListener;

public class AdListCollector implements AdListener {
    public final AdRepository adRepository;

    public AdListCollector(AdRepository adRepository) {
        this.adRepository = adRepository;
    }

    @Override
    public void onSuccess(final Object o) {
        // A result that is not an AdTag throws ClassCastException here; a null result is skipped,
        // as is a repository whose list is null.
        AdTag ad = (AdTag) o;
        if (ad != null) {
            if (AdRepository.getAds(adRepository) != null) {
                AdRepository.getAds(adRepository).add(ad);
            }
        }
    }

    @Override
    public void onError() {
    }
}
