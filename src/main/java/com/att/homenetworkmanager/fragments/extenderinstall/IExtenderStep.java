/*
 * Contract for installation steps: each one supplies its display name.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

public interface IExtenderStep {
    String getName();
}
