/*
 * Robolectric test of the sleep-music screen working with MusicService. The activity starts the
 * service, and the test creates that service by hand from the captured intent. It then drives
 * playback by clicking a track row, moving the volume dialog's seek bar and advancing main-looper
 * time past the sleep timer. Results are read from the views and from MusicService's static player
 * and current-track fields. A second test cycles the total-time choice.
 */
package com.melrirex.project6263

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.musicmodule.MusicService
import com.melrirex.project6263.activity.MusicSleepActivityNew
import com.melrirex.project6263.wdiget.CircleProgressBar
import com.melrirex.project6263.wdiget.JustVolumeWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicSleepTest {
    @get:Rule
    val reset = AppReset()

    /**
     * Runs the tasks already queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun trackPlaysChangesVolumeAndStopsAtTheTimer() {
        // Every media source reports 60 s of duration and no preparation delay. It is set before
        // the screen is built, so any player created later finds this info.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val screen = Robolectric.buildActivity(MusicSleepActivityNew::class.java).setup()
        val activity = screen.get()
        // Robolectric records startService calls but does not run the service, so the test builds
        // and creates it from the same intent.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        val service = Robolectric.buildService(MusicService::class.java, started).create()
        idle()
        val tracks = activity.findViewById<RecyclerView>(R.id.naoboMusicRv)
        assertEquals(4, tracks.adapter!!.itemCount)
        val start = activity.findViewById<TextView>(R.id.tvStart)
        assertEquals("Start", start.text.toString())

        tracks.getChildAt(1).performClick()
        idle()
        assertTrue(MusicService.mediaPlayerMain.isPlaying)
        assertEquals("Pause", start.text.toString())
        val ring = activity.findViewById<CircleProgressBar>(R.id.mCircleProgressBar)
        // 900 matches the 15 minutes (15 × 60 s) that the test idles for below.
        assertEquals(900, ring.getmMaxProgress())
        assertEquals(890, ring.progress)

        activity.findViewById<TextView>(R.id.tvMusicAdjust).performClick()
        val bar = ShadowDialog.getLatestDialog().findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget).seekBar
        // Calls the listener directly as a user drag to 40. That progress is expected to set the
        // player's volume to 0.4.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 40, true)
        assertEquals(0.4f, shadowOf(MusicService.mediaPlayerMain).leftVolume, 0.001f)
        assertFalse(shadowOf(service.get()).isForegroundStopped)

        // Moves the main-looper clock through the whole 15-minute timer, running every task due on
        // the way. Playback stops, the ring empties and the service leaves the foreground, but the
        // chosen track stays selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertFalse(MusicService.mediaPlayerMain.isPlaying)
        assertEquals("Start", start.text.toString())
        assertEquals(0, ring.progress)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertEquals("Forest", MusicService.playMainMusicBean.title)

        // a second start after the timer plays the track again for the whole time
        start.performClick()
        idle()
        assertTrue(MusicService.mediaPlayerMain.isPlaying)
        assertEquals("Pause", start.text.toString())
        assertEquals(890, ring.progress)
        screen.destroy()
        service.destroy()
    }

    @Test
    fun totalTimeCyclesFifteenToSixtyMinutes() {
        val screen = Robolectric.buildActivity(MusicSleepActivityNew::class.java).setup()
        val total = screen.get().findViewById<TextView>(R.id.allTimeTv)
        val seen = (1..4).map { total.performClick(); total.text.toString() }
        assertEquals(listOf("30", "45", "60", "15"), seen)
        screen.destroy()
    }
}
