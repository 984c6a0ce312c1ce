/*
 * Reads and writes String values by key in the SavedStateHandle passed to the constructor.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 *
 * ViewModel与SavedStateHandle联合托管数据
 */

public final class SavedStateViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;

    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        super();
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Returns null when the key is absent. If a non-String value is stored under the key, the cast
     * throws.
     */
    public final String getSavedValue(String key) {
        return (String) this.savedStateHandle.get(key);
    }

    public final void saveValue(String key, String value) {
        this.savedStateHandle.set(key, value);
    }
}
