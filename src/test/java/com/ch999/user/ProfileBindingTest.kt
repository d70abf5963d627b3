/*
 * Checks that the generated view binding classes for the profile screen and the user centre
 * inflate their layouts, and that each field is wired to the view with its id. The check has two
 * parts. Binding the same root a second time must yield the identical view objects. Text written
 * through a binding field must read back through findViewById.
 */
package com.ch999.user

import android.view.LayoutInflater
import android.widget.TextView
import ch999.app.UI.MainActivity
import com.ch999.user.databinding.ActivityUserInfoBinding
import com.ch999.user.databinding.FragmenNewUserBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileBindingTest {
    @Test
    fun profileBindingInflatesAndBindsItsViews() {
        // The activity is set up only to give the inflater a themed context; the layout is
        // inflated without being attached to it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = ActivityUserInfoBinding.inflate(LayoutInflater.from(activity))
        // The layout's top view carries the root_layout id, so its field and getRoot must be the
        // same object.
        assertSame(binding.root, binding.rootLayout)
        // every field is bound to the view of its id, so a second bind finds the same views
        val again = ActivityUserInfoBinding.bind(binding.root)
        assertSame(binding.civFace, again.civFace)
        assertSame(binding.tvStudentStatus, again.tvStudentStatus)
        assertEquals(listOf("完成", "取消"), listOf(binding.tvFinishBtn, binding.tvCancelBtn).map { it.text.toString() })
        binding.tvNickname.text = "小明"
        assertEquals("小明", binding.root.findViewById<TextView>(R.id.tv_nickname)!!.text.toString())
        // No assertion follows: the call only has to run without throwing on the inflated toolbar.
        binding.toolbar.setMainTitle("个人资料")
    }

    @Test
    fun userCentreBindingInflatesAndBindsItsViews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = FragmenNewUserBinding.inflate(LayoutInflater.from(activity))
        val again = FragmenNewUserBinding.bind(binding.root)
        assertSame(binding.refreshLayout, again.refreshLayout)
        assertSame(binding.secondFloor, again.secondFloor)
        assertSame(binding.ivMemberCode, again.ivMemberCode)
        assertSame(binding.btnUp, again.btnUp)
        // The classic header must sit directly inside the two-level header, so that parent
        // relation is checked by identity.
        assertSame(binding.twoLevelHeader, binding.classicsHeader.parent)
        binding.tvUserName1.text = "小明"
        assertEquals("小明", binding.root.findViewById<TextView>(R.id.tv_userName1)!!.text.toString())
    }
}
