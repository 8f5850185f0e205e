/*
 * Holds two City values, city1 and city2, with no behaviour of their own.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

class LocationChooseEvent(val city1: City, val city2: City)
