package com.melletra.mobile.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The logged-in user that the login library hands over to the app (extra `…login.extra.user`). */
@Parcelize
data class User(
    val id: Int,
    val email: String?,
    val role: String?,
    val firstName: String?,
    val lastName: String?,
    val company: Company
) : Parcelable
