/*
 * Merges four LiveData sources into one SplashCondition and re-emits it whenever any source
 * changes. Each source's callback builds a new condition from its own fresh value plus the current
 * values of the other three. A source that has not emitted yet contributes null.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FourMediatorLiveData<F, S, T, B>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
    fourthLiveData: LiveData<B>
) : MediatorLiveData<SplashCondition<F, S, T, B>>() {

    /**
     * Each callback replaces the whole value. If only the second source has emitted "x", the first
     * emission is SplashCondition(null, "x", null, null).
     */
    init {
        addSource(firstLiveData) {
            value = SplashCondition(it, secondLiveData.value, thirdLiveData.value, fourthLiveData.value)
        }
        addSource(secondLiveData) {
            value = SplashCondition(firstLiveData.value, it, thirdLiveData.value, fourthLiveData.value)
        }
        addSource(thirdLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, it, fourthLiveData.value)
        }
        addSource(fourthLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, thirdLiveData.value, it)
        }
    }
}
