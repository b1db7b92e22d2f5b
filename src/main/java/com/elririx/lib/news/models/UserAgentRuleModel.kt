/*
 * Holds user agent rules, each mapping a host list to one user agent and to parameters with
 * weighted values.
 */
package com.elririx.lib.news.models

/**
 * data class
 * 数据模型
 * ---------------------------------------------------
 */
data class UserAgentRuleModel(
    var rules: List<Rule>
) {

    data class Rule(
        var hosts: List<String>,
        var userAgent: String,
        var params: List<Param>
    )

    data class Param(
        var key: String,
        var values: List<WeightedValue>
    )


    /**
     * The shown code sets no range or total for weight.
     */
    data class WeightedValue(
        var value: String,
        var weight: Float
    )
}
