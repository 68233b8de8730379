/*
 * Shows a personal information notice before the app is used, and skips it when
 * DataStore.agreement is already true by running initialize() and launchHome() at once. On first
 * use it builds the notice text with two tappable, coloured spans that open the user agreement and
 * the privacy policy. Declining ends the process. Agreeing stores the flag, then runs
 * initialize(), appViewModel.onAppForeground() and launchHome() in that order, so later launches
 * take the early branch.
 */
package com.dortefen.vshow.ui.new_ui.protection

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.initialize
import com.dortefen.vshow.app.extension.launchHome
import com.dortefen.vshow.app.extension.launchPrivacyPolicy
import com.dortefen.vshow.app.extension.launchUserAgreement
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityPersonalInfoProtectionNoticeBinding
import app.resources3.R2
import kotlin.system.exitProcess

class PersonalInfoProtectionNoticeActivity :
    VShowActivity<ActivityPersonalInfoProtectionNoticeBinding>() {
    /**
     * Assigned at the top of setupView, before the early return, and used only by the agree
     * button's handler.
     */
    private lateinit var appViewModel: AppViewModel


    override fun setupView(savedInstanceState: Bundle?) {
        appViewModel = app.appViewModel
        // The early return keeps the notice from being built and its buttons from being wired when
        // home is launched straight away.
        if (DataStore.agreement) {
            doInitializerAndNavigateToHome()
            return
        }

        systemBarUiModeLight()


        binding.setupContent()

        binding.btnDisagree.setOnAntiFastClickListener {
            // exitProcess ends the whole process, not just this activity, so declining never
            // reaches initialize().
            exitProcess(0)
        }


        binding.btnAgree.setOnAntiFastClickListener {
            // Written before initialize() and navigation, so the stored agreement is in place on
            // any later launch of this activity.
            DataStore.agreement = true
            initialize()
            // Only the agree path calls onAppForeground; the already-agreed path in
            // doInitializerAndNavigateToHome does not.
            appViewModel.onAppForeground()
            launchHome()
        }

    }


    override fun observeViewModel() {

    }

    /**
     * The path taken when agreement is already stored: initialisation and navigation, with no
     * notice UI shown.
     */
    private fun doInitializerAndNavigateToHome() {
        initialize()
        launchHome()
    }


    /**
     * Declared on the binding so that tvContent is reached directly; it must run before the text
     * view is shown so the links are live.
     */
    private fun ActivityPersonalInfoProtectionNoticeBinding.setupContent() {


        val contentText = getString(R2.string.content)


        // 查找链接在文本中的位置
        val userProtectionStart = contentText.indexOf("《用户协议》")
        // Span ends are exclusive, so the end is the start plus the full length of the bracketed
        // title, brackets included.
        val userProtectionEnd = userProtectionStart + "《用户协议》".length
        val privacyAgreementStart = contentText.indexOf("《隐私政策》")
        val privacyAgreementEnd = privacyAgreementStart + "《隐私政策》".length

        val spannableString = SpannableString(contentText)


        // The same colour is used for both link ranges.
        val normalColor = Color.parseColor("#604EE9")

        // Each link range gets two spans, a colour span and a click span; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        spannableString.setSpan(
            ForegroundColorSpan(normalColor),
            userProtectionStart,
            userProtectionEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    launchUserAgreement()
                }

                // super applies the standard link styling, colour and underline, and the underline
                // is then switched off so only the colour marks the link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            userProtectionStart,
            userProtectionEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(normalColor),
            privacyAgreementStart,
            privacyAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    launchPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            privacyAgreementStart,
            privacyAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvContent.text = spannableString
        // Without LinkMovementMethod, taps on the text view are not routed to the ClickableSpan
        // onClick handlers.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

}
