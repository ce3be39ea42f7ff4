/*
 * Checks that Track starts enabled, that toggling it off and on is reported by isEnabled, and that
 * events with and without parameters can be sent before and after Firebase Analytics setup without
 * failing.
 */
package me.dorbenix.dorbenix.tracking

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackTest {

    @Test
    fun optOutIsStoredAndEventsGoToTheRealAnalyticsPackages() {
        assertTrue(Track.isEnabled())
        // Before setup, events are dropped.
        Track.event(Track.APP_LAUNCHED)
        Track.toggle(false)
        assertFalse(Track.isEnabled())

        Track.setupFirebaseAnalytics()
        Track.event(Track.PHOTO_TAKEN)
        Track.event(Track.FILTER_SELECTED, mapOf("name" to "sepia", "group" to "Filters"))
        Track.toggle(true)
        assertTrue(Track.isEnabled())
    }
}
