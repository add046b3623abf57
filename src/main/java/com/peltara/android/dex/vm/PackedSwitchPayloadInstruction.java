/*
 * Adds nothing to SwitchPayloadInstruction; its length still comes from the payload's identifier
 * unit.
 */
package com.peltara.android.dex.vm;

public final class PackedSwitchPayloadInstruction extends SwitchPayloadInstruction {

}
