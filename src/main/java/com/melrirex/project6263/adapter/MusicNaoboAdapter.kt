/*
 * Lists brain-wave tracks and marks the one whose id matches the selected id with a blue title and
 * the start image. All other rows, null items included, get a grey title and the suspend image.
 */
package com.melrirex.project6263.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.project6263.R
import com.melrirex.project6263.bean.MusicResponse

class MusicNaoboAdapter : BaseQuickAdapter<MusicResponse, BaseViewHolder>(R.layout.item_music_naobo) {

    /**
     * -1 means no track is selected until setCurrPosition supplies an id.
     */
    private var mId = -1
    override fun convert(helper: BaseViewHolder, item: MusicResponse?) {
        helper.setText(R.id.musicTitleTv, item?.name)
        if (item != null && item.id == mId) {
            helper.setTextColor(R.id.musicTitleTv, Color.parseColor("#3FC5FD"))
            helper.setImageResource(R.id.musicStatusIv, R.drawable.img_item_start)
        } else {
            helper.setTextColor(R.id.musicTitleTv, Color.parseColor("#77181818"))
            helper.setImageResource(R.id.musicStatusIv, R.drawable.img_item_suspend)
        }
    }

    /**
     * Takes a track id that is compared with item.id, and redraws all rows so only one stays
     * highlighted.
     */
    fun setCurrPosition(mId: Int) {
        this.mId = mId
        notifyDataSetChanged()
    }
}
