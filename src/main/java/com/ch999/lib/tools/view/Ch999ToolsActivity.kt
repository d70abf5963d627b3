/*
 * Hosts a two-page screen: onCreate inflates the view binding, sets it as the content view and
 * only then calls setupViews, because the binding getter throws until the binding is assigned.
 * setupViews backs a ViewPager2 with a fixed fragment list, links a TabLayout to it so each tab
 * shows the title at the same position, and makes the back icon close the activity.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.lib.statistics.core.StatisticsScreen
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.databinding.ToolsActivityCh999ToolsBinding
import com.ch999.lib.tools.view.fragment.FunctionsFragment
import com.ch999.lib.tools.view.fragment.OverviewsFragment
import com.google.android.material.tabs.TabLayoutMediator
import pagemeta.ModuleName
import pagemeta.ScreenPath

@ModuleName("tools")
// 屏幕路由地址
@ScreenPath("app/native/tools/overviews")
class Ch999ToolsActivity(
    override val screenUrl: String = "app/native/tools/overviews"
) : BaseActivity(), StatisticsScreen {

    /**
     * Stays null until onCreate inflates the layout.
     */
    private var _binding: ToolsActivityCh999ToolsBinding? = null

    /**
     * Non-null view of _binding; using it before onCreate assigns the binding throws a
     * NullPointerException.
     */
    private val binding: ToolsActivityCh999ToolsBinding
        get() = _binding!!

    private val fragments: List<Fragment> by lazy {
        listOf(
            OverviewsFragment(),
            FunctionsFragment()
        )
    }

    /**
     * 设置页面元素
     */
    private fun setupViews() {
        // ViewPager2
        binding.viewPager.adapter = object :
            FragmentStateAdapter(
                supportFragmentManager,
                lifecycle
            ) {
            // Returns the cached instance rather than a new fragment, so each position always maps
            // to the same object.
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        // A limit of 2 covers every other page of this two-page list, so both fragments stay
        // created.
        binding.viewPager.offscreenPageLimit = 2

        // Tab 标题
        arrayListOf(
            "概览",
            "功能"
        ).let { titles ->
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                tab.text = titles[position]
            }
        }.attach()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * override Activity start
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupViews runs, since every view it touches comes from
        // it.
        _binding = ToolsActivityCh999ToolsBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            setupViews()
        }
    }
}
