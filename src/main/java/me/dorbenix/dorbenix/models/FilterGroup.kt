package me.dorbenix.dorbenix.models

/**
 * A group of the filter catalogue: its button text and its effects.
 */
data class FilterGroup(
    val text: String = "",
    val filters: List<AREffect> = listOf()
)
