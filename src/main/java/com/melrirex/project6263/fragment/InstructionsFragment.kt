/*
 * Fragment that shows one drawable, passed in as a resource id, on its ImageView.
 */
package com.melrirex.project6263.fragment

import android.view.View
import android.widget.ImageView
import com.melrirex.base.base.BaseFragment
import com.melrirex.project6263.R

/**
 * 显示图片
 */
class InstructionsFragment(private val imgId: Int) : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_instructions
    }

    override fun initView(rootView: View) {
        val imageView = requireView().findViewById<ImageView>(R.id.imageView)
        // Set as the background, so the drawable fills the view's bounds.
        imageView.setBackgroundResource(imgId)

    }

}
