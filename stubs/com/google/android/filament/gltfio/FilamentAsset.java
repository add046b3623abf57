/* Stand-in for Filament (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package com.google.android.filament.gltfio;

/** A loaded model and its instance. */
public class FilamentAsset {
    private final FilamentInstance instance = new FilamentInstance();
    public FilamentInstance getInstance() { return instance; }
}
