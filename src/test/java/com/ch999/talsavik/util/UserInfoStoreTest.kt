/*
 * Round-trips a BaseUserInfoData through UserInfoStore. With nothing stored, it reads back null. A
 * saved user reads back its fields, and saving null clears the stored user.
 */
package com.ch999.talsavik.util

import com.ch999.talsavik.data.BaseUserInfoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoStoreTest {
    @Test
    fun savesAndReadsBackTheUser() {
        val context = RuntimeEnvironment.getApplication()
        assertNull(UserInfoStore.getUserInfo(context))
        UserInfoStore.saveUserInfo(context, BaseUserInfoData().apply { userId = "1001"; userMobile = "13800005678" })
        assertEquals("13800005678", UserInfoStore.getUserInfo(context)!!.userMobile)
        // Saving null clears the stored user rather than being ignored.
        UserInfoStore.saveUserInfo(context, null)
        assertNull(UserInfoStore.getUserInfo(context))
    }
}
