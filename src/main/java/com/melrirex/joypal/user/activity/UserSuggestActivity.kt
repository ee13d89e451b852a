/*
 * Feedback form that sends text, a phone number and up to four images through
 * LoginSuggestViewModel. Images are picked one at a time through PictureSelector, compressed with
 * Luban, and placed into grid slots of GridImageAdapter. The grid keeps an empty-path slot at its
 * end for adding until four slots exist. On submit, the text is checked, the request fields are
 * filled, and each slot's path is converted to base64 by position. A SUCCESS state shows a toast
 * and closes the screen.
 */
package com.melrirex.joypal.user.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.melrirex.base.adapter.GridImageAdapter
import com.melrirex.base.adapter.GridImageAdapter.GridImageBean
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.AppUtil
import com.melrirex.base.utils.GlideEngines
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.base.utils.ToastUtil
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.viewmodel.LoginSuggestViewModel
import com.melrirex.projectcommon.constants.Constant
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class UserSuggestActivity : BaseVMActivity<LoginSuggestViewModel>() {

    /**
     * Remembers which slot was tapped, because the picker returns its result later and needs to
     * know which item to fill.
     */
    var curChooseImageIndex = 0
    /**
     * initView replaces this instance with one bound to the item layout before the RecyclerView
     * receives an adapter.
     */
    var mGridImageAdapter = GridImageAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_suggest
    }

    override fun observeVM() {

        // Only SUCCESS is acted on; other states leave the form as it is.
        mViewModel.state.observe(this, {
            if (it == Constant.SUCCESS) {
                ToastUtil.showToast(getString(R.string.success), Toast.LENGTH_SHORT)
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.user_suggest))
        findViewById<EditText>(R.id.suggestContentEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the count is shown; this watcher does not limit the text to 200 characters.
                findViewById<TextView>(R.id.numberCountTv).text = "${s.length}/200"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, ArrayList())
        // MaxNumber caps the grid at four slots; the add-slot logic in the result callback depends
        // on it.
        mGridImageAdapter.MaxNumber = 4
        // An entry with an empty path serves as the slot for adding an image
        mGridImageAdapter.getData().add(GridImageBean("", false))
        mGridImageAdapter.setmGridImageAdapterListener(object :
            GridImageAdapter.GridImageAdapterListener {
            override fun onclickItem(position: Int) {
                curChooseImageIndex = position
                // Opens the gallery for a single image, with the camera allowed; the chosen file
                // replaces the tapped slot.
                PictureSelector.create(this@UserSuggestActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(
                        GlideEngines.createGlideEngine()
                    )
                    .setMaxSelectNum(1).setMinSelectNum(1).setImageSpanCount(4)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(true)
                    .isPreviewZoomEffect(true)
                    .isSelectZoomAnim(true)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context).load(source).ignoreBy(100)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {}
                                // Passing the compressed file's absolute path back lets the result
                                // carry it as compressPath.
                                override fun onSuccess(
                                    source: String?,
                                    compressFile: File?
                                ) {
                                    if (call != null) {
                                        if (compressFile != null) {
                                            call.onCallback(
                                                source,
                                                compressFile.absolutePath
                                            )
                                        }
                                    }
                                }

                                // On a compression failure, reporting null leaves no compress
                                // path, and onResult then falls back to realPath.
                                override fun onError(source: String?, e: Throwable?) {
                                    if (call != null) {
                                        call.onCallback(
                                            source,
                                            null
                                        )
                                    }
                                }
                            }).launch()
                    })
                    .forResult(object :
                        OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(selectList: ArrayList<LocalMedia?>) {
                            try {
                                // Uses the compressed path first and then realPath. If both are
                                // empty, a toast is shown and the early return also skips the
                                // count update.
                                var compressPath = selectList[0]!!.compressPath
                                if (compressPath == null || compressPath.isEmpty()) {
                                    compressPath = selectList[0]!!.realPath
                                }
                                if (compressPath == null || compressPath.isEmpty()) {
                                    ToastUtils.showShort(getString(R.string.fail_read_image))
                                    return
                                }
                                LogUtils.e("当前选择的：$compressPath")
                                val item = mGridImageAdapter.getItem(curChooseImageIndex)!!
                                item.path = compressPath
                                item.isLocalFile = true
                                // A new empty slot is added only when the last slot was filled and
                                // fewer than four exist. Example: with one slot, filling index 0
                                // grows the grid to two slots. Filling index 3 of four adds
                                // nothing, and replacing an earlier image never adds a slot.
                                if (curChooseImageIndex == mGridImageAdapter.getData().size - 1 && mGridImageAdapter.getData().size < mGridImageAdapter.MaxNumber) {
                                    mGridImageAdapter.addData(GridImageBean("", false))
                                }
                                mGridImageAdapter.notifyItemChanged(curChooseImageIndex)
                            } catch (e: java.lang.Exception) {
                                // Any failure, such as an empty selection list, is only printed,
                                // and the counter below is still refreshed.
                                e.printStackTrace()
                            }
                            getImageCount()
                        }

                        override fun onCancel() {
                            getImageCount()
                        }
                    })
            }

            override fun removeItem(position: Int) {
                // The removal itself is left to the adapter; here the counter is only recomputed.
                getImageCount()
            }
        })
        // Four columns match the four-image cap, so all slots fit on one row.
        val manager =
            GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.imgSelectRv).layoutManager = manager
        findViewById<RecyclerView>(R.id.imgSelectRv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.imgSelectRv).adapter = mGridImageAdapter

        findViewById<TextView>(R.id.btn_commit).setOnClickListener {
            val text = findViewById<EditText>(R.id.suggestContentEt).text.toString()
            // Both empty and shorter-than-ten-character text get the same prompt; the length is
            // counted in characters.
            if (text.isEmptyStr()) {
                ToastUtils.showShort(getString(R.string.place_input_suggest))
                return@setOnClickListener
            }
            if (text.length < 10) {
                ToastUtils.showShort(getString(R.string.place_input_suggest))
                return@setOnClickListener
            }
            mViewModel.mUserFeedBacksRequest.content = text
            mViewModel.mUserFeedBacksRequest.type = "1"
            mViewModel.mUserFeedBacksRequest.phone = findViewById<EditText>(R.id.telEt).text.toString()

            // The list still holds the trailing empty add slot, and images are taken by position 0
            // to 3.
            val imgs: MutableList<GridImageBean> = mGridImageAdapter.data
            // Each conversion has its own try. A missing index or a failed conversion leaves that
            // image field unchanged and moves on to the next one.
            try {
                mViewModel.mUserFeedBacksRequest.image1 =
                    AppUtil.imageToBase64(imgs[0].path)
            } catch (e: Exception) {
            }
            try {
                mViewModel.mUserFeedBacksRequest.image2 =
                    AppUtil.imageToBase64(imgs[1].path)
            } catch (e: Exception) {
            }
            try {
                mViewModel.mUserFeedBacksRequest.image3 =
                    AppUtil.imageToBase64(imgs[2].path)
            } catch (e: Exception) {
            }
            try {
                mViewModel.mUserFeedBacksRequest.image4 =
                    AppUtil.imageToBase64(imgs[3].path)
            } catch (e: Exception) {
            }
            mViewModel.userFeedBacks()
        }
    }

    /**
     * Counts slots with a non-empty path, so the add slot is skipped. Example: three images plus
     * the add slot show "3/4", and four images show "4/4".
     */
    fun getImageCount() {
        var count = 0

        try {
            for (bean in mGridImageAdapter.data){
                try {
                    if (!StringUtils.isEmpty(bean.path))
                        count++
                }catch (e: Exception){
                }
            }
        } catch (e: Exception) {
        }
        findViewById<TextView>(R.id.imgSelectCountTv).text = "${count}/4"
    }

    override fun providerVMClass(): Class<LoginSuggestViewModel> {
        return LoginSuggestViewModel::class.java
    }

}
