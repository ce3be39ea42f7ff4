/*
 * Hosts the drawer-based navigation shell: onCreate inflates the layout, wires the drawer header
 * buttons, and keeps the subscription title and subtitle in step with the premium flag stored
 * through Tools. The flag is settled from the purchases library's customer info at start, and
 * again whenever a "checkPurchases" broadcast reaches the receiver registered here, which
 * onDestroy unregisters. A filters JSON download starts before the layout exists; on success it
 * stores the body in Constants and broadcasts "filtersDownloaded". Each resume may schedule the
 * in-app review flow, gated by Tools.shouldShowRatingPopup.
 */
package me.dorbenix.dorbenix.activities

import ai.brarelio.ar.BrareLio
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.base.BaseActivity
import me.dorbenix.dorbenix.databinding.ActivityMainBinding
import me.dorbenix.dorbenix.databinding.NavHeaderMainBinding
import me.dorbenix.dorbenix.networking.ApiInterface
import me.dorbenix.dorbenix.networking.DownloadService
import me.dorbenix.dorbenix.ui.purchase.PurchaseDialogFragment
import me.dorbenix.dorbenix.util.Constants
import me.dorbenix.dorbenix.util.Tools
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lateinit fields are all assigned in onCreate, so reading drawerLayout, receiver or the
 * subscription views before that point throws UninitializedPropertyAccessException.
 */
class MainActivity : BaseActivity() {
    private lateinit var receiver: BroadcastReceiver
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * These header views are shared between onCreate's listeners and the customer info callbacks,
     * which may run after onCreate has returned.
     */
    private lateinit var subscriptionTitle: TextView
    private lateinit var subscriptionSubtitle: TextView
    private lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before setContentView, but it only enqueues a request; the result arrives
        // later through a callback and a broadcast.
        getFiltersJSON()

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Header view 0 is the nav header layout, and binding it gives typed access to the
        // drawer's buttons and texts.
        val bindNav = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))

        setFullScreen()

        drawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        appBarConfiguration = AppBarConfiguration(navController.graph, drawerLayout)

        bindNav.closeButton.setOnClickListener {
            drawerLayout.close()
        }

        bindNav.upgradeButton.setOnClickListener {
            // A fragment manager that is already destroyed can't show a dialog, so the dialog is
            // skipped once the activity has been torn down.
            if (!supportFragmentManager.isDestroyed) {
                val dialogFragment = PurchaseDialogFragment.newInstance()
                dialogFragment.show(supportFragmentManager,"PurchaseDialogFragment")
            }
        }

        bindNav.shareButton.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "DORBENIX")
                putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=me.dorbenix.dorbenix")
            }
            startActivity(Intent.createChooser(shareIntent, "Choose from below:"))
            drawerLayout.close()
        }

        bindNav.contactButton.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the subject and
            // recipient travel in the URI query.
            startActivity(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("mailto:?subject=DORBENIX Feedback&to=support@contact.example")
                )
            )
        }

        bindNav.brarelioButton.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://www.brarelio.ai/")
            }
            startActivity(Intent.createChooser(shareIntent, "Choose from below:"))
            drawerLayout.close()
        }

        bindNav.newMasksSwitch.setOnCheckedChangeListener { _, isChecked ->

        }

        bindNav.versionText.text = "Version 4.11 • BrareLio SDK " + BrareLio.getSdkVersion()

        // Inside apply the unqualified names resolve to the binding's views, so the qualified
        // targets copy those views into the activity fields used by the purchase callbacks.
        bindNav.apply {
            this@MainActivity.subscriptionTitle = subscriptionTitle
            this@MainActivity.subscriptionSubtitle = subscriptionSubtitle
        }

        // The first state shown comes from the stored flag, and the customer info lookup below may
        // overwrite it when it completes.
        if (Tools.isPremium(this@MainActivity)) {
            subscriptionTitle.text = getString(R.string.dorbenix_unlimited)
            subscriptionSubtitle.visibility = View.VISIBLE
        } else {
            subscriptionTitle.text = getString(R.string.upgrade_to_dorbenix_unlimited)
            subscriptionSubtitle.visibility = View.GONE
        }

        // The purchased switch sits in a container that is hidden here, so it is wired up but not
        // visible.
        bindNav.purchasedView.visibility = View.GONE

        bindNav.purchasedSwitch.apply {
            isChecked = Tools.isPremium(this@MainActivity)
            // The listener stores the new state and refreshes the header from the stored flag. It
            // then broadcasts checkPurchases so the receiver re-reads customer info, and that
            // lookup may set the flag back to match the active subscriptions.
            setOnCheckedChangeListener { buttonView, isChecked ->
                Tools.setPremium(this@MainActivity,isChecked)
                if (Tools.isPremium(this@MainActivity)) {
                    subscriptionTitle.text = getString(R.string.dorbenix_unlimited)
                    subscriptionSubtitle.visibility = View.VISIBLE
                } else {
                    subscriptionTitle.text = getString(R.string.upgrade_to_dorbenix_unlimited)
                    subscriptionSubtitle.visibility = View.GONE
                }

                val intent = Intent()
                intent.action = "checkPurchases"
                sendBroadcast(intent)
            }
        }

        navView.setupWithNavController(navController)
        // The token is only logged; if the fetch fails, a warning is logged and nothing else
        // happens.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("TOKEN", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            Log.d("TOKEN", task.result)
        })

        // The first lambda handles errors and the second handles the customer info. A failed
        // lookup and an empty active-subscription set both clear the flag, open the purchase
        // dialog and show the upgrade title. Any active subscription sets the flag instead: for
        // example, one entry leads to setPremium(true) and a visible subtitle.
        Purchases.sharedInstance.getCustomerInfoWith({ err ->
            Tools.setPremium(this@MainActivity, false)
            if (!supportFragmentManager.isDestroyed) {
                val dialogFragment = PurchaseDialogFragment.newInstance()
                dialogFragment.show(supportFragmentManager,"PurchaseDialogFragment")
            }
            subscriptionTitle.text = getString(R.string.upgrade_to_dorbenix_unlimited)
            subscriptionSubtitle.visibility = View.GONE
        }, {
            if (it.activeSubscriptions.isEmpty()) {
                Tools.setPremium(this@MainActivity, false)
                if (!supportFragmentManager.isDestroyed) {
                    val dialogFragment = PurchaseDialogFragment.newInstance()
                    dialogFragment.show(supportFragmentManager,"PurchaseDialogFragment")
                }
                subscriptionTitle.text = getString(R.string.upgrade_to_dorbenix_unlimited)
                subscriptionSubtitle.visibility = View.GONE
            } else {
                Tools.setPremium(this@MainActivity, true)
                subscriptionTitle.text = getString(R.string.dorbenix_unlimited)
                subscriptionSubtitle.visibility = View.VISIBLE
            }
        })

        // Unlike the startup check, this receiver only updates the stored flag; it doesn't touch
        // the header views or open the dialog.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "checkPurchases") {
                    Purchases.sharedInstance.getCustomerInfoWith({ err ->
                        Tools.setPremium(context, false)
                    }, {
                        if (it.activeSubscriptions.isEmpty()) {
                            Tools.setPremium(context, false)
                        } else {
                            Tools.setPremium(context, true)
                        }
                    })
                }
            }
        }

        // The overload that takes an export flag exists from API 33, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out. Older releases use the overload without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter("checkPurchases"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter("checkPurchases"))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The camera is the graph's top destination, so up there opens the drawer.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The View parameter lets a layout bind this method through android:onClick; the argument
     * itself is ignored.
     */
    fun openNavigationDrawer(view: View) {
        drawerLayout.open()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the share, mail and browser choosers,
        // so the gate in Tools decides how often the review appears.
        launchRatingPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration at the end of onCreate, and it relies on onCreate
        // having reached that assignment.
        unregisterReceiver(receiver)
    }

    private fun getFiltersJSON() {
        try {
            val downloadService: ApiInterface = DownloadService.getInstance().create(ApiInterface::class.java)
            val call: Call<JsonObject> = downloadService.getFiltersJSON("https://filters.example/prod-android.json")
            // enqueue hands the result to onResponse or onFailure later, so this method returns
            // before the download finishes.
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // Retrofit gives a null body for non-2xx responses, so those responses end
                    // here without storing or broadcasting anything.
                    if (response.body() != null) {
                        // The JSON is kept as text, and the broadcast tells listeners they can now
                        // read it.
                        Constants.filtersJSON = response.body().toString()
                        val intent = Intent()
                        intent.action = "filtersDownloaded"
                        sendBroadcast(intent)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.d("Error - ", t.message.toString())
                    Log.d("Test", "mylog onFailure: " + t.message)
                }
            })
        } catch (st: Exception) {
            Log.d("Test", "mylog e: " + st.stackTraceToString())
        }
    }

    private fun launchRatingPopup() {
        if (Tools.shouldShowRatingPopup(this)) {
            // The review flow starts 5 seconds after resume. A fresh single-thread executor is
            // made on each qualifying resume; shut down, it still runs the scheduled task, then
            // its thread ends.
            val executor = Executors.newSingleThreadScheduledExecutor()
            executor.schedule(Runnable {
                val manager: ReviewManager = ReviewManagerFactory.create(this)
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        val reviewInfo: ReviewInfo = task.result!!
                        val flow: Task<Void> = manager.launchReviewFlow(this, reviewInfo)
                        // The listener only logs when the flow finishes.
                        flow.addOnCompleteListener {
                            Log.d("BrareLio", "Rating submitted!")
                        }
                    }
                }
            }, 5, TimeUnit.SECONDS)
            executor.shutdown()
        }
    }

    private fun setFullScreen() {
        try {
            // Drawing system bar backgrounds lets statusBarColor take effect; together with the
            // no-limits layout and a transparent colour, the content extends under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            Log.d("Error", e.message.toString())
        }
    }
}
