/*
 * Maps a team and its campaigns from JSON through Gson, nesting each campaign as an id and name
 * pair.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * In both Team and Campaign an absent id stays 0, so a 0 cannot be told apart from a missing id.
 */
data class Team(
	@Expose
	@SerializedName("id")
	val id: Int = 0,
	@Expose
	@SerializedName("name")
	val name: String? = null,
	@Expose
	@SerializedName("description")
	val description: String? = null,
	@Expose
	@SerializedName("created_at")
	val created_at: String? = null,
	@Expose
	@SerializedName("campaigns")
	val campaigns: List<Campaign>? = null,
) {
	data class Campaign(
		@Expose
		@SerializedName("id")
		val id: Int = 0,
		@Expose
		@SerializedName("name")
		val name: String? = null,
	)
}
