package user.onekeylogin

import android.content.Context
import com.ch999.user.R

/** Texts of the one-key login page: the carrier's agreement (China Mobile) and the header. */
object OneKeyLoginTexts {
    @JvmStatic
    fun getAgreementName(context: Context): String = context.getString(R.string.onekey_agreement_name)

    /**
     * The address is fixed in code rather than a string resource, so every locale gets it.
     */
    @JvmStatic
    fun getAgreementUrl(): String = "https://wap.cmpassport.com/resources/html/contract.html"

    @JvmStatic
    fun getHeaderText(): CharSequence = "欢迎登录"
}
