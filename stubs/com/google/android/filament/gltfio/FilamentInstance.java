/* Stand-in for Filament (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package com.google.android.filament.gltfio;

/** One instance of a loaded model. */
public class FilamentInstance {
}
