/*
 * Exercises the helpers AppUtil, BitmapUtil, IntentUtil, FileProviderUtil and FragmentUtil against
 * a bare FragmentActivity. Started activities are read back one at a time from the activity's
 * shadow, so each check consumes the intent produced by the call just before it, and null means
 * nothing was started. Intents sent through a chooser carry the real intent in EXTRA_INTENT, which
 * the tests unwrap. The bitmap check runs with native graphics so that pixel values are real.
 */
package me.dorbenix.dorbenix.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.Locale
import me.dorbenix.dorbenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance per test, so each test gets its own activity and its own queue
     * of started intents.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val started = shadowOf(activity)

    @Test
    fun appUtilReadsTheVersionTheStoreUrlAndTheLanguage() {
        assertEquals(411, AppUtil.getBuildVersion(context))
        assertEquals("https://play.google.com/store/apps/details?id=me.dorbenix.dorbenix", AppUtil.getGooglePlayStoreUrl())
        // The language name is given in that language itself. The default is set back to US
        // afterwards because Locale.setDefault is JVM-wide and would leak into later tests.
        Locale.setDefault(Locale.FRANCE)
        assertEquals("français", AppUtil.getDeviceLanguage())
        Locale.setDefault(Locale.US)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bitmapUtilMergesAWatermarkAndScalesIntoABox() {
        val image = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val watermark = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        // The 800x600 image grows to 800x1000. Its own pixels stay on top, and the added 400 px
        // below are transparent (0) except where the watermark lands, sampled at (690, 960).
        val merged = BitmapUtil.mergeImages(image, watermark)
        assertEquals(800, merged.width)
        assertEquals(1000, merged.height)
        assertEquals(Color.RED, merged.getPixel(100, 100))
        assertEquals(Color.BLUE, merged.getPixel(690, 960))
        assertEquals(0, merged.getPixel(100, 700))

        // Scaling keeps the aspect ratio inside the 100x100 box: the 200 px width becomes 100, a
        // factor of 2, so the 50 px height becomes 25.
        val scaled = BitmapUtil.scaleBitmap(watermark, 100, 100)
        assertEquals(100, scaled.width)
        assertEquals(25, scaled.height)
    }

    @Test
    fun intentUtilStartsBrowserDialEmailRateAndRecommendation() {
        IntentUtil.startBrowserIntent(activity, "https://www.brarelio.ai/")
        assertEquals(Uri.parse("https://www.brarelio.ai/"), started.nextStartedActivity.data)

        IntentUtil.startTelephoneCallIntent(activity, "123")
        assertEquals(Intent.ACTION_DIAL, started.nextStartedActivity.action)
        // With checkActivities on, Robolectric refuses intents that no activity can handle. The
        // second dial call then starts nothing and does not throw out of the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        IntentUtil.startTelephoneCallIntent(activity, "123")
        assertNull(started.nextStartedActivity)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)

        // A null address gives a bare mailto: URI, and every APP_NAME in the subject and text
        // becomes DORBENIX.
        IntentUtil.startEmailIntent(activity, null, "About APP_NAME", "Hi APP_NAME and APP_NAME")
        val email = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("mailto:"), email.data)
        assertEquals("About DORBENIX", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Hi DORBENIX and DORBENIX", email.getStringExtra(Intent.EXTRA_TEXT))
        // The address is percent-encoded into the URI, & as %26 and @ as %40.
        IntentUtil.startEmailIntent(activity, "a&b@mail.example", "", null)
        assertEquals("mailto:a%26b%40mail.example", started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data.toString())

        IntentUtil.startRateIntent(activity)
        val rate = started.nextStartedActivity
        assertEquals(Uri.parse("market://details?id=me.dorbenix.dorbenix"), rate.data)
        assertTrue(rate.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)

        IntentUtil.startRecommendationIntent(activity, "Title", "Text")
        val recommendation = started.nextStartedActivity
        // The chooser title comes from R.string.recommend_app, not from the Title argument, while
        // the text argument goes into the wrapped intent.
        assertEquals(context.getString(R.string.recommend_app), recommendation.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals("Text", recommendation.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun intentUtilSharesMediaToEveryMatchingAppSortedByLabel() {
        val media = Uri.parse("content://me.dorbenix.dorbenix.provider/shared/shareImage.jpeg")
        IntentUtil.startShareMediaContent(activity, media, "image/*", "S APP_NAME", "E", "T", "link")
        assertNull(started.nextStartedActivity)

        for ((name, label) in listOf("com.b.chat" to "B chat", "com.android.email" to "A mail", "com.c.photos" to "C photos")) {
            val component = ComponentName(name, "$name.Share")
            shadowOf(context.packageManager).addActivityIfNotPresent(component).nonLocalizedLabel = label
            shadowOf(context.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        }
        IntentUtil.startShareMediaContent(activity, media, "image/*", "S APP_NAME", "E", "T", "link")

        // The chooser's own intent targets the last app by label, and the others become initial
        // intents in label order.
        val chooser = started.nextStartedActivity
        val last = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.c.photos", last.`package`)
        assertEquals("T\nlink", last.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(media, last.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        val others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Parcelable::class.java)!!.map { it as Intent }
        assertEquals(listOf("com.android.email", "com.b.chat"), others.map { it.`package` })
        // The email app gets the subject with APP_NAME replaced and the E text, while the photos
        // app gets the T text. Each text is followed by a newline and the link.
        assertEquals("S DORBENIX", others[0].getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("E\nlink", others[0].getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fileProviderUtilServesAFileUnderFilesDir() {
        val file = File(context.filesDir, "media/photo.jpg")
        file.parentFile!!.mkdirs()
        file.writeText("photo")

        // The file under filesDir/media is served under the fileProvider authority and read back
        // through the content resolver.
        val uri = FileProviderUtil.getFileUri(context, "media", "photo.jpg")

        assertEquals("me.dorbenix.dorbenix.fileProvider", uri.authority)
        assertEquals("photo", context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
    }

    @Test
    fun fragmentUtilAttachesAndReplacesFragmentsAndIgnoresMissingArguments() {
        // Gives the activity a container with the id carouselHolder, which the replace calls
        // target.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.carouselHolder })

        FragmentUtil.attachTo(activity, Fragment(), "support")
        FragmentUtil.attachTo(activity, android.app.Fragment(), "framework")
        FragmentUtil.attachTo(activity as Activity, android.app.Fragment(), "plain")
        // A null fragment is skipped, so no fragment ends up with the tag none.
        FragmentUtil.attachTo(activity, null as Fragment?, "none")
        val replaced = Fragment()
        FragmentUtil.replace(activity, replaced, R.id.carouselHolder)
        // An id of 0 is ignored, so replaced stays in carouselHolder.
        FragmentUtil.replace(activity, Fragment(), 0)
        val frameworkReplaced = android.app.Fragment()
        FragmentUtil.replace(activity as Activity, frameworkReplaced, R.id.carouselHolder)
        // Commits are asynchronous, so both managers run their pending transactions before the
        // lookups.
        activity.supportFragmentManager.executePendingTransactions()
        activity.fragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("support")!!.isAdded)
        assertNull(activity.supportFragmentManager.findFragmentByTag("none"))
        assertTrue(activity.fragmentManager.findFragmentByTag("framework")!!.isAdded)
        assertTrue(activity.fragmentManager.findFragmentByTag("plain")!!.isAdded)
        assertEquals(replaced, activity.supportFragmentManager.findFragmentById(R.id.carouselHolder))
        assertEquals(frameworkReplaced, activity.fragmentManager.findFragmentById(R.id.carouselHolder))
    }
}
