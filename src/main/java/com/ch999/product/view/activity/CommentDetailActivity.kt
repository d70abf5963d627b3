/*
 * Shows one comment in a single TextView. onCreate reads the "id" extra and asks CommentModel for
 * that comment. On success it writes the author, the text and the praise and reply counts; on
 * failure it writes the exception message.
 */
package com.ch999.product.view.activity

import android.os.Bundle
import android.widget.TextView
import com.ch999.product.model.CommentModel
import com.ch999.talsavik.data.CommentDataListBean
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.talsavik.view.TalsaVikActivity
import com.scorpio.baselib.http.callback.ResponseParser
import okhttp3.Call

/** One comment (extra "id"; "ppid" names the product when known), loaded from the backend. */
class CommentDetailActivity : TalsaVikActivity() {
    /**
     * Lazy, so the TextView is built with the activity as its context only when onCreate first
     * uses it.
     */
    private val text by lazy { TextView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(text)
        setUp()
    }

    override fun findViewById() {}

    override fun setUp() {
        // When the "id" extra is missing, orEmpty sends an empty id instead of null.
        CommentModel(this).getComment(intent.getStringExtra("id").orEmpty(),
            object : ContextJsonCallback<CommentDataListBean>(this, ResponseParser()) {
                override fun onSucc(data: Any, extra: String?, msg: String?, id: Int) {
                    // The callback is typed for CommentDataListBean, but onSucc receives Any, so
                    // this cast relies on the parser delivering that type.
                    val comment = data as CommentDataListBean
                    text.text = "${comment.userName}：${comment.content}\n赞 ${comment.praiseCount} · 评论 ${comment.replyCount}"
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    text.text = e.message
                }
            })
    }

    override fun refreshView() {}
}
