/*
 * Trims each incoming frame and asks MoshiHelper to turn it into a RegistrationResponse, which is
 * handed to the action. When parsing gives null, the frame is logged as hex and the action does
 * not run.
 */
package com.norlalia.hybridlink.processors

import com.norlalia.hybridlink.extensions.toHexString
import com.norlalia.hybridlink.extensions.toTrimmedArray
import com.norlalia.hybridlink.gateway.RegistrationResponse
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.util.moshi.MoshiHelper

class RegistrationProcessor(
    private val moshiHelper: MoshiHelper,
    override val action: (RegistrationResponse)->Unit
) : SocketDataProcessor<RegistrationResponse> {

     override fun onDataReceived(byteArray: ByteArray) {
        // Shadows the parameter so that both parsing and the error log see the trimmed bytes.
        val byteArray = byteArray.toTrimmedArray()
         moshiHelper.toRegistrationResponse(byteArray)?.let { registrationResponse ->
            action.invoke(registrationResponse)
         } ?: kotlin.run {
            HLog.e("Registration response could not be parsed by moshi {${byteArray.toHexString()}}")
         }
    }

    /**
     * Hashes the fully qualified class name, so every instance of one processor class gets the
     * same id. It falls back to 0 when the class has no qualified name.
     */
    override val processorType: Int
        get() = this::class.qualifiedName?.hashCode() ?: 0

}
