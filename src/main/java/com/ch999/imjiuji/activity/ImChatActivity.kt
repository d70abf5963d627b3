/*
 * Runs the customer-service chat screen: messages in a RecyclerView with one text row each, and an
 * input panel that shows its expression and more panels one at a time. Typed text, welcome menu
 * chips and chosen orders go through sendMessageContent, which fills sender and receiver, stores
 * the message in PeerMessageDB and starts a consultation on the first send. addMessage then
 * appends it. setChatting keeps the chat flags, the function bar and the backend in step, both
 * when a send starts a consultation and when the exit button ends it. Tapping a bot answer or menu
 * message opens a dialog of its choices.
 */
package com.ch999.imjiuji.activity

import android.os.Bundle
import android.view.View
import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a3.DisplayUtil
import com.beetle.bauhinia.activity.IMChatBaseActivity
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.PeerMessageDB
import com.beetle.bauhinia.db.message.EBBot
import com.beetle.bauhinia.db.message.EBBotMenu
import com.beetle.bauhinia.db.message.EBOrderReadySend
import com.beetle.bauhinia.db.message.EBRebot
import com.beetle.bauhinia.db.message.Text
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity
import com.ch999.im.imui.kulakeyboard.panel.CExpressionPanel
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel
import com.ch999.im.imui.kulakeyboard.panel.CMorePanel
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.activity.model.repository.IMChatRepository
import com.ch999.imjiuji.activity.view.helper.IMChatReportHelper
import com.ch999.imjiuji.activity.view.helper.IMChatWelcomeInfoHelper
import com.ch999.imjiuji.controller.PririlixBotMenuItemClickListener
import com.ch999.imjiuji.controller.PririlixIMAIMessageBinder
import com.ch999.imjiuji.model.IMMyMessageHelper
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.service.IMChatService
import com.ch999.talsavik.util.ChatStatusUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.kulakeyboard.library.PanelHeights
import com.freddy.kulakeyboard.library.OnInputPanelStateChangedListener
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import dao.OrderDao
import dao.ProductDao
import entrance.ChatEntranceParser
import java.util.function.Consumer
import kotlinx.coroutines.launch
import router.PageRoute

/**
 * 在线客服的聊天页: 消息列表, 输入面板 (表情/更多), 打开时的欢迎流程
 */
@PageRoute("imChat", booleanParams = ["fromSearch"])
class ImChatActivity : IMChatBaseActivity(), ChatParamProvider {
    /**
     * The same list instance backs the adapter, so each change here must be followed by an adapter
     * notify call.
     */
    private val messages = ArrayList<IMessage>()
    private val adapter = object : BaseQuickAdapter<IMessage, BaseViewHolder>(android.R.layout.simple_list_item_1, messages) {
        override fun convert(holder: BaseViewHolder, item: IMessage) {
            holder.setText(android.R.id.text1, describe(item))
        }
    }
    private lateinit var inputPanel: CInputPanel
    private val botListener by lazy { PririlixBotMenuItemClickListener(this, 0) }
    lateinit var welcomeHelper: IMChatWelcomeInfoHelper
    /** IMChatService's read (10073) and recall (10077) marks: the list shows them at once. */
    private val marksChanged = Consumer<Any> { if ((it as? BusEvent)?.action in setOf(10073, 10077)) adapter.notifyDataSetChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_chat)
        title = "在线客服"
        findViewById<RecyclerView>(R.id.rv_messages)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The position indexes messages directly, which works because the adapter shows that same
        // list.
        adapter.setOnItemClickListener { _, _, position -> onMessageClick(messages[position]) }
        inputPanel = findViewById<CInputPanel>(R.id.input_panel)!!
        val expression = findViewById<CExpressionPanel>(R.id.expression_panel)!!
        val more = findViewById<CMorePanel>(R.id.more_panel)!!
        // Panel heights are recorded before any panel is shown, from the keyboard height and each
        // panel's own height.
        PanelHeights.INSTANCE.keyboard = DisplayUtil.getKeyboardHeight(this)
        PanelHeights.INSTANCE.expression = expression.getPanelHeight()
        PanelHeights.INSTANCE.more = more.getPanelHeight()
        // The first set splits one string by code point, so an emoji stored as a surrogate pair
        // stays one item. A tap inserts the emoticon's string at the cursor. selectionStart is -1
        // with no selection, so it is raised to 0 and the text goes in at the start.
        expression.setAdapter(PageSetAdapter(listOf(
            PageSetEntity("emoji", "😀", listOf(PageEntity("😀😁😂😃😄😅😆😉😊😋😎😍😘😗".codePoints().toArray().map { String(Character.toChars(it)) }))),
            PageSetEntity("gesture", "👍", listOf(PageEntity(listOf("👍", "👌", "👏", "🙏", "💪", "✌")))),
        )) { inputPanel.getEtChat().run { text?.insert(selectionStart.coerceAtLeast(0), "$it") } })
        // Any item other than the footprint one opens orders with an empty id, which lists every
        // order.
        more.setMenuItems(arrayListOf(AppBean(R.drawable.im_more_add, "浏览足迹"), AppBean(R.drawable.im_more_add, "我的订单"))) {
            if (it.funcName == "浏览足迹") showBrowseMsgDialog() else showMyOrderDialog("", 0)
        }
        // Each state hides both panels except the one it names; states with no panel hide both.
        inputPanel.setOnInputStateChangedListener(object : OnInputPanelStateChangedListener {
            override fun onShowBlankPanel() = showPanel(null)
            override fun onShowVoicePanel() = showPanel(null)
            override fun onShowMorePanel() = showPanel(more)
            override fun onShowCommonWordPanel() = showPanel(null)
            override fun onShowExpressionPanel() = showPanel(expression)
            override fun onShowInputMethodPanel() = showPanel(null)
            private fun showPanel(panel: View?) {
                expression.visibility = if (panel === expression) View.VISIBLE else View.GONE
                more.visibility = if (panel === more) View.VISIBLE else View.GONE
            }
        })
        inputPanel.getVoiceOrText()?.setOnClickListener { inputPanel.toggleVoiceInput() }
        // Exiting ends the consultation through setChatting, the same path that starts it.
        inputPanel.getExitChatBtn()?.setOnClickListener { setChatting(false) }
        // Blank text is not sent, but the field is cleared either way.
        inputPanel.getBtnSend().setOnClickListener {
            val text = inputPanel.getEtChat().text?.toString().orEmpty()
            if (text.isNotBlank()) addMsgToList(sendMessageContent(IMMyMessageHelper.fillMessage(text)))
            inputPanel.getEtChat().setText("")
        }
        // Runs after inputPanel is assigned, so getInputPanel already returns it when the helper
        // starts.
        welcomeHelper = IMChatWelcomeInfoHelper(this, IMChatReportHelper(this))
        welcomeHelper.initWelcomeInfo()
        setAIMessageBinder(PririlixIMAIMessageBinder(0))
        // The sender id is stored as text; a non-numeric user id stores 0.
        a3.ImPrefs.put("currentUid", getMessageSender().toString())
        // Stays registered until onDestroy, which removes it before super.onDestroy.
        BusProvider.getInstance().register(marksChanged)
        IMChatService.start(this, IMChatService.ServiceCommand.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS)
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(marksChanged)
        super.onDestroy()
    }

    /** A question of a bot menu card is answered through the bot listener, an AI answer's action too. */
    private fun onMessageClick(msg: IMessage) {
        (Text.parserExtras(msg) as? EBBot)?.let { return onBotClick(msg, it) }
        // Messages carrying neither an EBBot nor an EBBotMenu in their extras do nothing on click.
        val menu = Text.parserExtras(msg) as? EBBotMenu ?: return
        // Takes recommendQuestions if non-empty, else menus. Each category expands into its items
        // and loose items stay, so [category(a, b), c] gives [a, b, c]. A category with null items
        // is kept whole and then filtered out.
        val items = menu.recommendQuestions.orEmpty().ifEmpty { (menu.menus as? List<*>).orEmpty() }
            .flatMap { (it as? IMWelcomeInfoBean.QuestionsBean)?.questionItems ?: listOf(it) }
            .filterIsInstance<IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean>()
        // Rows show each item's content, and the chosen index maps straight back into items.
        AlertDialog.Builder(this).setTitle(menu.title)
            .setItems(items.map { it.content }.toTypedArray()) { _, which -> botListener.onQuestionItemSelected(items[which]) }
            .show()
    }

    /** An AI answer's actions; while it is unmarked, also solved / unsolved, handed on as the IM SDK does. */
    private fun onBotClick(msg: IMessage, bot: EBBot) {
        val actions = bot.actions.orEmpty()
        // Mark options come after the actions. With two actions on an unmarked answer, rows 0–1
        // run actions, row 2 marks it resolved and row 3 marks it unresolved.
        val marks = if (bot.resolveState == EBBot.UNMARKED) listOf("已解决", "未解决") else emptyList()
        AlertDialog.Builder(this).setItems((actions.map { it.text } + marks).toTypedArray()) { _, which ->
            if (which < actions.size) {
                botListener.handleAction(actions[which])
            } else {
                bot.resolveState = if (which == actions.size) EBBot.RESOLVED else EBBot.UNRESOLVED
                // The binder hears the new state only if one is set; the list then redraws to show
                // it.
                aiMessageBinder?.onAIMessageAnswerResolveStateChanged(msg, bot)
                adapter.notifyDataSetChanged()
            }
        }.show()
    }

    private fun describe(msg: IMessage): String {
        // Non-text content gives an empty row.
        val body = (msg.content as? Text)?.body ?: return ""
        // A recalled message shows only the recalled mark, even if it was also read.
        val state = if (msg.isRecalled) " (已撤回)" else if (msg.isRead) " (已读)" else ""
        // The text after the mark depends on the extras type. A bare list is read as self-service
        // entries, and a message with no extras or an EBRebot shows its plain text.
        return state + when (val card = body.extras) {
            is EBOrderReadySend -> "订单 ${card.typeName.orEmpty()} ${card.name.orEmpty()} ${card.price}"
            is IMProductDataBean -> "商品 ${card.name.orEmpty()} ¥${card.price}"
            is EBBotMenu -> "${card.title}: " + (card.recommendQuestions ?: card.menus as? List<*>).orEmpty()
                .joinToString(" / ") { (it as? IMWelcomeInfoBean.QuestionsBean)?.categoryName ?: (it as? IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean)?.content.orEmpty() }
            is List<*> -> "自助服务: " + card.joinToString(" / ") { (it as? IMWelcomeInfoBean.FunctionConfigsBean)?.title.orEmpty() }
            is EBBot -> body.text.orEmpty() + card.actions.orEmpty().joinToString("") { " [${it.text}]" } +
                when (card.resolveState) { EBBot.RESOLVED -> " 已解决"; EBBot.UNRESOLVED -> " 未解决"; else -> "" }
            is EBRebot, null -> body.text.orEmpty()
            else -> card.toString()
        }
    }

    override fun getActivity(): IMChatBaseActivity = this

    override fun getInputPanel(): CInputPanel = inputPanel

    override fun getMessageList(): ArrayList<IMessage> = messages

    /**
     * Rebuilds the list from PeerMessageDB instead of patching it, then redraws everything.
     */
    override fun refresh() {
        messages.clear()
        val iterator = PeerMessageDB.getInstance().newMessageIterator()
        // next() is read until it returns null, then the result is reversed: an iterator yielding
        // m3, m2, m1 fills the list as m1, m2, m3.
        generateSequence { iterator.next() }.toList().asReversed().forEach { messages.add(it) }
        adapter.notifyDataSetChanged()
    }

    override fun isFromSearchMessage() = intent.getBooleanExtra("fromSearch", false)

    override fun addMessage(msg: IMessage, needToBottom: Boolean) {
        messages.add(msg)
        adapter.notifyItemInserted(messages.size - 1)
        if (needToBottom) findViewById<RecyclerView>(R.id.rv_messages)!!.scrollToPosition(messages.size - 1)
    }

    /** The bottom need-menu chips of the welcome config; a chip sends its text. */
    override fun showWelcomeInfo(welcomeInfoBean: IMWelcomeInfoBean?) {
        // A null bean or an empty menu list leaves the panel's need menu as it was.
        val menus = welcomeInfoBean?.mainMenus.orEmpty()
        if (menus.isNotEmpty()) inputPanel.setNeedMenus(menus) { addMsgToList(sendMessageContent(IMMyMessageHelper.fillMessage(it.text))) }
    }

    fun addMsgToList(msg: IMessage) = addMessage(msg, true)

    /** Sends the message from this user: it is stored with the chat's messages; the first starts a consultation. */
    fun sendMessageContent(msg: IMessage): IMessage {
        // Sender and receiver are filled only where they are still 0, so values set by the caller
        // are kept.
        if (msg.sender == 0L) msg.sender = getMessageSender()
        if (msg.receiver == 0L) msg.receiver = getMessageReceiver()
        PeerMessageDB.getInstance().insertMessage(msg)
        // Only a send while not chatting starts a consultation; later sends skip this.
        if (!ChatStatusUtils.isChatting) setChatting(true)
        return msg
    }

    /** The one place a consultation starts or ends: here (no second welcome, the close bar) and at the backend. */
    private fun setChatting(chatting: Boolean) {
        // sendMessageContent checks this flag, so after this call the next send does not start
        // another consultation.
        ChatStatusUtils.isChatting = chatting
        ChatEntranceParser.sessionActive = chatting
        if (chatting) inputPanel.showFunctionBar() else inputPanel.hideFunctionBar()
        // The backend call runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { IMChatRepository().setChatting(chatting) }
    }

    /**
     * A user id that is not a number gives 0.
     */
    fun getMessageSender(): Long = BaseInfo.getInstance(this).info.userId.toLongOrNull() ?: 0L

    fun getMessageReceiver(): Long = intent.getStringExtra("receiver")?.toLongOrNull() ?: 0L

    /** The products the user consulted; the chosen one is put in the chat as a card. */
    fun showBrowseMsgDialog() {
        // The chosen product is only added to the list and does not pass through
        // sendMessageContent, so it is not stored in PeerMessageDB and does not start a
        // consultation.
        val products = ProductDao.getInstance().all()
        AlertDialog.Builder(this).setTitle("浏览足迹")
            .setItems(products.map { it.name }.toTypedArray()) { _, which -> addMsgToList(IMMyMessageHelper.fillProductReadySendMessage(products[which])) }
            .show()
    }

    /** The user's orders (of this id and type when given); the chosen one is sent. */
    fun showMyOrderDialog(orderId: String, orderType: Int) {
        // An empty orderId keeps all orders; otherwise only orders whose id, as a string, equals
        // it are kept.
        val orders = OrderDao.getInstance().all().filter { orderId.isEmpty() || it.id.toString() == orderId }
        // Rows show getOderName's name and then the order name. The choice is sent as text
        // carrying the order id.
        AlertDialog.Builder(this).setTitle("我的订单")
            .setItems(orders.map { "${it.getOderName()?.name.orEmpty()} ${it.name}" }.toTypedArray()) { _, which ->
                addMsgToList(sendMessageContent(IMMyMessageHelper.fillMessage("订单号 ${orders[which].id}")))
            }
            .show()
    }
}
