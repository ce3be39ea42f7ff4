package me.dorbenix.dorbenix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import me.dorbenix.dorbenix.databinding.ButtonShareBinding

/**
 * A share screen button: the icon from android:src, the word from android:text, and a premium mark
 * that shows while premium is missing.
 */
class ShareButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated attached to this FrameLayout, so the button's views become its children.
     */
    private val binding = ButtonShareBinding.inflate(LayoutInflater.from(context), this, true)

    val button: Button
        get() = binding.button

    init {
        // Framework attributes, in the ascending id order that obtainStyledAttributes needs.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        // Indexes follow the attribute array: 0 is src, 1 is text. A missing attribute gives null
        // and leaves the view empty.
        binding.buttonImage.setImageDrawable(array.getDrawable(0))
        binding.button.text = array.getText(1)
        // The TypedArray must not be read after recycle.
        array.recycle()
    }

    fun setPremium(isPremium: Boolean) {
        // A premium user never sees the mark.
        binding.premiumImage.visibility = if (isPremium) View.GONE else View.VISIBLE
    }
}
