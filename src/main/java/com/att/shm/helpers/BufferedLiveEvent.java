package com.att.shm.helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayDeque;

/**
 * A live data for events: values set while no observer is active are kept in order and handed to
 * the next observer that comes, so no event is lost before the screen that handles it exists.
 */
public class BufferedLiveEvent<T> extends MutableLiveData<T> {

    private final ArrayDeque<T> pending = new ArrayDeque<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postValue(T value) {
        mainHandler.post(() -> setValue(value));
    }

    @Override
    public void setValue(T value) {
        if (hasActiveObservers()) {
            super.setValue(value);
        } else {
            pending.add(value);
        }
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
        while (!pending.isEmpty()) {
            super.setValue(pending.poll());
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        while (!pending.isEmpty()) {
            super.setValue(pending.poll());
        }
    }
}
