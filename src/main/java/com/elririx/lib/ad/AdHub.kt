/*
 * Keeps one registry of ad providers and ad sources, built from the remote config entry
 * ad_hub_configs, and hands out ads by type and position with a weighted random draw. reload()
 * empties both maps, parses the config, builds providers through AdProviderFactory, then builds
 * sources through AdSourceFactory and files each one under its type and position. preload(),
 * consume() and attachSplashView() work on whatever the last reload() left in the maps, and a
 * ReloadEvent rebuilds them. The other subscribers turn ad and source events into "ad" tracking
 * events.
 */
package com.elririx.lib.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.elririx.lib.ad.models.HubModel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AdHub {
    const val POS_NEWS_LIST = "news_list"
    private const val AD_HUB_CONFIGS = "ad_hub_configs"

    /**
     * Keyed by ProviderModel.name; a later config entry with the same name replaces the earlier
     * provider.
     */
    private val providers: MutableMap<String, Provider> = mutableMapOf()
    /**
     * The outer keys are fixed to Advertising.TYPES when the object is created and never change;
     * reset() empties only the inner maps. Each list keeps config order, which sets both the
     * weight intervals and the fallback order in consume().
     */
    private val sources: Map<String, MutableMap<String, MutableList<Source>>> =
            Advertising.TYPES.map { Pair(it, mutableMapOf<String, MutableList<Source>>()) }.toMap()
    /**
     * Must stay declared above init: initializers run in declaration order, so a `= null` placed
     * below init would wipe what reload() set.
     */
    var model: HubModel? = null

    /**
     * providers, sources and model are already initialised here, while the two defaults below are
     * assigned only after this reload() returns.
     */
    init {
        reload()
        EventBus.getDefault().register(this)
    }

    var defaultNumPerRequest = 5
    var defaultLoadMoreFactor = 3

    /**
     * 广告预加载
     *
     */
    fun preload() {
        // Sources are built only for a known provider, so with no provider every source list is
        // empty too.
        if (providers.isEmpty()) {
            Logger.t("lib_ad").w("无广告提供商")
            return
        }
        sources.forEach {
            it.value.forEach { pos ->
                pos.value.forEach { source ->
                    source.load()
                }
            }
        }
    }

    /**
     * 返回给定类型和广告位的广告
     *
     * @param ctx 上下文
     * @param type 广告类型
     * @param pos 广告位
     * @return 若返回为null则无合适的广告
     */
    fun consume(ctx: Context, type: String, pos: String): Advertising? {
        // An unknown type gives null without a log line; a known type with no sources for the
        // position is logged in the overload below.
        return sources[type]?.let {
            consume(ctx, pos, it)
        }
    }

    /**
     * 在一个数组中，按权重随机选择一个广告
     * 若选中的源无广告可用，则继续循环查找
     *
     * @param position 广告位
     * @param container 广告源容器
     * @return 若返回为null则无合适的广告
     */
    private fun consume(ctx: Context, position: String, container: Map<String, List<Source>>): Advertising? {
        // Each source owns the half-open interval from the sum of earlier weights to that sum plus
        // its own weight, and the draw picks the interval that holds it. With weights 1 and 3
        // (total 4), a draw of 2.5 fails 2.5 < 1 at the first source, tmp becomes 1, and the
        // second source passes both 2.5 < 4 and 2.5 >= 1.
        val arr: List<Source>? = container[position]
        if (arr == null || arr.isEmpty()) {
            Logger.t("lib_ad").d("广告位${position}无提供商或符合的广告源")
            return null
        }
        // 计算总权重
        val totalWeight = arr.fold(0.0, { acc, source -> acc + source.model.weight })
        // nextDouble needs an upper bound above the lower one, so a position whose weights sum to
        // zero returns null here, before the fallback.
        if (totalWeight <= 0.0) return null

        // 按权重随机尝试返回一个广告
        val n = Random.nextDouble(0.0, totalWeight)
        var tmp = 0.0
        // forEach is inline, so each `return it` below exits consume() directly with the ad.
        run loop@{
            arr.forEach { source ->
                if (n < (tmp + source.model.weight)) {
                    // After the drawn source has been tried, tmp already exceeds n, so every later
                    // source lands here; because this skips the tmp update, only the drawn source
                    // is tried in this loop.
                    if (n < tmp) return@forEach // 没有命中, 忽略这个 source
                    source.consume()?.let {
                        return it
                    }
                }
                tmp += source.model.weight
            }

            // Reached when the drawn source gives null. The list is then scanned in config order
            // and the first ad wins, and this scan calls consume() again on the source already
            // tried.
            Logger.t("lib_ad").d("广告位 ${position} 按照规则内无广告可用，尝试返回第一个可用的广告")

            // 若按权重随机随到的源无可用广告，返回第一个可用的广告，可能造成广告权限配置不精确，
            // 如权重很低的由于无更多可用广告达到此处，则此 source 能获得的广告请求量可能大于配置权重，
            // 而高的可能小于配置权重
            arr.forEach {
                it.consume()?.let {
                    return it
                }
            }
        }

        // Reached only when no source at the position gives an ad.
        Logger.t("lib_ad").d("广告位 ${position} 无广告返回")
        return null
    }


    /**
     * Pools SplashSource instances from every splash position, ignoring the position key, and
     * draws one by weight as consume() does, but with no fallback. The ad from consume() only
     * gates the call: attachToSplashWindow() runs on the source itself, and true is returned only
     * after it.
     */
    fun attachSplashView(activity: Activity, container: ViewGroup, isFullScreen:Boolean = false, listener: SplashSource.SplashListener): Boolean {
        val splashAdvertisingList: ArrayList<SplashSource> = arrayListOf()
        // With no "splash" key the list stays empty and the method returns false.
        sources["splash"]?.map {
            it.value.filterIsInstance(SplashSource::class.java).map {
                splashAdvertisingList.add(it)
            }
        }

        if (splashAdvertisingList.isEmpty())
            return false


        // 计算总权重
        val totalWeight = splashAdvertisingList.fold(0.0, { acc, source -> acc + source.model.weight })
        // Same guard as in consume(): nextDouble needs a positive range.
        if (totalWeight <= 0.0) return false
        val random = Random.nextDouble(0.0, totalWeight)
        var d = 0.0
        run loop@{
            splashAdvertisingList.forEach { source ->
                if (random < (d + source.model.weight)) {
                    if (random < d) return@forEach // 没有命中, 忽略这个 source
                    source.consume()?.let {
                        Logger.t("lib_ad").d("广告位 splash 尝试返回一个可用的广告")
                        source.attachToSplashWindow(activity, container, listener, isFullScreen)
                        return true
                    }
                }
                d += source.model.weight
            }
        }

        // Reached when the drawn source had no ad; no other splash source is tried.
        return false
    }

    /**
     * Builds every provider and source anew on each call instead of updating the existing ones.
     */
    private fun reload() {
        reset()

        this.model = KnewRemoteConfig.parse(AD_HUB_CONFIGS, HubModel::class.java)
        // With no config the maps stay empty after reset(), so preload() only logs a warning.
        model ?: run {
            Logger.t("lib_ad").d("在配置中未发现 ${AD_HUB_CONFIGS} 字段")
            return
        }

        // Providers come first because each source below is bound to a provider looked up by name;
        // a name the factory does not know is skipped.
        model!!.providers?.let {
            it.forEach {
                AdProviderFactory.create(Foundation.context, it)?.apply {
                    providers[it.name] = this
                }
            }
        }

        model?.let { model ->
            model.sources?.let { sources ->
                sources.forEach {
                    // it.provider must match the name of a provider built above, or the source is
                    // skipped with a warning.
                    val provider = providers[it.provider]
                    if (provider == null) {
                        Logger.t("lib_ad").w("No adverting provider for source ${it.provider}-${it.posId}-${it.position}")
                        return@forEach
                    }

                    // sources never gains type keys, so a type outside Advertising.TYPES is
                    // rejected before any object is built.
                    if (!this.sources.containsKey(it.type)) {
                        Logger.t("lib_ad").w("Unknown adverting type ${it.type}  of source ${it.provider}-${it.posId}-${it.position}")
                        return@forEach
                    }

                    // Inside apply, `this` is the new Source while `it` is still the SourceModel,
                    // so the list is chosen by the model's type and position and is created on
                    // first use.
                    AdSourceFactory.create(Foundation.context, provider, it)?.apply {
                        this@AdHub.sources[it.type]?.let { map ->
                            var arr = map.get(it.position)
                            if (arr == null) {
                                arr = mutableListOf()
                                map[it.position] = arr
                            }

                            arr.add(this)
                        }
                    } ?: return@forEach
                    Logger.t("lib_ad").d("Add adverting source ${it.provider}-${it.posId}-${it.position} weight:${it.weight}")
                }
            }
        }
    }

    /**
     * Keeps the type keys of sources and empties their position maps, so lookups by type still
     * work and find no sources.
     */
    private fun reset() {
        providers.clear()
        sources.forEach {
            it.value.clear()
        }
    }


    /**
     * Delivered on the main thread through EventBus, with this object registered in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent) {
        reload()
    }

    /**
     * Each tracking handler sends an "ad" event with the upper-cased provider name, position,
     * posId and an eventName; this one also adds the ad title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdExposure(evt: Advertising.ImpressionEvent) {
        Logger.d("on ImpressionEvent received")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.ad.source.model.position)
            addParam("posId", evt.ad.source.model.posId)
            addParam("eventName", "exposure")
            addParam("title", evt.ad.title(), true)
            send(Foundation.context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdClick(evt: Advertising.ClickEvent) {
        Logger.d("on ClickEvent received")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.ad.source.model.position)
            addParam("posId", evt.ad.source.model.posId)
            addParam("eventName", "clicked")
            addParam("title", evt.ad.title(), true)
            send(Foundation.context)
        }
    }

    /**
     * Source events carry the source itself instead of an ad; the error message goes into content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSourceError(evt: Source.ErrorEvent) {
        Logger.d("on onAdSourceError (${evt.message}) received")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.source.model.position)
            addParam("posId", evt.source.model.posId)
            addParam("eventName", "error")
            addParam("content", evt.message)
            send(Foundation.context)
        }
    }

    /**
     * loadedCount carries the count from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSourceLoad(evt: Source.LoadEvent) {
        Logger.d("on onAdSourceLoad (${evt.count}) of advertising loaded")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.source.model.position)
            addParam("posId", evt.source.model.posId)
            addParam("eventName", "loaded")
            addParam("loadedCount", evt.count)
            send(Foundation.context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLpClosed(evt: Advertising.LpClosed) {
        Logger.d("on onLpClosed received")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.ad.source.model.position)
            addParam("posId", evt.ad.source.model.posId)
            addParam("eventName", "lp_closed")
            send(Foundation.context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdDismissed(evt: Advertising.AdDismissed) {
        // The dismissal message goes into content, as with source errors.
        Logger.d("on onAdDismissed received")
        EventTracking.EventBuilder("ad").apply {
            addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
            addParam("position", evt.ad.source.model.position)
            addParam("posId", evt.ad.source.model.posId)
            addParam("eventName", "dismiss")
            addParam("content", evt.message)
            send(Foundation.context)
        }
    }
}
