package com.callanor.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * The observers that a screen's bottom sheets add to its lifecycle. removeAll takes them off again
 * when the next sheet opens, so opening a sheet once more does not add a second set.
 */
public class SheetObservers {

    private final ArrayList<Runnable> removals = new ArrayList<>();

    public <T> void observe(LifecycleOwner owner, LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(owner, observer);
        removals.add(() -> liveData.removeObserver(observer));
    }

    public void removeAll() {
        for (Runnable removal : removals) {
            removal.run();
        }
        removals.clear();
    }
}
