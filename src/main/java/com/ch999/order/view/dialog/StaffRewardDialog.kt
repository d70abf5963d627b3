/*
 * Shows a bottom-anchored dialog for rewarding a staff member with cash or points. bind fills in
 * the title, the available points, up to three reward-member avatars and the list of reward
 * amounts, then shows the dialog. Tapping an item with a positive value selects it, while tapping
 * an item whose value is zero or less opens an amount-input dialog; confirming acts on the
 * selected item. Both paths go through checkRewardLimit before payReward, which sends point
 * rewards to the callback given to bind and cash rewards to the order page. bind must run before
 * any click, because it sets the adapter, the callback and the listeners.
 */
package com.ch999.order.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.CustomDialog
import com.ch999.commonUI.DisplayUtil
import com.ch999.commonUI.UITools
import com.ch999.talsavik.util.SessionUtils
import com.ch999.order.OrderActivity
import com.ch999.order.R
import com.ch999.order.adapter.StaffRewardItemAdapter
import com.ch999.order.databinding.DialogStaffRewardBinding
import com.ch999.order.model.bean.OrderData
import com.ch999.order.model.bean.RewardType
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.model.bean.StaffInfo
import com.ch999.order.model.bean.StaffRewardItemBean
import com.ch999.order.view.StaffRewardFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scorpio.mylib.Routers.RouterManager
import de.hdodenhof.circleimageview.CircleImageView
import imageloader.ImageLoader
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import route.RouteUtils

class StaffRewardDialog(private val context: Context) : CustomDialog(context) {

    /**
     * Inflated without a parent; init passes its root to setCustomView.
     */
    private val binding = DialogStaffRewardBinding.inflate(LayoutInflater.from(context))

    /**
     * Created lazily on the first free-amount pick that passes the limit check, then reused for
     * later picks.
     */
    private val rewardInputDialog: RewardInputDialog by lazy {
        RewardInputDialog(context)
    }

    /**
     * The dialog spans the full screen width and 70% of the height, so a 2400px-tall screen gives
     * 1680px; setCustomView runs before createDialog so the built dialog holds this layout.
     */
    init {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        val metrics = context.resources.displayMetrics
        setDialogWidth(metrics.widthPixels)
        val maxHeight = (metrics.heightPixels * 0.7f).roundToInt()
        setDialogHeight(maxHeight)
        setDialogOffset(0)
        setGravity(Gravity.BOTTOM)
        setCustomView(binding.root)
        createDialog()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Null until the first bind, so a confirm before that returns without doing anything; each
     * bind replaces it.
     */
    private var adapter: StaffRewardItemAdapter? = null

    /**
     * Set by bind and used only by payReward for point rewards.
     */
    private var rewardIntegralCallback: ((point: Int) -> Unit)? = null

    /**
     * Passes the allowed upper and lower amount and the reward type of the item to [callBack],
     * or a null type when this reward is not possible.
     */
    private fun checkRewardLimit(
        memberPoints: Int,
        staff: StaffInfo,
        item: StaffRewardItemBean,
        callBack: (maxMoney: Double, minMoney: Double, RewardType?) -> Unit
    ) {
        // For points, the cost must not exceed the member's points: 200 against 150 is rejected,
        // and 150 against 150 passes, with the upper bound set to all the member's points and the
        // lower bound set to 0.
        if (item.type == RewardType.INTEGRAL.value) {
            if (staff.canIntegralReward) {
                if (item.value > memberPoints.toDouble()) {
                    UITools.showToast(context, "当前积分不足${item.value.roundToLong()}哦")
                    callBack(0.0, 0.0, null)
                } else {
                    callBack(memberPoints.toDouble(), 0.0, RewardType.INTEGRAL)
                }
            } else {
                UITools.showNotice(context, staff.rewardInfo.msg)
                callBack(0.0, 0.0, null)
            }
        } else {
            // Cash rewards ignore the item's value here; both bounds come from the staff record.
            if (staff.canCashReward) {
                callBack(
                    staff.maxReward,
                    staff.minReward,
                    RewardType.MONEY
                )
            } else {
                UITools.showNotice(context, staff.rewardInfo.cashRewardedMsg)
                callBack(0.0, 0.0, null)
            }
        }
    }

    /**
     * Each call resets the views and listeners and builds a new adapter, so calling it again on
     * the same dialog replaces the previous content.
     */
    fun bind(
        staffInfo: StaffInfo,
        staffDetail: StaffDetailBean,
        onRewardIntegral: (point: Int) -> Unit
    ) {
        this.rewardIntegralCallback = onRewardIntegral
        binding.tvTitle.text = "打赏${staffInfo.jobName}-${staffInfo.staffName}"

        val scoreColor = ContextCompat.getColor(context, R.color.es_red1)
        SpanUtils.with(binding.tvPoints)
            .append("您有 ")
            .append(staffDetail.memberPoints.toString())
            .setForegroundColor(scoreColor)
            .append(" 积分可用")
            .create()

        binding.tvRewardCount.text = "${staffInfo.rewardCount}人打赏过"
        // Clears avatars from an earlier bind so they don't pile up.
        binding.llRewardMembers.removeAllViews()

        val avatarSize = DisplayUtil.dip2px(context, 20f)
        val overlap = DisplayUtil.dip2px(context, 8f)
        val borderWidth = DisplayUtil.dip2px(context, 1.25f)

        // Shows at most three avatars: a list of 5 gives 3. Each avatar is 20dp wide with a -8dp
        // start margin after the first, so each later avatar shows 12dp of its own.
        val avatarLimit = staffInfo.rewardMemberList.size.coerceAtMost(3)
        for (index in 0 until avatarLimit) {
            val avatarView = CircleImageView(context).apply {
                scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                borderColor = Color.WHITE
                setBorderWidth(borderWidth)
                ImageLoader.instance.loadImage(
                    this,
                    staffInfo.rewardMemberList[index].headImg,
                    R.mipmap.ic_default_avator
                )
            }
            val lp = LinearLayout.LayoutParams(avatarSize, avatarSize)
            // avatars after the first overlap the previous one
            lp.marginStart = if (index > 0) -overlap else 0
            binding.llRewardMembers.addView(avatarView, lp)
        }
        // Tapping the avatars triggers the count label's click, which has an effect only when
        // rewardCount is positive, because its listener is cleared otherwise.
        binding.llRewardMembers.setOnClickListener {
            onRewardAreaClick(it)
        }
        val rewardArrow: Drawable? = if (staffInfo.rewardCount > 0) {
            binding.tvRewardCount.setOnClickListener {
                onStartRewardClick(staffInfo, it)
            }
            ContextCompat.getDrawable(context, R.mipmap.ic_new_arrow_right)
        } else {
            binding.tvRewardCount.setOnClickListener(null)
            null
        }
        binding.tvRewardCount.setEndDrawable(rewardArrow, DisplayUtil.dip2px(context, 14f))


        // Only the first item with a positive value starts selected; the free-amount entry is
        // never preselected, so confirming with nothing selected does nothing.
        // A selection left from an earlier bind is cleared first, so only one item starts selected.
        staffDetail.rewardList.forEach { it.isSelected = false }
        val selectedItem = staffDetail.rewardList.firstOrNull { it.value > 0 }
        selectedItem?.isSelected = true

        // The adapter gets a new list holding the same item objects, so the isSelected flags set
        // above show in it. onRewardItemClick indexes staffDetail.rewardList by the adapter
        // position, so both lists must keep the same order.
        val itemAdapter = StaffRewardItemAdapter(
            staffInfo.canCashReward,
            staffInfo.canIntegralReward,
            staffDetail.rewardList.toMutableList()
        ).also { adapter ->
            adapter.setOnItemClickListener { clickedAdapter, view, position ->
                onRewardItemClick(staffDetail, staffInfo, clickedAdapter, view, position)
            }
        }
        this.adapter = itemAdapter
        binding.rvReward.adapter = itemAdapter

        binding.tvConfirm.setOnClickListener {
            onConfirmClick(staffDetail, staffInfo, it)
        }

        showDialog()
    }

    private fun onConfirmClick(
        staffDetailBean: StaffDetailBean,
        staff: StaffInfo,
        view: View
    ) {
        // Returns silently when no item is selected.
        val selectedItem = adapter?.data?.find { it.isSelected } ?: return
        // Only the returned type matters here; the bounds are ignored, and a null type means the
        // notice has already been shown.
        checkRewardLimit(
            staffDetailBean.memberPoints,
            staff,
            selectedItem
        ) { _, _, type ->
            if (type != null) {
                // Formats the fixed amount of the selected item.
                val moneyText = SessionUtils.formatPrice(selectedItem.value.toString())
                payReward(staff, selectedItem, moneyText)
            }
        }

    }

    private fun onRewardAreaClick(view: View) {
        binding.tvRewardCount.callOnClick()
    }

    private fun onStartRewardClick(staff: StaffInfo, view: View) {
        startRewardFragment(staff)
    }

    /**
     * Items with a value of zero or less do not move the selection; they start the input flow
     * instead. Items with a positive value become the single selected item.
     */
    private fun onRewardItemClick(
        staffDetailBean: StaffDetailBean,
        staff: StaffInfo,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = staffDetailBean.rewardList[position]
        if (item.value <= 0) {
            handleRewardPick(staffDetailBean.memberPoints, staff, item)
            return
        }
        this.adapter?.setSelectedPosition(position)
    }

    private fun handleRewardPick(
        memberPoints: Int,
        staff: StaffInfo,
        item: StaffRewardItemBean
    ) {
        checkRewardLimit(memberPoints, staff, item) { maxMoney, minMoney, type ->
            if (type != null) {
                // item.value is passed along with the bounds; for a free-amount item it is zero or
                // less.
                rewardInputDialog.showRewardInput(maxMoney, minMoney, type, item.value) { moneyText ->
                    payReward(staff, item, moneyText)
                }
            }
        }
    }

    /**
     * Opens OrderActivity with the fragment's class name under "cls" and the staff fields copied
     * into a SubCh999UserListBean under "data"; the score is always set to 5.
     */
    private fun startRewardFragment(staff: StaffInfo) {
        val intent = Intent(context, OrderActivity::class.java).apply {
            putExtra("cls", StaffRewardFragment::class.java.name)
            val staffBean = OrderData.SubCh999UserListBean().apply {
                ch999_id = staff.staffId
                ch999_name = staff.staffName
                headImg = staff.staffHeadImg
                job = staff.job
                jobName = staff.jobName
                areaName = staff.areaName
                score = 5
            }
            putExtra("data", staffBean)
        }
        context.startActivity(intent)
    }

    private fun payReward(
        staffInfo: StaffInfo,
        item: StaffRewardItemBean,
        moneyText: String
    ) {
        // Point rewards turn the text into an Int through stringToInt and leave the dialog open;
        // closing it is left to the callback's owner.
        if (item.type == RewardType.INTEGRAL.value) {
            rewardIntegralCallback?.invoke(SessionUtils.stringToInt(moneyText))
        } else {
            // Cash rewards send the staff's rewardId as the order number and the formatted price
            // to the order route, then close the dialog.
            val bundle = Bundle().apply {
                putString("orderNo", staffInfo.rewardInfo.rewardId)
                putInt("type", 5)
                putString("price", moneyText)
                putInt("source", 4)
                putString("EntryPage", "StaffHome")
                putString("title", staffInfo.jobName)
            }
            RouterManager.Builder().withBundle(bundle).withUrl(RouteUtils.JUMP_TO_ORDER).withContext(context).go()
            dismiss()
        }
    }
}
