package com.ch999.lib.tools.base.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.databinding.ActivityCommonFragmentBinding

/**
 *    desc   : 通用单Fragment Activity 基类
 */
abstract class CommonFragmentActivity : BaseViewBindingActivity<ActivityCommonFragmentBinding>() {

    protected abstract fun createFragment(): Fragment

    override fun inflateBinding(inflater: LayoutInflater): ActivityCommonFragmentBinding {
        return ActivityCommonFragmentBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        // The first fragment is added, not replaced, into the empty container; after a recreation
        // the container already holds the restored fragment.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            addFragment(createFragment())
        }
    }

    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, fragment)
            .commit()
    }

    fun showFragment(fragment: Fragment) {
        // Replace removes whatever fragment is in the container. The commit runs asynchronously
        // and throws if the activity state is already saved.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }
}
