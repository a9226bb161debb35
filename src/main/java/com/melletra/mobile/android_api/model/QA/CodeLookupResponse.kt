/*
 * Holds the JSON reply to a code lookup as plain data classes that Gson fills through the
 * @SerializedName keys. The outer class carries an exists flag, one nested object each for the
 * code, bundle, workorder, product and campaign, an optional list of scm_data maps, and a scan
 * result typed as AuthResult. The nested types form a tree: Workorder holds Equipment and
 * Substrate, Product holds Brand, and Campaign holds ScmOptions and ConsumerOptions. No method
 * here parses or checks anything, so dates stay as strings and numeric status fields stay as raw
 * integers for callers to read.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.SerializedName
import com.melletra.mobile.android_api.model.auth.AuthResult
import java.io.Serializable

/**
 * Root of the lookup reply. Every field except scmData is non-null and has no default, so building
 * one in Kotlin needs all nested objects. scmData is a list of string-to-string maps, one map per
 * entry, and defaults to null when omitted in a Kotlin constructor call. The class and each nested
 * class implement Serializable, so Java serialization can walk the nested objects declared here.
 */
data class CodeLookupResponse(
    @SerializedName("exists")
    val exists: Boolean,
    @SerializedName("code")
    val code: Code,
    @SerializedName("bundle")
    val bundle: Bundle,
    @SerializedName("workorder")
    val workorder: Workorder,
    @SerializedName("product")
    val product: Product,
    @SerializedName("campaign")
    val campaign: Campaign,
    @SerializedName("scm_data")
    val scmData: List<Map<String, String>>? = null,
    @SerializedName("scan")
    val scan: AuthResult
): Serializable {

    /**
     * The looked-up code itself. creation_date, scm_updated_at and activated_at are kept as the
     * raw strings from the JSON. activation_status and blacklist_reason stay as raw integers, and
     * no mapping to names happens here.
     */
    data class Code(
        @SerializedName("id")
        val id: Int,
        @SerializedName("serial_number")
        val serial_number: String,
        @SerializedName("extended_id")
        val extended_id: String,
        @SerializedName("sequence")
        val sequence: Int,
        @SerializedName("creation_date")
        val creation_date: String,
        @SerializedName("activation_status")
        val activation_status: Int,
        @SerializedName("blacklist_reason")
        val blacklist_reason: Int,
        @SerializedName("scm_updated_at")
        val scm_updated_at: String,
        @SerializedName("activated_at")
        val activated_at: String
    ):Serializable

    /**
     * Bundle the code belongs to, given by id, a string key and a quantity count.
     */
    data class Bundle(
        @SerializedName("id")
        val id: Int,
        @SerializedName("key")
        val key: String,
        @SerializedName("quantity")
        val quantity: Int
    ):Serializable

    /**
     * Job record behind the code. It nests Equipment and Substrate as whole objects, while the
     * brand, company and product appear only as the name strings brand_name, company_name and
     * product_name. due_date and date_codes_completed stay as raw strings. quantity and
     * total_impressions are separate integers.
     */
    data class Workorder(
        @SerializedName("id")
        val id: Int,
        @SerializedName("activate_on_complete")
        val activate_on_complete: Boolean,
        @SerializedName("blur_threshold_adjustment")
        val blur_threshold_adjustment: Int,
        @SerializedName("brand_name")
        val brand_name: String,
        @SerializedName("code_layout")
        val code_layout: String,
        @SerializedName("company_name")
        val company_name: String,
        @SerializedName("date_codes_completed")
        val date_codes_completed: String,
        @SerializedName("due_date")
        val due_date: String,
        @SerializedName("equipment")
        val equipment: Equipment,
        @SerializedName("external_id")
        val external_id: String,
        @SerializedName("is_fp_serialized")
        val is_fp_serialized: Boolean,
        @SerializedName("is_hybrid")
        val is_hybrid: Boolean,
        @SerializedName("is_static_print")
        val is_static_print: Boolean,
        @SerializedName("product_name")
        val product_name: String,
        @SerializedName("quantity")
        val quantity: Int,
        @SerializedName("reference")
        val reference: String,
        @SerializedName("remarks")
        val remarks: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("substrate")
        val substrate: Substrate,
        @SerializedName("total_impressions")
        val total_impressions: Int,
        @SerializedName("url_prefix")
        val url_prefix: String
    ):Serializable

    /**
     * Equipment tied to a workorder. resolution_dpi is a Float, so fractional values read from the
     * JSON are kept.
     */
    data class Equipment(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("resolution_dpi")
        val resolution_dpi: Float
    ):Serializable

    /**
     * Substrate of a workorder, described only by an id, a name and a description.
     */
    data class Substrate(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String
    ):Serializable

    /**
     * Product record. It nests its Brand as a full object and carries its own is_archived flag,
     * separate from the brand's flag.
     */
    data class Product(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("client_url")
        val client_url: String,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("is_archived")
        val is_archived: Boolean,
        @SerializedName("brand")
        val brand: Brand
    ):Serializable

    /**
     * Brand nested inside Product. It has its own reference and is_archived fields.
     */
    data class Brand(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("client_url")
        val client_url: String,
        @SerializedName("reference")
        val reference: String,
        @SerializedName("is_archived")
        val is_archived: Boolean
    ):Serializable

    /**
     * Campaign record. company is a bare Int here rather than a nested object, while scm_options
     * and consumer_options are read as nested objects.
     */
    data class Campaign(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("creation_date")
        val creation_date: String,
        @SerializedName("is_archived")
        val is_archived: Boolean,
        @SerializedName("company")
        val company: Int,
        @SerializedName("scm_options")
        val scm_options: ScmOptions,
        @SerializedName("consumer_options")
        val consumer_options: ConsumerOptions
    ):Serializable

    /**
     * Two flags read from the campaign's scm_options object: is_enabled and
     * range_scanning_enabled.
     */
    data class ScmOptions(
        @SerializedName("is_enabled")
        val is_enabled: Boolean,
        @SerializedName("range_scanning_enabled")
        val range_scanning_enabled: Boolean
    ):Serializable

    /**
     * Options read from the campaign's consumer_options object, made up of on/off flags plus
     * string settings such as stc_mode, consumer_url and the wechat channel fields. The JSON key
     * ga_key is stored in the property named ga_ga_key, so Kotlin code must use that property name
     * while the JSON keeps the shorter key.
     */
    data class ConsumerOptions(
        @SerializedName("is_enabled")
        val is_enabled: Boolean,
        @SerializedName("stc_mode")
        val stc_mode: String,
        @SerializedName("consumer_url")
        val consumer_url: String,
        @SerializedName("complaints_enabled")
        val complaints_enabled: Boolean,
        @SerializedName("serial_number_lookup_enabled")
        val serial_number_lookup_enabled: Boolean,
        @SerializedName("complaints_to_email")
        val complaints_to_email: String,
        @SerializedName("mark_consumed")
        val mark_consumed: Boolean,
        @SerializedName("wechat_integration")
        val wechat_integration: Boolean,
        @SerializedName("wechat_bot")
        val wechat_bot: Boolean,
        @SerializedName("wechat_redirect_to_channel")
        val wechat_redirect_to_channel: Boolean,
        @SerializedName("wechat_channel_id")
        val wechat_channel_id: String,
        @SerializedName("wechat_followme_url")
        val wechat_followme_url: String,
        @SerializedName("ga_key")
        val ga_ga_key: String
    ):Serializable
}
