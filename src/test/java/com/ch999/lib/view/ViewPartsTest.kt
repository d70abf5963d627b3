/*
 * Checks drawing and list helpers under Robolectric's native graphics mode, which draws canvases
 * into real bitmap pixels so colours can be sampled. It covers the rotate-drawable helpers and a
 * gradient shape. It also covers two adapters that report errors to ErrorReporter and keep going,
 * and the view built by the toast manager. ErrorReporter keeps its reports between calls, so it is
 * cleared before every test and each test sees only the reports its own adapter made.
 */
package com.ch999.lib.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.drawable.GradientShapeDrawable
import com.ch999.lib.view.drawable.Rotatable
import com.ch999.lib.view.drawable.RotateDrawables
import com.ch999.lib.view.recyclerview.adapter.PririlixEmptyFloorViewHolder
import com.ch999.lib.view.recyclerview.adapter.PririlixSafeMultiEntityProviderAdapter
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.lib.view.recyclerview.provider.BaseViewBindingItemProvider
import com.chad.library.adapter.base.entity.MultiItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pririlix.toast.ToastImpl
import pririlix.toast.ToastManager
import reporting.ErrorReporter

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewPartsTest {
    /**
     * The resumed activity; the toast test expects ToastManager to build its view on this
     * activity's context.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs before each test because the adapter tests assert on the exact contents of
     * ErrorReporter.reports.
     */
    @Before
    fun clearReports() = ErrorReporter.clear()

    /** Fills the left half of its bounds red. */
    private class LeftHalf : Drawable() {
        override fun draw(canvas: Canvas) {
            val b = bounds
            // Paints from left up to centreX only: with bounds 0 to 20 the red covers x 0 to 9,
            // leaving x 10 to 19 empty.
            canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.centerX().toFloat(), b.bottom.toFloat(), Paint().apply { color = Color.RED })
        }
        override fun setAlpha(alpha: Int) = Unit
        override fun setColorFilter(colorFilter: ColorFilter?) = Unit
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
        override fun getIntrinsicWidth() = 20
        override fun getIntrinsicHeight() = 20
    }

    @Test
    fun rotatesCompoundDrawableAndWrapperDrawsRotated() {
        val tv = TextView(activity)
        val arrow = GradientDrawable().apply { setSize(20, 10) }
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null)
        // The end drawable is index 2 of the relative array (start, top, end, bottom), and after
        // rotating it is a Rotatable wrapping the original.
        RotateDrawables.rotateTextCompoundDrawable(tv, 90f)
        val wrapper = tv.compoundDrawablesRelative[2]
        assertEquals(90f, (wrapper as Rotatable).degrees)
        assertSame(arrow, wrapper.childDrawable)
        // On an already wrapped drawable the opposite call keeps the same wrapper object, moving
        // it from 90 to 180 degrees.
        RotateDrawables.rotateTextCompoundDrawableOpposite(tv, true)
        assertSame(wrapper, tv.compoundDrawablesRelative[2])
        assertEquals(180f, (wrapper as Rotatable).degrees)

        // A full turn spans levels 0 to 10000, so -90 degrees wraps to 270 degrees, which is level
        // 7500, and 90 degrees is level 2500.
        assertEquals(7500, RotateDrawables.degreesToLevel(-90f))
        // A platform RotateDrawable passed in comes back at level 2500 for 90 degrees, following
        // the same mapping.
        assertEquals(2500, RotateDrawables.applyRotation(RotateDrawable(), 90f)!!.level)

        // the wrapper turns its child about the centre: the red half moves to the right
        val rotated = RotateDrawables.applyRotation(LeftHalf(), 180f)!!
        rotated.setBounds(0, 0, 20, 20)
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        rotated.draw(Canvas(bitmap))
        // A half turn about (10, 10) maps x 0 to 9 onto x 10 to 19, so (15, 10) is red and (5, 10)
        // is not.
        assertEquals(Color.RED, bitmap.getPixel(15, 10))
        assertNotEquals(Color.RED, bitmap.getPixel(5, 10))
    }

    @Test
    fun gradientShapeFillsFromStartToEndColour() {
        val shape = GradientShapeDrawable().apply {
            setCornerRadius(4)
            setPaddingHorizontal(12)
            setGradientColors(Color.RED, Color.BLUE)
            setBounds(0, 0, 100, 20)
        }
        val padding = android.graphics.Rect().also { shape.getPadding(it) }
        // The horizontal padding of 12 is reported through getPadding, as a background's content
        // inset.
        assertEquals(12, padding.left)
        val bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888)
        shape.draw(Canvas(bitmap))
        // Samples near both ends of the 100-pixel width; the 200 threshold leaves room for
        // blending towards the other colour.
        assertTrue(Color.red(bitmap.getPixel(5, 10)) > 200)
        assertTrue(Color.blue(bitmap.getPixel(95, 10)) > 200)
    }

    /**
     * Hand-built binding whose root is a lone TextView, so a row's text can be read straight from
     * its itemView.
     */
    class RowBinding(val title: TextView) : ViewBinding {
        override fun getRoot() = title
    }

    /**
     * itemType chooses the provider: 1 and 2 get one below, 99 gets none.
     */
    data class Floor(override val itemType: Int, val text: String) : MultiItemEntity

    /**
     * Open so that a test can subclass it with a convert that throws.
     */
    open class FloorProvider(type: Int) : BaseViewBindingItemProvider<RowBinding, Floor>(type) {
        override val itemDataClass = Floor::class.java
        override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) = RowBinding(TextView(parent.context))
        override fun convert(binding: RowBinding, item: Floor) {
            binding.title.text = item.text
        }
    }

    /**
     * Sets the list as the content view, idles the looper, then forces a 720 by 1280 layout;
     * binding, and any error it reports, happens within this call.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rv)
        rv.adapter = adapter
        ShadowLooper.idleMainLooper()
        rv.measure(0, 0); rv.layout(0, 0, 720, 1280)
        return rv
    }

    @Test
    fun multiTypeAdapterReportsAndFallsBack() {
        val adapter = PririlixSafeMultiEntityProviderAdapter(
            mutableListOf(Floor(1, "套餐"), Floor(99, "未知楼层"), Floor(2, "坏楼层"))
        )
        adapter.addItemProvider(FloorProvider(1))
        adapter.addItemProvider(object : FloorProvider(2) {
            override fun convert(binding: RowBinding, item: Floor) = throw IllegalStateException("floor broke")
        })
        // Registering type 1 a second time is reported rather than thrown, and row 0 still binds
        // its text.
        adapter.addItemProvider(FloorProvider(1))
        val rv = show(adapter)
        assertEquals("套餐", (rv.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        // An item type without a provider gets the empty floor holder instead of failing.
        assertTrue(rv.findViewHolderForAdapterPosition(1) is PririlixEmptyFloorViewHolder)
        // The throwing convert leaves the row created but unbound, so its text stays empty.
        assertEquals("", (rv.findViewHolderForAdapterPosition(2)!!.itemView as TextView).text.toString())
        val messages = ErrorReporter.reports.map { it.message.orEmpty() }
        // The first argument prints all messages if the assertion fails.
        assertTrue(messages.toString(), messages.any { it.startsWith("already a registered item provider of itemViewType 1") })
        assertTrue(messages.toString(), messages.any { it == "no provider of itemType 99" })
        assertTrue(messages.toString(), messages.any { it == "floor broke" })
    }

    @Test
    fun viewBindingAdapterBindsRowsAndReportsErrors() {
        val adapter = object : PririlixViewBindingAdapter<RowBinding, String>(mutableListOf("北京", "bad", "上海")) {
            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) = RowBinding(TextView(parent.context))
            override fun bindItem(binding: RowBinding, item: String) {
                // The middle item makes check throw, and its lazy message becomes the exception
                // message that is reported.
                check(item != "bad") { "row broke" }
                binding.title.text = item
            }
        }
        val rv = show(adapter)
        // All three rows are laid out even though the middle one failed to bind.
        assertEquals(3, rv.childCount)
        assertEquals("北京", (rv.getChildAt(0) as TextView).text.toString())
        assertEquals("上海", (rv.getChildAt(2) as TextView).text.toString())
        assertEquals(listOf("row broke"), ErrorReporter.reports.map { it.message })
    }

    @Test
    fun toastIsCentredTwoLinesOnTheActivity() {
        // A message long enough to need wrapping, limited by the view to two lines.
        ToastManager.show("保存成功，稍后可在订单列表查看详细的配送信息和发票")
        val toast = ShadowToast.getLatestToast()
        assertEquals(Gravity.CENTER, toast.gravity)
        val view = toast.view as TextView
        assertEquals(2, view.maxLines)
        assertEquals(Color.WHITE, view.currentTextColor)
        // Given no context, ToastManager builds its view on the current activity.
        assertSame(activity, view.context)
        assertTrue(view.text.startsWith("保存成功"))

        val count = ShadowToast.shownToastCount()
        // A null message shows no toast, so the shown count stays the same.
        ToastManager.show(null)
        assertEquals(count, ShadowToast.shownToastCount())

        // Created but never resumed; showToast uses the activity it is handed as the view's
        // context.
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        ToastImpl().showToast(other, "已复制")
        assertSame(other, ShadowToast.getLatestToast().view!!.context)
    }
}
