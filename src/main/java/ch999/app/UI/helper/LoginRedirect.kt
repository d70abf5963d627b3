/*
 * Sends the user to the login screen through LoginNavigator, passing the login activity, a list of
 * activity class names and a callback that clears stored login state, refreshes it with false and
 * runs logout handling.
 */
package ch999.app.UI.helper

import android.content.Context
import ch999.app.UI.PririlixApplication
import ch999.app.UI.View.ExtrasActivity
import com.ch999.talsavik.util.LoginNavigator
import com.ch999.product.view.activity.ProductDetailActivity
import com.ch999.product.view.activity.ProductSearchActivity
import com.ch999.product.view.activity.ProductSearchNewListActivity
import com.ch999.topic.view.fragment.AllCityActivity
import com.ch999.user.LoginActivity

class LoginRedirect private constructor() {
    companion object {
        /**
         * Single shared instance; the private constructor stops other code from creating more.
         */
        @JvmField
        val instance = LoginRedirect()

        @JvmStatic
        fun redirectToLogin(context: Context) {
            // The list holds fully qualified class names from Class.name, not Class objects.
            LoginNavigator.navigate(
                LoginActivity::class.java,
                listOf(
                    ProductDetailActivity::class.java.name,
                    LoginActivity::class.java.name,
                    ProductSearchActivity::class.java.name,
                    ProductSearchNewListActivity::class.java.name,
                    AllCityActivity::class.java.name,
                    ExtrasActivity::class.java.name
                )
            ) {
                // Clears state on the application-wide instance, not the passed context, before
                // the refresh uses the caller's context.
                PririlixApplication.clearLoginState(PririlixApplication.instance)
                PririlixApplication.refreshLoginState(context, false)
                // Any exception from logout handling is printed and dropped, so the two state
                // changes above still stand and the exception does not leave the callback.
                try {
                    LogoutHelper.handleLogout(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
