// Hand-written stand-in for what the kotlin-android-extensions plugin generated from res/layout/activity_device6602_massage_diy.xml.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_device6602_massage_diy

import android.app.Activity
import android.widget.ImageView
import com.melrirex.projectcommon.widget.LevelView
import com.melrirex.projectcommon.widget.MovementPoitionLevelView
import com.melrirex.projectcommon.widget.MovementWidthLevelView
import android.widget.TextView
import com.melrirex.projectcommon.widget.TimeView
import android.view.View
import com.melrirex.project6263.R

/**
 * Gives every Activity typed getters for the views of the massage DIY layout, each found by id
 * through findViewById on every read. Several names, such as tv_foot_roll, tv_heat and the gas
 * images, match getters for the control layout but sit in another package, so a screen imports the
 * set for the layout it inflated. Here tv_foot_roll and tv_heat are typed View, not TextView. A
 * read before setContentView, or on a screen whose layout lacks the id, gets null and throws
 * against the non-null type.
 */
val Activity.quanchengIv: View get() = findViewById(R.id.quanchengIv)
val Activity.qujianIv: View get() = findViewById(R.id.qujianIv)
val Activity.dingdianIv: View get() = findViewById(R.id.dingdianIv)
val Activity.tv_diy_tn: View get() = findViewById(R.id.tv_diy_tn)
val Activity.tv_diy_cd: View get() = findViewById(R.id.tv_diy_cd)
val Activity.tv_diy_pd: View get() = findViewById(R.id.tv_diy_pd)
val Activity.tv_diy_jds: View get() = findViewById(R.id.tv_diy_jds)
val Activity.tv_diy_rc: View get() = findViewById(R.id.tv_diy_rc)
val Activity.tv_diy_rn: View get() = findViewById(R.id.tv_diy_rn)
val Activity.tv_foot_roll: View get() = findViewById(R.id.tv_foot_roll)
val Activity.tv_heat: View get() = findViewById(R.id.tv_heat)
val Activity.iv_foot_roll: View get() = findViewById(R.id.iv_foot_roll)
val Activity.iv_heat: View get() = findViewById(R.id.iv_heat)
val Activity.iv_gas_shoulder: View get() = findViewById(R.id.iv_gas_shoulder)
val Activity.iv_gas_arm: View get() = findViewById(R.id.iv_gas_arm)
val Activity.iv_gas_foot: View get() = findViewById(R.id.iv_gas_foot)
val Activity.group_gas_leg: View get() = findViewById(R.id.group_gas_leg)
val Activity.iv_collect: View get() = findViewById(R.id.iv_collect)
val Activity.tv_click_collect: View get() = findViewById(R.id.tv_click_collect)
val Activity.musicSleepLL: View get() = findViewById(R.id.musicSleepLL)
/**
 * Only these two text ids are typed TextView, so their text can be set without a cast.
 */
val Activity.tv_remain_time: TextView get() = findViewById(R.id.tv_remain_time)
val Activity.tv_current_program: TextView get() = findViewById(R.id.tv_current_program)
val Activity.iv_music: ImageView get() = findViewById(R.id.iv_music)
/**
 * The two movement views and TimeView are cast to their own classes on read, so these ids must
 * hold those classes in the layout.
 */
val Activity.mMovementPoitionLevelView: MovementPoitionLevelView get() = findViewById(R.id.mMovementPoitionLevelView)
val Activity.lev_view_movement_width: MovementWidthLevelView get() = findViewById(R.id.lev_view_movement_width)
val Activity.time_view: TimeView get() = findViewById(R.id.time_view)
val Activity.lev_view_strength: LevelView get() = findViewById(R.id.lev_view_strength)
