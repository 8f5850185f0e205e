/*
 * Holds the app-update details the server returns, mapped from JSON by Gson's field names and
 * passed between Android components as a Parcelable. The class decides whether an update prompt
 * should appear by combining the force flag with a list of ignored versions kept in MMKV storage.
 * That list is rebuilt from storage on each check. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.share.ShareHelper
import com.tencent.mmkv.MMKV
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 同じバージョンが無視済みとして保存されている場合、
 * 非強制更新バージョンでは通知を表示しない
 */
data class UpdateVersion(
    @SerializedName("remind_type")
    val reminderType: Int,
    @SerializedName("force_update")
    val forceUpdate: Int,
    @SerializedName("update_method")
    val updateMethod: Int,
    @SerializedName("download_url")
    val downloadUrl: String = "",
    @SerializedName("redirect_url")
    val directUrl: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("client_version")
    val version: String
) : Parcelable {

    /**
     * Every number is 0 and every string is empty, so notForce() is true for a default instance.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "")

    /**
     * Reads the fields in the same order writeToParcel writes them. A null string read back
     * becomes "" so the non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Only 0 counts as not forced. Any other value, such as 2, counts as forced here, while
     * isFullForce() matches 1 alone.
     */
    fun notForce(): Boolean = forceUpdate == 0

    fun isNonForceAndIgnore(): Boolean = notForce() && isVersionIgnore()

    /**
     * Example: forceUpdate=0 and version "1.2" is in the ignored list, so this returns false. With
     * forceUpdate=1 it returns true whatever the list holds.
     */
    fun showNotice(): Boolean = !notForce() || !isVersionIgnore()

    fun getEventType(): String = forceUpdate.toString()

    /**
     * An updateMethod of 1 maps to "0", and every other value maps to "1".
     */
    fun getEventStyle(): String = if (updateMethod == 1) "0" else "1"

    fun isFullForce(): Boolean = forceUpdate == 1

    /**
     * Builds keys ignore_version0 up to ignore_version(n-1), where n is the value stored under
     * ignore_version_array_index, and parses each stored value as a JSON string. If reading n
     * fails, n stays 0 and the result is false. Empty entries are skipped.
     */
    private fun isVersionIgnore(): Boolean {
        val versions = ArrayList<String>()
        try {
            var arrayIndex = 0
            try {
                arrayIndex = MMKV.l()
                    .f("ignore_version_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in 0 until arrayIndex) {
                var versionJson: String? = ""
                val key = "ignore_version$i"
                try {
                    versionJson = MMKV.l().j(key)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(versionJson)) {
                    versions.add(
                        ShareHelper.getGson()
                            .fromJson(versionJson, object : TypeToken<String>() {}.type)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is an exact string match, so "1.2" does not match "1.2.0".
        return versions.contains(version)
    }

    override fun toString(): String {
        return "UpdateVersion(reminderType=$reminderType, " +
                "forceUpdate=$forceUpdate, " +
                "updateMethod=$updateMethod, " +
                "downloadUrl=$downloadUrl, " +
                "directUrl=$directUrl, " +
                "title=$title, " +
                "content=$content, " +
                "version=$version)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(reminderType)
            writeInt(forceUpdate)
            writeInt(updateMethod)
            writeString(downloadUrl)
            writeString(directUrl)
            writeString(title)
            writeString(content)
            writeString(version)
        }
    }

    override fun describeContents(): Int = 0


    /**
     * Android looks up the Parcelable creator through the static field named CREATOR, and the
     * companion object's name supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(parcel: Parcel): UpdateVersion = UpdateVersion(parcel)

        override fun newArray(size: Int): Array<UpdateVersion?> = arrayOfNulls(size)
    }
}
