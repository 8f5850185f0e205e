package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import util.CommentResult

/**
 * Emits a CommentResult whenever either source changes. The side that has not emitted yet is null.
 */
class PairMediatorLiveData<F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<CommentResult<F, S>>() {

    init {
        addSource(firstLiveData) {
            value = CommentResult(it, secondLiveData.value)
        }
        addSource(secondLiveData) {
            value = CommentResult(firstLiveData.value, it)
        }
    }
}
