/*
 * Builds on BaseUtilActivity by inflating a subclass-supplied ViewBinding and mirroring the title
 * into tvTitle. It styles the status bar when a fake status bar view exists. onCreate runs a fixed
 * order: inflate, setContentView, copy the title, apply ImmersionBar, initViews, then onViewReady.
 * Each view lookup needs the content set first.
 */
package com.ch999.lib.tools.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.function.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseUtilActivity() {

    /**
     * Assigned in onCreate, so reading it before super.onCreate throws.
     */
    protected lateinit var binding: VB

    open var activityTitle: CharSequence? = null
        set(value) {
            field = value
            // A null title is stored but leaves the TextView unchanged. A layout without tvTitle
            // shows nothing.
            value?.let {
                findViewById<TextView>(R.id.tvTitle)?.text = it
            }
        }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    protected open fun onViewReady() = Unit

    /**
     * If no view with this id exists, the ImmersionBar setup is skipped entirely.
     */
    protected open val fakeStatusBar: Int = R.id.fakeStatusBar

    fun isDarkMode(): Boolean {
        // Kotlin infix and binds tighter than ==, so the night bits are masked first, then
        // compared with UI_MODE_NIGHT_YES.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @CallSuper
    protected open fun initViews() {
        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack?.setOnClickListener {
            onBackPressed()
        }
        val viewTitleBg = findViewById<View>(R.id.viewTitleBg)
        // In night mode the title background is almost transparent, at alpha 0.1.
        viewTitleBg?.alpha = if (isDarkMode()) 0.1f else 1f
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View Binding
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // Title
        title?.let {
            // Pushes the title set before onCreate, such as the manifest label, into tvTitle once
            // the layout exists.
            activityTitle = it
        }
        // status bar
        findViewById<View?>(this.fakeStatusBar)?.also { fakeStatusBar ->
            ImmersionBar.with(this@BaseViewBindingActivity)
                .titleBar(fakeStatusBar.id)
                .statusBarColor(com.ch999.oa.base.resource.R.color.color_transparent)
                .statusBarDarkFont(!isDarkMode())
                .init()
        }
        initViews()
        onViewReady()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Later setTitle calls also refresh tvTitle through the activityTitle setter.
        activityTitle = title
    }
}
