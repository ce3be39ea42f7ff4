package me.dorbenix.dorbenix.models

/**
 * One effect of the filter catalogue. url points at its archive, which is unpacked into a folder
 * named effectName; an empty thumbnail makes the row show the name instead.
 */
data class AREffect(
    val effectName: String = "",
    val thumbnail: String = "",
    val url: String = "",
    val isPremium: Boolean = false
)
