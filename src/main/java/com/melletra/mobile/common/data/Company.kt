package com.melletra.mobile.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The company that the handed-over user is logged into. */
@Parcelize
data class Company(
    val id: Int,
    val slug: String?,
    val address: String?,
    val country: String?,
    val city: String?,
    val companyType: String?,
    val uuid: String?,
    val name: String?,
    val website: String?
) : Parcelable
