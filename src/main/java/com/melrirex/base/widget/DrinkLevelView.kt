/*
 * Shows a drink progress bar of eight images, where setLev marks how many are filled by setting
 * their selected state.
 */
package com.melrirex.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.melrirex.base.R

class DrinkLevelView : FrameLayout, View.OnClickListener {

    private var lev=0
    private var func = "xPos"

    fun setFunc(func: String) {
        this.func = func
    }

    fun setLev(lev: Int) {
        this.lev = lev
        // Image k is selected when lev is at least k: lev 3 selects images 1-3, 0 or less selects
        // none, and 8 or more selects all.
        findViewById<ImageView>(R.id.tv_lev_1).isSelected=lev >0
        findViewById<ImageView>(R.id.tv_lev_2).isSelected=lev >1
        findViewById<ImageView>(R.id.tv_lev_3).isSelected=lev >2
        findViewById<ImageView>(R.id.tv_lev_4).isSelected=lev >3
        findViewById<ImageView>(R.id.tv_lev_5).isSelected=lev >4
        findViewById<ImageView>(R.id.tv_lev_6).isSelected=lev >5
        findViewById<ImageView>(R.id.tv_lev_7).isSelected=lev >6
        findViewById<ImageView>(R.id.tv_lev_8).isSelected=lev >7
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only this constructor inflates the layout, so setLev needs a view created through it, as
        // when inflated from XML, or the image lookups find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_drink_lev, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    override fun onClick(v: View?) {
    }

}
