/*
 * Converts the API model user into the app's common User, copying each field and building a nested
 * Company from the API user's company.
 */
package com.melletra.mobile.login.utils

import com.melletra.mobile.common.data.Company
import com.melletra.mobile.common.data.User

object DataUtil {
    /**
     * Company takes positional arguments, so their order here must follow its constructor's
     * parameter order.
     */
    @JvmStatic
    fun makeUser(user: com.melletra.mobile.android_api.model.QA.User) =
        User(
            id = user.id,
            email = user.email,
            role = user.role,
            firstName = user.firstName,
            lastName = user.lastName,
            company = Company(user.company.id,
                user.company.slug,
                user.company.address,
                user.company.country,
                user.company.city,
                user.company.companyType,
                user.company.uuid,
                user.company.name,
                user.company.website
            )
        )
}
