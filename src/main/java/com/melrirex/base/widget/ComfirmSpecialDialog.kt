/*
 * Shows a daily-task dialog for one of four modes, filling the title, text and button labels, plus
 * a done or not-done status read from counters stored in SpUtil. setModel must run before the
 * dialog is shown, and setOnOkClickListener must run before any button that reaches the callback
 * is tapped. OK and the underlined tip each hand the current mode to the callback and then
 * dismiss; Cancel only dismisses.
 */
package com.melrirex.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melrirex.base.R
import com.melrirex.base.utils.SpUtil

class ComfirmSpecialDialog(context: Context) : Dialog(context) {
    companion object{
        /**
         * Mode values passed to setModel and echoed back through ClickCallBacks.
         */
        const val DRINK=1
        const val SMILE=2
        const val BREATHING=3
        const val MINDFULNESS=4
    }


    /**
     * Stays 0 until setModel runs, and in that case 0 is what the callbacks receive.
     */
    private var mode=0
    private lateinit var clickCallBack: ClickCallBacks


    init {
        this.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(0))

        setContentView(R.layout.dialog_comfirm_special)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {

            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            clickCallBack.setOnClickCallBack(mode)
            dismiss()
        }
        // This tip is visible only in BREATHING and MINDFULNESS, so only those modes can reach
        // setOnClickMethodDetial.
        findViewById<TextView>(R.id.tv_underline_tip).setOnClickListener {
            clickCallBack.setOnClickMethodDetial(mode)
            dismiss()
        }
    }

    fun setModel(mode:Int){
        this.mode=mode
        var isOver=false
        when(mode){
            DRINK-> {
                findViewById<TextView>(R.id.tv_title).setText(R.string.drink_day)
                findViewById<TextView>(R.id.tv_content).setText(R.string.drink_tip_hint)
                findViewById<TextView>(R.id.tv_ok).setText(R.string.drink_go)
                // The counters are read with an Int default, so they must have been stored as Int
                // or the cast fails; a missing key counts as 0. Drink is done at exactly 8 and the
                // other modes at exactly 1, so a drink count of 9 shows not done.
                isOver=(SpUtil[SpUtil.DRINK, 0] as Int)==8
                findViewById<TextView>(R.id.tv_underline_tip).visibility=View.GONE
                findViewById<DrinkLevelView>(R.id.dk_view).visibility=View.VISIBLE
                // The same drink count lights that many of the eight level images.
                findViewById<DrinkLevelView>(R.id.dk_view).setLev(SpUtil[SpUtil.DRINK, 0] as Int)
            }
            SMILE-> {
                findViewById<TextView>(R.id.tv_title).setText(R.string.smile_day)
                findViewById<TextView>(R.id.tv_content).setText(R.string.smile_tip_hint)
                findViewById<TextView>(R.id.tv_ok).setText(R.string.smile_go)
                isOver=(SpUtil[SpUtil.SMILE, 0] as Int)==1
                findViewById<TextView>(R.id.tv_underline_tip).visibility=View.GONE
                findViewById<DrinkLevelView>(R.id.dk_view).visibility=View.GONE
            }
            BREATHING-> {
                findViewById<TextView>(R.id.tv_title).setText(R.string.breathing_day)
                findViewById<TextView>(R.id.tv_content).setText(R.string.breathing_tip_hint)
                findViewById<TextView>(R.id.tv_ok).setText(R.string.breathing_go)
                findViewById<TextView>(R.id.tv_underline_tip).setText(R.string.breathing_underline)
                isOver=(SpUtil[SpUtil.BREATHING, 0] as Int)==1
                findViewById<TextView>(R.id.tv_underline_tip).visibility=View.VISIBLE
                findViewById<DrinkLevelView>(R.id.dk_view).visibility=View.GONE
            }
            MINDFULNESS-> {
                findViewById<TextView>(R.id.tv_title).setText(R.string.mindfulness_day)
                findViewById<TextView>(R.id.tv_content).setText(R.string.mindfulness_tip_hint)
                findViewById<TextView>(R.id.tv_ok).setText(R.string.mindfulness_go)
                findViewById<TextView>(R.id.tv_underline_tip).setText(R.string.mindfulness_underline)
                isOver=(SpUtil[SpUtil.MINDFULNESS, 0] as Int)==1
                findViewById<TextView>(R.id.tv_underline_tip).visibility=View.VISIBLE
                findViewById<DrinkLevelView>(R.id.dk_view).visibility=View.GONE
            }
        }
      // A mode outside 1-4 changes no text and leaves isOver false, so only the not-done status is
      // set.
      if(isOver){
          findViewById<TextView>(R.id.tv_sub_title).setText(R.string.task_ok)
          findViewById<TextView>(R.id.tv_sub_title).setTextColor(ContextCompat.getColor(context,R.color.color3FC5))
      }else{
          findViewById<TextView>(R.id.tv_sub_title).setText(R.string.task_no)
          findViewById<TextView>(R.id.tv_sub_title).setTextColor(ContextCompat.getColor(context,R.color.color7a))
      }

    }

    /**
     * Overrides the status text and colour without reading SpUtil; call it after setModel, which
     * rewrites the same view.
     */
    fun setIsOverTask(taskMode:Boolean){
        if(taskMode){
            findViewById<TextView>(R.id.tv_sub_title).setText(R.string.task_ok)
            findViewById<TextView>(R.id.tv_sub_title).setTextColor(ContextCompat.getColor(context,R.color.color3FC5))
        }else{
            findViewById<TextView>(R.id.tv_sub_title).setText(R.string.task_no)
            findViewById<TextView>(R.id.tv_sub_title).setTextColor(ContextCompat.getColor(context,R.color.color7a))
        }

    }

    fun setOnOkClickListener(clickCallBack: ClickCallBacks) {
        this.clickCallBack = clickCallBack
    }
    /**
     * setOnClickCallBack is triggered by OK, and setOnClickMethodDetial by the underlined tip.
     */
    interface ClickCallBacks {
        fun setOnClickCallBack(mode:Int)
        fun setOnClickMethodDetial(mode:Int)
    }
}
