/*
 * Declares an empty sealed Event base; sealed classes are abstract, so only its subclasses can be
 * instantiated.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create

sealed class Event {

}
