package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * Both fields are nullable, so callers must handle either being absent.
 */
data class CryptRsp(
        @JsonName("sign_key")
        val sign_key: String?,
        @JsonName("encryp_buffer")
        val encryp_buffer: String?
) {
}
