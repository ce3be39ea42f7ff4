/*
 * Stand-in for Firebase Cloud Messaging, a push service that can't be reached here. It has only
 * the members the app calls; with no push service, the token task fails.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    /**
     * Always fails; Firebase's task yields a token.
     */
    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging {
            return instance
        }
    }
}
