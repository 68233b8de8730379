/*
 * Lists the share targets, and KWAI is the only one defined.
 */
package com.dortefen.vshow.app.data.model

enum class ShareType {
    KWAI
}
