package app.api;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an API call on the IO scheduler and hands its result or error to the callback (through
 * SuccessConsumer and ErrorConsumer).
 */
public final class ApiExecutor {
    private ApiExecutor() {}

    public static <T> void enqueue(Observable<T> call, ApiCallback callback) {
        final SuccessConsumer onSuccess = new SuccessConsumer(callback);
        final ErrorConsumer onError = new ErrorConsumer(callback);
        call.subscribeOn(Schedulers.io()).subscribe(onSuccess::accept, onError::accept);
    }
}
