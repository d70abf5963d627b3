/*
 * Shows the rewards one staff member has received. onViewCreated sets the title, attaches the
 * records adapter, works out the staff id from the arguments and requests the history. A success
 * fills the header and the list through show, and a failure or an empty list puts a text in
 * tv_empty. show and showEmpty reach views through the fragment's view and return when it is gone,
 * so a response that arrives after the view is destroyed changes nothing.
 */
package com.ch999.order.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.baseres.BaseFragment
import com.ch999.order.R
import com.ch999.order.model.bean.OrderData
import com.ch999.order.model.bean.RewardType
import com.ch999.order.model.bean.StaffRewardHistory
import com.ch999.talsavik.util.ResultCallback
import com.ch999.talsavik.util.SessionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.baselib.http.HttpRequest
import config.HostConfig
import imageloader.ImageLoader
import okhttp3.Call
import kotlin.math.roundToLong

/**
 * 员工收到的打赏记录. Hosted by OrderActivity; the staff comes as `data`
 * (OrderData.SubCh999UserListBean) or, opened by route, as `staffId`.
 */
class StaffRewardFragment : BaseFragment() {

    /**
     * Amounts are formatted by type: points are rounded to whole numbers, e.g. 8.6 shows as 9积分,
     * and money goes through SessionUtils.formatPrice behind a ¥ sign.
     */
    private val records = object : BaseQuickAdapter<StaffRewardHistory.Record, BaseViewHolder>(R.layout.item_staff_reward_record) {
        override fun convert(holder: BaseViewHolder, item: StaffRewardHistory.Record) {
            val integral = item.type == RewardType.INTEGRAL.value
            val amount = if (integral) "${item.value.roundToLong()}积分" else "¥" + SessionUtils.formatPrice(item.value.toString())
            holder.setText(R.id.tv_member_name, item.memberName)
                .setText(R.id.tv_reward_time, item.time)
                .setText(R.id.tv_record_value, amount)
            ImageLoader.instance.loadImage(holder.getView(R.id.iv_member_head), item.headImg, R.mipmap.ic_default_avator)
        }
    }

    init {
        layoutId = R.layout.fragment_staff_reward
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = "打赏记录"
        view.findViewById<RecyclerView>(R.id.rv_reward_record)!!.adapter = records
        val staff = arguments?.getSerializable("data") as? OrderData.SubCh999UserListBean
        // A staff bean in `data` wins, otherwise `staffId` is used. Bundle.getInt gives 0 for an
        // absent key, so with neither argument the request goes out with staffId 0.
        val staffId = staff?.ch999_id ?: arguments?.getInt("staffId") ?: 0
        HttpRequest().get().url(HostConfig.getApiHost() + "order/api/staff/reward/list/v1")
            .addParam("staffId", staffId.toString()).tag(requireActivity()).build()
            .execute(object : ResultCallback<StaffRewardHistory>(requireContext()) {
                override fun onSucc(data: StaffRewardHistory?, msg: String?, extra: String?, id: Int) {
                    // A null body is ignored and the screen stays as it was.
                    data?.let { show(it) }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    showEmpty(e.message)
                }
            })
    }

    private fun show(history: StaffRewardHistory) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_staff_name)!!.text = history.staffName
        // Null parts are dropped before joining, so a job name alone shows without the · separator
        // and two nulls give an empty line.
        root.findViewById<TextView>(R.id.tv_staff_job)!!.text = listOfNotNull(history.jobName, history.areaName).joinToString(" · ")
        root.findViewById<TextView>(R.id.tv_reward_total)!!.text = "${history.rewardCount}人打赏过"
        ImageLoader.instance.loadImage(root.findViewById<ImageView>(R.id.iv_staff_head)!!, history.staffHeadImg, R.mipmap.ic_default_avator)
        records.setList(history.list)
        if (history.list.isEmpty()) showEmpty("还没有人打赏过")
    }

    private fun showEmpty(text: String?) {
        view?.findViewById<TextView>(R.id.tv_empty)?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}
