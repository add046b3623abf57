/*
 * Checked exception that carries only a caller-supplied detail message.
 */
package com.peltara.loader;

public final class LoaderException extends Exception
{
    public LoaderException(String detailMessage)
    {
        super(detailMessage);
    }

}
