/*
 * Defines a closed set of action values, each naming one request; the object cases take no input
 * and print only their bare names, while the two data-class cases carry an Int id or a group key
 * and name.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create

sealed class Action {
    data object FetchMenu : Action(){
        override fun toString(): String {
            return "FetchMenu"
        }
    }
    data object FetchUserState : Action() {
        override fun toString(): String {
            return "FetchUserState"
        }
    }
    /**
     * Two instances with the same id are equal.
     */
    data class CheckFindClientEquity(val id: Int) : Action()
    data object Reset : Action(){
        override fun toString(): String {
            return "Reset"
        }
    }

    /**
     * Equality and the generated toString use both groupKey and groupName.
     */
    data class FetchChildProjectByGroupKey(val groupKey:String,val groupName:String) : Action()

    data object FetchChildAppType : Action() {
        override fun toString(): String {
            return "FetchChildAppType"
        }
    }
}
