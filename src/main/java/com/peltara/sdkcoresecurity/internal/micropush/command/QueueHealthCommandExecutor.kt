/*
 * Defines the "queue_health" command executor, which maps to the device communication micropush
 * command. Its handlePush ignores the parameters it is given.
 */
package com.peltara.sdkcoresecurity.internal.micropush.command

import com.peltara.micropush.Command
import com.peltara.micropushcommandcore.CommandExecutor
import org.json.JSONObject

class QueueHealthCommandExecutor : CommandExecutor {
    override fun getName(): String {
        return NAME
    }

    override fun getMicropushCommand(): Command {
        return CommandExecutor.DEVICE_COMMUNICATION_COMMAND as Command
    }

    override fun handlePush(params: JSONObject?) {}

    companion object {
        private val NAME: String = "queue_health"
    }
}
