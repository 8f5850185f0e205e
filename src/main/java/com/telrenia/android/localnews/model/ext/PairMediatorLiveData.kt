package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits a Pair whenever either source changes. The side that has not emitted yet is null.
 */
class PairMediatorLiveData<F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<Pair<F?, S?>>() {

    init {
        addSource(firstLiveData) {
            value = Pair(it, secondLiveData.value)
        }
        addSource(secondLiveData) {
            value = Pair(firstLiveData.value, it)
        }
    }
}
