package com.att.halox.plugin.core;

/** Runs the EAP-AKA exchange for a SIM. */
public interface EapProcessor {

    void process(EapAkaParameter eapAkaParameter);
}
