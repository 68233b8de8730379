/*
 * Sealed root type for the actions that PremiumViewModel.dispatchAction receives.
 */
package com.dortefen.vshow.ui.new_ui.equity.premium

sealed class Action
