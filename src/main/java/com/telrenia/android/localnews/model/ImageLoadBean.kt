/*
 * Records one image-load outcome with a mutable count, which isUpEventSame leaves out when
 * matching a new event's fields.
 */
package com.telrenia.android.localnews.model

data class ImageLoadBean(
    val pictureType:String,
    val loadTime:String,
    var count:Int = 0,
    val currentCity:String,
    val loadStatus:Boolean,
    val netType:String
){
    /**
     * Compares every field except count, so events differing only in loadStatus give false.
     */
    fun isUpEventSame(
        pictureType: String,
        loadTime: String,
        currentCity: String,
        loadStatus: Boolean,
        netType: String,
    ) : Boolean{
        return pictureType == this.pictureType && loadTime == this.loadTime && currentCity == this.currentCity && loadStatus == this.loadStatus && netType == this.netType
    }
}
