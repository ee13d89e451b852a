/*
 * Lets the user pick one of two regions and store it through ProjectSpUtils, in one of two modes
 * chosen by the "from" intent extra. initView reads the mode, sets up the screen chrome and
 * preselects the saved region. onClick keeps the in-memory region and the two buttons' selected
 * states in step. Nothing is saved until tvNext is tapped, which writes the region, opens the
 * login route only in welcome/login mode, and finishes.
 */
package com.melrirex.joypal.user.activity

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.statusbar.SystemStatusBarUtil
import com.melrirex.base.widget.StatusBarHeightView
import com.melrirex.joypal.user.R
import com.melrirex.projectcommon.utils.ProjectSpUtils

class SelectRegionActivity : BaseActivity(), View.OnClickListener {

    /**
     * Defaults to welcome/login mode when the intent carries no "from" extra; initView overwrites
     * it.
     */
    private var from = FROM_WELCOME_OR_LOGIN
    /**
     * Pending choice, written to storage only by the tvNext handler.
     */
    private var region = REGION_CHINESE_MAINLAND

    companion object {
        const val FROM_WELCOME_OR_LOGIN = 1
        const val FROM_USER_INFO = 2

        const val REGION_CHINESE_MAINLAND = 1
        const val REGION_OTHER = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_region
    }

    override fun initView() {
        super.initView()

        from = intent.getIntExtra("from", FROM_WELCOME_OR_LOGIN)

        // The light status bar flag exists from API 23 (M); layout-fullscreen lets content draw
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Welcome/login mode hides the header area and warning tip and labels the button "next
        // step". Any other value, such as FROM_USER_INFO, shows them, labels the button "save" and
        // sets the title.
        if (from == FROM_WELCOME_OR_LOGIN) {
            SystemStatusBarUtil.setStatusBar(this, com.melrirex.base.R.color.color_white_bg, true)
            findViewById<StatusBarHeightView>(R.id.statusBarHeightView).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.frameLayout).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvWarnTip).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvNext).text = getString(R.string.next_step)
        } else {
            findViewById<StatusBarHeightView>(R.id.statusBarHeightView).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWarnTip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNext).text = getString(R.string.save)
            setTitle(getString(R.string.region))
        }

        findViewById<TextView>(R.id.tvSelectRegion).setOnClickListener(this)
        findViewById<Button>(R.id.btnChineseMainland).setOnClickListener(this)
        findViewById<Button>(R.id.btnOtherRegion).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)

        // Preselects the stored region. If it is neither 1 nor 2, no button is selected, yet that
        // value is still what tvNext saves unless a button is tapped.
        region = ProjectSpUtils.getRegion()
        if (region == REGION_CHINESE_MAINLAND) {
            this.findViewById<Button>(R.id.btnChineseMainland).isSelected = true
            this.findViewById<Button>(R.id.btnOtherRegion).isSelected = false
        } else if (region == REGION_OTHER) {
            this.findViewById<Button>(R.id.btnChineseMainland).isSelected = false
            this.findViewById<Button>(R.id.btnOtherRegion).isSelected = true
        }

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tvSelectRegion -> {

            }

            R.id.btnChineseMainland -> {
                region = REGION_CHINESE_MAINLAND
                this.findViewById<Button>(R.id.btnChineseMainland).isSelected = true
                this.findViewById<Button>(R.id.btnOtherRegion).isSelected = false
            }

            R.id.btnOtherRegion -> {
                region = REGION_OTHER
                this.findViewById<Button>(R.id.btnChineseMainland).isSelected = false
                this.findViewById<Button>(R.id.btnOtherRegion).isSelected = true
            }

            R.id.tvNext -> {
                // Saved before navigating, so the login screen sees the new region. In user-info
                // mode the activity just closes back to its caller.
                ProjectSpUtils.setRegion(region)
                if (from == FROM_WELCOME_OR_LOGIN) {

                    ARouter.getInstance().build("/user/login")
                        .withInt("region", region)
                        .navigation()
                }
                finish()
            }
        }

    }


}
