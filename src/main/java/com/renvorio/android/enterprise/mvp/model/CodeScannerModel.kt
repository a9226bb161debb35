package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import android.net.Uri

class CodeScannerModel(context: Context) : TasksModel(context) {
    companion object {
        /** A quick tag is a link that names what to manage: a URL with a "manage" query parameter. */
        @JvmStatic
        fun isQuickTagCode(code: String?): Boolean {
            // A null code is never a quick tag.
            val uri = Uri.parse(code ?: return false)
            // getQueryParameter throws on opaque URIs such as mailto:, so isHierarchical must be
            // checked first.
            return uri.isHierarchical && uri.scheme != null && uri.getQueryParameter("manage") != null
        }

        /** The quick tag's query parameters, by name. */
        @JvmStatic
        fun getQueryParams(code: String): HashMap<String, String> {
            val uri = Uri.parse(code)
            val params = HashMap<String, String>()
            // A parameter with no value maps to "". A repeated name keeps only its first value.
            uri.queryParameterNames.forEach { params[it] = uri.getQueryParameter(it) ?: "" }
            return params
        }
    }
}
