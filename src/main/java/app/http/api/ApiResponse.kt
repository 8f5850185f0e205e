package app.http.api

/**
 * The envelope every backend answer comes in (BaseResponse): a result code, a message and the
 * payload. Only isCodeOk() answers count as success.
 */
interface ApiResponse<T> {
    fun code(): Int

    fun data(): T

    fun isCodeOk(): Boolean

    fun msg(): String?
}
