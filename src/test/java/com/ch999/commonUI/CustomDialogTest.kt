/*
 * Checks that CustomDialog works through both of its call sets. The setDialog* methods with
 * createDialog and showDialog must build a window with the given width, height, offset and
 * gravity. create and show must rebuild and reopen it. An anonymous subclass records its
 * overridden dismiss, proving that the override is the one called.
 */
package com.ch999.commonUI

import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {
    @Test
    fun bothVocabulariesBuildShowAndCloseTheDialogWithItsSettings() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = TextView(activity)
        val closed = mutableListOf<String>()
        // closed gets one entry per call to the overridden dismiss.
        val dialog = object : CustomDialog(activity) {
            override fun dismiss() {
                closed += "own"
                super.dismiss()
            }
        }
        dialog.setDialogWidth(300)
        dialog.setDialogHeight(200)
        dialog.setDialogOffset(10)
        dialog.setGravity(Gravity.BOTTOM)
        dialog.setCustomView(view)
        dialog.createDialog()
        val lp = dialog.dialog.window!!.attributes
        // The offset is expected in the window attributes' y field.
        assertEquals(listOf(300, 200, 10, Gravity.BOTTOM), listOf(lp.width, lp.height, lp.y, lp.gravity))
        dialog.showDialog()
        assertTrue(dialog.dialog.isShowing)
        // The custom view must end up inside the dialog's window, sharing its root.
        assertSame(view.rootView, dialog.dialog.window!!.decorView)
        dialog.dismiss()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("own"), closed)
        // create()/show() rebuild and reopen it with the same view
        dialog.setBackgroundColor(0)
        dialog.create()
        dialog.show()
        assertTrue(dialog.isShowing)
    }
}
