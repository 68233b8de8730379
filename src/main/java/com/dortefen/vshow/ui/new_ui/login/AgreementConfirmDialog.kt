/*
 * Shows a modal dialog that asks the user to accept the agreements before login or registration.
 * The message is one string in which the terms title, the privacy title and, optionally, a gateway
 * agreement title are turned into tappable spans, each calling its own callback. The agree and
 * disagree controls run their callback and then dismiss. Back presses and outside touches are
 * disabled, so those two controls are the only way to close the dialog.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.Window
import com.dortefen.vshow.databinding.DialogAgreementConfirmBinding

/**
 * The gateway link appears only when showGatewayAgreement is true, gatewayTitle is non-null and
 * onGatewayClick is non-null; otherwise the message names only the two fixed agreements.
 */
class AgreementConfirmDialog(
    context: Context,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onGatewayClick: (() -> Unit)? = null,
    private val gatewayTitle: String? = null,
    private val showGatewayAgreement: Boolean = true
) : Dialog(context) {

    /**
     * Assigned in onCreate, so setupMessageText and setupListeners must run after inflation, as
     * they do there.
     */
    private lateinit var binding: DialogAgreementConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 绑定布局
        binding = DialogAgreementConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置窗口属性
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            // Width is 85% of the screen width, for example 1080 px becomes 918 px.
            layoutParams.width = (window.context.resources.displayMetrics.widthPixels * 0.85).toInt()
            window.attributes = layoutParams
        }

        // Together with the next line, this keeps back presses and outside taps from closing the
        // dialog without a choice being reported.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setupMessageText()
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnAgree.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onAgree()
            dismiss()
        }

        binding.tvDisagree.setOnClickListener {
            onDisagree()
            dismiss()
        }
    }

    private fun setupMessageText() {
        // The gateway title and a separating comma are inserted only when both conditions hold;
        // otherwise the text goes straight from the prefix to the two fixed titles.
        val baseText = "为了保护您的合法权益，登录/注册前请阅读并同意 ${if (showGatewayAgreement && gatewayTitle != null) "$gatewayTitle、" else ""}《使用协议》和《隐私政策》"
        Log.d("AgreementConfirmDialog", "setupMessageText: showGatewayAgreement = $showGatewayAgreement")
        Log.d("AgreementConfirmDialog", "setupMessageText: gatewayTitle = $gatewayTitle")
        Log.d("AgreementConfirmDialog", "setupMessageText: fullText = $baseText")
        val spannableString = SpannableString(baseText)
        val protocolColor = Color.parseColor("#604EE9")

        // -1 marks "no gateway link", which keeps the span step below from running.
        val gatewayStart = if (showGatewayAgreement && gatewayTitle != null) {
            baseText.indexOf(gatewayTitle)
        } else {
            -1
        }
        // The end is the start plus the title length: a title of 8 characters found at index 23
        // ends at 31, and a start of -1 stays -1.
        val gatewayEnd = gatewayStart + if (gatewayStart >= 0) gatewayTitle?.length ?: 0 else 0

        // Both bracketed titles are literal parts of baseText, so these lookups find them whatever
        // the gateway settings are.
        val userAgreementStart = baseText.indexOf("《使用协议》")
        val userAgreementEnd = userAgreementStart + "《使用协议》".length

        val privacyPolicyStart = baseText.indexOf("《隐私政策》")
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length

        // gatewayEnd > gatewayStart also rules out an empty title, which would give a zero-length
        // span.
        if (showGatewayAgreement && gatewayStart >= 0 && gatewayEnd > gatewayStart && onGatewayClick != null) {
            val gatewayClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onGatewayClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = protocolColor
                    ds.isUnderlineText = true
                }
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            spannableString.setSpan(
                gatewayClickableSpan,
                gatewayStart,
                gatewayEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val userAgreementClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTermsClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = protocolColor
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            userAgreementClickableSpan,
            userAgreementStart,
            userAgreementEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = protocolColor
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            privacyPolicyClickableSpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvMessage.text = spannableString
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a pressed link from getting a coloured background.
        binding.tvMessage.highlightColor = Color.TRANSPARENT
    }
}
