package com.telrenia.android.localnews.model.ext

/**
 * The four values FourMediatorLiveData combines, each null until its source has emitted.
 */
data class SplashCondition<F, S, T, B>(val first: F?, val second: S?, val third: T?, val fourth: B?)
