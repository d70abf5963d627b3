/*
 * Gives chat helpers the screen's context: each ChatParamProvider call is forwarded to the wrapped
 * provider, so a helper can stand in for a provider. It is also a LifecycleOwner backed by the
 * provider's activity, so subclasses can launch lifecycle-bound work, and it gives subclasses a
 * repository through getRepository.
 */
package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.beetle.bauhinia.activity.IMChatBaseActivity
import com.beetle.bauhinia.db.IMessage
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.imjiuji.activity.model.repository.IMChatRepository

open class IMChatBaseHelper constructor(private val paramProvider: ChatParamProvider) :
    ChatParamProvider, LifecycleOwner {
    /**
     * Read once at construction, so the provider must already return its activity; getLifecycle
     * uses this cached instance, while getActivity asks the provider again on every call.
     */
    private val activity: IMChatBaseActivity = paramProvider.getActivity()
    /**
     * Each helper instance creates its own repository instead of sharing one.
     */
    private val repository: IMChatRepository = IMChatRepository()

    protected fun getParamProvider(): ChatParamProvider {
        return paramProvider
    }

    override fun getActivity(): IMChatBaseActivity {
        return paramProvider.getActivity()
    }

    override fun getInputPanel(): CInputPanel? {
        return paramProvider.getInputPanel()
    }

    override fun getMessageList(): ArrayList<IMessage> {
        return paramProvider.getMessageList()
    }

    override fun refresh() {
        paramProvider.refresh()
    }

    override fun isFromSearchMessage(): Boolean {
        return paramProvider.isFromSearchMessage()
    }

    override fun addMessage(msg: IMessage, needToBottom: Boolean) {
        paramProvider.addMessage(msg, needToBottom)
    }

    override fun getLifecycle(): Lifecycle {
        return activity.lifecycle
    }

    override fun showWelcomeInfo(welcomeInfoBean: IMWelcomeInfoBean?) {
        paramProvider.showWelcomeInfo(welcomeInfoBean)
    }

    protected fun getRepository(): IMChatRepository {
        return repository
    }
}
