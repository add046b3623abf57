/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.ar.node;

import com.google.android.filament.Engine;
import com.google.ar.core.Anchor;

import io.github.sceneview.node.Node;

/** A node fixed to an ARCore anchor. */
public class AnchorNode extends Node {
    private final Anchor anchor;
    public AnchorNode(Engine engine, Anchor anchor, Object onTrackingStateChanged, Object onAnchorChanged, Object onUpdated, Object builder) { this.anchor = anchor; }
    public Anchor getAnchor() { return anchor; }
}
