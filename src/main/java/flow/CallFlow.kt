package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * The call type of most ApiService endpoints: a cold Flow of the response body. Each collection
 * sends the request once (on a fresh copy of the call) and emits the body; a non-2xx status throws
 * HttpException, a missing body throws. Made by FlowCallAdapterFactory.
 */
class CallFlow<T : Any>(private val call: Call<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val response = call.clone().awaitResponse()
        if (!response.isSuccessful) throw HttpException(response)
        collector.emit(response.body() ?: throw NullPointerException("response body is null"))
    }
}
