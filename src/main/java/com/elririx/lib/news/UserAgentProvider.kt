/*
 * Picks a user-agent string for a URL's host from remote-config rules and caches it per host until
 * reset is called. A matching rule either gives a fixed string or, when marked "auto", a string
 * built from a device-based prefix plus one value per rule parameter. A parameter value comes from
 * a live getter for known keys, otherwise from DataStore, otherwise from a weighted random choice
 * that is then saved, so later lookups for that host reuse it. Reloading the config swaps the
 * rules but leaves the cache as it is.
 */
package com.elririx.lib.news

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.lib.news.models.UserAgentRuleModel
import com.elririx.lib.news.models.UserAgentRuleModel.Rule
import com.elririx.lib.news.models.UserAgentRuleModel.WeightedValue
import com.orhanobut.logger.Logger
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object UserAgentProvider {
    private const val REMOTE_CONFIG_KEY = "user_agent_configs"
    private const val AUTO = "auto"

    var model: UserAgentRuleModel? = null

    /**
     * A stored null counts as a miss in find, which then looks up the rule again.
     */
    private val cachedUserAgents: HashMap<String, String?> = linkedMapOf()
    internal val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore
    /**
     * Keys whose values are read from the device on each call rather than stored; their weighted
     * lists are ignored.
     */
    private val valueGetter: Map<String, (Context, List<WeightedValue>) -> String> = mapOf(
        "NetType" to this::getNetTypeValue,
        "Language" to this::getSystemLanguage
    )

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    fun find(ctx: Context, url: String): String? {
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) {
            Logger.t("news.ua").e("Unknown URL $url")
            return null
        }

        return cachedUserAgents[host] ?: useRule(ctx, host)
    }

    fun reset() {
        cachedUserAgents.clear()
    }

    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean = reload()

    private fun reload(): Boolean {
        model =
            KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, UserAgentRuleModel::class.java)
        return model != null
    }

    private fun findRule(host: String): Rule? {
        val md = model ?: return null
        // The first rule in config order whose hosts contain this host is used; later matches are
        // never consulted.
        return md.rules?.firstOrNull { it.hosts.contains(host) }
    }

    private fun usePreset(@Suppress("UNUSED_PARAMETER") ctx: Context, rule: Rule): String? {
        if (rule.userAgent != AUTO) {
            // use preset when it was defined in rule
            return rule.userAgent
        }

        return null
    }

    internal fun generatePrefsKey(host: String, key: String): Preferences.Key<String> {
        return stringPreferencesKey("ua.$host.$key")
    }

    private fun randomParamValue(
        ctx: Context, host: String, key: String, values: List<WeightedValue>
    ): String {
        return randomValue(values).also {
            save(host, key, it)
        }
    }

    /**
     * The write is launched and not awaited, so the value may not be stored yet when the next
     * lookup reads DataStore.
     */
    private fun save(host: String, key: String, value: String) = MainScope().launch {
        dataStore.edit {
            it[generatePrefsKey(host, key)] = value
        }
    }

    private fun loadPrefsParamValue(
        ctx: Context, host: String, key: String
    ): String? = runBlocking {
        dataStore.data.map {
            it[generatePrefsKey(host, key)]
        }.firstOrNull()
    }

    private fun determineParamValue(
        ctx: Context, host: String, key: String, values: List<WeightedValue>
    ): String {
        // For "NetType" or "Language" the current device value is used every time; any other key
        // uses its saved value and draws and saves a random one only when none exists.
        val func = valueGetter[key]
        return func?.invoke(ctx, values)
            ?: loadPrefsParamValue(ctx, host, key)
            ?: randomParamValue(ctx, host, key, values)
    }

    private fun useGenerated(ctx: Context, host: String, rule: Rule): String? {
        if (rule.userAgent != AUTO) {
            // generate user-agent just when rule is automatic
            return null
        }

        val parts: MutableList<String> = mutableListOf(
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}; wv)",
            "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0"
        )

        // Parts follow the rule's param order, so a rule with two params yields the prefix plus
        // two more space-separated values.
        rule.params.forEach {
            val value = determineParamValue(ctx, host, it.key, it.values)
            parts.add(value)
        }

        return parts.joinToString(" ")
    }

    private fun useRule(ctx: Context, host: String): String? {
        val rule = findRule(host) ?: return null
        // A fixed user agent takes priority, and generation runs only for "auto" rules, so at most
        // one branch can return non-null.
        return (usePreset(ctx, rule) ?: useGenerated(ctx, host, rule)).also {
            cachedUserAgents[host] = it
        }
    }

    /**
     * Empty list gives "", and one entry is always chosen. Otherwise each value is picked with a
     * probability proportional to its weight. For example, weights 0.7 and 0.3 give the first value
     * 70% of the time. If none qualify, it falls back to the first.
     */
    private fun randomValue(values: List<WeightedValue>): String {
        if (values.isEmpty()) {
            return ""
        }
        if (values.size == 1) {
            return values.first().value
        }

        // Weights need not sum to 1: with weights 2 and 1, prob lies in [0, 3), so a draw below 2
        // picks the first value and 2 up to 3 picks the second.
        val prob = Random.nextDouble() * values.sumOf { it.weight.toDouble() }
        var acc = 0.0
        values.forEach {
            acc += it.weight.toDouble()
            if (prob < acc) {
                return it.value
            }
        }

        return values.first().value
    }

    private fun getNetTypeValue(ctx: Context, @Suppress("UNUSED_PARAMETER") values: List<WeightedValue>): String {
        return SystemUtils.connectivityStatusName(ctx)
    }

    private fun getSystemLanguage(@Suppress("UNUSED_PARAMETER") ctx: Context, @Suppress("UNUSED_PARAMETER") values: List<WeightedValue>): String {
        return SystemUtils.getLanguage()
    }
}
