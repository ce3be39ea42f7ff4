/*
 * Tests custom views and widgets in isolation: VerticalSeekBar's drag handling and clamping,
 * DrawerMenuItem's XML attributes, InitialLoadingDialogFragment's theme and back handling,
 * GenericRVAdapter and CenterItemLayoutManager. Each one is built directly from the application
 * context or a bare FragmentActivity rather than through the app. The seek bar is driven by
 * calling onTouchEvent with synthetic events, and the adapter through small holder and adapter
 * classes declared here.
 */
package me.dorbenix.dorbenix.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.dialogs.InitialLoadingDialogFragment
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener
import me.dorbenix.dorbenix.screens.home.adapter.CenterItemLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Sends one synthetic event at x 50, the horizontal middle of the 100 px wide bar, so only y
     * matters.
     */
    private fun VerticalSeekBar.touch(action: Int, y: Float) =
        onTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))

    @Test
    fun verticalSeekBarDragChangesTheValueWithinTheRangeAndTellsTheListener() {
        val seekBar = VerticalSeekBar(context)
        // The 100x500 layout gives the bar a height to map y against. The value starts at 0.5, and
        // a drag starting at y 250 grabs the thumb.
        seekBar.layout(0, 0, 100, 500)
        val told = mutableListOf<Float>()
        seekBar.valueChangedListener = VerticalSeekBar.ValueChangedListener { told.add(it) }

        // A drag that starts away from the thumb is ignored.
        seekBar.touch(MotionEvent.ACTION_DOWN, 10f)
        seekBar.touch(MotionEvent.ACTION_MOVE, 400f)
        assertEquals(0.5f, seekBar.value)

        // The expected values match y divided by the 500 px height: 400 gives 0.8, and 900 lies
        // below the bar and clamps to 1.0. The listener hears each move but not the ACTION_UP.
        seekBar.touch(MotionEvent.ACTION_DOWN, 250f)
        seekBar.touch(MotionEvent.ACTION_MOVE, 400f)
        seekBar.touch(MotionEvent.ACTION_MOVE, 900f)
        seekBar.touch(MotionEvent.ACTION_UP, 900f)
        assertEquals(listOf(0.8f, 1.0f), told)

        // A cancelled drag ends, so a later touch away from the thumb moves nothing.
        seekBar.touch(MotionEvent.ACTION_DOWN, 480f)
        seekBar.touch(MotionEvent.ACTION_CANCEL, 480f)
        seekBar.touch(MotionEvent.ACTION_DOWN, 10f)
        seekBar.touch(MotionEvent.ACTION_MOVE, 400f)
        assertEquals(1.0f, seekBar.value)

        // A range whose minimum is above its maximum stays inverted when clamped.
        seekBar.minValue = 10f
        seekBar.maxValue = 0f
        seekBar.value = 5f
        // With the value 5 halfway between 10 and 0, y 250 still grabs the thumb, and a move above
        // the top clamps to the minValue end, 10.
        seekBar.touch(MotionEvent.ACTION_DOWN, 250f)
        seekBar.touch(MotionEvent.ACTION_MOVE, -100f)
        assertEquals(10f, seekBar.value)
    }

    @Test
    fun drawerMenuItemTakesItsLookFromItsAttributes() {
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.menuItemTitle, "Upgrade")
            .addAttribute(R.attr.menuItemTitleTextColor, "#FFFF0000")
            .addAttribute(R.attr.menuItemTitleTextSize, "20")
            .addAttribute(R.attr.menuItemTitleTextStyle, "bold")
            .addAttribute(R.attr.menuItemIcon, "@drawable/crown_circle")
            .addAttribute(R.attr.menuItemBackgroundColor, "#FF00FF00")
            .build()
        val item = DrawerMenuItem(context, attributes)
        val title = item.findViewById<TextView>(R.id.menuItemTitleTextView)

        assertEquals("Upgrade", title.text.toString())
        // The size attribute is in sp, so the expected pixel size is 20 times scaledDensity.
        assertEquals(0xFFFF0000.toInt(), title.currentTextColor)
        assertEquals(20f * context.resources.displayMetrics.scaledDensity, title.textSize)
        assertEquals(Typeface.BOLD, title.typeface.style)
        assertNotNull(item.findViewById<ImageView>(R.id.menuItemIcon).drawable)
        assertEquals(0xFF00FF00.toInt(), (item.findViewById<View>(R.id.menuItemLayout).background as ColorDrawable).color)

        item.setMenuItemTitle("Share")
        assertEquals("Share", title.text.toString())

        // With no attributes, the title is black on a white background.
        val plain = DrawerMenuItem(context, Robolectric.buildAttributeSet().build())
        assertEquals(Color.BLACK, plain.findViewById<TextView>(R.id.menuItemTitleTextView).currentTextColor)
        assertEquals(Color.WHITE, (plain.findViewById<View>(R.id.menuItemLayout).background as ColorDrawable).color)
    }

    @Test
    fun initialLoadingDialogUsesTheSplashThemeAndOnlyBackClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InitialLoadingDialogFragment()
        // The fragment goes through the framework fragmentManager, not the support one.
        fragment.show(activity.fragmentManager, InitialLoadingDialogFragment.TAG)
        activity.fragmentManager.executePendingTransactions()

        assertEquals(R.style.SplashTheme, fragment.theme)
        assertFalse(shadowOf(fragment.dialog).isCancelableOnTouchOutside)
        assertTrue(fragment.dialog.isShowing)

        // Back dismisses the dialog and also finishes the activity, whereas a touch outside does
        // nothing.
        fragment.dialog.onBackPressed()
        assertFalse(fragment.dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    /**
     * Has the (View, listener) constructor that the adapter uses to create holders from the class
     * it is given.
     */
    class ItemHolder(view: View, listener: RecyclerViewEventListener?) : GenericViewHolder<View>(view, listener)

    /**
     * Lacks that constructor, so the adapter returns null instead of a holder.
     */
    class ViewOnlyHolder(view: View) : GenericViewHolder<View>(view, null)

    /**
     * Inflates item_filter_group, whose root has the id homeTextRvItem, and binds nothing, so only
     * GenericRVAdapter's own behaviour is exercised.
     */
    class Adapter(holder: Class<out GenericViewHolder<*>>) :
        GenericRVAdapter<String, GenericViewHolder<*>>(null, R.layout.item_filter_group, holder) {
        override fun onBindViewHolder(holder: GenericViewHolder<*>, position: Int) {}
    }

    @Test
    fun genericAdapterBuildsItsHoldersAndKeepsItsListAndSelection() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = Adapter(ItemHolder::class.java)

        val holder = adapter.onCreateViewHolder(parent, 0)
        assertTrue(holder is ItemHolder)
        assertEquals(R.id.homeTextRvItem, (holder as RecyclerView.ViewHolder).itemView.id)
        // The adapter takes its context from the parent when it creates a holder.
        assertEquals(activity, adapter.context)

        adapter.setList(listOf("a", "b"))
        // Passing null keeps the earlier list, so the count stays 2 and position 1 selects b.
        adapter.setList(null)
        adapter.setSelectedItemPosition(1)
        assertEquals(2, adapter.itemCount)
        assertEquals("b", adapter.selectedItem)

        // A holder class without the (View, listener) constructor gives no holder.
        assertNull(Adapter(ViewOnlyHolder::class.java).onCreateViewHolder(parent, 0))
    }

    @Test
    fun centerItemLayoutManagerPadsBothSidesToCentreAnItem() {
        val manager = CenterItemLayoutManager(context, LinearLayoutManager.HORIZONTAL, 1080, 201)
        // The expected 440 on each side matches half of 1080 minus 201, which is 439.5, rounded
        // up.
        assertEquals(440, manager.paddingLeft)
        assertEquals(440, manager.paddingRight)
    }
}
