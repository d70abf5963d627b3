/*
 * Shows staff a bottom sheet of per-store stock for one product, with a horizontal row of filter
 * tags above the list. The host calls showForStaff, which records the product and area, clears
 * both lists and opens the sheet. Results come back through setStockList, setStockResult and
 * setWholeStockResult, which pass them to the list adapter. The adapter's callbacks turn into the
 * host's request lambdas, each carrying the dialog's current areaId. Picking a store from the
 * title resets the lists and asks the host for a fresh staff-mode stock list.
 */
package com.ch999.product.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.data.ProductSkusBean
import com.ch999.talsavik.dependency.DependencyProvider
import com.ch999.talsavik.dependency.SelectStoreDialog
import com.ch999.product.adapter.ProDetailStockFilterTagAdapter
import com.ch999.product.adapter.ProDetailStockForStaffAdapter
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.databinding.DialogProDetailStockForStaffBinding
import kotlin.math.roundToInt

class ProDetailStockForStaffDialog(
    private val context: Context,
    private val getStaffModeStock: (
        ppid: String,
        areaId: String,
        cityId: Int
    ) -> Unit,
    private val getWholeStock: (ppid: String, areaId: String) -> Unit,
    private val getStoreStock: (
        item: ProDetailStockStore,
        areaId: String,
        targetAreaId: String
    ) -> Unit,
) : BaseBottomSheetDialog(context) {

    private val binding = DialogProDetailStockForStaffBinding.inflate(LayoutInflater.from(context))
    private val adapter by lazy {
        ProDetailStockForStaffAdapter(
            getWholeStock = {
                requestWholeStock(it)
            },
            getStoreStock = { store, storeAreaId ->
                notifyStockSelected(store, storeAreaId)
            },
            addTag = {
                addTag(it)
            }
        )
    }
    private val tagAdapter by lazy {
        ProDetailStockFilterTagAdapter(
            removeTag = {
                removeTag(it)
            }
        )
    }

    /**
     * The ppid last passed to showForStaff, used by setStockList to drop lists meant for another
     * product.
     */
    private var ppid: String? = null
    /**
     * These area fields survive between shows; showForStaff sets them from the staff bean only
     * while area is still null.
     */
    private var area: String? = null
    private var areaId: String? = null
    private var cityId: String? = null
    private var selectStoreDialog: SelectStoreDialog? = null

    init {
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        initView()

        binding.rvStock.layoutManager = LinearLayoutManager(context)
        binding.rvStock.adapter = adapter

        binding.rvTag.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTag.adapter = tagAdapter
        binding.rvTag.isNestedScrollingEnabled = false

        binding.tvTitle.setOnClickListener {
            onSelectStoreClick(it)
        }
    }

    /**
     * 弹出选择门店的弹框
     */
    private fun showSelectStoreDialog() {
        // The picker is built once and reused until showForStaff clears it. On a pick, a
        // non-numeric or missing cityId is sent as 0.
        if (selectStoreDialog == null) {
            selectStoreDialog = DependencyProvider.provide()?.create(context) {
                area = it.code
                areaId = it.id.toString()
                resetStockView()
                getStaffModeStock(ppid ?: "", areaId ?: "", cityId?.toIntOrNull() ?: 0)
            }
        }
        // Passes the current areaId so the picker can show the present choice.
        selectStoreDialog?.show(areaId)
    }

    /**
     * 选择门店
     */
    private fun onSelectStoreClick(view: View) {
        showSelectStoreDialog()
    }

    /**
     * 关闭弹框
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun setStockList(
        ppid: String?,
        isMobile: Boolean,
        data: List<ProDetailStockStore>,
        skusBeans: List<ProductSkusBean>?
    ) {
        // A late result for a product other than the one now shown is ignored.
        if (this.ppid != ppid) {
            return
        }
        // Each store row is matched to the first SKU whose ppid has the same string form, and is
        // marked out of stock when that SKU's stockStatus is 5. Rows with no matching SKU keep
        // their flag.
        if (!skusBeans.isNullOrEmpty()) {
            data.forEach { item ->
                for (sku in skusBeans) {
                    if (sku.ppid.toString() == item.ppid) {
                        item.outOfStock = sku.stockStatus == 5
                        break
                    }
                }
            }
        }
        adapter.setList(ppid, isMobile, data)
    }

    fun setStockResult(result: BaseObserverData<ProDetailStockStore>) {
        adapter.setStoreStockResult(result)
    }

    fun setWholeStockResult(result: BaseObserverData<Pair<String, ProDetailWholeStock>>) {
        adapter.setWholeResult(result)
    }

    override val contentView: View
        get() = binding.root

    override val dialogHeight: Int
        get() = (context.resources.displayMetrics.heightPixels * 0.9076f).roundToInt()

    fun showForStaff(
        ppid: String?,
        staffModeBean: ProDetailStaffModeBean?,
    ) {
        this.ppid = ppid
        // A store picked earlier is kept, so the staff bean only sets the first area.
        if (this.area == null) {
            this.area = staffModeBean?.area
            this.areaId = staffModeBean?.areaId
            this.cityId = staffModeBean?.cityId
        }
        // Drops the picker so the next title tap builds a new one.
        selectStoreDialog = null
        resetStockView()
        super.show()
    }

    private fun requestWholeStock(ppid: String) {
        getWholeStock(ppid, areaId ?: "")
    }

    private fun notifyStockSelected(item: ProDetailStockStore, areaId: String) {
        // Sends both the tapped store's area and the area chosen in this dialog.
        getStoreStock(item, areaId, this.areaId ?: "")
    }

    private fun addTag(item: String) {
        // A tag already in the row is not added again.
        if (tagAdapter.data.contains(item)) {
            return
        }
        tagAdapter.addData(item)
        // Scrolls the tag row so the tag just appended at the end is visible.
        binding.rvTag.scrollToPosition(tagAdapter.itemCount - 1)
        // Gives the stock list the full tag list so it can filter by it.
        adapter.setTag(tagAdapter.data)
    }

    private fun removeTag(item: String) {
        tagAdapter.remove(item)
        adapter.setTag(tagAdapter.data)
    }

    private fun resetStockView() {
        // The title shows the chosen area, and tapping it opens the store picker.
        binding.tvTitle.text = "库存查询 ${area ?: ""} "
        adapter.removeEmptyView()
        adapter.setList(null)
        tagAdapter.setList(null)
    }

}
