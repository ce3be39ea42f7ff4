package me.dorbenix.dorbenix.util

/**
 * Process-wide state; CameraFragment parses filtersJSON again on each broadcast.
 */
object Constants {
    /**
     * The downloaded filter catalogue as a JSON string; empty until MainActivity has it.
     */
    var filtersJSON = ""
}
