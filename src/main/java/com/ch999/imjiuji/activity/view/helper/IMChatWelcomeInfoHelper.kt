/*
 * Builds the opening messages of a chat screen from the intent that launched it. The intent extras
 * are parsed into entrance data and the entrance is reported. Product, order and welcome-text
 * requests then start in parallel as coroutines in the lifecycle scope. Each request is awaited,
 * with failures logged and then treated as missing data, and after a refresh the messages are
 * added on the main dispatcher by one of two passes, chosen by
 * ChatEntranceParser.isSessionActive(). Both passes reset and recount welcomeMessageCount, and
 * showWelcomeInfo runs last.
 */
package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.lifecycleScope
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.message.EBBotMenu
import com.beetle.bauhinia.db.message.EBOrderReadySend
import com.beetle.bauhinia.db.message.Text
import com.beetle.bauhinia.tools.IMTimeFormat
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.imjiuji.model.IMMyMessageHelper
import com.ch999.imjiuji.realm.`object`.IMOrderDataBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.imjiuji.utils.LastPageHelper
import com.ch999.talsavik.util.ChatStatusUtils
import com.ch999.talsavik.util.SessionUtils
import com.github.mzule.activityrouter.router.Routers
import entrance.ChatEntranceParser
import im.intent.ChatEntranceData
import im.intent.Logger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Depends on the base helper for activity, lifecycleScope, inputPanel, the repository and the
 * message list, and on reportHelper for entrance and product reports.
 */
class IMChatWelcomeInfoHelper(
    paramProvider: ChatParamProvider,
    private val reportHelper: IMChatReportHelper,
) : IMChatBaseHelper(paramProvider) {

    /**
     * Number of welcome-style messages added by the last pass of addChatMessages or
     * addIntentMessages: the welcome tip, quick menu, self-service list and guess-like question.
     * Product and order cards are not counted, so a welcome tip plus a product card gives 1.
     */
    var welcomeMessageCount = 0

    /**
     * When the chat is opened from a message search, only refresh runs: no intent parsing, no
     * reports, no requests and no welcome messages.
     */
    fun initWelcomeInfo() {
        if (isFromSearchMessage) {
            Logger.d("来自搜索消息，直接初始化")
            refresh()
            return
        }
        //读取intent各种参数
        lifecycleScope.launch {
            val intentBundle = activity.intent?.extras
            Logger.d("开始解析参数")
            if(intentBundle != null){
                // The key Routers.KEY_RAW_URL is left out of the logged extras; every other extra is logged with
                // its value.
                for (key in intentBundle.keySet()) {
                    if (key != Routers.KEY_RAW_URL)
                        Logger.d("\t$key=${intentBundle.get(key)}")
                }
            }
            // A null bundle is still passed to the parser, so the steps below always receive
            // entrance data.
            val intentData: ChatEntranceData = ChatEntranceParser.parse(intentBundle)
            Logger.d("解析参数结果为 $intentData")
            // The fallback path is filled in before reportChatEntrance, so the entrance report
            // already carries it.
            if (intentData.lastPagePath.isNullOrEmpty()) {
                intentData.lastPagePath = LastPageHelper.currentPath()
                Logger.d("intent 中的 lastPagePath 为空，将其赋值为 ${intentData.lastPagePath}")
            }
            //立即报告进入信息
            reportHelper.reportChatEntrance(intentData)
            //检查意图中商品信息
            val productInfoJob = checkIntentProductInfo(intentData)
            //检查意图中是是否有订单信息
            val getOrderInfoJob = checkIntentOrderInfo(intentData)
            var getWelcomeInfoJob: Deferred<Result<IMWelcomeInfoBean>>? = null
            //检查当前会话是否更期望显示欢迎语
            val needWelcome = ChatStatusUtils.shouldShowWelcome()
            // isChatting starts as the inverse of needWelcome. Later it can only go from false to
            // true, when the welcome request fails with the exact message checked below.
            var isChatting = !needWelcome
            //确认需要请求欢迎语
            if (needWelcome) {
                getWelcomeInfoJob = getWelcomeInfo(intentData)
            } else {
                Logger.d("正在对话中，不需要欢迎信息")
            }
            //确认商品或者订单情况
            val getProductInfoResult: Result<IMProductDataBean?>? = productInfoJob?.let {
                Logger.d("商品 job 不为 null，等待")
                val productInfoResult: Result<IMProductDataBean?> = productInfoJob.await()
                productInfoResult.exceptionOrNull()?.let {
                    Logger.d("获取商品信息失败 $it")
                }
                productInfoResult
            }
            val getOrderInfoResult: Result<IMOrderDataBean?>? = getOrderInfoJob?.let {
                Logger.d("订单 job 不为 null，等待")
                val orderInfoResult: Result<IMOrderDataBean?> = getOrderInfoJob.await()
                orderInfoResult.exceptionOrNull()?.let {
                    Logger.d("获取订单信息失败 $it")
                }
                orderInfoResult
            }
            //确认是否需要显示欢迎语
            val welcomeInfoResult: Result<IMWelcomeInfoBean>? = getWelcomeInfoJob?.let { job ->
                Logger.d("欢迎信息 job 不为 null，等待")
                val welcomeInfoResult = job.await()
                if (welcomeInfoResult.isSuccess) {
                    Logger.d("获取欢迎信息成功")
                }
                welcomeInfoResult.exceptionOrNull()?.let {
                    Logger.d("获取欢迎信息失败 $it")
                    // Only this exact localized failure message marks the session as chatting. Any
                    // other failure just leaves welcomeInfo null.
                    if (it.localizedMessage == "正在咨询客服") {
                        Logger.d("返回正在咨询客服")
                        isChatting = true
                    }
                }
                welcomeInfoResult
            }
            if (isChatting) {
                Logger.d("正在对话中，显示关闭客服")
                //静默补上关闭客服按钮
                inputPanel?.showFunctionBar()
            }
            // The list is refreshed before the intent messages are appended, so those messages end
            // up after whatever refresh loads.
            refresh()
            // getOrNull turns both a missing job and a failed request into null, so the passes
            // below cannot tell failure apart from no data.
            val finalProductData = getProductInfoResult?.getOrNull()
            val finalOrderData = getOrderInfoResult?.getOrNull()
            val welcomeInfo: IMWelcomeInfoBean? = welcomeInfoResult?.getOrNull()
            withContext(Dispatchers.Main) {
                // An active session uses the intent pass, which may show both cards and always
                // adds the welcome menus. Otherwise the scene-driven chat pass runs.
                if(ChatEntranceParser.isSessionActive()){
                    addIntentMessages(
                        welcomeInfo,
                        finalProductData,
                        finalOrderData,
                    )
                }else{
                    addChatMessages(
                        intentData,
                        welcomeInfo,
                        finalProductData,
                        finalOrderData,
                    )
                }

                // Runs whichever branch was taken, even when no welcome tip message was added.
                welcomeInfo?.let {
                    showWelcomeInfo(it)
                }
            }
        }
    }

    private fun checkIntentOrderInfo(
        intentData: ChatEntranceData,
    ): Deferred<Result<IMOrderDataBean?>>? {
        // With no order in the intent no job is made, and getOrderInfoResult stays null. map keeps
        // a failure as it is; a success gives the first list entry, or null for a null or empty
        // list.
        val order = intentData.orderInfo ?: return null
        Logger.d("开始加载订单信息, orderId=${order.orderId}, orderType=${order.orderType}")
        return lifecycleScope.async {
            return@async getRepository().getUserOrderByTypeAndIds(
                order.orderId,
                order.orderType
            ).map {
                it.list?.firstOrNull()
            }
        }
    }

    private fun getWelcomeInfo(
        intentData: ChatEntranceData
    ): Deferred<Result<IMWelcomeInfoBean>> {
        Logger.d("开始请求欢迎信息")
        return lifecycleScope.async {
            return@async getRepository().getWelcomeInfo(intentData)
        }
    }

    private fun checkIntentProductInfo(
        intentData: ChatEntranceData
    ): Deferred<Result<IMProductDataBean?>>? {
        // The product is reported right away, before the request starts, so the report goes out
        // even if the fetch later fails.
        val product = intentData.productInfo ?: return null
        //立即报告商品信息
        reportHelper.reportProduct(product)
        Logger.d("开始请求商品信息 productId=${product.productId}, productType=${product.productType}")
        return lifecycleScope.async {
            return@async getRepository().getProductInfo(
                product.productId,
                product.productType
            ).map {
                // Only the first product returned is used. An empty result gives null and no
                // product card.
                it.firstOrNull()
            }
        }
    }

    /**
     * The welcome tip shows when the scene is a welcome scene or the message list is empty.
     * Product wins over order, so at most one card is added. The menus are added only when there
     * is no card and the scene itself is a welcome scene; the empty-list fallback does not add
     * them. Example: a non-welcome scene with an empty list and a product gives the tip plus the
     * product card, so the count is 1.
     */
    private fun addChatMessages(
        intentData: ChatEntranceData,
        welcomeInfo: IMWelcomeInfoBean?,
        productData: IMProductDataBean?,
        orderData: IMOrderDataBean?
    ) {
        var showWelcome = intentData.isWelcomeScene
        welcomeMessageCount = 0
        if(showWelcome){
            Logger.d("场景为 ${intentData.scene}，需显示欢迎")
        }else if(getMessageList().isNotEmpty()){
            Logger.d("场景为 ${intentData.scene}，消息列表不为空，不显示欢迎")
        }else{
            Logger.d("场景为 ${intentData.scene}，但消息列表为空，需显示欢迎")
            showWelcome = true
        }
        //先显示欢迎语（如果有）
        if(showWelcome && welcomeInfo != null && !welcomeInfo.welcomeTip.isNullOrEmpty()){
            Logger.d("欢迎提示不为空，添加一条欢迎消息")
            val msg = IMMyMessageHelper.fillMessage(welcomeInfo.welcomeTip)
            addMessage(msg)
            welcomeMessageCount ++
        }
        //其次可能显示商品与订单信息
        if(productData != null){
            Logger.d("商品信息不为空，添加一条商品消息")
            val msg = IMMyMessageHelper.fillProductReadySendMessage(productData)
            addMessage(msg)
        }else if(orderData != null){
            Logger.d("订单信息不为空，添加一条订单消息")
            val msg = buildOrderMessage(orderData)
            addMessage(msg)
        } else {
            // This checks intentData.isWelcomeScene, not showWelcome, so an empty history alone
            // never adds the quick menu or the self-service list.
            if (intentData.isWelcomeScene && welcomeInfo != null) {
                // 快捷菜单
                if (!welcomeInfo.questions.isNullOrEmpty()) {
                    Logger.d("添加快捷菜单消息")
                    val msg = IMMyMessageHelper.fillMessage(welcomeInfo)
                    addMessage(msg)
                    welcomeMessageCount++
                }

                // 自助服务列表
                if (!welcomeInfo.functionConfigs.isNullOrEmpty()) {
                    Logger.d("添加自助服务列表消息")
                    val msg = IMMyMessageHelper.fillMessageForSelfServiceList(welcomeInfo)
                    addMessage(msg)
                    welcomeMessageCount++
                }
            }
        }
    }

    /**
     * The welcome tip shows when there is neither a product nor an order, or when the list is
     * empty. The product and order cards are added on their own, so both can appear. The
     * guess-like, menu and self-service messages are added whenever welcomeInfo is present.
     * Example: a product, a non-empty list and questions give the product card plus the menu, so
     * the count is 1.
     */
    private fun addIntentMessages(
        welcomeInfo: IMWelcomeInfoBean?,
        productData: IMProductDataBean?,
        orderData: IMOrderDataBean?
    ){
        var showWelcome = productData == null && orderData == null
        welcomeMessageCount = 0
        if(showWelcome){
            Logger.d("商品和订单为空，需显示欢迎")
        }else if(getMessageList().isNotEmpty()){
            Logger.d("商品和订单不为空，消息列表不为空，不显示欢迎")
        }else{
            Logger.d("商品和订单不为空，但消息列表为空，需显示欢迎")
            showWelcome = true
        }

        //先显示欢迎语（如果有）
        if(showWelcome && welcomeInfo != null && !welcomeInfo.welcomeTip.isNullOrEmpty()){
            Logger.d("欢迎提示不为空，添加一条欢迎消息")
            val msg = IMMyMessageHelper.fillMessage(welcomeInfo.welcomeTip)
            addMessage(msg)
            welcomeMessageCount ++
        }
        //其次可能显示商品与订单信息
        if(productData != null){
            Logger.d("商品信息不为空，添加一条商品消息")
            val msg = IMMyMessageHelper.fillProductReadySendMessage(productData)
            addMessage(msg)
        }
        if(orderData != null){
            Logger.d("订单信息不为空，添加一条订单消息")
            val msg = buildOrderMessage(orderData)
            addMessage(msg)
        }
        welcomeInfo?.let {
            // Only the first subGuessLike entry is used, and only when its questionItems is not
            // empty. Later entries are ignored.
            it.subGuessLike?.firstOrNull()?.let { likeItem ->
                if (!likeItem.questionItems.isNullOrEmpty()) {
                    Logger.d("添加 subGuessLike 的首个 item")
                    val msg = buildQuestionMessage(likeItem)
                    addMessage(msg)
                    welcomeMessageCount++
                }
            }
            // 快捷菜单
            if (!it.questions.isNullOrEmpty()) {
                Logger.d("添加快捷菜单消息")
                val msg = IMMyMessageHelper.fillMessage(it)
                addMessage(msg)
                welcomeMessageCount++
            }

            // 自助服务列表
            if (!it.functionConfigs.isNullOrEmpty()) {
                Logger.d("添加自助服务列表消息")
                val msg = IMMyMessageHelper.fillMessageForSelfServiceList(it)
                addMessage(msg)
                welcomeMessageCount++
            }
        }
    }

    /**
     * Wraps an order as a ready-to-send card inside a Text body, stamped with the current
     * wall-clock millis. The price is formatted by SessionUtils and then given a "¥" prefix.
     * getOderName() is called separately for type and name, so either one is null when it returns
     * null.
     */
    private fun buildOrderMessage(item: IMOrderDataBean) : IMessage{
        return IMessage().apply {
            timestamp = System.currentTimeMillis()
            content = Text(
                Text.MsgBodyBean().apply {
                    extras = EBOrderReadySend(
                        item.id.toString(),
                        item.imagePath,
                        item.name,
                        item.getOderName()?.type,
                        item.getOderName()?.name,
                        "¥" + SessionUtils.formatPrice(item.price.toString()),
                        item.link
                    ).apply {
                        // Flags the card so that it is removed when clicked.
                        setRemoveOnClickAction(true)
                    }
                }
            )
        }
    }

    /**
     * Wraps a guess-like item as a bot-menu message. categoryName is the first argument, the other
     * two are null, and recommendQuestions is set to the item's questionItems. The timestamp comes
     * from IMTimeFormat.now() instead of System.currentTimeMillis().
     */
    private fun buildQuestionMessage(likeItem: IMWelcomeInfoBean.QuestionsBean): IMessage{
        return IMessage().apply {
            timestamp = IMTimeFormat.now()
            content = Text(
                Text.MsgBodyBean().apply {
                    extras = EBBotMenu(
                        likeItem.categoryName,
                        null,
                        null,
                    ).apply {
                        recommendQuestions = likeItem.questionItems
                    }
                }
            )
        }
    }
}
