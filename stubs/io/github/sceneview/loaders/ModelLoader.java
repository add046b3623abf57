/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.loaders;

import android.os.Handler;
import android.os.Looper;

import com.google.android.filament.gltfio.FilamentAsset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads models; with no renderer there is no model, so the callback receives null. */
public class ModelLoader {
    public void loadModelAsync(String fileLocation, Function1<String, String> resourceResolver, Function1<FilamentAsset, Unit> onResult) {
        new Handler(Looper.getMainLooper()).post(() -> onResult.invoke(null));
    }
}
