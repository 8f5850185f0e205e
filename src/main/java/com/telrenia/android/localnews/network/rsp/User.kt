/*
 * Holds a user profile mapped from JSON by Gson. Its derived properties split the comma-separated
 * location strings into a city part and a state part, using city_show for display text and city
 * for the ASCII form. Several counters and country fields are vars, so they can be updated in
 * place after parsing.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class User(
    val id: Long,
    @SerializedName("account_type")
    val accountType: Int,
    val city: String = "",
    @SerializedName("city_show")
    val cityShow: String = "",
    val lat: String = "0",
    val lon: String = "0",
    @SerializedName("preference_list")
    var preferenceCategories: ArrayList<Int>?,
    /**
     * フォロー数
     */
    @SerializedName("follow_count")
    var followCount: Int,
    /**
     * ユーザー登録時間
     */
    @SerializedName("join_time")
    val joinTime: Long,
    /**
     * ユーザーの最終時刻
     */
    @SerializedName("last_time")
    val lastTime: Long,
    /**
     * 新規ユーザーのマーク
     * 1 は新規ユーザー
     */
    @SerializedName("is_new_user")
    val isNewUser: Int,
    /**
     * 収集・カウント
     */
    @SerializedName("collection_count")
    var favorCount: Int,
    @SerializedName("join_country")
    var joinCountry: String = "",
    @SerializedName("last_country")
    var lastCountry: String = "",
    /**
     * User Update Token
     */
    @SerializedName("update_token")
    var updateToken: Int = 0
) {
    /**
     * Only the value 1 marks a new user, and any other number gives false.
     */
    val isNew: Boolean
        get() = isNewUser == 1

    /**
     * Takes the text before the first comma, so "Austin,Texas" gives "Austin". A leading comma, as
     * in ",Texas", gives "".
     */
    val cityName: String
        get() {
            return if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                cityShow.split(",").let {
                    if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        cityShow
                    }
                }
            } else {
                cityShow
            }
        }

    /**
     * Applies the same first-segment rule as cityName, but to the city field instead of cityShow.
     */
    val cityNameAscii: String
        get() {
            return if (city.isNotEmpty() && city.contains(",")) {
                city.split(",").let {
                    if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        city
                    }
                }
            } else {
                city
            }
        }

    /**
     * Takes the second comma segment with no trimming, so "Austin, Texas" gives " Texas" and
     * "A,B,C" gives "B". Text without a comma gives "".
     */
    val stateName: String
        get() {
            return if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                cityShow.split(",").let {
                    if (it.size > 1) {
                        it[1]
                    } else {
                        ""
                    }
                }
            } else {
                ""
            }
        }

    /**
     * Applies the same second-segment rule as stateName, but to the city field.
     */
    val stateNameAscii: String
        get() {
            return if (city.isNotEmpty() && city.contains(",")) {
                city.split(",").let {
                    if (it.size > 1) {
                        it[1]
                    } else {
                        ""
                    }
                }
            } else {
                ""
            }
        }

    /**
     * joinCountry, lastCountry and updateToken are not passed here, so they take their declared
     * defaults of "", "" and 0.
     */
    constructor() : this(
        id = 0L,
        accountType = 0,
        city = "",
        cityShow = "",
        lat = "0",
        lon = "0",
        preferenceCategories = null,
        followCount = 0,
        joinTime = 0,
        lastTime = 0L,
        isNewUser = 0,
        favorCount = 0
    )

    /**
     * The output leaves out cityShow, lat, lon, the country fields and updateToken, and it
     * contains line breaks.
     */
    override fun toString(): String {
        return "User(id=$id, " +
                "accountType=$accountType, " +
                "followCount=$followCount, " +
                "favorCount=$favorCount, " +
                "city='$city',\n " +
                "preferenceCategories=$preferenceCategories, " +
                "joinTime=$joinTime, " +
                "lastTime=$lastTime, " +
                "\nisNewUser=$isNewUser)"
    }
}
