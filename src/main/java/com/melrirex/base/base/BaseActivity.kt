/*
 * Base activity that, in onCreate, sets the subclass's layout, locks portrait orientation, colors
 * the status and navigation bars and then calls initView. Title-bar helpers look up fixed view ids
 * and do nothing when the current layout lacks that view. A single loading dialog is created on
 * first use and then reused. lateShowLoading posts a show 2000 ms later on its own handler, and
 * dismissLoadingDialog removes any such pending post before hiding the dialog.
 */
package com.melrirex.base.base

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.base.R
import com.melrirex.base.utils.statusbar.SystemStatusBarUtil
import com.melrirex.base.widget.LoadingDialog

abstract class BaseActivity: AppCompatActivity() {

    /**
     * Uses the runtime class name, so each subclass gets its own tag rather than BaseActivity's.
     */
    protected val TAG: String = this.javaClass.name
    private var loadingDialog: LoadingDialog? = null

    lateinit var mActivity: BaseActivity
    lateinit var mHandler: Handler
    /**
     * Used only for delayed loading-dialog posts, so dismissLoadingDialog can clear them all with
     * removeCallbacksAndMessages(null) without touching mHandler.
     */
    lateinit var mShowLoadingDialogHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        mHandler = Handler()
        mShowLoadingDialogHandler = Handler()
        // Set before initView so the findViewById calls there and in the helpers can reach the
        // title-bar views.
        setContentView(getLayoutId())
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        SystemStatusBarUtil.setStatusBar(this, R.color.status_bar_def_color, true)
        window.navigationBarColor = Color.BLACK
        initView()
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

   protected abstract fun getLayoutId(): Int

   protected open fun initView() {
        findViewById<ImageView>(R.id.iv_back)?.run {
            setOnClickListener { finish() }
        }
    }

    protected fun setBackVis(vis: Boolean) {
        findViewById<ImageView>(R.id.iv_back)?.visibility = if (vis) View.VISIBLE else View.GONE
    }

    protected fun setPerVis(vis: Boolean) {
        findViewById<ImageView>(R.id.iv_personal)?.visibility = if (vis) View.VISIBLE else View.GONE
    }

    protected fun setMsgVis(vis: Boolean) {
        findViewById<ImageView>(R.id.iv_msg)?.visibility = if (vis) View.VISIBLE else View.GONE
    }

    protected fun setAddVis(vis: Boolean) {
        findViewById<ImageView>(R.id.iv_add)?.visibility = if (vis) View.VISIBLE else View.GONE
    }

    /**
     * The second-right image goes to iv_msg and the right image to iv_add, the same views that
     * setMsgVis and setAddVis toggle.
     */
    protected fun setSecondRightImg(id: Int) {
        findViewById<ImageView>(R.id.iv_msg)?.setImageResource(id)
    }

    protected fun setRightImg(id: Int) {
        findViewById<ImageView>(R.id.iv_add)?.setImageResource(id)
    }

    protected fun setPerImg(id: Int) {
        findViewById<ImageView>(R.id.iv_personal)?.setImageResource(id)
    }

    protected fun setPerOnclick(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_personal)?.setOnClickListener(onClickListener)
    }

    protected fun setMsgOnclick(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_msg)?.setOnClickListener(onClickListener)
    }

    protected fun setAddOnclick(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_add)?.setOnClickListener(onClickListener)
    }

    /**
     * Passes an empty dismiss listener, which also replaces any listener an earlier call left on
     * the shared dialog.
     */
    fun showLoadingDialog(msg: String = getString(R.string.waiting), canceledOnTouchOutside: Boolean = true) {
        this.showLoadingDialog(msg, canceledOnTouchOutside, object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {

            }
        })
    }

    fun lateShowLoading(msg: String = getString(R.string.waiting), canceledOnTouchOutside: Boolean = true){
        // If dismissLoadingDialog runs within these 2000 ms, the post is removed and the dialog
        // never appears.
        mShowLoadingDialogHandler.postDelayed({
            this.showLoadingDialog(msg, canceledOnTouchOutside, object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {

                }
            })
        },2000)
    }

    /**
     * Message, outside-touch flag and listener are updated even when the dialog is already
     * visible; any exception is printed, not rethrown.
     */
    fun showLoadingDialog(msg: String = getString(R.string.waiting), canceledOnTouchOutside: Boolean = true, dismissListener: DialogInterface.OnDismissListener) {
        try {
            if(loadingDialog == null) {
                loadingDialog = LoadingDialog(this, R.style.MyDialogStyle)
            }
            loadingDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
            loadingDialog?.setMsg(msg)
            loadingDialog?.setOnDismissListener(dismissListener)
            // Repeated calls while the dialog is visible keep one dialog instead of calling show
            // again.
            if (loadingDialog?.isShowing == false) {
                loadingDialog?.show()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Runs before super so a visible dialog or a pending delayed show is cleared as the
        // activity goes away.
        dismissLoadingDialog()
        super.onDestroy()
    }

    fun dismissLoadingDialog() {
        try {
            // Clears pending lateShowLoading posts even if the dialog was never shown.
            mShowLoadingDialogHandler.removeCallbacksAndMessages(null)
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Every call rewrites the returned Resources' configuration with Configuration defaults, such
     * as fontScale 1, before returning it.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val conf = Configuration()
        conf.setToDefaults()
        res.updateConfiguration(conf, res.displayMetrics)
        return res
    }
}
