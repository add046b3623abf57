/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.ar.scene;

/** Draws the detected planes; here only its visibility is kept. */
public class PlaneRenderer {
    private boolean visible = true;
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
