/*
 * Chooses an API host and a code space for an input code. The init block copies each configured
 * prefix's api and codeSpace into map. getPayload lowercases the code and takes the first
 * configured prefix it contains. If no prefix matches, it picks the host by the last two domain
 * labels, else a default API host.
 */
package com.melletra.mobile.android_api.model.common

import java.io.Serializable

class CodeRouteFactory(cp: CustomPrefixes) : Serializable {
    private val map: MutableMap<String, Array<String?>> = mutableMapOf()
    private var keyList: List<String> = listOf()
    private val endpoints: Map<String, String> =
        mapOf(
            Pair("qr1.ch", "api.staging.codeverify.example"),
            Pair("st4.ch", "api.codeverify.example"),
            Pair("qr2.ch", "api.dev.codeverify.example")
        )

    init {
        cp.prefixes?.let {
            for ((k, v) in it) {
                map[k] = arrayOf(v.api, v.codeSpace)
            }
            keyList = it.keys.toList()
        }
    }

    fun getMap(): Map<String, Array<String?>> {
        return map
    }

    fun getPayload(codeInput: String, host: String): CodeRoute {
        val code = codeInput.lowercase()
        // This is a substring match, not starts-with; when several prefixes match, their order in
        // keyList decides which one wins.
        val list = keyList.filter { code.contains(it) }
        if (list.isEmpty()) {
            // No prefix matched: pick the API host by the host's main domain, else the default endpoint
            val mainDomain = host
                .split('.')
                .takeLast(2)
                .joinToString(".").lowercase()
            // For example, host "a.qr1.ch" reduces to "qr1.ch", which maps to the staging API
            // host, and the full host becomes the code space.
            endpoints[mainDomain]?.let {
                return CodeRoute(it, host)
            }
            return CodeRoute("api.codeverify.example", host)
        }
        var api = "api.codeverify.example"
        var codeSpace = host
        val prefix = list.first()
        map[prefix]?.let {

            it[0]?.let {
                api = it
            }

            it[1]?.let {
                codeSpace = it
            }
        }
        return CodeRoute(api, codeSpace)
    }


}
