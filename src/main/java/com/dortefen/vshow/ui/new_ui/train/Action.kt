/*
 * Sealed root type with no members; subclasses must share this package and module.
 */
package com.dortefen.vshow.ui.new_ui.train

sealed class Action
