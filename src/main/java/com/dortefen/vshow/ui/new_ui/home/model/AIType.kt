/*
 * Two constants, VIDEO and IMAGE, with no fields or methods.
 */
package com.dortefen.vshow.ui.new_ui.home.model

enum class AIType {
    VIDEO,
    IMAGE
}
