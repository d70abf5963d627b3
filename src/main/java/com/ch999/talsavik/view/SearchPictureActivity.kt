/*
 * Shows the files of the first comment in the passed list one at a time, starting at the passed
 * position, with a counter label above the image. Each tap on the image moves to the next file and
 * wraps back to the first. The views are built in code, so onCreate sets the content before it
 * reads the position and calls setUp, which wires the tap and draws the first file.
 */
package com.ch999.talsavik.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.product.R
import com.ch999.talsavik.data.CommentDataListBean
import com.scorpio.mylib.utils.ImageLoaderUtils

/**
 * A comment's images and videos, one at a time from the tapped one ("COMMENT_POSITION"); a tap shows the next.
 * Extra "bundle": "IMAGE_COMMENT_LIST" (the comment first) and "COMMENT_POSITION".
 */
class SearchPictureActivity : TalsaVikActivity() {
    private val picture by lazy { ImageView(this) }
    private val label by lazy { TextView(this) }
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(picture, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        })
        position = intent.getBundleExtra("bundle")?.getInt("COMMENT_POSITION") ?: 0
        setUp()
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val files by lazy {
        (intent.getBundleExtra("bundle")?.getSerializable("IMAGE_COMMENT_LIST") as? List<CommentDataListBean>)
            ?.firstOrNull()?.files.orEmpty()
    }

    override fun findViewById() {}

    override fun setUp() {
        picture.setOnClickListener { position++; refreshView() }
        refreshView()
    }

    override fun refreshView() {
        if (files.isEmpty()) return
        // Wraps the index so that a start position past the end, or a tap on the last file, lands
        // inside the list: with 3 files, position 3 becomes 0.
        position %= files.size
        val file = files[position]
        label.text = "${position + 1}/${files.size}" + if (file.type == 2) " 视频" else ""
        ImageLoaderUtils.loadImage(file.image, picture, R.mipmap.default_log)
    }
}
