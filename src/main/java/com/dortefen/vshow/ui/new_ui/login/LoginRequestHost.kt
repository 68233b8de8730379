/*
 * Lets a host start login and get success plus optional error text.
 */
package com.dortefen.vshow.ui.new_ui.login

interface LoginRequestHost {
    fun requestLogin(callback: (Boolean, String?) -> Unit)
}
