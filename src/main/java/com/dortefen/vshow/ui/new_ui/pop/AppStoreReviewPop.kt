/*
 * Shows a centered prompt asking the user to review the app in a store, and logs a tracking event
 * on show and on each button press. Tapping goToStore asks MarketReviewLauncher to open the store
 * and shows a toast matched to the failure reason if the launch fails. It then logs the click,
 * hands the launch result to the caller and dismisses. Cancel logs its own event and dismisses.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.util.MarketReviewLauncher
import java.util.UUID

@SuppressLint("ViewConstructor")
class AppStoreReviewPop(
    context: Context,
    private val onGoToStore: (MarketReviewLauncher.LaunchResult) -> Unit = {},
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = app.resources3.R.layout.vs_pop_appstore_review

    // The width is 85% of the screen width in pixels, truncated to an Int. On a 1080 px wide
    // screen this gives 918 px.
    override fun getPopupWidth(): Int = (context.resources.displayMetrics.widthPixels * 0.85).toInt()

    override fun onCreate() {
        super.onCreate()
        // The show event is logged in onCreate, before any button can be tapped.
        track(2107505023L, "popup_show")
        findViewById<View>(app.resources3.R.id.goToStore).setOnAntiFastClickListener {
            val result = MarketReviewLauncher.launch(context)
            // Any failure reason other than the two named cases falls back to the generic
            // launch-failed message.
            if (!result.success) {
                when (result.reason) {
                    MarketReviewLauncher.FailureReason.UNSUPPORTED_MANUFACTURER -> {
                        context.toastShort(app.resources3.R.string.appstore_review_unsupported_manufacturer)
                    }
                    MarketReviewLauncher.FailureReason.STORE_NOT_INSTALLED -> {
                        context.toastShort(app.resources3.R.string.appstore_review_app_store_not_installed)
                    }
                    else -> {
                        context.toastShort(app.resources3.R.string.appstore_review_launch_failed)
                    }
                }
            }
            // The click event and the caller's callback run whether or not the launch succeeded,
            // so the caller must check result.success itself.
            track(2107505024L, "popup_go_click")
            onGoToStore(result)
            dismiss()
        }
        findViewById<View>(app.resources3.R.id.reviewCancel).setOnAntiFastClickListener {
            track(2107505025L, "popup_cancel_click")
            dismiss()
        }
    }

    private fun track(eventId: Long, actionType: String) {
        // Each event gets a fresh UUID used as both sessionId and traceId, so no two tracked events
        // share an id.
        val traceId = UUID.randomUUID().toString()
        // Because context is reached through a safe call, no event is sent when it is null.
        context?.track(
            eventId = eventId,
            trackParams = TrackParams(
                sessionId = traceId,
                traceId = traceId,
                pageType = "dsx_evaluate_popup",
                actionType = actionType,
            ),
        )
    }
}
