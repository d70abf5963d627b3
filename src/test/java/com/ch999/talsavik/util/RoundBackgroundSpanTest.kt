/*
 * Renders RoundBackgroundSpan into real ARGB bitmaps and probes single pixels to check fill,
 * stroke, gradient and corner radii. The last test covers the number helpers in the same package.
 * Every span is drawn with the same text, paint size and bounds, so pixel positions can be
 * compared between spans. Pixel probes rely on `top`, which finds the first solidly painted row in
 * a column.
 */
package com.ch999.talsavik.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.SpanUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoundBackgroundSpanTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Draws the span's box for "AB" at x=0 on a 200x60 bitmap. */
    private fun draw(span: RoundBackgroundSpan): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { textSize = 20f }
        // getSize runs before draw, as it would in a text layout, so the span knows its width
        // before it paints.
        span.getSize(paint, "AB", 0, 2, null)
        // The span is drawn at x 0, with top 0, baseline 40 and bottom 60, inside the 200x60
        // bitmap.
        span.draw(Canvas(bitmap), "AB", 0, 2, 0f, 0, 40, 60, paint)
        return bitmap
    }

    /** The first row where column x is solidly painted. */
    private fun top(b: Bitmap, x: Int) = (0 until 60).first { Color.alpha(b.getPixel(x, it)) > 200 }

    @Test
    fun drawsFillStrokeOrGradientWithItsRadii() {
        val fill = RoundBackgroundSpan(context, 10f, 0f, 10f, 5f, Color.RED, 0f, 0f).apply { setFillColor(Color.BLUE) }
        val f = draw(fill)
        // Two rows below column 3's top edge lies inside the filled box, which must be exactly
        // blue.
        assertEquals(Color.BLUE, f.getPixel(3, top(f, 3) + 2))
        val stroke = draw(RoundBackgroundSpan(context, 10f, 0f, 10f, 5f, Color.RED, 2f, 0f))
        // Near the left edge, just below the top, the stroke paints solid red.
        assertEquals(Color.RED, stroke.getPixel(1, top(stroke, 1) + 3))
        assertEquals(0, stroke.getPixel(5, top(stroke, 1) + 5)) // inside a stroked box stays clear
        val g = draw(RoundBackgroundSpan(context, Color.RED, Color.GREEN, Color.WHITE))
        val y = top(g, 0) + 1
        // The rightmost solid pixel on the row one below the gradient's top marks where the
        // gradient ends.
        val right = (0 until 200).last { Color.alpha(g.getPixel(it, y)) > 200 }
        val first = g.getPixel(0, y)
        val last = g.getPixel(right, y)
        assertTrue(Color.red(first) > Color.red(last) && Color.green(first) < Color.green(last)) // red fades into green
        // corners take the radius; a corner switched off takes the default (0)
        val rounded = RoundBackgroundSpan(context, 10f, 0f, 10f, 5f, Color.RED, 0f, 8f).apply { setFillColor(Color.BLUE) }
        val box = draw(rounded)
        // The row is taken from column 20, clear of any corner. At column 0 of the same row, the
        // rounded corner leaves the pixel mostly transparent.
        assertTrue(Color.alpha(box.getPixel(0, top(box, 20))) < 100)
        // The first corner is switched off and takes the default radius 0, so column 0 at that
        // same row becomes solid.
        rounded.setCornerRadii(booleanArrayOf(false, true, true, true), 0)
        assertTrue(Color.alpha(draw(rounded).getPixel(0, top(box, 20))) > 200)
    }

    @Test
    fun badgeRadiusReachesTheCorners() {
        // A badge made with radius 0 must give a span whose corners are square, so the corner
        // pixel at column 0 is solid.
        val text = SpanUtils().append("AB").applyBadge(Color.RED, 10f, Color.WHITE, radius = 0f).create()
        val span = (text as android.text.Spanned).getSpans(0, text.length, RoundBackgroundSpan::class.java).single()
        val box = draw(span)
        assertTrue(Color.alpha(box.getPixel(0, top(box, 20))) > 200)
    }

    @Test
    fun checksAndFormatsNumbers() {
        // Decimals and a leading minus sign count as numeric; trailing letters do not.
        assertTrue("12.50".isNumeric())
        assertTrue("-3".isNumeric())
        assertFalse("1a".isNumeric())
        // Trailing zeros are dropped, so "12.50" becomes "12.5". Non-numeric text comes back
        // unchanged, and null gives "".
        assertEquals("12.5", DecimalFormatHelper.formatNumber("12.50"))
        assertEquals("7", DecimalFormatHelper.formatNumber("7"))
        assertEquals("abc", DecimalFormatHelper.formatNumber("abc"))
        assertEquals("", DecimalFormatHelper.formatNumber(null))
        assertEquals(0, "".lengthOrZero())
        assertEquals(0.0, DecimalFormatHelper.toDoubleOrZero("x"), 0.0)
    }
}
