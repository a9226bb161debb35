package com.melletra.mobile.login.ui.sso

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melletra.mobile.login.R
import kotlin.Int
import kotlin.String

public class SsoFragmentDirections private constructor() {
  private data class ActionSsoFragmentToConfirmSsoFragment(
    public val companyName: String,
    public val provider: String,
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ssoFragment_to_confirmSsoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("companyName", this.companyName)
        result.putString("provider", this.provider)
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun actionSsoFragmentToConfirmSsoFragment(
      companyName: String,
      provider: String,
      url: String,
    ): NavDirections = ActionSsoFragmentToConfirmSsoFragment(companyName, provider, url)
  }
}
