// Hand-written stand-in for what the kotlin-android-extensions plugin generated from res/layout/activity_net_connect.xml.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_net_connect

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.widget.ArcSeekBar

/**
 * Gives every Activity typed getters for the network connection progress layout, each finding its
 * view by id through findViewById on every read. They resolve ids from the distributionnetwork
 * module's R, so they only find views on a screen that shows that module's layout. Elsewhere a
 * read returns null and throws against the non-null type.
 */
val Activity.layout_top: View get() = findViewById(R.id.layout_top)
val Activity.asb_progress: ArcSeekBar get() = findViewById(R.id.asb_progress)
val Activity.tv_progress: TextView get() = findViewById(R.id.tv_progress)
/**
 * Each Group is a ConstraintLayout helper that applies its visibility to every view it references.
 * Showing or hiding one group therefore switches its whole set of views at once, rather than each
 * view on its own.
 */
val Activity.group_progress: Group get() = findViewById(R.id.group_progress)
val Activity.group_progress_2: Group get() = findViewById(R.id.group_progress_2)
val Activity.group_progress_3: Group get() = findViewById(R.id.group_progress_3)
val Activity.iv_state_1: ImageView get() = findViewById(R.id.iv_state_1)
val Activity.iv_state_2: ImageView get() = findViewById(R.id.iv_state_2)
val Activity.iv_state_3: ImageView get() = findViewById(R.id.iv_state_3)
val Activity.tv_progress_1: TextView get() = findViewById(R.id.tv_progress_1)
val Activity.tv_progress_2: TextView get() = findViewById(R.id.tv_progress_2)
val Activity.tv_progress_3: TextView get() = findViewById(R.id.tv_progress_3)
val Activity.tv_watch_reason_1: TextView get() = findViewById(R.id.tv_watch_reason_1)
val Activity.tv_watch_reason_2: TextView get() = findViewById(R.id.tv_watch_reason_2)
val Activity.tv_watch_reason_3: TextView get() = findViewById(R.id.tv_watch_reason_3)
val Activity.iv_fail_tip: ImageView get() = findViewById(R.id.iv_fail_tip)
val Activity.tv_reason: TextView get() = findViewById(R.id.tv_reason)
val Activity.tv_result: TextView get() = findViewById(R.id.tv_result)
val Activity.tv_hand_connect: TextView get() = findViewById(R.id.tv_hand_connect)
val Activity.tv_sn: TextView get() = findViewById(R.id.tv_sn)
