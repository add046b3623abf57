/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.node;

import com.google.android.filament.gltfio.FilamentInstance;

/** A node that shows a model instance. */
public class ModelNode extends Node {
    private final FilamentInstance modelInstance;
    private boolean shadowCaster, shadowReceiver;
    public ModelNode(FilamentInstance modelInstance, boolean autoAnimate, Float scaleToUnits, Object centerOrigin) { this.modelInstance = modelInstance; }
    public FilamentInstance getModelInstance() { return modelInstance; }
    public void setShadowCaster(boolean caster) { shadowCaster = caster; }
    public void setShadowReceiver(boolean receiver) { shadowReceiver = receiver; }
}
