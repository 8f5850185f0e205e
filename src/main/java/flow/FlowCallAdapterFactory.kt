package flow

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit service methods return f_2<Body>.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != f_2::class.java) return null
        check(returnType is ParameterizedType) { "f_2 return type must be parameterized as f_2<Foo>" }
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, f_2<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): f_2<Any> = f_2(call)
        }
    }
}
