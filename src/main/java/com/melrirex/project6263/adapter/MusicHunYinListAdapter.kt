/*
 * Lists tracks and highlights the one whose id equals the id given to setCurrPosition, showing
 * that track's playIcon in a blue title. Every other row gets a grey title and its notPlayIcon.
 */
package com.melrirex.project6263.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.project6263.R
import com.melrirex.project6263.bean.MusicResponse

class MusicHunYinListAdapter : BaseQuickAdapter<MusicResponse, BaseViewHolder>(R.layout.item_music_hunyin) {

    /**
     * -1 means no track is selected until setCurrPosition is called.
     */
    private var mId = -1
    override fun convert(helper: BaseViewHolder, item: MusicResponse?) {

        item?.run {
            helper.setText(R.id.titleTv, name)
            if (id == mId) {
                helper.setTextColor(R.id.titleTv, Color.parseColor("#3FC5FD"))
                helper.setImageDrawable(R.id.Iv, playIcon)
            } else {
                helper.setTextColor(R.id.titleTv, Color.parseColor("#77181818"))
                helper.setImageDrawable(R.id.Iv, notPlayIcon)
            }
        }
    }


    /**
     * Takes a track id, not a list position. Redrawing every row clears the old highlight as the
     * new one is set.
     */
    fun setCurrPosition(mId: Int) {
        this.mId = mId
        notifyDataSetChanged()
    }
}
