/*
 * Gives Retrofit a CallAdapter for service methods declared to return CallFlow, wrapping each Call
 * in a CallFlow whose response type is the body type.
 */
package flow

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit service methods return CallFlow<Body>.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next factory for any other return type.
        if (getRawType(returnType) != CallFlow::class.java) return null
        check(returnType is ParameterizedType) { "CallFlow return type must be parameterized as CallFlow<Foo>" }
        // Takes the upper bound, so CallFlow<out Foo> also yields Foo as the body type.
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, CallFlow<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): CallFlow<Any> = CallFlow(call)
        }
    }
}
