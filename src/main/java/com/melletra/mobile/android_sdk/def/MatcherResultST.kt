package com.melletra.mobile.android_sdk.def

/**
 * This class contains the result of whether an ST code is considered to match.
 *
 * It also reveals here specific parameters obtained
 * from recognised codes (base URL, proofsheet id, equipment substrate id and proofsheet row and column).
 * Instances are created through [Builder].
 */
class MatcherResultST private constructor(
    input: String,
    matches: Boolean,
    origin: CodeOrigin,
    codeId: String?,
    encodedParamsString: String?,
    customKey: String?,
    host: String?,
    val baseUrl: String?,
    val proofsheetId: Int,
    val equipmentSubstrateId: Int,
    val psRow: Int,
    val psColumn: Int,
): MatcherResultBase(
    input,
    matches,
    origin,
    codeId,
    encodedParamsString,
    customKey,
    host
) {
    // Overloads let callers leave out the optional trailing params.
    data class Builder @JvmOverloads constructor(
        var input: String,
        var matches: Boolean,
        var origin: CodeOrigin,
        var codeId: String? = null,
        var encodedParamsString: String? = null,
        var customKey: String? = null,
        var host: String? = null,
        var baseUrl: String? = null,
        var proofsheetId: Int = -1,
        var equipmentSubstrateId: Int = -1,
        var psRow: Int = -1,
        var psColumn: Int = -1
    ) {
        /**
         * Each setter returns this builder so calls can chain. The same fields can also be set
         * directly, since they are public vars.
         */
        fun input(input: String) = apply { this.input = input }
        fun matches(matches: Boolean) = apply { this.matches = matches }
        fun origin(origin: CodeOrigin) = apply { this.origin = origin }
        fun codeId(codeId: String?) = apply { this.codeId = codeId }
        fun encodedParamsString(encodedParamsString: String?) = apply { this.encodedParamsString = encodedParamsString }
        fun baseUrl(baseUrl: String?) = apply { this.baseUrl = baseUrl }
        fun host(host: String?) = apply { this.host = host }
        fun customKey(customKey: String?) = apply { this.customKey = customKey }
        /**
         * There is no range check, so the int fields keep any value given and stay -1 when never
         * set.
         */
        fun proofsheetId(proofsheetId: Int) = apply { this.proofsheetId = proofsheetId }
        fun equipmentSubstrateId(equipmentSubstrateId: Int) = apply { this.equipmentSubstrateId = equipmentSubstrateId }
        fun psRow(psRow: Int) = apply { this.psRow = psRow }
        fun psColumn(psColumn: Int) = apply { this.psColumn = psColumn }


        /**
         * Each call builds a new result from the current field values, so the builder can be
         * changed and built again without altering earlier results.
         */
        fun build() = MatcherResultST(input, matches, origin, codeId, encodedParamsString, customKey, host, baseUrl, proofsheetId, equipmentSubstrateId, psRow, psColumn)
    }
}
