/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.node;

import java.util.ArrayList;
import java.util.List;

/** A node of the scene and its children. */
public class Node {
    private final List<Node> childNodes = new ArrayList<>();
    public void addChildNode(Node node) { childNodes.add(node); }
    public void removeChildNode(Node node) { childNodes.remove(node); }
    public List<Node> getChildNodes() { return childNodes; }
    /** Releases the node: it drops its children (this stand-in holds nothing else). */
    public void destroy() { childNodes.clear(); }
}
