/*
 * Screen listing twelve automatic massage programs. It highlights the program the chair reports as
 * running, lets the user pick another, and on confirm returns the chosen two-character program
 * code to the caller as an activity result under the "program" extra. initView wires every option
 * plus cancel and confirm to onClick, then setProgram marks the current mode. tvCurrent tracks the
 * single highlighted view, while program holds the code chosen during this visit.
 */
package com.melrirex.project6263.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.melrirex.project6263.R
import com.melrirex.project6263.base.Base6602BleActivity
import com.melrirex.softbllib.data.MassageArmchair6263E

class AutoProgram6263Activity : Base6602BleActivity(),View.OnClickListener {
    /**
     * The one view shown as selected; it stays null when no chair instance exists or its mode
     * matches no case.
     */
    private var tvCurrent : TextView? = null
    /**
     * Stays empty unless an option is tapped during this visit, even when one was pre-selected
     * from the chair's state.
     */
    private var program : String = "";
    override fun getLayoutId(): Int {
        return R.layout.activity_6263_auto
    }

    override fun initView() {
        val title_name = getString(R.string.auto_massage)
        super.initView()
        setTitle(title_name)

        findViewById<TextView>(R.id.tv_auto_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_6).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_7).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_8).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_9).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_10).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_11).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_12).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)

        // Runs after the listeners are attached, so the pre-selected view is the same reference
        // that onClick later compares against.
        setProgram()
    }

    private fun setProgram(){
        val massageArmchair6263 = MassageArmchair6263E.getInstance()
        if(massageArmchair6263 != null){
            // Maps the chair's reported mode to its option button; for example, 0x32 selects
            // tv_auto_9, whose click code is "03". Any other value leaves nothing selected.
            when(massageArmchair6263.autoeMode){
                0x12 -> tvCurrent = findViewById(R.id.tv_auto_1)
                0x22 -> tvCurrent = findViewById(R.id.tv_auto_4)
                0x32 -> tvCurrent = findViewById(R.id.tv_auto_9)
                0x42 -> tvCurrent = findViewById(R.id.tv_auto_10)
                0x52 -> tvCurrent = findViewById(R.id.tv_auto_11)
                0x62 -> tvCurrent = findViewById(R.id.tv_auto_12)
                0x72 -> tvCurrent = findViewById(R.id.tv_auto_8)
                0x82 -> tvCurrent = findViewById(R.id.tv_auto_3)
                0x92 -> tvCurrent = findViewById(R.id.tv_auto_7)
                0xa2 -> tvCurrent = findViewById(R.id.tv_auto_5)
                0xb2 -> tvCurrent = findViewById(R.id.tv_auto_6)
                0xc2 -> tvCurrent = findViewById(R.id.tv_auto_2)
            }

            tvCurrent?.isSelected = true
        }
    }

    override fun onClick(v: View?) {
        // Any tapped view, cancel and confirm included, takes over the highlight, while tapping
        // the already selected view changes nothing here.
        if (v != tvCurrent){
            v?.isSelected = true
            tvCurrent?.isSelected = false
            tvCurrent = v as TextView?
        }

        // Each option overwrites the code, so the last option tapped before confirm is the one
        // returned.
        when (v?.id) {
            R.id.tv_auto_1 -> program = "01"
            R.id.tv_auto_2 -> program = "0C"
            R.id.tv_auto_3 -> program = "08"
            R.id.tv_auto_4 -> program = "02"
            R.id.tv_auto_5 -> program = "0A"
            R.id.tv_auto_6 -> program = "0B"
            R.id.tv_auto_7 -> program = "09"
            R.id.tv_auto_8 -> program = "07"
            R.id.tv_auto_9 -> program = "03"
            R.id.tv_auto_10 -> program = "04"
            R.id.tv_auto_11 -> program = "05"
            R.id.tv_auto_12 -> program = "06"
            R.id.tv_cancel -> finish()
            R.id.tv_confirm -> {
                // If no option was tapped, confirm only closes the screen, which leaves the caller
                // the default canceled result with no extra.
                if (!TextUtils.isEmpty(program)) {
                    Log.e("program=", "program=$program")
                    setResult(Activity.RESULT_OK, Intent().putExtra("program", program))
                }
                finish()
            }
        }
    }
}
