package app.httplog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each HTTP exchange through its Logger. level 0 logs nothing; 1 and up log the request line
 * and the response code with its time; 3 and up add the headers; 4 adds the bodies (the response
 * body is peeked, so the caller still reads it whole).
 */
public final class LoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    public int level;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level <= 0) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level >= 3) {
            logger.log(request.headers().toString());
        }
        if (level >= 4 && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level >= 3) {
            logger.log(response.headers().toString());
        }
        if (level >= 4) {
            ResponseBody peeked = response.peekBody(Long.MAX_VALUE);
            logger.log(peeked.string());
        }
        return response;
    }
}
