/*
 * Runs one screen that sets, changes or recovers a payment password, with the mode picked by the
 * int extra "flag". In onCreate, the view binding is inflated first. findViewById then wires the
 * clicks and input watchers, and setUp reads the extras, shows the fields for the mode and creates
 * the presenter. Taps go through onClick, which validates input and calls the presenter. The
 * presenter answers through the contract callbacks: startCountdown, onCodeFailed,
 * showSuccessAndClose and the loading methods. The "forgot password" link reopens this same page
 * in recovery mode. Result 10002 then closes both pages.
 */
package com.ch999.finance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtil
import com.ch999.finance.R
import com.ch999.finance.databinding.ActivityPaypwdBinding
import com.ch999.finance.presenter.PayPasswordPresenter
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.util.HelpUtil
import com.ch999.talsavik.view.TalsaVikActivity
import com.ch999.statistics.Statistics
import com.ch999.util.FullScreenUtils
import com.jakewharton.rxbinding.widget.RxTextView
import com.scorpio.baselib.http.HttpClient
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.StringUtils
import annotations.Tagged
import contract.PayPasswordContract
import model.PayPasswordModel
import router.PageRoute
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The route name and the "isBaitiao" and "flag" keys match what setUp reads from the intent extras
 * and what the forgot-password branch of onClick passes when it reopens this page.
 */
@PageRoute(value = "payPassword", booleanParams = ["isBaitiao"], intParams = ["flag"])
class PayPasswordActivity : TalsaVikActivity(), View.OnClickListener, MDToolbar.OnMenuClickListener, PayPasswordContract.View {

    /**
     * When true, showSuccessAndClose dismisses the dialog and opens the credit detail route before
     * finishing.
     */
    @JvmField
    @Tagged
    var isBaitiao = false
    /**
     * Mode of the page: 0 sets a password, 1 changes it and shows the old-password field, and any
     * other value (2 from the forgot link) recovers it with an SMS code.
     */
    var flag = 0
    /**
     * Holds the running code countdown, so onDestroy can stop its ticks from touching views after
     * the page is gone. It stays null until a code is requested.
     */
    private var subscription: Subscription? = null
    private var phone: String? = null

    /**
     * Stays null until setPresenter is called. onClick uses safe calls, so a tap before then does
     * nothing.
     */
    private var presenter: PayPasswordContract.Presenter? = null
    /**
     * Assigned in onCreate before findViewById and setUp run, because both read it.
     */
    private lateinit var mViewBinding: ActivityPaypwdBinding

    /**
     * Routes every clickable view to onClick and attaches a debounced watcher to each input, so a
     * field's clear icon is selected while that field has text.
     */
    override fun findViewById() {
        mViewBinding.btnSave.setOnClickListener(this)
        mViewBinding.ivOldpwdCancle.setOnClickListener(this)
        mViewBinding.ivNewpwdCancle.setOnClickListener(this)
        mViewBinding.ivFindpwdVisibilityOldpwd.setOnClickListener(this)
        mViewBinding.ivFindpwdVisibilityNewpwd.setOnClickListener(this)
        mViewBinding.tvGetcode.setOnClickListener(this)
        mViewBinding.tvForgetPwd.setOnClickListener(this)
        mViewBinding.tvCoustomHelp.setOnClickListener(this)
        mViewBinding.ivConfirmVisibilityPwd.setOnClickListener(this)
        // The confirm field's clear icon empties its field, as the other two do.
        mViewBinding.ivConfirmPwdCancle.setOnClickListener(this)

        bindInputDebounce(mViewBinding.etOldPwd, mViewBinding.ivOldpwdCancle)
        // The code field has no clear icon, so its watcher subscribes but changes nothing.
        bindInputDebounce(mViewBinding.etCode, null)
        bindInputDebounce(mViewBinding.etNewPwd, mViewBinding.ivNewpwdCancle)
        bindInputDebounce(mViewBinding.etConfirmPwd, mViewBinding.ivConfirmPwdCancle)
    }

    override fun setPresenter(presenter: PayPasswordContract.Presenter?) {
        this.presenter = presenter
    }

    override fun loadData() {

    }

    /**
     * The request code is not checked. Any child that returns 10002, such as the recovery page
     * opened with 10001, makes this page pass 10002 on and finish, so the whole chain closes.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10002) {
            setResult(10002)
            finish()
        }
    }

    public override fun onClick(v: View) {
        val id = v.id
        // The keyboard is hidden before validation. The checks then run in this order: the new
        // password is not empty, its trimmed length is at least 6, and it equals the confirm
        // field.
        if (id == R.id.btn_save) {
            // 保存密码
            val inputMethodManager = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                    v.windowToken, 0)
            if (StringUtils.isEmpty(mViewBinding.etNewPwd.text.toString())) {
                ToastUtil.show(context, "请输入密码")
                return
            }
            // Trimming applies only to this check. For example, "12345 " is 6 characters but trims
            // to 5 and is rejected, while "123456 " passes and is sent untrimmed.
            if (mViewBinding.etNewPwd.text.trim().toString().length < 6) {
                ToastUtil.show(context, "新密码长度至少6位")
                return
            }
            if (mViewBinding.etNewPwd.text.toString() != mViewBinding.etConfirmPwd.text.toString()) {
                ToastUtil.show(context, "两次输入的密码不一致")
                return
            }
            // The confirm field is compared only above and is not sent. The code and old password
            // are sent as they stand, including the field the current mode hides.
            presenter?.changePassword(context, mViewBinding.etCode.text.toString(),
                    mViewBinding.etOldPwd.text.toString(),
                    mViewBinding.etNewPwd.text.toString())
        } else if (id == R.id.iv_oldpwd_cancle) {
            mViewBinding.etOldPwd.setText("")
        } else if (id == R.id.iv_newpwd_cancle) {
            mViewBinding.etNewPwd.setText("")
        } else if (id == R.id.iv_confirm_pwd_cancle) {
            mViewBinding.etConfirmPwd.setText("")
        } else if (id == R.id.iv_findpwd_visibility_oldpwd) {
            togglePasswordVisibility(mViewBinding.etOldPwd, mViewBinding.ivFindpwdVisibilityOldpwd)
        } else if (id == R.id.iv_findpwd_visibility_newpwd) {
            togglePasswordVisibility(mViewBinding.etNewPwd, mViewBinding.ivFindpwdVisibilityNewpwd)
        } else if (id == R.id.iv_confirm_visibility_pwd) {
            togglePasswordVisibility(mViewBinding.etConfirmPwd, mViewBinding.ivConfirmVisibilityPwd)
        } else if (id == R.id.tv_forget_pwd) {
            // Reopens this route in recovery mode (flag 2) with request code 10001. A successful
            // recovery comes back as result 10002 in onActivityResult.
            val bundle = Bundle()
            bundle.putInt("flag", 2)
            Router.Builder()
                    .bundle(bundle)
                    .build("payPassword")
                    .requestCode(10001)
                    .activity(this)
                    .launch()
        } else if (id == R.id.tv_coustom_help) {
            HelpUtil.open(context, "", null, 0L)
        } else if (id == R.id.tv_getcode) {
            // The dialog is shown before the request and is dismissed by startCountdown on success
            // or by onCodeFailed on failure.
            dialog.show()
            presenter?.sendCode(context)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityPaypwdBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !isDarkMode)
        // Must run after setContentView, because both calls read mViewBinding.
        findViewById()
        setUp()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        HttpClient().cancel(this)
        // Stops the countdown's interval. This does nothing when no code was requested.
        subscription?.unsubscribe()
    }

    override fun onStart() {
        super.onStart()
        Statistics.getInstance().onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Statistics.getInstance().onStop(this)
    }

    override fun finishAndNavigate() {
        finish()
    }

    override fun refreshView() {
    }

    override fun setUp() {
        // This runs only when extras exist. A missing key falls back to false and 0; with no
        // extras at all, the field defaults stay.
        intent.extras?.apply {
            isBaitiao = getBoolean("isBaitiao", false)
            flag = getInt("flag", 0)
        }
        mViewBinding.toolbar.setBackTitle("")
        mViewBinding.toolbar.setBackIcon(R.mipmap.icon_back_black)
        // For example, flag 2 from the forgot link falls into the else branch and shows the
        // recover title.
        mViewBinding.toolbar.setMainTitle(
            when (flag) {
                0 -> "设置支付密码"
                1 -> "修改支付密码"
                else -> "找回支付密码"
            }
        )
        mViewBinding.toolbar.setMainTitleColor(
            getResources().getColor(R.color.font_dark)
        )
        mViewBinding.toolbar.setRightTitle("")
        mViewBinding.toolbar.setOnMenuClickListener(this)
        // the presenter registers itself through setPresenter
        PayPasswordPresenter(this, PayPasswordModel())
        // Change mode shows the old-password row and the forgot link and hides the code and phone
        // rows. Every other mode does the reverse.
        if (flag == 1) {
            mViewBinding.rlOldPwd.setVisibility(View.VISIBLE)
            mViewBinding.lineOldPwd.setVisibility(View.VISIBLE)
            mViewBinding.tvForgetPwd.setVisibility(View.VISIBLE)
            mViewBinding.llCode.setVisibility(View.GONE)
            mViewBinding.tvPhone.setVisibility(View.GONE)
            mViewBinding.llPhone.setVisibility(View.GONE)
            mViewBinding.lineCode.setVisibility(View.GONE)
            mViewBinding.etNewPwd.setHint("请输入新支付密码")
        } else {
            mViewBinding.rlOldPwd.setVisibility(View.GONE)
            mViewBinding.lineOldPwd.setVisibility(View.GONE)
            mViewBinding.tvForgetPwd.setVisibility(View.GONE)
            mViewBinding.llCode.setVisibility(View.VISIBLE)
            mViewBinding.tvPhone.setVisibility(View.VISIBLE)
            mViewBinding.llPhone.setVisibility(View.VISIBLE)
            mViewBinding.lineCode.setVisibility(View.VISIBLE)
            mViewBinding.etNewPwd.setHint("请输入6位数密码")
            val mobile = BaseInfo.getInstance(context).info.userMobile
            // A mobile shorter than 7 characters (none stored is "") would make substring throw, so
            // it is not shown then.
            if (mobile != null && mobile.length >= 7) {
                // Keeps the first 3 characters and everything from index 7 on. For example,
                // "12345678901" shows as "123***8901".
                mViewBinding.tvPhone.setText(
                        "设置前身份验证：" + mobile.substring(0, 3) + "***"
                                + mobile.substring(7, mobile.length)
                )
            }
            phone = mobile
        }
    }

    private fun togglePasswordVisibility(editText: EditText, icon: ImageView) {
        // Only the exact shared HideReturns instance counts as visible. Any other method,
        // including the initial one, counts as hidden, so the first tap reveals the text and
        // selects the icon.
        if (editText.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            icon.isSelected = false
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            icon.isSelected = true
        }
        // Keeps the cursor at the end of the text after the switch.
        editText.setSelection(editText.text.length)
    }

    override fun showSuccessAndClose(message: String?) {
        ToastUtil.show(context, message)
        // Result 10002 tells the page that opened this one for a forgotten password to close as
        // well (onActivityResult).
        setResult(10002)
        // The finish is delayed 2000 ms when there is a message to show and runs at once (0 ms)
        // when the message is null or empty.
        mViewBinding.root.postDelayed({
            if (isBaitiao) {
                dialog.dismiss()
                Router.Builder().build("https://credit.example/m/detail").context(context).launch()
            }
            finish()
        }, if (message.isNullOrEmpty()) 0L else 2000L)

    }

    /**
     * skip(1) drops the value textChanges emits for the current text when it subscribes. The 200
     * ms debounce means only the last change in a burst of typing updates the icon, on the main
     * thread.
     */
    private fun bindInputDebounce(editText: EditText?, button: ImageView?) {
        RxTextView.textChanges(editText!!)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { charSequence ->
                button?.apply {
                    isSelected = !charSequence.isNullOrEmpty()
                    isEnabled = true
                }
            }
    }

    /**
     * The interval emits 0 at once and then each second. take(61) keeps the values 0 to 60, and
     * map turns them into 60 down to 0, so the label runs "60S" to "0S" before onCompleted
     * re-enables it.
     */
    override fun startCountdown(total: Any?) {
        dialog.dismiss()
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60 + 1)
            .map { 60 - it }
            .doOnSubscribe {
                // Disables the button as soon as the countdown subscribes, before the first tick
                // reaches the main thread.
                mViewBinding.tvGetcode.isSelected = false
                mViewBinding.tvGetcode.isEnabled = false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any?> {
                fun onTick(count: Long) {
                    mViewBinding.tvGetcode.text = "${count}S"
                    mViewBinding.tvGetcode.isSelected = false
                    mViewBinding.tvGetcode.isEnabled = false
                    mViewBinding.tvGetcode.setTextColor(ContextCompat.getColor(context, R.color.es_9c))
                }

                // This is reached after the 61st tick, about 60 seconds after the start, and makes
                // the button tappable again for a new code.
                override fun onCompleted() {
                    mViewBinding.tvGetcode.text = "重新获取"
                    mViewBinding.tvGetcode.isEnabled = true
                    mViewBinding.tvGetcode.isSelected = true
                    mViewBinding.tvGetcode.setTextColor(ContextCompat.getColor(context, R.color.es_r))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // The Observer is typed Any?, so each tick is cast back to Number before it
                // reaches onTick.
                override fun onNext(s: Any?) = onTick((s as Number).toLong())
            })
    }

    override fun showToast(message: String?) {
        ToastUtil.showToast(context, message)
    }

    /**
     * showLoading and hideLoading share this dialog with the get-code and success paths, so any of
     * them can close it.
     */
    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.dismiss()
    }

    /**
     * Replaces the content of verifyBaseInfo_frame and adds the step to the back stack, so Back
     * removes the fragment before it leaves the page.
     */
    fun showFragment(fragment: Fragment?) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.verifyBaseInfo_frame, fragment!!, "tag")
                .addToBackStack("tag")
                .commit()
    }

    // The loading dialog shown on tapping "get code" is otherwise dismissed only by startCountdown,
    // so a failed request closes it here.
    override fun onCodeFailed() {
        dialog.dismiss()
    }


}
