/*
 * Retrofit calls get for each service method's return type, and only a parameterized Observable
 * gets an adapter. That adapter's responseType is the type argument, so the converter parses the
 * body into it. Each subscription clones the call, since a Call can run only once, and runs it on
 * the subscribing thread.
 */
package calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit services return Observable<T>: subscribing runs the call synchronously and emits
 * the body of a successful response; an unsuccessful response is an HttpException.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    private CallAdapterFactory() {}

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit ask the next factory; a raw Observable without a type
        // argument is declined as well.
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(final Call<Object> call) {
                return Observable.fromCallable(() -> {
                    Response<Object> response = call.clone().execute();
                    // A successful response with a null body, such as 204, is also an error,
                    // because fromCallable must not emit null.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        };
    }
}
