// Hand-written stand-in for what the kotlin-android-extensions plugin generated from res/layout/activity_66263_device_main.xml.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_66263_device_main

import android.app.Activity
import android.widget.ImageView
import com.melrirex.projectcommon.widget.LevelView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.melrirex.projectcommon.widget.TimeView
import android.view.View
import com.melrirex.project6263.R

/**
 * Gives every Activity typed getters for the views of the chair control layout. Each getter calls
 * findViewById with the layout's id on every read and keeps no copy of the view. They compile on
 * any screen, but they only find a view once that screen's content view holds these ids. Before
 * setContentView, or on another layout, the lookup returns null and the non-null return type makes
 * the read throw. Reads in a loop or a frequent callback repeat the search of the view tree, so a
 * caller that needs a view often should hold it in a local.
 */
val Activity.tv_auto: TextView get() = findViewById(R.id.tv_auto)
val Activity.tv_recommend: TextView get() = findViewById(R.id.tv_recommend)
val Activity.tv_seat_adjust: TextView get() = findViewById(R.id.tv_seat_adjust)
val Activity.tv_power: TextView get() = findViewById(R.id.tv_power)
val Activity.tv_pause: TextView get() = findViewById(R.id.tv_pause)
val Activity.tv_foot_roll: TextView get() = findViewById(R.id.tv_foot_roll)
val Activity.tv_heat: TextView get() = findViewById(R.id.tv_heat)
val Activity.tv_shake: TextView get() = findViewById(R.id.tv_shake)
val Activity.tv_gas_massage: TextView get() = findViewById(R.id.tv_gas_massage)
val Activity.tvLed1: TextView get() = findViewById(R.id.tvLed1)
val Activity.tvLed2: TextView get() = findViewById(R.id.tvLed2)
val Activity.tvLed3: TextView get() = findViewById(R.id.tvLed3)
val Activity.tvLed4: TextView get() = findViewById(R.id.tvLed4)
val Activity.tv_remain_time: TextView get() = findViewById(R.id.tv_remain_time)
val Activity.tv_current_program: TextView get() = findViewById(R.id.tv_current_program)
/**
 * These ids are typed as plain View, so setting an image on them needs a cast; iv_music and
 * iv_point below are the ImageView getters.
 */
val Activity.iv_foot_roll: View get() = findViewById(R.id.iv_foot_roll)
val Activity.iv_heat: View get() = findViewById(R.id.iv_heat)
val Activity.iv_gas_shoulder: View get() = findViewById(R.id.iv_gas_shoulder)
val Activity.iv_gas_arm: View get() = findViewById(R.id.iv_gas_arm)
val Activity.iv_gas_foot: View get() = findViewById(R.id.iv_gas_foot)
val Activity.group_gas_leg: View get() = findViewById(R.id.group_gas_leg)
val Activity.iv_collect: View get() = findViewById(R.id.iv_collect)
val Activity.tv_click_collect: View get() = findViewById(R.id.tv_click_collect)
val Activity.musicSleepLL: View get() = findViewById(R.id.musicSleepLL)
val Activity.iv_music: ImageView get() = findViewById(R.id.iv_music)
val Activity.iv_point: ImageView get() = findViewById(R.id.iv_point)
/**
 * TimeView, LevelView and RecyclerView are cast from the found view, so a layout that puts another
 * class under one of these ids fails with ClassCastException when the getter is read.
 */
val Activity.time_view: TimeView get() = findViewById(R.id.time_view)
val Activity.lev_view_strength: LevelView get() = findViewById(R.id.lev_view_strength)
val Activity.lev_view_speed: LevelView get() = findViewById(R.id.lev_view_speed)
val Activity.lev_view_gas: LevelView get() = findViewById(R.id.lev_view_gas)
val Activity.rlv_collect: RecyclerView get() = findViewById(R.id.rlv_collect)
