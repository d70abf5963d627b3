/*
 * Exercises the shared dialog layer built on CommonDialog: one- and two-button alerts from
 * CommonDialogs, a loading helper, an input dialog configured by InputDialogConfig, and a
 * bottom-sheet list configured by BottomSheetListDialog. In the bottom sheet, a RecyclerViewParams
 * supplies the layout manager, the adapter and the click handling. Each case builds its dialog on
 * the test's own activity and shows it. It idles the main looper so posted work has run, then
 * reads views by id and clicks buttons or rows. The alert cases check that the callback ran and
 * that the dialog is no longer showing afterwards.
 */
package com.ch999.lib.view

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CommonDialogs
import com.ch999.lib.view.dialog.bottomsheet.BottomSheetListDialog
import com.ch999.lib.view.dialog.bottomsheet.CommonBottomSheetListAdapter
import com.ch999.lib.view.dialog.bottomsheet.RecyclerViewParams
import com.ch999.lib.view.dialog.bottomsheet.SelectableItem
import com.ch999.lib.view.dialog.common.CommonDialog
import com.ch999.lib.view.dialog.common.R
import com.ch999.lib.view.dialog.loading.PririlixLoadingDialogHelper
import com.ch999.lib.view.emptyview.PririlixEmptyView
import com.ch999.lib.view.recyclerview.listener.PririlixOnItemWithDataClickListener
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.BaseQuickAdapter
import inputdialog.InputDialogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own resumed activity to
     * host its dialogs.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs the tasks queued on the main looper, so work posted while a dialog is shown has
     * finished before its views are read.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * The non-null assertion makes a missing id fail right at the lookup instead of at a later
     * use.
     */
    private fun CommonDialog.view(id: Int): View = findViewById<View>(id)!!

    @Test
    fun alertWithOneButtonCallsOkThenDismisses() {
        var showingInCallback = false
        // The trailing lambda is the OK action; the returned dialog is already shown, so only
        // idling is needed before inspecting it.
        val dialog = CommonDialogs.showDialogWithOneButton(activity, "已保存") { showingInCallback = true }
        idle()
        assertTrue(dialog.isShowing)
        assertEquals("已保存", (dialog.view(R.id.tvMessage) as android.widget.TextView).text.toString())
        // a lone text is the message: the empty title and the cancel button (with its divider) hide
        assertEquals(View.GONE, dialog.view(R.id.tvTitle).visibility)
        assertEquals(View.GONE, dialog.view(R.id.btnCancel).visibility)
        assertEquals(View.GONE, dialog.view(R.id.viewButtonDivider).visibility)
        // No button text is passed, so the OK label is the default one.
        assertEquals("确定", dialog.btnOk!!.text.toString())
        dialog.btnOk!!.performClick()
        assertTrue(showingInCallback)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun alertWithTwoButtonsDismissesThenCalls() {
        var cancelled = 0
        var showingInCallback = true
        // Only the cancel listener is passed by name; the cancel button then shows with its
        // default label.
        val dialog = CommonDialogs.showDialogWithTwoButtons(
            activity, "提示", "删除这条地址?",
            cancelListener = { cancelled++; showingInCallback = false }
        )
        idle()
        assertEquals("提示", dialog.tvTitle!!.text.toString())
        assertEquals(View.VISIBLE, dialog.tvTitle!!.visibility)
        assertEquals(View.VISIBLE, dialog.btnCancel!!.visibility)
        assertEquals("取消", dialog.btnCancel!!.text.toString())
        dialog.btnCancel!!.performClick()
        assertEquals(1, cancelled)
        assertFalse(dialog.isShowing)

        // the app's helper: ok before cancel, not cancelable, a tap closes the dialog and calls back
        var ok = false
        // The returned dialog is nullable and asserted present; the false argument surfaces as
        // params.cancelable.
        val second = CommonDialogs.showTwoButtonDialog(activity, "温馨提示", "接收文件?", "接收", "拒绝", false, { _, _ -> ok = true }, null)!!
        idle()
        assertEquals("接收", second.btnOk!!.text.toString())
        assertEquals("拒绝", second.btnCancel!!.text.toString())
        assertFalse(second.params.cancelable)
        second.btnOk!!.performClick()
        assertTrue(ok)
        assertFalse(second.isShowing)
    }

    @Test
    fun loadingDialogShowsAndHides() {
        // show and dismiss take effect without idling, as the immediate isShowing checks confirm.
        val loading = PririlixLoadingDialogHelper(activity)
        loading.show()
        assertTrue(loading.isShowing)
        loading.dismiss()
        assertFalse(loading.isShowing)
    }

    @Test
    fun inputDialogPrefillsAndDoneConfirms() {
        var confirmed: String? = null
        // Declared before the config so the OK listener can read the field of the dialog built
        // from it; the dialog is assigned before any click runs the listener.
        lateinit var dialog: CommonDialog
        val config = InputDialogConfig().apply {
            title = "备注"
            inputHint = "请输入备注"
            inputText = "送货上门"
            maxLines = 1
            okText = "保存"
            okListener = android.content.DialogInterface.OnClickListener { _, _ -> confirmed = dialog.etInput!!.text.toString() }
        }
        dialog = CommonDialog(activity, config)
        dialog.show()
        idle()
        val input = dialog.etInput!!
        assertEquals(View.VISIBLE, input.visibility)
        assertEquals("请输入备注", input.hint.toString())
        assertEquals("送货上门", input.text.toString())
        // Prefilled text puts the cursor after it: four characters, so the selection starts at 4.
        assertEquals(4, input.selectionStart)
        assertEquals(EditorInfo.IME_ACTION_DONE, input.imeOptions)
        // The keyboard's done action runs okListener, which copies the field's text into
        // confirmed.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("送货上门", confirmed)
    }

    /**
     * A selectable row whose toString is its name, so the default search matches cities by name.
     */
    data class City(val name: String, override val isSelected: Boolean = false) : SelectableItem {
        override fun toString() = name
    }

    /**
     * Bottom-sheet params: a vertical LinearLayoutManager with the shared selectable-row adapter.
     * keepShowDialogOnItemClick is a var so the test can flip it between clicks.
     */
    private class ListParams(val onClick: PririlixOnItemWithDataClickListener<City>) : RecyclerViewParams<City> {
        override fun createLayoutManager(context: android.content.Context) = LinearLayoutManager(context)
        override fun createAdapter(): BaseQuickAdapter<City, *> = CommonBottomSheetListAdapter()
        override var keepShowDialogOnItemClick = false
        override var onItemClickListener: PririlixOnItemWithDataClickListener<City>? = onClick
    }

    @Test
    fun bottomSheetListFiltersPicksAndShowsEmpty() {
        // The second city starts selected, so its row at position 1 shows the check mark.
        val cities = listOf(City("北京"), City("南京", isSelected = true), City("南宁"), City("上海"))
        val picked = ArrayList<Pair<City, Int>>()
        val config = BottomSheetListDialog(cities).apply {
            title = "选择城市"
            showSearchView = true
            windowHeightPercent = 0.5f
            recyclerViewParams = ListParams { item, index -> picked += item to index }
        }
        val dialog = CommonDialog(activity, config)
        dialog.show()
        idle()
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as BaseQuickAdapter<City, *>
        assertEquals(cities, adapter.data)
        // The list is measured and laid out again after each data change, because
        // findViewHolderForAdapterPosition finds only rows that have been laid out.
        rv.measure(0, 0); rv.layout(0, 0, 720, 1000)
        // the selected row is bold with its check mark
        val selectedRow = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, selectedRow.findViewById<View>(R.id.ivSelect)!!.visibility)

        val search = dialog.findViewById<SearchView>(R.id.searchView)!!
        assertEquals(View.VISIBLE, search.visibility)
        search.inputTxt = "南"
        // The search filters as soon as inputTxt is set: two of the four cities match and keep
        // their original order.
        assertEquals(listOf("南京", "南宁"), adapter.data.map { it.name })
        rv.measure(0, 0); rv.layout(0, 0, 720, 1000)
        // keep open when asked: the click gives the item and its index in the full list
        (config.recyclerViewParams as ListParams).keepShowDialogOnItemClick = true
        // Filtered position 1 holds 南宁, which is cities[2], so the recorded pair carries index 2,
        // not 1.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(cities[2] to 2), picked)
        assertTrue(dialog.isShowing)

        search.inputTxt = "广州"
        assertTrue(adapter.data.isEmpty())
        assertTrue(adapter.hasEmptyView())
        assertTrue(adapter.emptyLayout!!.getChildAt(0) is PririlixEmptyView)

        // a filter of its own replaces toString; without keep-open a click closes the sheet
        config.filter = { city, kw -> kw == "hai" && city.name == "上海" }
        search.inputTxt = "hai"
        assertEquals(listOf(cities[3]), adapter.data)
        (config.recyclerViewParams as ListParams).keepShowDialogOnItemClick = false
        rv.measure(0, 0); rv.layout(0, 0, 720, 1000)
        // The one remaining row at position 0 is cities[3], so the last recorded pair carries
        // index 3.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(cities[3] to 3, picked.last())
        assertFalse(dialog.isShowing)
    }
}
