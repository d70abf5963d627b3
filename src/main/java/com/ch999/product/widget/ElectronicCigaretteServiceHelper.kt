/*
 * Shows a pair of buttons from a ViewStub, inflating it only on the first show() and wiring both
 * click handlers at that moment. Later show() and hide() calls only toggle the inflated root
 * between GONE and VISIBLE. The customer-service button reads the stored url when it is tapped. A
 * non-empty url is opened as a link, and an empty one falls back to the listener, so
 * setCustomerServiceUrl works before or after show(). The other button routes to the "city"
 * target.
 */
package com.ch999.product.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.ch999.talsavik.util.ClickUtils
import com.ch999.talsavik.util.LinkUtils
import com.ch999.product.databinding.ItemElectronicCigarettesBtBinding
import com.scorpio.mylib.Routers.Router

class ElectronicCigaretteServiceHelper(
    customServiceListener: () -> Unit,
    viewStub: ViewStub
) {

    /**
     * Stays null until the first show(), and isInflated is derived from it, so the stub is
     * inflated at most once.
     */
    private var mViewbinding: ItemElectronicCigarettesBtBinding? = null
    private val isInflated
        get() = mViewbinding != null

    private val ANNEX_STORES = "city"
    private var mCustomerServiceUrl: String = ""
    private var mCustomerServiceListener: (() -> Unit)? = customServiceListener
    private var mElectronicCigarettesViewStub: ViewStub = viewStub


    private fun onServiceClick(view: View) {
        // The url is never null. An empty string, the initial value, means no link is known yet.
        if (TextUtils.isEmpty(mCustomerServiceUrl)) {
            mCustomerServiceListener?.invoke()
        } else {
            LinkUtils.handleLink(view.context, mCustomerServiceUrl, null, 0)
        }
    }

    private fun openCityPage(view: View) {
        Router.Builder()
                .setTarget(ANNEX_STORES)
                .setContext(view.context).go()
    }

    fun hide(){
        // Before the first show() there is nothing to hide, so this is a no-op, and a later show()
        // still inflates the views as visible.
        if (isInflated){
            mViewbinding?.root?.visibility = View.GONE
        }
    }

    fun show() {
        if (!isInflated) {
            // ViewStub.inflate() swaps the stub for its layout and cannot be called again, which
            // is why this branch is guarded by isInflated.
            mViewbinding = ItemElectronicCigarettesBtBinding.bind(mElectronicCigarettesViewStub.inflate())
            ClickUtils.setOnClick(mViewbinding?.btnCustomerService) {
                onServiceClick(it)
            }
            ClickUtils.setOnClick(mViewbinding?.btnAnnexStores) {
                openCityPage(it)
            }
        } else {
            // Only GONE is undone, so a root made INVISIBLE elsewhere stays invisible.
            if (mViewbinding?.root?.visibility == View.GONE) {
                mViewbinding?.root?.visibility = View.VISIBLE
            }
        }
    }


    fun setCustomerServiceUrl(url: String) {
        // Only stored: the service page opens when the button is tapped (onServiceClick), not as
        // soon as the url arrives.
        mCustomerServiceUrl = url
    }


}
