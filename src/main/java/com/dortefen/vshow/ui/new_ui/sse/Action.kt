/*
 * Actions for fetching a workflow by task ID, submitting parameters and toggling toasts.
 */
package com.dortefen.vshow.ui.new_ui.sse

sealed class Action {
    // sse
    data class FetchDifyWorkFlow(val taskId: String) : Action()

    data class SubmitToWorkFlow(val params:String) : Action()

    data class UpdateNeedToast(val needToast: Boolean) : Action()

}
