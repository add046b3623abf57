package com.att.shm.fragments.arwificoverage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

import io.github.sceneview.ar.ARSceneView;

import kotlin.Unit;

import timber.log.Timber;

/**
 * AR fragment hosting a SceneView ARSceneView, with callbacks for
 * initialization, frame updates and taps.
 */
public class ArFragmentSHM extends Fragment {

    private static final String TAG = "ArFragmentSHM";

    private ARSceneView arSceneView;
    private OnARInitializedListener mListener;
    private OnFrameUpdateListener mFrameUpdateListener;
    private OnTapListener mTapListener;
    private boolean isInitialized = false;
    private boolean isPlaneRendererEnabled = true;
    private boolean isFrameLoopRunning = false;
    private Frame latestFrame;

    public interface OnARInitializedListener {
        void onInitialized();
    }

    public interface OnFrameUpdateListener {
        void onFrameUpdate(Frame frame);
    }

    public interface OnTapListener {
        void onTap(float x, float y, MotionEvent event);
    }

    public void setOnARInitializedListener(OnARInitializedListener listener) {
        this.mListener = listener;
    }

    public void setOnFrameUpdateListener(OnFrameUpdateListener listener) {
        this.mFrameUpdateListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        this.mTapListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built in code and fills its container; no layout file is used.
        arSceneView = new ARSceneView(requireContext());
        arSceneView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return arSceneView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because every step below needs arSceneView.
        initializeAR();
    }

    private void initializeAR() {
        if (arSceneView == null) {
            return;
        }

        // The session follows the view's lifecycle, so onResume and onPause need no session
        // calls of their own.
        arSceneView.setLifecycle(getViewLifecycleOwner().getLifecycle());
        arSceneView.setSessionConfiguration((session, config) -> {
            config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL);
            // Depth is requested only when the device reports support, so the configuration stays
            // valid on devices without depth.
            if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
                config.setDepthMode(Config.DepthMode.AUTOMATIC);
            }
            config.setFocusMode(Config.FocusMode.AUTO);
            config.setLightEstimationMode(Config.LightEstimationMode.ENVIRONMENTAL_HDR);
            config.setInstantPlacementMode(Config.InstantPlacementMode.LOCAL_Y_UP);
            // The callback is a Kotlin function and must return Unit.
            return Unit.INSTANCE;
        });

        arSceneView.setOnSessionUpdated((session, frame) -> {
            latestFrame = frame;
            return Unit.INSTANCE;
        });
        setPlaneRendererEnabled(isPlaneRendererEnabled);

        // Set up tap listener
        arSceneView.setOnTouchListener((v, event) -> {
            // Fires once per gesture, on release. x and y are in this view's pixel coordinates.
            if (mTapListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                mTapListener.onTap(x, y, event);
            }
            // Return true to consume the event and prevent ARSceneView's default handling
            return true;
        });

        // Set up frame update listener using a simple runnable that checks session
        startFrameUpdateChecker();

        // Set initialized flag after a short delay to allow session to be ready
        arSceneView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks every 500 ms until a session exists, then calls onInitialized once.
                if (arSceneView == null || isInitialized) {
                    return;
                }
                if (arSceneView.getSession() != null) {
                    isInitialized = true;
                    if (mListener != null) {
                        mListener.onInitialized();
                    }
                } else {
                    arSceneView.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    /**
     * The loop reposts itself only while the fragment is RESUMED. Once it stops, onResume
     * starts it again.
     */
    private void startFrameUpdateChecker() {
        if (isFrameLoopRunning) {
            return;
        }
        isFrameLoopRunning = true;
        // Use a simple runnable that checks frame updates
        arSceneView.post(new Runnable() {
            @Override
            public void run() {
                if (getLifecycle().getCurrentState().isAtLeast(
                        Lifecycle.State.RESUMED)) {
                    processFrameUpdate();
                    // 33 ms per tick gives about 1000 / 33 ≈ 30 frames per second.
                    arSceneView.postDelayed(this, 33); // ~30 FPS
                } else {
                    isFrameLoopRunning = false;
                }
            }
        });
    }

    private void processFrameUpdate() {
        if (arSceneView == null) {
            return;
        }
        Session session = arSceneView.getSession();
        if (session != null) {
            try {
                // Errors from the listener are logged and swallowed, so one bad frame does not stop
                // the loop.
                Frame frame = latestFrame;
                if (frame != null && mFrameUpdateListener != null) {
                    mFrameUpdateListener.onFrameUpdate(frame);
                }
            } catch (Exception e) {
                Timber.tag(TAG).e("Error processing frame: %s", e.getMessage());
            }
        }
    }

    /**
     * Get the ARSceneView instance
     */
    public ARSceneView getArSceneView() {
        return arSceneView;
    }

    /**
     * Get the AR session
     */
    public Session getSession() {
        if (arSceneView != null) {
            return arSceneView.getSession();
        }
        return null;
    }

    /**
     * Get the current AR frame
     */
    public Frame getArFrame() {
        // The frame of the scene view's last session update, so no update runs out of band.
        // Null until the first update, and after the view is destroyed.
        return latestFrame;
    }

    /**
     * Check if AR is initialized and ready
     */
    public boolean isInitialized() {
        // All three must hold. The flag alone goes stale once the view or session is gone.
        return isInitialized && arSceneView != null && arSceneView.getSession() != null;
    }

    /**
     * Enable or disable plane renderer.
     * Stores the preference and applies it to the scene view's plane renderer.
     */
    public void setPlaneRendererEnabled(boolean enabled) {
        // The preference is stored even when there is no view.
        isPlaneRendererEnabled = enabled;
        if (arSceneView != null) {
            try {
                arSceneView.getPlaneRenderer().setVisible(enabled);
                Timber.tag(TAG).d("Plane renderer set to: %s", enabled);
            } catch (Exception e) {
                Timber.tag(TAG).w("getPlaneRenderer().setVisible() failed: %s", e.getMessage());
                tryAlternativePlaneRendererControl(enabled);
            }
        }
    }
    
    /**
     * Does nothing when enabled is true.
     */
    private void tryAlternativePlaneRendererControl(boolean enabled) {
        // Only reads the session config and logs the attempt
        if (!enabled) {
            try {
                Session session = arSceneView.getSession();
                if (session != null) {
                    session.getConfig();
                    Timber.tag(TAG).d("Alternative plane renderer control attempted");
                }
            } catch (Exception e) {
                Timber.tag(TAG).e("Alternative plane control also failed: %s", e.getMessage());
            }
        }
    }

    /**
     * Check if plane renderer is enabled
     */
    public boolean isPlaneRendererEnabled() {
        return isPlaneRendererEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session will resume automatically via lifecycle
        if (arSceneView != null) {
            startFrameUpdateChecker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session will pause automatically via lifecycle
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending callbacks check for a null view or a non-RESUMED state before using it.
        arSceneView = null;
        latestFrame = null;
        isInitialized = false;
    }

}
