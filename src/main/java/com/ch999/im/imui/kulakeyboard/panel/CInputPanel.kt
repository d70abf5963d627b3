/*
 * A chat input bar that switches between the soft keyboard and the emoji, more, voice, common-word
 * and blank panels. Every switch goes through handleAnimator. It turns the previous and new panel
 * types into heights from PanelHeights, converts them into upward translations for the panel and
 * for the message list, passes them to the layout animator listener and then records the new type
 * in lastPanelType. Touches on the text field, button clicks, record callbacks and host calls all
 * read lastPanelType or view visibility to choose a direction, and most of them also notify the
 * state listener. Both listeners are optional and are skipped while null.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.im.imui.R
import com.ch999.im.imui.databinding.LayoutInputPanelBinding
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.imui.view.IMRecordVoiceButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.kulakeyboard.library.IInputPanel
import com.freddy.kulakeyboard.library.PanelHeights
import com.freddy.kulakeyboard.library.OnInputPanelStateChangedListener
import com.freddy.kulakeyboard.library.PanelType
import com.jakewharton.rxbinding.widget.RxTextView
import display.DisplayUtil
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import im.intent.Logger
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CInputPanel : LinearLayout, IInputPanel, IMRecordVoiceButton.RecordListener {

    /**
     * Inflated in the three-argument constructor, which the other two constructors delegate to, so
     * setupViews and setupListeners can already use it.
     */
    private lateinit var binding: LayoutInputPanelBinding
    /**
     * Written only by the onSoftKeyboardOpened and onSoftKeyboardClosed callbacks; onInputTouch
     * reads it so that it does not open a keyboard that is already up.
     */
    private var isKeyboardShown = false
    /**
     * Set to true by handleAnimator and onScrollHeightChanged and cleared by reset; reset does
     * nothing while this is false.
     */
    private var isActive = false  // 控制panel是否处于激活状态

    /**
     * Receives the new panel type, the previous type, the panel's from and to Y, then the list's
     * from and to Y.
     */
    private var layoutAnimatorListener: ((PanelType, PanelType, Float, Float, Float, Float) -> Unit)? =
        null
    private var inputPanelStateListener: OnInputPanelStateChangedListener? = null
    /**
     * Target of the most recent animation; onScrollHeightChanged replays it.
     */
    private var panelType = PanelType.NONE
    /**
     * Updated only at the end of handleAnimator, after the listener has fired, so every toggle
     * compares against the panel shown before the current switch.
     */
    private var lastPanelType = PanelType.NONE
    /**
     * Starting height for a keyboard-to-keyboard animation. It starts at the stored keyboard
     * height and is replaced by setInputHeight after each re-animation.
     */
    var lastInputHeight = PanelHeights.INSTANCE.keyboardHeight()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // attachToParent is true, so the layout's views become direct children of this
        // LinearLayout.
        binding = LayoutInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM

        // 设置输入框触摸监听
        binding.etChat.setOnTouchListener { _, event -> onInputTouch(event) }
    }

    /**
     * Returns false so the EditText still handles the touch itself, for example to place the
     * cursor. On ACTION_UP with no keyboard reported, the icon and animation change at once, while
     * focus and the keyboard follow 100 ms later on the main thread.
     */
    private fun onInputTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !isKeyboardShown) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                KeyboardUtils.requestFocus(binding.etChat)
                KeyboardUtils.showSoftInput(context, binding.etChat)
            }
            binding.btnExpression.setImageResource(R.mipmap.chat_face_pass)
            handleAnimator(PanelType.INPUT_MOTHOD)
            inputPanelStateListener?.onShowInputMethodPanel()
        }
        return false
    }

    /**
     * The text pipeline skips the value RxTextView emits on subscription, waits for a 200 ms pause
     * in typing and then updates the send button on the main thread; errors reach an empty
     * handler.
     */
    private fun setupListeners() {
        // 表情按钮点击
        binding.btnExpression.setOnClickListener { onExpressionClick(it) }

        // 更多按钮点击
        binding.btnMultimedia.setOnClickListener { onMoreClick(it) }

        // 输入框文本变化监听
        RxTextView.textChanges(binding.etChat)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateSendButton(it) }, {
            })

        // 录音按钮监听
        binding.btnVoice.setRecordListener(this)
    }

    /**
     * The send button is hidden for null or empty text and shown otherwise, with the enabled
     * background.
     */
    private fun updateSendButton(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            binding.btnSend.visibility = View.GONE
        } else {
            binding.btnSend.visibility = View.VISIBLE
            binding.btnSend.setBackgroundResource(R.drawable.btn_send_bg_enable)
        }
    }

    /**
     * Acts as a toggle: if the emoji panel was the last panel it returns to the keyboard,
     * otherwise it opens the emoji panel; either way it tells the listener which panel it chose.
     */
    private fun onExpressionClick(view: View) {
        // Whatever was showing, the emoji tap first returns to text mode: voice button hidden,
        // input row shown, toggle icon back to audio.
        binding.btnVoice.visibility = View.GONE
        binding.llInput.visibility = View.VISIBLE
        binding.btnVoiceOrText.setImageResource(R.drawable.message_button_bottom_audio_selector)

        // Only EXPRESSION leads back to the keyboard; NONE, VOICE, MORE, INPUT_MOTHOD and the rest
        // all open the emoji panel.
        when (lastPanelType) {
            PanelType.EXPRESSION -> {
                binding.btnExpression.setImageResource(R.mipmap.chat_face_pass)
                KeyboardUtils.requestFocus(binding.etChat)
                KeyboardUtils.showSoftInput(context, binding.etChat)
                handleAnimator(PanelType.INPUT_MOTHOD)
                inputPanelStateListener?.onShowInputMethodPanel()
            }

            else -> {
                // Shows the keyboard icon, so the same button now reads as a way back to typing.
                binding.btnExpression.setImageResource(R.mipmap.icon_softkeyboard_nomal)
                KeyboardUtils.loseFocus(binding.etChat)
                KeyboardUtils.hideSoftInput(context, binding.etChat)
                handleAnimator(PanelType.EXPRESSION)
                inputPanelStateListener?.onShowExpressionPanel()
            }
        }
    }

    /**
     * Toggles between the more panel and the keyboard in the same way as the emoji button, telling
     * the listener which panel it chose.
     */
    private fun onMoreClick(view: View) {
        // Resets the emoji icon because opening the more panel ends any emoji state.
        binding.btnExpression.setImageResource(R.mipmap.chat_face_pass)
        binding.btnVoice.visibility = View.GONE
        binding.llInput.visibility = View.VISIBLE
        binding.btnVoiceOrText.setImageResource(R.drawable.message_button_bottom_audio_selector)
        Logger.log("点击 lastPanelType=${lastPanelType}")
        when (lastPanelType) {
            PanelType.MORE -> {
                KeyboardUtils.requestFocus(binding.etChat)
                KeyboardUtils.showSoftInput(context, binding.etChat)
                handleAnimator(PanelType.INPUT_MOTHOD)
                inputPanelStateListener?.onShowInputMethodPanel()
            }

            else -> {
                KeyboardUtils.loseFocus(binding.etChat)
                KeyboardUtils.hideSoftInput(context, binding.etChat)
                handleAnimator(PanelType.MORE)
                inputPanelStateListener?.onShowMorePanel()
            }
        }
    }

    /**
     * Chooses by whether the input row is shown, not by lastPanelType. isShown is also false when
     * an ancestor is hidden, so in that case this takes the first branch's opposite and shows the
     * text row.
     */
    fun toggleVoiceInput() {
        binding.btnExpression.setImageResource(R.mipmap.chat_face_pass)
        if (binding.llInput.isShown) {
            binding.btnVoiceOrText.setImageResource(R.drawable.btn_voice_or_text_keyboard)
            binding.btnVoice.visibility = View.VISIBLE
            binding.llInput.visibility = View.GONE
            KeyboardUtils.loseFocus(binding.etChat)
            KeyboardUtils.hideSoftInput(context, binding.etChat)
            handleAnimator(PanelType.VOICE)
            inputPanelStateListener?.onShowVoicePanel()
            // The send button is hidden in voice mode regardless of the text, and restored from
            // the field's current text when switching back.
            binding.btnSend.visibility = View.GONE
        } else {
            binding.btnVoiceOrText.setImageResource(R.drawable.message_button_bottom_audio_selector)
            binding.btnVoice.visibility = View.GONE
            binding.llInput.visibility = View.VISIBLE
            KeyboardUtils.requestFocus(binding.etChat)
            KeyboardUtils.showSoftInput(context, binding.etChat)
            handleAnimator(PanelType.INPUT_MOTHOD)
            binding.btnSend.visibility = if (binding.etChat.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Recording start shows the BLANK panel and recording end returns to VOICE; both hide the
     * keyboard first.
     */
    fun setRecording(isRecording: Boolean) {
        if (isRecording) {
            KeyboardUtils.loseFocus(binding.etChat)
            KeyboardUtils.hideSoftInput(context, binding.etChat)
            handleAnimator(PanelType.BLANK)
            inputPanelStateListener?.onShowBlankPanel()
        } else {
            KeyboardUtils.loseFocus(binding.etChat)
            KeyboardUtils.hideSoftInput(context, binding.etChat)
            handleAnimator(PanelType.VOICE)
            inputPanelStateListener?.onShowVoicePanel()
        }
    }

    fun showFunctionBar() {
        binding.llFunctionBar.setVisibility(View.VISIBLE)
    }

    fun showCommonWords() {
        binding.btnVoice.visibility = View.GONE
        binding.llInput.visibility = View.VISIBLE
        KeyboardUtils.loseFocus(binding.etChat)
        KeyboardUtils.hideSoftInput(context, binding.etChat)
        handleAnimator(PanelType.COMMON_WORD)
        inputPanelStateListener?.onShowCommonWordPanel()
    }

    fun showKeyboard() {
        binding.btnVoice.visibility = View.GONE
        binding.llInput.visibility = View.VISIBLE
        KeyboardUtils.requestFocus(binding.etChat)
        KeyboardUtils.showSoftInput(context, binding.etChat)
        handleAnimator(PanelType.INPUT_MOTHOD)
    }

    /**
     * Hides the function bar in favour of the menu row. An existing NeedMenuAdapter is reused, and
     * only a new one gets the horizontal layout manager.
     */
    fun setNeedMenus(menusBeanList: List<IMWelcomeInfoBean.MainMenusBean>, onNeedMenuClick: (IMWelcomeInfoBean.MainMenusBean) -> Unit) {
        binding.llFunctionBar.visibility = View.GONE
        binding.llNeedMenu.visibility = View.VISIBLE
        binding.rvNeedMenu.apply {
            val adapter = (this.adapter as? NeedMenuAdapter) ?: NeedMenuAdapter().also {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = it
            }
            // Replaced on every call, so the latest callback wins; getItemOrNull yields null for a
            // position outside the list, and then nothing is called.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItemOrNull(position)?.let(onNeedMenuClick)
            }
            adapter.setList(menusBeanList)
        }
    }

    fun hideExtraBar() {
        binding.llExtraBar.visibility = View.GONE
    }

    fun hideFunctionBar() {
        binding.llFunctionBar.visibility = View.GONE
    }

    fun hideNeedMenu() {
        binding.llNeedMenu.visibility = View.GONE
    }

    /**
     * Exactly one of the forward row and the normal input row is visible after each call.
     */
    fun setForwardVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.llBottomForward.visibility = View.VISIBLE
            binding.llBottomInput.visibility = View.GONE
        } else {
            binding.llBottomForward.visibility = View.GONE
            binding.llBottomInput.visibility = View.VISIBLE
        }
    }

    /**
     * Collapses only when the keyboard itself was the last panel. When a tap on emoji or more
     * hides the keyboard, handleAnimator has already moved lastPanelType, so the panel that
     * replaced it stays open.
     */
    override fun onSoftKeyboardClosed() {
        isKeyboardShown = false
        if (lastPanelType == PanelType.INPUT_MOTHOD) {
            KeyboardUtils.loseFocus(binding.etChat)
            KeyboardUtils.hideSoftInput(context, binding.etChat)
            handleAnimator(PanelType.NONE)
        }
    }

    override fun onSoftKeyboardOpened() {
        isKeyboardShown = true
    }

    override fun onRecordStart() {
        setRecording(true)
    }

    override fun onRecordEnd() {
        setRecording(false)
    }

    /**
     * Delegates to DisplayUtil rather than to the PanelHeights values the animations use.
     */
    override fun getPanelHeight(): Int {
        return DisplayUtil.getInputHeight(context)
    }

    /**
     * Hides the voice and emoji buttons and replaces the hint; exitSalesTipMode restores both
     * buttons and sets the hint to an empty string.
     */
    fun enterSalesTipMode() {
        binding.btnVoiceOrText.visibility = View.GONE
        binding.btnExpression.visibility = View.GONE
        binding.etChat.hint = "查询销售技巧"
    }

    fun exitSalesTipMode() {
        binding.btnVoiceOrText.visibility = View.VISIBLE
        binding.btnExpression.visibility = View.VISIBLE
        binding.etChat.hint = ""
    }

    /**
     * Hides the keyboard immediately but animates to NONE only after 100 ms. isActive is cleared
     * synchronously, so a second reset in that window returns early. The delayed handleAnimator
     * sets isActive back to true unless lastPanelType was already NONE.
     */
    override fun reset() {
        if (!isActive) {
            Logger.log("CInputPanel reset but isActive is false")
            return
        }
        
        Logger.log("CInputPanel reset")
        KeyboardUtils.loseFocus(binding.etChat)
        KeyboardUtils.hideSoftInput(context, binding.etChat)
        binding.btnExpression.setImageResource(R.mipmap.chat_face_pass)
        
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            handleAnimator(PanelType.NONE)
        }
        
        isActive = false
    }

    /**
     * These accessors let the host attach its own handlers to the send, voice, exit, forward,
     * multimedia and toggle views.
     */
    fun getBtnSend(): TextView = binding.btnSend
    fun getBtnVoice(): IMRecordVoiceButton? = binding.btnVoice
    fun getEtChat(): EmoticonsEditText = binding.etChat
    fun getExitChatBtn(): LinearLayout? = binding.llExitChat
    fun getForwardBtn(): LinearLayout = binding.llBottomForward
    fun getMultimediaBtn(): ImageView = binding.btnMultimedia
    fun getVoiceOrText(): ImageView? = binding.btnVoiceOrText

    override fun setOnInputStateChangedListener(listener: OnInputPanelStateChangedListener?) {
        inputPanelStateListener = listener
    }

    override fun setOnLayoutAnimatorHandleListener(listener: ((PanelType, PanelType, Float, Float, Float, Float) -> Unit)?) {
        layoutAnimatorListener = listener
    }

    /**
     * isShown is false if the row or any ancestor is not visible.
     */
    fun isInputShown(): Boolean = binding.llInput.isShown

    // 根据 scrollHeight 触发布局动画
    fun onScrollHeightChanged(scrollHeight: Int) {
        // Replays the current panelType. Both heights come from the same type, so the panel's
        // fromY equals toY and only the list moves: an expression height of 600 with scrollHeight
        // 450 gives listFromY -150. lastPanelType is passed through unchanged.
        isActive = true

        val fromHeight = heightOf(panelType)
        val toHeight = heightOf(panelType)

        val listFromY = fromHeight?.let { calcTranslationByScroll(it, scrollHeight) } ?: 0f
        val listToY = toHeight?.let { calcTranslationByHeight(it) } ?: 0f

        val fromY = fromHeight?.let { -it.toFloat() } ?: 0f
        val toY = toHeight?.let { -it.toFloat() } ?: 0f

        // 触发动画
        layoutAnimatorListener?.invoke(
            panelType,
            lastPanelType,
            fromY,
            toY,
            listFromY,
            listToY
        )
    }

    private fun calcTranslationByHeight(height: Int): Float {
        val p = PanelHeights.INSTANCE
        // Same rule as the scroll case but measured against the list shift height: a height of 500 against 200
        // gives -300, and any height below it gives 0.
        return if (p.listShiftHeight() > height) 0f else -(height - p.listShiftHeight()).toFloat()
    }
    /**
     * The shift is zero while firstVisibleTop exceeds height, otherwise the negative gap: height
     * 600 and top 450 give -150, top 700 gives 0.
     */
    private fun calcTranslationByScroll(height: Int, firstVisibleTop: Int): Float {
        return if (firstVisibleTop > height) 0f else -(height - firstVisibleTop).toFloat()
    }

    /**
     * Returns null for NONE, VOICE and a null type; callers turn null into a translation of 0,
     * which is the collapsed position.
     */
    private fun heightOf(panelType: PanelType?): Int? {
        return when (panelType) {
            PanelType.INPUT_MOTHOD -> PanelHeights.INSTANCE.keyboardHeight()
            PanelType.EXPRESSION -> PanelHeights.INSTANCE.expressionHeight()
            PanelType.MORE -> PanelHeights.INSTANCE.moreHeight()
            PanelType.COMMON_WORD -> PanelHeights.INSTANCE.commonWordHeight()
            PanelType.BLANK -> PanelHeights.INSTANCE.blankHeight()
            else -> null
        }
    }

    /**
     * Re-animates, then stores the new keyboard height; handleAnimator reads the old stored
     * height as the starting point.
     */
    fun setInputHeight(height: Int) {
        handleAnimator(PanelType.INPUT_MOTHOD)
        lastInputHeight = height
    }

    /**
     * The single path for every panel change. It computes the translations, notifies the animator
     * and then advances lastPanelType.
     */
    private fun handleAnimator(
        panelType: PanelType,
    ) {
        Logger.log("handleAnimator lastPanelType = $lastPanelType, panelType = $panelType")
        // 同类输入，但不是键盘本身时不需要，键盘需要监听高度变化
        if (lastPanelType == panelType && panelType != PanelType.INPUT_MOTHOD) {
            return
        }
        isActive = true
        this.panelType = panelType

        // 键盘到键盘时以上次记录的输入高度作为起点
        val fromHeight = if (lastPanelType == PanelType.INPUT_MOTHOD && panelType == PanelType.INPUT_MOTHOD)
            lastInputHeight
        else
            heightOf(lastPanelType)
        val toHeight = heightOf(panelType)

        val listFromY = fromHeight?.let { calcTranslationByHeight(it) } ?: 0f
        val listToY = toHeight?.let { calcTranslationByHeight(it) } ?: 0f

        // The panel moves up by its full height, so a more panel of 500 gives -500; a null height
        // gives 0.
        val fromY = fromHeight?.let { -it.toFloat() } ?: 0f
        val toY = toHeight?.let { -it.toFloat() } ?: 0f

        Logger.log("$lastPanelType->$panelType: $fromY->$toY, $listFromY->$listToY")

        // 触发动画
        layoutAnimatorListener?.invoke(
            this.panelType,
            lastPanelType,
            fromY,
            toY,
            listFromY,
            listToY
        )

        // Assigned after the listener call, which therefore still receives the previous type.
        lastPanelType = panelType
    }

    /**
     * Binds each menu item's text into tv_name; getViewOrNull skips the binding if the item layout
     * has no such view.
     */
    class NeedMenuAdapter :
        BaseQuickAdapter<IMWelcomeInfoBean.MainMenusBean, BaseViewHolder>(R.layout.im_need_menu_item) {
        override fun convert(holder: BaseViewHolder, item: IMWelcomeInfoBean.MainMenusBean) {
            holder.getViewOrNull<TextView>(R.id.tv_name)?.text = item.text
        }
    }

    companion object {
        const val TAG = "CInputPanel"
    }
}
