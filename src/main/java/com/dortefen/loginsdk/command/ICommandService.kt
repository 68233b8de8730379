package com.dortefen.loginsdk.command

/**
 * Commands the passport server pushes to the app (e.g. through the push channel).
 */
interface ICommandService {

    /**
     * @param commandInfo the command as JSON, e.g. {"operationType":"KICKTICKET"}
     */
    fun handleCommandInfo(commandInfo: String)
}
