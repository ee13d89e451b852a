/*
 * Fills each row of the play layout with the track's name. A null item leaves its row unchanged.
 */
package com.melrirex.project6263.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.project6263.R
import com.melrirex.project6263.bean.MusicResponse

class MusicHunYinPlayAdapter :
    BaseQuickAdapter<MusicResponse, BaseViewHolder>(R.layout.item_music_hunyin_play) {

    override fun convert(helper: BaseViewHolder, item: MusicResponse?) {
        item?.run {
            helper.setText(R.id.titleTv, name)
            val iv = helper.getView<ImageView>(R.id.Iv)

        }
    }
}
