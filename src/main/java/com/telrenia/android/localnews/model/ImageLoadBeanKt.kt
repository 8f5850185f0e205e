/*
 * Defines the cover and detail picture type labels as string constants.
 */
@file:JvmName("ImageLoadBeanKt")

package com.telrenia.android.localnews.model

const val PICTURE_TYPE_COVER = "CoverPicture"

const val PICTURE_TYPE_DETAIL = "DetailsPicture"
