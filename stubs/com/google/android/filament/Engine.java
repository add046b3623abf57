/* Stand-in for Filament (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package com.google.android.filament;

/** The rendering engine a scene view owns. */
public class Engine {
}
