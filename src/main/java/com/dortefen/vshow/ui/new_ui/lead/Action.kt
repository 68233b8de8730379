/*
 * Sealed set of actions: a config fetch request and three setters, each carrying one Int.
 */
package com.dortefen.vshow.ui.new_ui.lead

sealed class Action {
    data object FetchConfig : Action()

    data class SetGenderType(val genderType: Int) : Action()

    data class SetAgeType(val ageType: Int) : Action()

    data class SetStatus(val status: Int): Action()
}
