/*
 * Plain data holders for staff rewards: a staff member's reward settings, the member's points with
 * the options on offer, one option, the reward type codes and the history of received rewards.
 * Every property has a default, so each class can be built with no arguments. The lists and
 * rewardInfo are non-null types that start empty or as a fresh RewardInfo.
 */
package com.ch999.order.model.bean

/** 员工与其打赏设置 */
class StaffInfo(
    var staffId: Int = 0,
    var staffName: String? = null,
    var staffHeadImg: String? = null,
    var job: String? = null,
    var jobName: String? = null,
    var areaName: String? = null,
    var rewardCount: Int = 0,
    var rewardMemberList: List<RewardMember> = emptyList(),
    var canCashReward: Boolean = false,
    var canIntegralReward: Boolean = false,
    var maxReward: Double = 0.0,
    var minReward: Double = 0.0,
    var rewardInfo: RewardInfo = RewardInfo()
) {
    /** 打赏过的会员 */
    class RewardMember(var headImg: String? = null)

    /** 不能打赏时的提示与现金打赏的单号 */
    class RewardInfo(var msg: String? = null, var cashRewardedMsg: String? = null, var rewardId: String = "")
}

/** 会员可用积分与可选的打赏项 */
class StaffDetailBean(var memberPoints: Int = 0, var rewardList: List<StaffRewardItemBean> = emptyList())

/** 一个打赏项: 类型与数额, 数额不大于 0 时为自定义数额 */
class StaffRewardItemBean(var type: Int = RewardType.INTEGRAL.value, var value: Double = 0.0, var isSelected: Boolean = false)

/**
 * value is the code held in the Int type fields: 1 for points and 2 for money;
 * StaffRewardItemAdapter compares against INTEGRAL.value.
 */
enum class RewardType(val value: Int) {
    INTEGRAL(1),
    MONEY(2)
}

/** 员工收到的打赏记录 */
class StaffRewardHistory(
    var staffName: String? = null,
    var staffHeadImg: String? = null,
    var jobName: String? = null,
    var areaName: String? = null,
    var rewardCount: Int = 0,
    var list: List<Record> = emptyList()
) {
    /** 一次打赏: 会员、类型、数额与时间 */
    class Record(
        var memberName: String? = null,
        var headImg: String? = null,
        var type: Int = 0,
        var value: Double = 0.0,
        var time: String? = null
    )
}
