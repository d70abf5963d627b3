/*
 * Base fragment that holds a view binding only while its view exists: createBinding inflates it,
 * then initView runs before loadData.
 */
package com.ch999.lib.tools.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * viewBinding Fragment
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseUtilFragment() {

    private var binding: VB? = null
    protected fun getBinding(): VB {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    protected open fun initView() {}

    protected open fun loadData() {}

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }
}
