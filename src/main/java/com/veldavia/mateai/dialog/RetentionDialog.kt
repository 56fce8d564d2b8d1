/*
 * Shows a full-screen retention offer that logs an analytics event, fills its price text from the
 * first developer-offer package and the base package of the same billing period, and plays a
 * Lottie animation. When that animation starts, a 3-second timer swaps the gift step for the offer
 * card, the get-now button and the legal text. The caller must fill basePackages and
 * developerOfferPackages before initView runs, because bindPricing reads them only once. Either
 * close button or get-now dismisses the dialog, and onDismiss reports getNowClicked to the host
 * when the host is a VipActivity.
 */
package com.veldavia.mateai.dialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.animation.Animator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.bean.pay.VipPackage
import com.veldavia.mateai.databinding.DialogRetentionBinding
import com.veldavia.mateai.ui.common.WebActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.VipStatus
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.firstBasePlanSubscription
import com.veldavia.mateai.utils.kt.firstDeveloperOfferSubscription
import com.veldavia.mateai.utils.kt.hasDeveloperOfferSubscription
import com.veldavia.mateai.utils.kt.isMonthlySubscription
import com.veldavia.mateai.utils.kt.isWeeklySubscription
import com.veldavia.mateai.utils.kt.isYearlySubscription
import com.veldavia.mateai.utils.kt.setTextViewStyles
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetentionDialog : BaseDialogFragment<DialogRetentionBinding>() {

    /**
     * Set in onAttach only when the host context is a VipActivity; otherwise it stays null and
     * onDismiss reports to no one.
     */
    var vipActivity: VipActivity? = null
    /**
     * Becomes true only in onGetNowClick, so onDismiss can tell an accepted offer from a close.
     */
    var getNowClicked = false
    /**
     * Searched only for the package with the same billing period as the developer offer, to supply
     * the struck-through original price.
     */
    val basePackages = ArrayList<VipPackage>()
    /**
     * bindPricing uses the first entry whose product details have a developer offer; if the list
     * is empty or none qualifies, no price text is set.
     */
    val developerOfferPackages = ArrayList<VipPackage>()

    /**
     * With cancelable and canceledOnTouchOutside both false, back and outside taps do nothing, so
     * the dialog closes only through the buttons' dismiss calls.
     */
    override fun createDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            immersive = true
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun initView() {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("pop_gift_box", null)
        bindPricing()
        bindPriceViews()
        setUpLegalLinks()
        setUpEvents()
        // launchWhenResumed holds playAnimation until the fragment is resumed, so the 3-second
        // timer in onAnimationStart starts only once the dialog is on screen.
        lifecycleScope.launchWhenResumed {
            binding.lottieAnimationView.playAnimation()
        }
        // This runs each time the view is initialized, whether or not the user later subscribes.
        AppPrefs.setVipSubscribeStatus(VipStatus(true, false))
    }

    private fun setUpEvents() {
        binding.ivClose1.setOnClickListener { onCloseOneClick(it) }
        binding.ivClose2.setOnClickListener { onCloseTwoClick(it) }
        binding.lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The coroutine is tied to the fragment lifecycle. The isAdded check after the
                // delay stops requireContext from throwing if the dialog was dismissed during the
                // 3 seconds.
                lifecycleScope.launch {
                    delay(3000)
                    if (!isAdded) return@launch
                    binding.ivClose1.visibility = View.GONE
                    binding.clStep1.visibility = View.GONE
                    binding.tvAutoOpenTip.visibility = View.GONE

                    // The card is made visible before its scale animation starts, so the animation
                    // plays on a shown view.
                    binding.clCard.visibility = View.VISIBLE
                    val anim = AnimationUtils.loadAnimation(requireContext(), Resources2.Anim.vip_card_scale_anim)
                    binding.clCard.startAnimation(anim)

                    binding.ivClose2.visibility = View.VISIBLE
                    binding.tvGetNow.visibility = View.VISIBLE
                    binding.tvNextBillingDetail.visibility = View.VISIBLE
                    binding.tvNeedToKnow.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            // INVISIBLE hides the finished animation but keeps its layout space, so the other
            // views do not move.
            override fun onAnimationEnd(animation: Animator) {
                binding.lottieAnimationView.setVisibility(View.INVISIBLE)
            }
        })
        binding.tvGetNow.setOnClickListener { onGetNowClick(it) }
    }

    private fun onCloseOneClick(view: View) {
        dismiss()
    }

    private fun onCloseTwoClick(view: View) {
        dismiss()
    }

    /**
     * The keyboard is hidden before dismiss, and the flag is set before dismiss because onDismiss
     * reads it.
     */
    private fun onGetNowClick(view: View) {
        ViewUtils.hideKeyboard(view)
        getNowClicked = true
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VipActivity) {
            vipActivity = context
        }
    }

    /**
     * Runs for every close path; the host gets true only after a get-now tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        vipActivity?.onRetentionDialogDismiss(getNowClicked)
    }

    override fun createBinding(): DialogRetentionBinding {
        return DialogRetentionBinding.inflate(layoutInflater)
    }

    fun bindPriceViews() {
         binding.run {
             // Or-ing in the strike-through flag keeps any paint flags already set on the view.
             tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
             setTextViewStyles(tvBillingPeriod, requireContext().getColor(Resources2.Color2.color_ff5d5fef), requireContext().getColor(Resources2.Color2.color_ffce409d))
             setTextViewStyles(tvPrice, requireContext().getColor(Resources2.Color2.color_ff5d5fef), requireContext().getColor(Resources2.Color2.color_ffce409d))
             // The "3" matches the 3000 ms delay in setUpEvents; if one changes, the other must
             // change too.
             tvAutoOpenTip.text = String.format(getString(Resources2.Strings.auto_open_tip), "3")
        }
    }

    /**
     * Finds the first developer-offer package and returns early, leaving the price views
     * unchanged, if it has no product details, no base plan offer or no developer offer. The
     * offer's first pricing phase fills tvPrice, and its last phase fills the next-billing text.
     * With phases "$0.99" then "$4.99", the card shows $0.99 now and $4.99 per period. With a
     * single phase, both texts show the same price.
     */
    fun bindPricing() {
        val developerPackage = developerOfferPackages.firstOrNull { pkg ->
            pkg.productDetails?.let { details ->
                hasDeveloperOfferSubscription(details)
            } == true
        } ?: return
        val developerProductDetails = developerPackage.productDetails ?: return

        val basePlanOffer = firstBasePlanSubscription(developerProductDetails) ?: return
        basePlanOffer.pricingPhases.pricingPhaseList[0].formattedPrice
        val developerOffer = firstDeveloperOfferSubscription(developerProductDetails) ?: return
        val developerPrice = developerOffer.pricingPhases.pricingPhaseList[0].formattedPrice
        // Holds the formatted price of the offer's last pricing phase, not a currency code.
        val developerCurrencyCode = developerOffer.pricingPhases.pricingPhaseList.last().formattedPrice

        // The original price is taken from the base package with the same billing period
        val periodText: String
        // Branches are checked in the order weekly, monthly, yearly, and the first match wins. If
        // none matches, periodText is empty, tvBillingPeriod keeps its layout text, and no
        // original price is looked up.
        val originalOffer: ProductDetails? = when {
            isWeeklySubscription(developerProductDetails) -> {
                periodText = getString(Resources2.Strings.week)
                binding.tvBillingPeriod.text = getString(Resources2.Strings.get_weekly_pro)
                basePackages.firstOrNull { pkg ->
                    pkg.productDetails?.let { details ->
                        isWeeklySubscription(details)
                    } == true
                }?.productDetails
            }

            isMonthlySubscription(developerProductDetails) -> {
                periodText = getString(Resources2.Strings.month)
                binding.tvBillingPeriod.text = getString(Resources2.Strings.get_monthly_pro)
                basePackages.firstOrNull { pkg ->
                    pkg.productDetails?.let { details ->
                        isMonthlySubscription(details)
                    } == true
                }?.productDetails
            }

            isYearlySubscription(developerProductDetails) -> {
                periodText = getString(Resources2.Strings.year)
                binding.tvBillingPeriod.text = getString(Resources2.Strings.get_yearly_pro)
                basePackages.firstOrNull { pkg ->
                    pkg.productDetails?.let { details ->
                        isYearlySubscription(details)
                    } == true
                }?.productDetails
            }

            else -> {
                periodText = ""
                null
            }
        }

        // If any step is null, such as no matching base package, no base plan or no pricing phase,
        // tvOriginalPrice keeps its layout text.
        originalOffer
            ?.let { firstBasePlanSubscription(it) }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.formattedPrice
            ?.let { originalPrice ->
                binding.tvOriginalPrice.text = String.format(getString(Resources2.Strings.original_price_format), originalPrice)
            }

        binding.tvPrice.text = developerPrice
        // Arguments go in the order the format string expects: the period word, then the
        // last-phase price.
        binding.tvNextBillingDetail.text = String.format(
            getString(Resources2.Strings.next_period_price),
            periodText,
            developerCurrencyCode
        )
    }

    /**
     * Builds the legal text from a format string, then marks each label as a link that opens
     * WebActivity with the matching URL from AppPrefs.
     */
    fun setUpLegalLinks() {
        val termsOfUse = getString(Resources2.Strings.terms_of_use)
        val privacyPolicy = getString(Resources2.Strings.privacy_policy)
        val currentText = getString(Resources2.Strings.subscribe_tip)
        val fullText = String.format(currentText, termsOfUse, privacyPolicy)
        val spannableString = SpannableString(fullText)

        // The span covers the first occurrence of the label. For example, a label starting at
        // index 10 with 12 characters gives the span 10 until 22.
        val termsStart = fullText.indexOf(termsOfUse)
        val termsEnd = termsStart + termsOfUse.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    WebActivity.start(requireContext(), getString(Resources2.Strings.terms_of_use), AppPrefs.getUserAgreementUrl())
                }

                // Without a call to super, the span does not apply the link colour, so the label
                // keeps the TextView's text colour and gains only an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            },
            termsStart,
            termsEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Found by the same first-occurrence rule as the terms span.
        val privacyStart = fullText.indexOf(privacyPolicy)
        val privacyEnd = privacyStart + privacyPolicy.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    WebActivity.start(requireContext(), getString(Resources2.Strings.privacy_policy), AppPrefs.getUserPrivacyUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            },
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvNeedToKnow.text = spannableString
        // Without LinkMovementMethod, taps on the TextView do not reach the ClickableSpans.
        binding.tvNeedToKnow.movementMethod = LinkMovementMethod.getInstance()
    }

}
