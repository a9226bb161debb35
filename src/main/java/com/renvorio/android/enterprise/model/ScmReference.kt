package com.renvorio.android.enterprise.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class to store the LU and Item.
 */
@Parcelize
data class ScmReference(
        var lu: Boolean = false,
        var luName: String = "",
        var luQty: Int = 0,
        var mItemName: String = "",
        var mItemQty: Int = 0,
        var productSku: String = "",
        var activate: Boolean = false,
) : Parcelable
