/*
 * Pages through the instruction pictures: initView titles the screen and gives the ViewPager an
 * adapter whose count is the size of pages and whose page n is an InstructionsFragment built from
 * pages[n], so the array's order is the page order.
 */
package com.melrirex.project6263.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melrirex.base.base.BaseActivity
import com.melrirex.project6263.R
import com.melrirex.project6263.fragment.InstructionsFragment

/**
 * The chair's instructions, one picture per page.
 */
class InstructionsActivity : BaseActivity() {
    private val pages = intArrayOf(R.drawable.img_instructions_1, R.drawable.img_instructions_2, R.drawable.img_instructions_3)

    override fun getLayoutId(): Int = R.layout.activity_instructions

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.instructions))
        findViewById<ViewPager>(R.id.vp_instructions).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = pages.size
                override fun getItem(position: Int): Fragment = InstructionsFragment(pages[position])
            }
    }
}
