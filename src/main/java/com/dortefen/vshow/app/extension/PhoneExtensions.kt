/*
 * Opens the phone dialer prefilled with a number, but only from an Activity context and only for a
 * non-blank number.
 */
package com.dortefen.vshow.app.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.callPhone(phoneNumber: String) {
    if (this !is Activity) {
        return
    }
    if (phoneNumber.isBlank()) {
        Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show()
        return
    }
    // ACTION_DIAL only prefills the dialer; no call is placed.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phoneNumber")
    startActivity(intent)
}
