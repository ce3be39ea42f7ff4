/*
 * Tests ShareActivity against an in-memory MediaProvider registered under the media store
 * authority, so saves and video shares can be read back from its rows and files maps. Photos and
 * videos are made in cacheDir and passed as file Uris, as the camera screen does. The premium flag
 * is set in shared preferences before or during each run. The tests cover the photo preview, the
 * purchase dialog each button opens without premium, saving to Pictures or Movies, and sharing a
 * video through a media store copy that is deleted on destroy. They also cover sharing a photo
 * through the file provider and to single installed apps, checking the share count along the way.
 */
package me.dorbenix.dorbenix.activities

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import java.io.File
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.ui.views.ShareButton
import me.dorbenix.dorbenix.util.Tools
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivityTest {

    /**
     * Stands in for the device's media store: rows in memory, files in the test's folder.
     */
    class MediaProvider : ContentProvider() {
        /**
         * rows keeps the values for each inserted item Uri. files maps the same Uris to temp files
         * made on first open, so a test can read back what the activity wrote.
         */
        val rows = mutableMapOf<Uri, ContentValues>()
        val files = mutableMapOf<Uri, File>()

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids follow rows.size + 1. For example, the first insert gives <collection>/1 and the
            // second gives <collection>/2.
            val item = ContentUris.withAppendedId(uri, rows.size + 1L)
            rows[item] = ContentValues(values)
            return item
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // The first open of a Uri makes a temp file and later opens reuse it, so a write and a
            // later read see the same bytes. parseMode turns a mode string such as "w" or "r" into
            // the matching open flags.
            val file = files.getOrPut(uri) { File.createTempFile("media", null) }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
            // update merges into the existing row, and the !! requires that the Uri was inserted
            // first. The video test reads IS_PENDING as 0 from this merged row.
            rows[uri]!!.putAll(values)
            return 1
        }
        /**
         * Returns 1 only when the row existed. This lets the destroy test show that the share copy
         * was removed while the saved row stayed.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (rows.remove(uri) != null) 1 else 0
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Registering under MediaStore.AUTHORITY sends the activity's content resolver calls on media
     * Uris to this provider.
     */
    private val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)

    private fun photo(): File {
        val file = File(context.cacheDir, "photo.jpg")
        file.outputStream().use {
            // A 40x60 JPEG is enough for the preview to get a drawable and for the file provider
            // share to return non-empty bytes.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }

    private fun video(): File {
        val file = File(context.cacheDir, "video.mp4")
        // 20000 bytes in a repeating 0 to 255 pattern, since toByte wraps. The byte comparisons
        // would catch a copy that is cut short or reordered.
        file.writeBytes(ByteArray(20000) { it.toByte() })
        return file
    }

    /**
     * Starts the share screen as the camera screen does, with the file's Uri as the data.
     */
    private fun share(file: File, video: Boolean = false) = Robolectric.buildActivity(
        ShareActivity::class.java,
        Intent(context, ShareActivity::class.java).setData(Uri.fromFile(file)).putExtra("video", video)
    ).setup()

    private fun ShareActivity.click(id: Int) {
        findViewById<ShareButton>(id).button.performClick()
        // Idling the main looper lets posted work, dialog transactions and toasts finish before
        // the assertions run.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reads the same preferences file and key that Tools uses for the share count.
     */
    private fun shareCount() = context.getSharedPreferences("dorbenix", Context.MODE_PRIVATE).getInt("appShareCount", 0)

    private fun installApp(packageName: String) {
        val component = ComponentName(packageName, "$packageName.Share")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        }
    }

    @Test
    fun showsThePhotoAndCloseFinishes() {
        val activity = share(photo()).get()

        assertNotNull(activity.findViewById<ImageView>(R.id.shareImageView).drawable)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.videoView).visibility)
        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutPremiumEveryButtonOpensThePurchaseDialog() {
        Tools.setPremium(context, false)
        val activity = share(photo()).get()

        for (id in listOf(R.id.saveButton, R.id.shareButton, R.id.messengerButton, R.id.facebookButton, R.id.instagramButton)) {
            // The premium mark is visible on each button while the flag is false.
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).findViewById<View>(R.id.premiumImage).visibility)
            activity.click(id)
            val dialog = activity.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment")!!
            // Each dialog is removed, so the dialog found by tag after the next click is a new
            // one.
            activity.supportFragmentManager.beginTransaction().remove(dialog).commitNow()
        }
        // No media store row was written and no share was counted.
        assertTrue(media.rows.isEmpty())
        assertEquals(0, shareCount())
    }

    @Test
    fun checkPurchasesUnlocksTheButtonsAndSaveWritesThePhotoToPictures() {
        Tools.setPremium(context, false)
        val activity = share(photo()).get()
        // The flag changes after the screen is built, so only the broadcast can bring the new
        // state into the buttons.
        Tools.setPremium(context, true)
        activity.sendBroadcast(Intent("checkPurchases"))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.saveButton).findViewById<View>(R.id.premiumImage).visibility)

        activity.click(R.id.saveButton)

        val (uri, row) = media.rows.entries.single()
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertEquals("Pictures", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(media.files[uri]!!.length() > 0)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, shareCount())
    }

    @Test
    fun withPremiumTheVideoIsSavedToMoviesAndSharedThroughAMediaStoreCopyDeletedOnDestroy() {
        Tools.setPremium(context, true)
        val video = video()
        val controller = share(video, video = true)
        val activity = controller.get()
        // The media info provider gives every data source a 1000 ms duration, so prepare succeeds.
        // The prepared listener is then fired by hand with this player, as the video view would
        // do.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val player = MediaPlayer()
        player.setDataSource(video.path)
        player.prepare()
        shadowOf(activity.findViewById<VideoView>(R.id.videoView)).onPreparedListener.onPrepared(player)
        // The prepared listener is expected to start playback and make it loop.
        assertTrue(player.isLooping && player.isPlaying)

        activity.click(R.id.saveButton)
        val saved = media.rows.entries.single()
        assertEquals("Movies", saved.value.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // IS_PENDING 0 shows the row was released after the bytes were written.
        assertEquals(0, saved.value.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertArrayEquals(video.readBytes(), media.files[saved.key]!!.readBytes())

        activity.click(R.id.shareButton)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent. Its stream Uri is a media store item whose file holds
        // the same bytes as the video.
        val copy = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertArrayEquals(video.readBytes(), media.files[copy]!!.readBytes())

        // After destroy only the saved row is left, so the copy made for sharing was deleted.
        controller.pause().stop().destroy()
        assertEquals(setOf(saved.key), media.rows.keys)
    }

    @Test
    fun withPremiumThePhotoIsSharedThroughTheFileProviderAndToEachApp() {
        Tools.setPremium(context, true)
        val activity = share(photo()).get()

        activity.click(R.id.shareButton)
        val stream = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The photo share uses the app's own file provider authority rather than the media store.
        assertEquals("me.dorbenix.dorbenix.provider", stream.authority)
        assertTrue(context.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())

        for ((id, app) in listOf(
            R.id.messengerButton to "com.facebook.orca",
            R.id.facebookButton to "com.facebook.katana",
            R.id.instagramButton to "com.instagram.android"
        )) {
            // Each target app is installed just before its button is clicked, so its send intent
            // can resolve.
            installApp(app)
            activity.click(id)
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(app, sent.`package`)
            assertEquals("image/*", sent.type)
        }
        assertEquals(3, shareCount())

        // checkActivities(true) makes startActivity throw when no activity resolves. Removing the
        // package therefore makes the next click fail and show the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(context.packageManager).removePackage("com.instagram.android")
        activity.click(R.id.instagramButton)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }
}
