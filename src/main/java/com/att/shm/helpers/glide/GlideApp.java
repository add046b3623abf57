package com.att.shm.helpers.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry to the app's Glide API: a {@link GlideRequests} for a context, fragment or view. Its
 * requests start at once and live as long as the application.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new GlideRequests(Glide.get(app), STARTED, NO_DESCENDANTS, app);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return with(fragment.requireContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return with(view.getContext());
    }

    private static final Lifecycle STARTED = new Lifecycle() {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    };

    private static final RequestManagerTreeNode NO_DESCENDANTS = new RequestManagerTreeNode() {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    };
}
