package com.dortefen.vshow.app.extension

import com.dortefen.vshow.app.VShow

/**
 * The running application, usable as a Context anywhere once VShow.onCreate has started.
 */
val app: VShow
    get() = VShow.application
