/*
 * Single-method listener through which picked media is delivered, typed only as Any.
 */
package com.dortefen.vshow.ui.new_ui.child.callback

interface SelectMediaCallback {
    //结果回调
    fun onResult(result: Any)
}
