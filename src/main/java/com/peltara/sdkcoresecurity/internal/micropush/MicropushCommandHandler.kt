/*
 * Wraps a micropush message handler and a token datastore. The public no-arg constructor takes the
 * handler from MicropushCommandComponent. It builds the SharedPreferencesTokenDatastore from the
 * application object that SdkCallbackFactory supplies, cast to Context. The private constructor
 * takes both dependencies directly.
 */
package com.peltara.sdkcoresecurity.internal.micropush

import android.content.Context
import com.peltara.commonplatform.Components
import com.peltara.micropushcommandcore.MessageHandler
import com.peltara.micropushcommandcore.MicropushCommandComponent
import com.peltara.sdkcoresecurity.internal.SdkCallbackFactory

class MicropushCommandHandler private constructor(
        private val messageHandler: MessageHandler,
        private val micropushDatastore: SharedPreferencesTokenDatastore) {

    constructor() : this(
        messageHandler = Components.from(MicropushCommandComponent::class.java).messageHandler(),
        micropushDatastore = SharedPreferencesTokenDatastore(
            Components.from(SdkCallbackFactory::class.java).application() as Context))

    companion object {
        // True when the given value is exactly "Lookout"
        @JvmStatic
        fun isLookout(name: String?): Boolean {
            // Putting the literal first makes a null argument return false instead of throwing;
            // the match is case-sensitive, so "lookout" also returns false.
            return "Lookout" == name
        }
    }

}
