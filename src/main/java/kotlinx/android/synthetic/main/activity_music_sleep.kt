// Hand-written stand-in for what the kotlin-android-extensions plugin generated from res/layout/activity_music_sleep.xml.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_music_sleep

import android.app.Activity
import com.melrirex.project6263.wdiget.CircleProgressBar
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import com.melrirex.project6263.R

/**
 * Gives every Activity typed getters for the music sleep layout. Each read calls findViewById
 * again, fails when the screen has not inflated this layout, and casts to the stated class, such
 * as CircleProgressBar for mCircleProgressBar.
 */
val Activity.tvMusicAdjust: View get() = findViewById(R.id.tvMusicAdjust)
val Activity.tvStart: TextView get() = findViewById(R.id.tvStart)
val Activity.allTimeTv: TextView get() = findViewById(R.id.allTimeTv)
val Activity.mCircleProgressBar: CircleProgressBar get() = findViewById(R.id.mCircleProgressBar)
val Activity.naoboMusicRv: RecyclerView get() = findViewById(R.id.naoboMusicRv)
