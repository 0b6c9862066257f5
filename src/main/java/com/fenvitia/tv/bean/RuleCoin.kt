/*
 * Groups three RuleDetail tiers, named hig, std and zun.
 */
package com.fenvitia.tv.bean

data class RuleCoin(
    val hig: RuleDetail,
    val std: RuleDetail,
    val zun: RuleDetail
)
