/*
 * Bottom-sheet dialog for editing one movement: a side chosen from six TextView chips, a hand type
 * chosen from six more, a TimeRangeView time range, and strength, speed, width and 5D levels.
 * onClick maps each chip to an index from 0 to 5 and passes it to setSideType or setHandType. Each
 * of these stores the index and marks only the matching chip as selected; setHandType also resets
 * width, strength and speed to defaults for that type. show can load a MovementBean into every
 * control, and the getters later read current values back from the views or the two index fields.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.MovementBean

class JxEditDialog(context: Context) : BottomSheetDialog(context , R.style.BottomSheetDialogStyle) , View.OnClickListener {

    init {
        setContentView(R.layout.dialog_jx_edit )
        // Makes the default background of the sheet container transparent so the layout's own
        // background shows; skipped if the container id is not found.
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        // All chips and tv_no share this dialog as their listener and are told apart by view id in
        // onClick; each !! lookup throws if the layout lacks that id.
        findViewById<TextView>(R.id.tv_neck)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shoulder)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_up_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_down_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_hip)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tuina)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_knock)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clap)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_swedish)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_zhiya)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_knead)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener(this)
        // Starting 5D level; show with a bean replaces it with gearDRank.
        findViewById<LevelView5D>(R.id.lev_view_4d)!!.setLev(1)
    }

    //0 捏法 1敲打法 2拍打法 3瑞典式 4指压法 5推拿法
    private val handTypes = arrayOf(
        R.string.knead,
        R.string.knock,
        R.string.clap,
        R.string.swedish,
        R.string.zhiya,
        R.string.tuina
    )

    /**
     * Both indices stay -1 until a chip is tapped or show loads a bean, and getSideType and
     * getHandType return -1 in that case.
     */
    private var sideType = -1
    private var handType = -1

    /**
     * Side chips map to 0–5 from neck to hip. Hand chips follow the handTypes order, so knead is 0
     * and tuina is 5 even though tuina's listener is registered first. Ids not listed fall through
     * the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_neck -> setSideType(0)
            R.id.tv_shoulder -> setSideType(1)
            R.id.tv_up_back -> setSideType(2)
            R.id.tv_down_back -> setSideType(3)
            R.id.tv_back -> setSideType(4)
            R.id.tv_hip -> setSideType(5)

            R.id.tv_tuina -> setHandType(5)
            R.id.tv_knock -> setHandType(1)
            R.id.tv_clap -> setHandType(2)
            R.id.tv_swedish -> setHandType(3)
            R.id.tv_zhiya -> setHandType(4)
            R.id.tv_knead -> setHandType(0)

            R.id.tv_no -> dismiss()
        }
    }

    /**
     * 显示
     * @param movementBean MovementBean?
     */
    fun show(movementBean: MovementBean? = null) {
        // Inside apply, the unqualified names are read from the bean, and the dialog's private
        // setters are reached through this@JxEditDialog. setHandType runs first because it resets
        // width, strength and speed; the bean's widthRank, strongRank and speedRank, written
        // afterwards, replace those defaults. With a null bean the controls keep what they already
        // held.
        movementBean?.apply {
            this@JxEditDialog.setHandType(handType)
            findViewById<TimeRangeView>(R.id.tr_view)!!.setTime(startTime, endTime)
            findViewById<LevelView>(R.id.lev_jx_strength)!!.setLev(strongRank)
            findViewById<LevelView>(R.id.lev_speed)!!.setLev(speedRank)
            findViewById<LevelView5D>(R.id.lev_view_4d)!!.setLev(gearDRank)
            this@JxEditDialog.setSideType(sideType)
            findViewById<WidthLevelView>(R.id.wlv_width)!!.setLev(widthRank)
        }

        // Calls the dialog's no-argument show; Kotlin picks it over this overload because it needs
        // no default argument.
        show()
    }

    /**
     * Sets level defaults for each type. Width is 0 for types 0 and 3, otherwise 1. Strength is 1
     * only for type 0. Speed is 0 for types 0 and 5, otherwise 1. Example: type 3 gives width 0,
     * strength 0, speed 1. An out-of-range value such as -1 gives width 1, strength 0, speed 1 and
     * leaves every hand chip unselected.
     */
    private fun setHandType(handType: Int) {

        if (handType != 0 && handType != 3) {
            findViewById<WidthLevelView>(R.id.wlv_width)!!.setLev(1)
        } else {
            findViewById<WidthLevelView>(R.id.wlv_width)!!.setLev(0)
        }

        if (handType == 0) {
            findViewById<LevelView>(R.id.lev_jx_strength)!!.setLev(1)
        } else {
            findViewById<LevelView>(R.id.lev_jx_strength)!!.setLev(0)
        }

        if (handType != 0 && handType != 5) {
            findViewById<LevelView>(R.id.lev_speed)!!.setLev(1)
        } else {
            findViewById<LevelView>(R.id.lev_speed)!!.setLev(0)
        }

        findViewById<TextView>(R.id.tv_knead)!!.isSelected = handType == 0
        findViewById<TextView>(R.id.tv_knock)!!.isSelected = handType == 1
        findViewById<TextView>(R.id.tv_clap)!!.isSelected = handType == 2
        findViewById<TextView>(R.id.tv_swedish)!!.isSelected = handType == 3
        findViewById<TextView>(R.id.tv_zhiya)!!.isSelected = handType == 4
        findViewById<TextView>(R.id.tv_tuina)!!.isSelected = handType == 5
        this.handType = handType
    }

    /**
     * 时间是否合法
     * @return Boolean
     */
    fun isTimeLegal() = findViewById<TimeRangeView>(R.id.tr_view)!!.isTimeLegal()

    /**
     * 点击确定
     * @param listener OnClickListener
     */
    fun setConfirmClickListener(listener: View.OnClickListener) {
        // Replaces any earlier confirm listener; nothing in this class dismisses on tv_yes, so the
        // listener decides whether to check isTimeLegal, read the values and dismiss.
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }

    /**
     * 获取时间选择布局
     * @return TimeRangeView
     */
    fun getTimeRangeView() = findViewById<TimeRangeView>(R.id.tr_view)!!

    /**
     * At most one side chip ends up selected; an index outside 0–5, such as -1, clears all six
     * while still being stored.
     */
    private fun setSideType(sideType: Int) {
        this.sideType = sideType
        findViewById<TextView>(R.id.tv_neck)!!.isSelected = sideType == 0
        findViewById<TextView>(R.id.tv_shoulder)!!.isSelected = sideType == 1
        findViewById<TextView>(R.id.tv_up_back)!!.isSelected = sideType == 2
        findViewById<TextView>(R.id.tv_down_back)!!.isSelected = sideType == 3
        findViewById<TextView>(R.id.tv_back)!!.isSelected = sideType == 4
        findViewById<TextView>(R.id.tv_hip)!!.isSelected = sideType == 5
    }

    /**
     * 获取宽度
     * @return Int
     */
    fun getWidth(): Int {
        // This getter and the strength, speed and 5D getters read the views on each call, so they
        // reflect both user edits and the defaults applied by setHandType.
        return findViewById<WidthLevelView>(R.id.wlv_width)!!.getLev()
    }

    /**
     * 获取强度
     * @return Int
     */
    fun getStrongRank(): Int {
        return findViewById<LevelView>(R.id.lev_jx_strength)!!.lev
    }

    /**
     * 获取速度
     * @return Int
     */
    fun getSpeedRank(): Int {
        return findViewById<LevelView>(R.id.lev_speed)!!.lev
    }

    /**
     * 获取5D level
     * @return Int
     */
    fun get5DRank() = findViewById<LevelView5D>(R.id.lev_view_4d)!!.lev

    /**
     * 获取开始时间
     * @return Int
     */
    fun getStartTime() = findViewById<TimeRangeView>(R.id.tr_view)!!.getStartTime()
    /**
     * Read from the same TimeRangeView as getStartTime, at call time.
     */
    fun getEndTime() = findViewById<TimeRangeView>(R.id.tr_view)!!.getEndTime()

    /**
     * 获取类型
     * @return Int
     */
    fun getSideType() = sideType
    fun getHandType() = handType


}
