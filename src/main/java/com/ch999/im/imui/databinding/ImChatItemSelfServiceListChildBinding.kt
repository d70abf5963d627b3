/*
 * Wraps an already inflated self-service list child view and finds its title text and image once,
 * at bind time.
 */
package com.ch999.im.imui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ch999.im.imui.R

/** im_chat_item_self_service_list_child 的视图 */
class ImChatItemSelfServiceListChildBinding private constructor(private val root: View) : ViewBinding {
    /**
     * The !! makes bind throw NullPointerException if either id is missing from the view.
     */
    val titleView: TextView = root.findViewById<TextView>(R.id.title_view)!!
    val imageView: ImageView = root.findViewById<ImageView>(R.id.image_view)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ImChatItemSelfServiceListChildBinding(view)
    }
}
