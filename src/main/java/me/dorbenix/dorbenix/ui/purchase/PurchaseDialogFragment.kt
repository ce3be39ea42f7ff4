/*
 * A full-screen subscription dialog that loads RevenueCat offerings, shows weekly, monthly and
 * yearly prices, and lets the user pick a plan, buy it or restore earlier purchases. onCreateView
 * inflates the binding and wires the buttons. onStart fetches the offerings into products and then
 * calls setUI. setUI stores each plan's Package in its button's tag and preselects the weekly one.
 * Plan taps copy a tag into selectedPackage, which purchaseSubscription reads when the start
 * button is pressed. Outcomes are passed to Tools.setPremium, and every dismissal sends a
 * "checkPurchases" broadcast.
 */
package me.dorbenix.dorbenix.ui.purchase

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

import me.dorbenix.dorbenix.DORBENIXApp
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.databinding.FragmentDialogPurchasesBinding
import me.dorbenix.dorbenix.ui.adapters.PurchachesAdapter
import me.dorbenix.dorbenix.util.Tools

class PurchaseDialogFragment : DialogFragment() {

    private var _binding: FragmentDialogPurchasesBinding? = null
    /**
     * Throws if read while _binding is still null. That can only happen before onCreateView,
     * because _binding is never reset here.
     */
    private val binding get() = _binding!!
    /**
     * Becomes true in show and false in onDismiss, so outside code can tell whether this dialog is
     * currently displayed.
     */
    var isShown = false
    private lateinit var purchachesAdapter: PurchachesAdapter
    private lateinit var purchachesPager: ViewPager2
    private lateinit var yearButton: Button
    private lateinit var yearPriceText: TextView
    private lateinit var monthButton: Button
    private lateinit var monthPriceText: TextView
    private lateinit var weekButton: Button
    private lateinit var weekPriceText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var loadingView: RelativeLayout

    /**
     * Stays null until setUI runs or a plan button with a tag is tapped. While it is null, the
     * start button does nothing.
     */
    private var selectedPackage : Package? = null

    /**
     * Offerings are appended on each successful fetch in onStart and never cleared. setUI may
     * therefore see the same identifier more than once, and the last one written sets the text and
     * tag.
     */
    private var products: MutableList<Offering> = mutableListOf()

    /**
     * Price strings stay empty until setUI fills them. They are concatenated into the description
     * text.
     */
    var weeklyPrice = ""
    var monthlyPrice = ""
    var yearlyPrice = ""

    companion object {
        fun newInstance(): PurchaseDialogFragment {
            return PurchaseDialogFragment()
        }

        const val TAG = "PurchaseDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogPurchasesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        purchachesPager = binding.viewPager
        purchachesAdapter = PurchachesAdapter(DORBENIXApp.appContext)
        purchachesPager.adapter = purchachesAdapter

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.restoreButton.setOnClickListener {
            // A successful restore sets the premium flag from whether any subscription is active:
            // false when the set is empty, true otherwise. On error only a toast is shown and the
            // flag is left unchanged.
            Purchases.sharedInstance.restorePurchasesWith(
                onError = {
                    Toast.makeText(DORBENIXApp.appContext,"Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
                },
                onSuccess = {
                    if (it.activeSubscriptions.isEmpty()) {
                        Tools.setPremium(DORBENIXApp.appContext, false)
                    } else {
                        Tools.setPremium(DORBENIXApp.appContext, true)
                    }
                }
            )
        }

        val yearLayout = binding.yearLayout
        yearButton = binding.yearButton
        yearPriceText = binding.yearPriceText

        val weekLayout = binding.weekLayout
        weekButton = binding.weekButton
        weekPriceText = binding.weekPriceText

        val monthLayout = binding.monthLayout

        monthButton = binding.monthButton
        monthPriceText = binding.monthPriceText
        val startButton = binding.startButton
        val purchaseSubtitle = binding.purchaseSubtitle

        // Each plan button highlights its own layout in gold and resets the other two to white.
        // The selection changes only if setUI has already put a Package in the tag, so taps made
        // before loading finishes change only the highlight.
        yearButton.setOnClickListener {
            weekLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            monthLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            yearLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_gold_purchase
            )
            purchaseSubtitle.text = ""
            if(yearButton.tag != null) selectedPackage = yearButton.tag as Package
        }
        monthButton.setOnClickListener {
            weekLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            monthLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_gold_purchase
            )
            yearLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            purchaseSubtitle.text = ""
            if(monthButton.tag != null) selectedPackage = monthButton.tag as Package
        }
        weekButton.setOnClickListener {
            weekLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_gold_purchase
            )
            monthLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            yearLayout.background = AppCompatResources.getDrawable(
                DORBENIXApp.appContext,
                R.drawable.background_white_purchase
            )
            // Only the weekly plan shows the free-trial subtitle. The yearly and monthly handlers
            // clear it.
            purchaseSubtitle.text = getString(R.string.get_3_days_free)
            if(weekButton.tag != null) selectedPackage = weekButton.tag as Package
        }

        startButton.setOnClickListener {
            purchaseSubscription()
        }

        descriptionText = binding.descriptionText

        loadingView = binding.loadingView

        val pricesLayout = binding.pricesLayout
        val premiumText = binding.premiumText

        // The premium state is read once, when the view is created, to choose between the price
        // list and the premium message.
        if (Tools.isPremium(DORBENIXApp.appContext)) {
            pricesLayout.visibility = View.GONE
            premiumText.visibility = View.VISIBLE
        } else {
            pricesLayout.visibility = View.VISIBLE
            premiumText.visibility = View.GONE
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set here rather than in onCreateView because the dialog's window
        // exists by the time onStart runs.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.dialog_animation)

        // On error the dialog shows the message and closes. If the offerings map is empty, setUI
        // is not called, so the loading view stays visible.
        Purchases.sharedInstance.getOfferingsWith(
            onError = { Toast.makeText(DORBENIXApp.appContext,it.message, Toast.LENGTH_LONG).show()
                dismiss() },
            onSuccess = { products ->
                products.all.takeIf { it.isNotEmpty() }?.let { dictionary ->
                    dictionary.toList().forEach {
                        val offering = it.second
                        this.products.add(offering)
                    }
                    setUI()
                }
            }
        )
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is not saved.
    }

    /**
     * The broadcast carries only the action string and goes out on every dismissal, whether or not
     * anything was bought.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val intent = Intent().apply {
            action = "checkPurchases"
        }
        context?.sendBroadcast(intent)
        isShown = false
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        super.show(manager, tag)
        isShown = true
    }

    /**
     * Only the identifiers "monthly", "yearly" and "weekly" are handled, and other offerings are
     * ignored. For each match, the first available package supplies the formatted price and
     * becomes that button's tag.
     */
    private fun setUI() {
        for (p in products) {
            when (p.identifier) {
                "monthly" -> {
                    p.availablePackages.first().product.price.formatted.also {
                        monthlyPrice = it
                        monthPriceText.text = it
                        monthButton.tag = p.availablePackages.first()
                    }
                }
                "yearly" -> {
                    p.availablePackages.first().product.price.formatted.also {
                        yearlyPrice = it
                        yearPriceText.text = it
                        yearButton.tag = p.availablePackages.first()
                    }
                }
                "weekly" -> {
                    p.availablePackages.first().product.price.formatted.also {
                        weeklyPrice = it
                        // For example, a formatted price of "$1.99" becomes "3-day free trial,
                        // then $1.99/week".
                        weekPriceText.text = "3-day free trial, then $it/week"
                        weekButton.tag = p.availablePackages.first()
                        // The weekly package is preselected, so pressing start without tapping a
                        // plan buys the weekly plan.
                        selectedPackage = p.availablePackages.first()
                    }
                }
            }
        }

        // The text is built as offer_1 + yearly + offer_2 + weekly + offer_3 + monthly + offer_4,
        // so any plan that did not load leaves an empty slot. The context check skips this step
        // when the fragment is detached.
        context?.let {
            descriptionText.text =
                it.getString(
                    R.string.premium_offer_1)+
                        yearlyPrice+
                        it.getString(R.string.premium_offer_2)+
                        weeklyPrice+
                        it.getString(R.string.premium_offer_3)+
                        monthlyPrice+
                        it.getString(R.string.premium_offer_4)
        }

        // The loading overlay is hidden only once prices and tags are in place.
        loadingView.visibility = View.GONE
    }

    /**
     * The first subscription option of the selected product is bought through the host activity.
     * With no activity, the dialog closes without starting a purchase. A successful purchase sets
     * the premium flag and closes the dialog, while an error only shows a toast and keeps the
     * dialog open.
     */
    private fun purchaseSubscription() {
        selectedPackage?.let { selectedPackage ->
            val subscriptionOption = selectedPackage.product.subscriptionOptions?.first()
            val purchaseParams = activity?.let {
                PurchaseParams.Builder(it, subscriptionOption!!).build()
            }
            // Exceptions thrown while starting the purchase call are shown as a toast, and the
            // dialog is then closed.
            try {
                purchaseParams?.let {
                    Purchases.sharedInstance.purchaseWith(
                        purchaseParams = it,
                        onError = { error, _ ->
                            Toast.makeText(DORBENIXApp.appContext,error.message, Toast.LENGTH_LONG).show()
                        },  onSuccess = { _, _ ->
                            Tools.setPremium(DORBENIXApp.appContext,true)
                            dismiss()
                        }
                    )
                } ?: run {
                    dismiss()
                }
            } catch (e:Exception) {
                Toast.makeText(DORBENIXApp.appContext,e.message, Toast.LENGTH_LONG).show()
                dismiss()
            }
        }
    }

}
