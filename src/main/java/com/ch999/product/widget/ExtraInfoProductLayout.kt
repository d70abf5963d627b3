/*
 * Stacks a repair-price row above a sales-service section in a vertical layout, inflating both
 * when the view is constructed. bind() refreshes them together. The repair row is shown only when
 * the view check passes and the quotation says to display it, and a tap routes to its link. The
 * service section hides itself for an empty list. Otherwise it gets a white background with two
 * rounded corners, forwards taps to dialogCallback and fills a flow layout with one title tag per
 * entry. The callback is read at tap time, so it can be assigned after bind().
 */
package com.ch999.product.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.talsavik.view.CornerDrawable
import com.ch999.product.R
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.databinding.LayoutProductExtraInfoBinding
import com.ch999.product.databinding.LayoutRepairPriceBinding
import com.ch999.product.utils.RichTextUtils
import com.ch999.product.databinding.ItemSalesServiceBinding
import com.scorpio.mylib.Routers.Router
import com.xugter.xflowlayout.XFlowLayout
import java.util.ArrayList

class ExtraInfoProductLayout : LinearLayoutCompat {

    /**
     * Set by inflateViews() in the constructor, so both bindings exist before any bind() call.
     */
    private lateinit var _repairBinding: LayoutRepairPriceBinding
    private lateinit var _salesServiceBinding: LayoutProductExtraInfoBinding
    var dialogCallback: (() -> Unit)? = null

    private val repairBinding
        get() = _repairBinding

    private val salesServiceBinding
        get() = _salesServiceBinding

    /**
     * Delegating to the two-argument constructor makes this path run inflateViews() as well.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflateViews(context)
    }

    private fun updateRepairPrice(bo: DetailStaticEntity.MaintenanceQuotationBO?) {
        if (RichTextUtils.isViewValid(repairBinding.layoutRepairPrice)){
            // A null bo makes this comparison false, so a missing quotation hides the row just as
            // isDisplay = false does.
            if (bo?.isDisplay == true){
                repairBinding.layoutRepairPrice.visibility = VISIBLE
                repairBinding.tvRepairPrice.text = bo.text
                // The listener is replaced on each bind, so a tap routes to the link of the most
                // recent bo.
                repairBinding.layoutRepairPrice.setOnClickListener {
                    Router.Builder()
                            .setTarget(bo.link)
                            .setContext(context).go()
                }
            }else{
                repairBinding.layoutRepairPrice.visibility = GONE
            }
        }else{
            repairBinding.layoutRepairPrice.visibility = GONE
        }

    }

    private fun updateServiceList(list: ArrayList<DetailStaticEntity.ServiceContentBean>) {
        // An empty list hides the section and returns before the background and adapter are set,
        // so any previous adapter stays attached but hidden.
        salesServiceBinding.layoutSalesService.visibility = if (list.isEmpty()) GONE else VISIBLE
        if (list.isEmpty()) return
        with(salesServiceBinding.root) {
            val cornerBackground = CornerDrawable()
            cornerBackground.setColor(ColorUtils.getColor(R.color.es_w))
            // The first two radii are 0 and the last two are 8dp converted to pixels.
            cornerBackground.setCorners(0, 0, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
            background = cornerBackground
        }
        salesServiceBinding.layoutSalesService.setOnClickListener {
            dialogCallback?.invoke()}
        // A fresh adapter is built on every non-empty bind and keeps a reference to the list
        // passed in.
        val adapter = ServiceTagAdapter(list, this)
        salesServiceBinding.flowSalesService.setAdapter(adapter)
    }

    private fun inflateViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        // With attachToParent set to true, the order of these two calls puts the repair row above
        // the service section.
        _repairBinding = LayoutRepairPriceBinding.inflate(inflater, this, true)
        _salesServiceBinding = LayoutProductExtraInfoBinding.inflate(inflater, this, true)

    }

    fun bind(bo: DetailStaticEntity.MaintenanceQuotationBO?, warrantyList: ArrayList<DetailStaticEntity.ServiceContentBean>) {
        updateRepairPrice(bo)
        updateServiceList(warrantyList)
    }

    /**
     * Uses the outer layout only for its context when inflating tags.
     */
    class ServiceTagAdapter(
        private val list: ArrayList<DetailStaticEntity.ServiceContentBean>,
        private val layout: ExtraInfoProductLayout
    ) :
        XFlowLayout.Adapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getView(position: Int): View {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The tag is inflated without a parent, so its root gets no layout params from XML,
            // and the wrap_content params are assigned explicitly.
            return ItemSalesServiceBinding.inflate(LayoutInflater.from(layout.context)).let {
                it.tvServiceTitle.text = list[position].title
                it.root.layoutParams = layoutParams
                it.root
            }
        }

    }
}
