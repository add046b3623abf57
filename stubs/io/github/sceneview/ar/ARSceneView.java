/* Stand-in for SceneView (a 3D renderer no registry serves here): a plain stand-in that lets the app run; it renders nothing. */
package io.github.sceneview.ar;

import android.content.Context;
import android.view.SurfaceView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.Engine;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

import io.github.sceneview.ar.scene.PlaneRenderer;
import io.github.sceneview.loaders.ModelLoader;
import io.github.sceneview.node.Node;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The AR view: it opens an ARCore session when its lifecycle resumes (configured by the session
 * configuration) and closes it when destroyed. Where ARCore can't run, it has no session.
 */
public class ARSceneView extends SurfaceView {
    private final Engine engine = new Engine();
    private final ModelLoader modelLoader = new ModelLoader();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final List<Node> childNodes = new ArrayList<>();
    private Function2<Session, Config, Unit> sessionConfiguration;
    private Function2<Session, Frame, Unit> onSessionUpdated;
    private Session session;

    public ARSceneView(Context context) { super(context); }

    public Engine getEngine() { return engine; }
    public ModelLoader getModelLoader() { return modelLoader; }
    public PlaneRenderer getPlaneRenderer() { return planeRenderer; }
    public Session getSession() { return session; }
    public void addChildNode(Node node) { childNodes.add(node); }
    public void removeChildNode(Node node) { childNodes.remove(node); }
    public void setSessionConfiguration(Function2<Session, Config, Unit> configuration) { sessionConfiguration = configuration; }
    /** Kept for the render loop, which this stand-in doesn't run. */
    public void setOnSessionUpdated(Function2<Session, Frame, Unit> listener) { onSessionUpdated = listener; }

    public void setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                if (session != null) return;
                try {
                    Session s = new Session(getContext());
                    Config config = new Config(s);
                    if (sessionConfiguration != null) sessionConfiguration.invoke(s, config);
                    s.configure(config);
                    s.resume();
                    session = s;
                } catch (Exception | UnsatisfiedLinkError e) {
                    session = null;
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (session != null) session.close();
                session = null;
            }
        });
    }
}
