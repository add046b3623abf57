/*
 * Abstract subclass of RegIndexInstruction that adds no members, so it only blocks direct
 * instantiation.
 */
package com.peltara.android.dex.vm;

public abstract class AbstractRegIndexInstruction extends RegIndexInstruction {

}
