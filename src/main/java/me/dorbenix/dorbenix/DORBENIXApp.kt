package me.dorbenix.dorbenix

import android.app.Application
import android.content.Context

/**
 * The application class. It keeps the application context for code that has no other, such as the
 * purchase dialog and the tracking helpers.
 */
class DORBENIXApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any activity starts, so code outside a component can read it; reading it
        // earlier throws.
        appContext = applicationContext
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }
}
