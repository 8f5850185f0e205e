package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import state.ProgressInfo

/**
 * Combines three LiveData: whenever one of them changes, it holds a ProgressInfo with the current
 * value of each, so one observer sees all three.
 */
class TripleMediatorLiveData<A, B, C>(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>
) : MediatorLiveData<ProgressInfo<A, B, C>>() {
    init {
        addSource(first) { value = ProgressInfo(first.value, second.value, third.value) }
        addSource(second) { value = ProgressInfo(first.value, second.value, third.value) }
        addSource(third) { value = ProgressInfo(first.value, second.value, third.value) }
    }
}
