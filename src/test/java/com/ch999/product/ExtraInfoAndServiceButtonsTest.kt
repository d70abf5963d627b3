/*
 * Covers two product-page widgets. ExtraInfoProductLayout binds a repair-price entry and a list of
 * service titles, routes through Router when the repair row is tapped, and calls its
 * dialogCallback when the service row is tapped. Binding it again with null and an empty list
 * hides both sections. ElectronicCigaretteServiceHelper inflates a ViewStub holding two buttons:
 * the customer-service button calls the listener until a URL is set and the main looper has
 * advanced, and after that it opens the URL.
 */
package com.ch999.product

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.databinding.ItemElectronicCigarettesBtBinding
import com.ch999.product.widget.ElectronicCigaretteServiceHelper
import com.ch999.product.widget.ExtraInfoProductLayout
import com.ch999.talsavik.view.CornerDrawable
import com.scorpio.mylib.Routers.Router
import com.xugter.xflowlayout.XFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExtraInfoAndServiceButtonsTest {
    /**
     * JUnit creates a new test instance per method, so each test builds its own activity.
     */
    private val activity = newActivity()

    @Test
    fun theRepairRowShowsAndRoutesAndTheServicesCallBack() {
        val layout = ExtraInfoProductLayout(activity)
        var opened = 0
        layout.dialogCallback = { opened++ }
        val repair = DetailStaticEntity.MaintenanceQuotationBO().apply { isDisplay = true; text = "换屏 ¥199"; link = "repair" }
        val services = arrayListOf("7天无理由", "30天换新").map { DetailStaticEntity.ServiceContentBean().apply { title = it } }
        layout.bind(repair, ArrayList(services))
        val repairRow = layout.find<View>(R.id.layoutRepairPrice)
        assertEquals(View.VISIBLE, repairRow.visibility)
        repairRow.performClick()
        // Router.currentUrl keeps the last opened route, and a repair tap is expected to open the
        // entity's link prefixed with Router.SCHEME.
        assertEquals(Router.SCHEME + "repair", Router.currentUrl)
        assertEquals(2, layout.find<XFlowLayout>(R.id.flowSalesService).childCount)
        // The second child of the layout is expected to carry a CornerDrawable background.
        assertTrue(layout.getChildAt(1).background is CornerDrawable)
        layout.find<View>(R.id.layoutSalesService).performClick()
        assertEquals(1, opened)

        // Rebinding the same layout with no repair entry and no services must hide both rows that
        // were visible before.
        layout.bind(null, ArrayList())
        assertEquals(View.GONE, repairRow.visibility)
        assertEquals(View.GONE, layout.find<View>(R.id.layoutSalesService).visibility)
    }

    @Test
    fun theServiceButtonOpensTheUrlOrCallsTheListenerAndStoresRoute() {
        val stub = ViewStub(activity).apply { layoutResource = R.layout.item_electronic_cigarettes_bt }
        activity.setContentView(FrameLayout(activity).apply { addView(stub) })
        var listened = 0
        val helper = ElectronicCigaretteServiceHelper({ listened++ }, stub)
        helper.show()
        // The buttons exist only after show() inflates the stub, so they are bound through the
        // parent of the inflated button.
        val buttons = ItemElectronicCigarettesBtBinding.bind(activity.findViewById<View>(R.id.btnCustomerService)!!.parent as View)
        buttons.btnCustomerService.performClick()
        assertEquals(1, listened)

        // Cleared so the next assertion can show that setting the URL alone opens nothing.
        Router.currentUrl = ""
        helper.setCustomerServiceUrl("service")
        assertEquals("", Router.currentUrl)
        // The main looper is advanced by 1100 ms before the click, and that click is expected to
        // route to the URL while the listener count stays at 1.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        buttons.btnCustomerService.performClick()
        assertEquals(Router.SCHEME + "service", Router.currentUrl)
        assertEquals(1, listened)
        buttons.btnAnnexStores.performClick()
        // The stores button routes to the city route, independent of the URL set earlier.
        assertEquals(Router.SCHEME + "city", Router.currentUrl)

        helper.hide()
        assertEquals(View.GONE, buttons.root.visibility)
        helper.show()
        assertEquals(View.VISIBLE, buttons.root.visibility)
    }
}
