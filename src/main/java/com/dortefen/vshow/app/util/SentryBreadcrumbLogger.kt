package com.dortefen.vshow.app.util

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Records breadcrumbs for Sentry; before SentryBootstrap has started Sentry they go nowhere.
 */
object SentryBreadcrumbLogger {

    fun record(breadcrumb: Breadcrumb) {
        Sentry.addBreadcrumb(breadcrumb)
    }

    fun record(message: String, category: String? = null, level: SentryLevel = SentryLevel.INFO) {
        record(Breadcrumb(message).apply {
            this.category = category
            this.level = level
        })
    }
}
