/*
 * Sealed action type that EquityShareViewModel receives through dispatchAction.
 */
package com.dortefen.vshow.ui.new_ui.equity.share

sealed class Action
