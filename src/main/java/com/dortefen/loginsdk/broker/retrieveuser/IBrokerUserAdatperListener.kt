package com.dortefen.loginsdk.broker.retrieveuser

/**
 * Selection in the broker's account list.
 */
interface IBrokerUserAdatperListener {
    fun onItemSelect(position: Int)
}
