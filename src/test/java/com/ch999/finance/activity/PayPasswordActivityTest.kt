/*
 * Tests PayPasswordActivity in the modes chosen by its "flag" extra: setting a password with an
 * SMS code, changing it with the old one, recovering a forgotten one, and a failed code request.
 * Before each test, StubServer starts and RxJava's computation scheduler is swapped for a
 * TestScheduler, so countdowns move only when the test advances it. The test also signs in with a
 * token and a stored mobile number. save() fills the four fields and taps save, and getCode()
 * requests a code and reads it back from FinanceApi.sentCode. After each test, the hooks are reset
 * and the token cleared.
 */
package com.ch999.finance.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ch999.finance.R
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.BaseUserInfoData
import com.ch999.talsavik.util.HelpUtil
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import server.FinanceApi
import server.StubServer
import server.waitFor
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PayPasswordActivityTest {
    /**
     * Virtual clock: triggerActions runs actions due now without moving time, and advanceTimeBy
     * moves time and runs what falls due.
     */
    private val clock = TestScheduler()
    private val mobile = "13800000001"

    @Before
    fun signIn() {
        StubServer.start()
        RxJavaHooks.setOnComputationScheduler { clock }
        AppConfig.putString("Authorization", "token-1001")
        // This stored mobile is the number shown masked: 13800000001 appears as 138***0001,
        // keeping the first three and last four digits.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).saveInfo(BaseUserInfoData().apply { userMobile = mobile })
    }

    @After
    fun signOut() {
        // Resetting keeps the TestScheduler from reaching tests that run later.
        RxJavaHooks.reset()
        AppConfig.putString("Authorization", "")
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(PayPasswordActivity::class.java, intent).setup().get()

    private fun open(flag: Int) = open(Intent().putExtra("flag", flag))

    private fun PayPasswordActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * confirm defaults to new, so only the mismatch case passes it.
     */
    private fun PayPasswordActivity.save(code: String, old: String, new: String, confirm: String = new) {
        findViewById<EditText>(R.id.et_code)!!.setText(code)
        findViewById<EditText>(R.id.et_old_pwd)!!.setText(old)
        findViewById<EditText>(R.id.et_new_pwd)!!.setText(new)
        findViewById<EditText>(R.id.et_confirm_pwd)!!.setText(confirm)
        findViewById<View>(R.id.btn_save)!!.performClick()
    }

    /** Taps "get code" and waits for the countdown; the code the phone got. */
    private fun PayPasswordActivity.getCode(): String {
        findViewById<View>(R.id.tv_getcode)!!.performClick()
        // The countdown shows 60S once the code request has answered; waitFor repeats the check,
        // running due virtual actions each time.
        waitFor { clock.triggerActions(); text(R.id.tv_getcode) == "60S" }
        // The !! fails the test if the server recorded no code for this mobile.
        return FinanceApi.sentCode(mobile)!!
    }

    private fun toastSays(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    private fun closesWithSuccess(a: PayPasswordActivity) {
        toastSays("支付密码设置成功")
        // Two seconds of looper time let a delayed finish run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(a.isFinishing)
        assertEquals(10002, shadowOf(a).resultCode)
    }

    @Test
    fun setsThePasswordWithAnSmsCode() {
        val a = open(0)
        assertEquals("设置支付密码", a.text(R.id.title))
        assertEquals("设置前身份验证：138***0001", a.text(R.id.tv_phone))
        val code = a.getCode()
        assertFalse(a.findViewById<View>(R.id.tv_getcode)!!.isEnabled)
        assertFalse(a.dialog.isShowing)
        // One virtual second shows 59S; 60 more run the countdown past zero, restoring the
        // button's text and enabling it.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("59S", a.text(R.id.tv_getcode))
        repeat(60) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("重新获取", a.text(R.id.tv_getcode))
        assertTrue(a.findViewById<View>(R.id.tv_getcode)!!.isEnabled)

        a.save(code, "", "123")
        assertEquals("新密码长度至少6位", ShadowToast.getTextOfLatestToast())
        a.save(code, "", "123456", "654321")
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        // Adding 1 modulo 1000000 and padding to six digits always gives a different code; for
        // example, 999999 becomes 000000.
        a.save("%06d".format((code.toInt() + 1) % 1_000_000), "", "112233")
        toastSays("验证码不正确")
        assertFalse(a.isFinishing)
        a.save(code, "", "112233")
        closesWithSuccess(a)
    }

    @Test
    fun changesWithTheOldPasswordAndRecoversAForgottenOne() {
        val a = open(1)
        assertEquals("修改支付密码", a.text(R.id.title))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_old_pwd)!!.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_code)!!.visibility)
        // forgot: the recover page opens for a result and, once done, closes this one too
        a.findViewById<View>(R.id.tv_forget_pwd)!!.performClick()
        // The recover page is started for a result with request code 10001, and its intent is then
        // opened as a separate activity.
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(10001, started.requestCode)
        val recover = open(started.intent)
        assertEquals("找回支付密码", recover.text(R.id.title))
        recover.save(recover.getCode(), "", "445566")
        closesWithSuccess(recover)
        // Handing 10002 back to the change page makes it finish with the same code.
        shadowOf(a).receiveResult(started.intent, 10002, null)
        assertTrue(a.isFinishing)
        assertEquals(10002, shadowOf(a).resultCode)

        val change = open(1)
        // Change mode needs no SMS code; the old password must match 445566, set just before
        // through recover.
        change.save("", "000000", "778899")
        toastSays("原支付密码不正确")
        change.save("", "445566", "778899")
        closesWithSuccess(change)
    }

    @Test
    fun aFailedCodeRequestClosesTheLoadingDialog() {
        // Without a token or stored user info, the code request fails authentication.
        AppConfig.putString("Authorization", "")
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).clear()
        val a = open(2)
        assertEquals("", a.text(R.id.tv_phone)) // no stored mobile to mask
        a.findViewById<View>(R.id.tv_getcode)!!.performClick()
        // The loading dialog stays up while the request is pending and closes once the failure
        // toast shows.
        assertTrue(a.dialog.isShowing)
        toastSays("鉴权失败，需要重新登录")
        assertFalse(a.dialog.isShowing)
    }

    @Test
    fun contactServiceOpensTheChat() {
        val a = open(0)
        a.findViewById<View>(R.id.tv_coustom_help)!!.performClick()
        val chat = shadowOf(a).nextStartedActivity
        // The help link must start ImChatActivity with HelpUtil.IM_URL as its "url" extra.
        assertEquals(listOf(ImChatActivity::class.java.name, HelpUtil.IM_URL), listOf(chat.component!!.className, chat.getStringExtra("url")))
    }
}
