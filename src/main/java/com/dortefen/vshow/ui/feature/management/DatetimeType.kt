/*
 * Tells which bound, beginning or end, a datetime update sets.
 */
package com.dortefen.vshow.ui.feature.management

enum class DatetimeType {
    BEGIN, END
}
