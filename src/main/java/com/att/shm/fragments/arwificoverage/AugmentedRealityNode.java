/*
 * Places one colored dot in an AR scene for a signal reading. The constructor gives the node an id
 * from a static counter and picks a color resource from the reading's strength category. It then
 * adds an AnchorNode for the given anchor and starts an asynchronous load of the dot model that
 * matches that color. When loading finishes, the model node is put under the anchor node.
 * Selecting the node sends its reading to the tap callback, detach releases the anchor and both
 * scene nodes, and equality and hashing use only the id.
 */
package com.att.shm.fragments.arwificoverage;

import android.app.Activity;

import com.att.shm.R;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IAugmentedRealityDotsTappedCallback;
import com.google.android.filament.Engine;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.FilamentInstance;
import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;

import io.github.sceneview.ar.ARSceneView;
import io.github.sceneview.ar.node.AnchorNode;
import io.github.sceneview.loaders.ModelLoader;
import io.github.sceneview.node.ModelNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Represents a single augmented reality dot in the AR scene,
 * attached to an anchor in the ARSceneView.
 */
public class AugmentedRealityNode {
    private static final String TAG = "AugmentedRealityNode";

    private ARSceneView arSceneView;
    private AnchorNode anchorNode;
    private Activity mActivity;
    private ModelNode modelNode;
    private AugmentedRealityDataObject augmentedRealityDataObject;
    private IAugmentedRealityDotsTappedCallback iAugmentedRealityDotsTappedCallback;
    private int colorResId;
    private boolean isSelected = false;
    private Pose position;
    private Anchor anchor;  // Store Anchor reference to detach it
    private String nodeId; // Unique identifier for this node

    // Use a counter for unique node IDs
    private static int nodeCounter = 0;

    public AugmentedRealityNode(ARSceneView arSceneView, Activity mActivity,
                                AugmentedRealityDataObject augmentedRealityDataObject,
                                Pose pose, Anchor anchor,
                                IAugmentedRealityDotsTappedCallback iAugmentedRealityDotsTappedCallback) {
        this.arSceneView = arSceneView;
        this.mActivity = mActivity;
        this.augmentedRealityDataObject = augmentedRealityDataObject;
        this.iAugmentedRealityDotsTappedCallback = iAugmentedRealityDotsTappedCallback;
        this.position = pose;
        this.anchor = anchor;
        // The first node built gets node_1, the next node_2, and so on; the static counter is
        // never reset. The color must be set before create3DNode, because the model file is chosen
        // from colorResId.
        this.nodeId = "node_" + (++nodeCounter); // Generate unique ID

        // Update color based on signal strength
        updateColor();

        // Create and attach the 3D dot model
        create3DNode();

        Timber.tag(TAG).d("Created AugmentedRealityNode: %s", nodeId);
    }

    /**
     * Create the 3D dot node using the passed anchor
     */
    private void create3DNode() {
        // Without a scene view or anchor, no scene node is made and anchorNode and modelNode stay
        // null; isTracking then returns false and detach only logs.
        if (arSceneView == null || anchor == null) {
            Timber.tag(TAG).e("Cannot create 3D node: arSceneView or anchor is null");
            return;
        }

        try {
            Engine engine = arSceneView.getEngine();

            // Use the anchor passed from callback
            anchorNode = new AnchorNode(engine, anchor, null, null, null, null);
            // The anchor node joins the scene at once, before the model loads, so detach can find
            // an anchor node that has no model child.
            arSceneView.addChildNode(anchorNode);

            // Load the 3D model
            String modelPath = getModelPathForColor();
            // Returns before loading completes, so the dot shows up only when the result callback
            // below runs.
            loadModelAndCreateNode(modelPath);
            Timber.tag(TAG).d("AnchorNode created for node %s", nodeId);
        } catch (Exception e) {
            Timber.tag(TAG).e("Error creating 3D node: %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Load the 3D model from assets and create the node
     */
    private void loadModelAndCreateNode(String modelPath) {
        try {
            ModelLoader modelLoader = arSceneView.getModelLoader();
            // With no loader, the anchor node stays in the scene with no model under it.
            if (modelLoader == null) {
                Timber.tag(TAG).e("ModelLoader is null");
                return;
            }

            Timber.tag(TAG).d("Loading model: %s for node %s", modelPath, nodeId);

            // Load the model asynchronously
            modelLoader.loadModelAsync(
                    modelPath,
                    new Function1<String, String>() {
                        @Override
                        public String invoke(String s) {
                            // Passes each resource name through unchanged.
                            return s;
                        }
                    },
                    new Function1<FilamentAsset, Unit>() {
                        @Override
                        public Unit invoke(FilamentAsset filamentAsset) {
                            // A null asset or instance is only logged, and no model node is made.
                            if (filamentAsset != null) {
                                Timber.tag(TAG).d("Model loaded successfully for node %s", nodeId);
                                // Get FilamentInstance from FilamentAsset
                                FilamentInstance filamentInstance = filamentAsset.getInstance();
                                if (filamentInstance != null) {
                                    // On success, create and add the node
                                    createModelNodeFromInstance(filamentInstance);
                                } else {
                                    Timber.tag(TAG).e("FilamentInstance is null for %s", nodeId);
                                }
                            } else {
                                Timber.tag(TAG).e("Model load returned null FilamentAsset for %s", nodeId);
                            }
                            return Unit.INSTANCE;
                        }
                    }
            );

        } catch (Exception e) {
            Timber.tag(TAG).e("Error loading model: %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Create ModelNode from FilamentInstance
     */
    private void createModelNodeFromInstance(FilamentInstance filamentInstance) {
        try {
            Timber.tag(TAG).d("Creating ModelNode for %s", nodeId);

            modelNode = new ModelNode(filamentInstance, true, null, null);
            // Disable shadows for all AR dots
            modelNode.setShadowCaster(false);
            modelNode.setShadowReceiver(false);
            // Add to anchor node
            if (anchorNode != null) {
                anchorNode.addChildNode(modelNode);
                Timber.tag(TAG).d("ModelNode added to AnchorNode for %s", nodeId);
            } else {
                Timber.tag(TAG).e("AnchorNode is null, cannot add ModelNode for %s", nodeId);
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("Error creating ModelNode: %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Get the model path based on color
     */
    private String getModelPathForColor() {
        // Covers the three colors updateColor picks from strength; colorGray300 and any other
        // value fall through to the gray model.
        if (colorResId == R.color.colorGreen) {
            return "models/dot_green.glb";
        } else if (colorResId == R.color.colorAlwaysOrange600) {
            return "models/dot_orange.glb";
        } else if (colorResId == R.color.colorRed) {
            return "models/dot_red.glb";
        } else {
            return "models/dot_gray.glb";
        }
    }

    /**
     * Update color based on signal strength
     */
    private void updateColor() {
        if (augmentedRealityDataObject == null) {
            colorResId = R.color.colorGray300;
            return;
        }

        // The dBm goes in as a decimal string, for example -55 becomes "-55". The result is
        // compared to Strong, Fair and Weak ignoring case, and any other result gives gray.
        String strength = Utility.Companion.getInstance().computeStrength(
                String.valueOf(augmentedRealityDataObject.getSignalStrengthInDBM()));

        if ("Strong".equalsIgnoreCase(strength)) {
            colorResId = R.color.colorGreen;
        } else if ("Fair".equalsIgnoreCase(strength)) {
            colorResId = R.color.colorAlwaysOrange600;
        } else if ("Weak".equalsIgnoreCase(strength)) {
            colorResId = R.color.colorRed;
        } else {
            colorResId = R.color.colorGray300;
        }
    }

    public AugmentedRealityDataObject getAugmentedRealityDataObject() {
        return augmentedRealityDataObject;
    }

    public void setAugmentedRealityDataObject(AugmentedRealityDataObject dataObject) {
        this.augmentedRealityDataObject = dataObject;
        // Only colorResId is recomputed; no new model is loaded, so a dot already in the scene
        // keeps its old model.
        updateColor();
    }

    public Pose getPosition() {
        return position;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
        // Only selecting sends the reading to the callback; deselecting just clears the flag.
        if (selected && iAugmentedRealityDotsTappedCallback != null) {
            iAugmentedRealityDotsTappedCallback.updateInfoPanelValues(augmentedRealityDataObject);
        }
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getColorValue() {
        if (mActivity != null) {
            try {
                // Returns the resolved resource color. If there is no activity or resolution
                // throws, it returns a fixed opaque ARGB value instead, for example 0xFF00FF00 for
                // green.
                return Utility.Companion.getInstance().getColorWrapper(mActivity, colorResId);
            } catch (Exception e) {
                // Fall back to hex values if color resource not found
            }
        }

        // Fallback to hex colors
        if (colorResId == R.color.colorGreen) {
            return 0xFF00FF00;
        } else if (colorResId == R.color.colorAlwaysOrange600) {
            return 0xFFFF9800;
        } else if (colorResId == R.color.colorRed) {
            return 0xFFFF0000;
        } else {
            return 0xFF888888;
        }
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Set the callback for tap events
     */
    public void setOnTapListener(IAugmentedRealityDotsTappedCallback listener) {
        this.iAugmentedRealityDotsTappedCallback = listener;
    }

    /**
     * Detach the anchor and release scene references
     */
    public void detach() {
        try {
            // Detach the anchor first to stop tracking
            if (anchor != null) {
                try {
                    // A STOPPED anchor is not detached again. A detach that throws is logged, and
                    // the reference is still cleared below.
                    if (anchor.getTrackingState() != TrackingState.STOPPED) {
                        anchor.detach();
                    }
                } catch (Exception e) {
                    // Anchor may already be detached or in invalid state
                    Timber.tag(TAG).w("Error detaching anchor (may already be detached): %s", e.getMessage());
                }
                // With this cleared, isTracking returns false and a second detach skips this
                // block.
                anchor = null;
            }

            // Remove the nodes from the scene and release their resources
            if (modelNode != null) {
                // Each node is removed from its parent before it is destroyed, the model node
                // first and then the anchor node.
                if (anchorNode != null) {
                    anchorNode.removeChildNode(modelNode);
                }
                modelNode.destroy();
            }
            if (anchorNode != null) {
                if (arSceneView != null) {
                    arSceneView.removeChildNode(anchorNode);
                }
                anchorNode.destroy();
            }

            // Set references to null to allow garbage collection
            modelNode = null;
            anchorNode = null;
            // After this, another call to detach finds every reference null and only logs.
            arSceneView = null;

            Timber.tag(TAG).d("Node %s detached", nodeId);
        } catch (Exception e) {
            Timber.tag(TAG).e("Error in detach: %s", e.getMessage());
        }
    }

    /**
     * Check if the node is still tracking
     */
    public boolean isTracking() {
        // Returns false once detached, and also while the anchor is PAUSED or STOPPED.
        return anchor != null && anchor.getTrackingState() == TrackingState.TRACKING;
    }

    public AnchorNode getAnchorNode() {
        return anchorNode;
    }

    public ModelNode getModelNode() {
        return modelNode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AugmentedRealityNode that = (AugmentedRealityNode) o;
        // Two nodes with the same reading and pose are still unequal unless their ids match, and
        // hashCode uses the same id, so sets and maps treat each built node as distinct.
        return nodeId.equals(that.nodeId);
    }

    @Override
    public int hashCode() {
        return nodeId.hashCode();
    }
}
