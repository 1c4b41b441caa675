package core.sdk.network.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One API call: P its parameters, R what the call emits (a retrofit2.Response) and T the parsed
 * body. start runs it off the main thread and hands the result to a SimpleObserver on it.
 */
public abstract class BaseNetwork<P, R, T> {
    /**
     * The server's address; MyApplication sets it from the api_base_url setting.
     */
    public static String baseUrl;

    /**
     * Shared by every SimpleObserver of this call; holds the last body, or null when the emission
     * was not a Response.
     */
    private T responseObject;

    public static <S> S createService(Class<S> service) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }

    /**
     * Runs a call off the main thread and hands its result or error to the main thread.
     */
    public static <X> Disposable call(Observable<X> observable, Consumer<X> onNext, Consumer<Throwable> onError) {
        // The work runs on the io pool and the callbacks on the main thread, so onNext may touch
        // views.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    protected abstract Observable<R> createObservable();

    @SuppressWarnings("unchecked")
    public Disposable start(SimpleObserver observer) {
        return call(createObservable(), r -> {
            // Set before onNext, so the observer can read the body through getResponseObject.
            responseObject = r instanceof retrofit2.Response ? (T) ((retrofit2.Response<?>) r).body() : null;
            observer.onNext(r);
        }, observer::onError);
    }

    /**
     * An inner class, so it reads responseObject of the call that made it.
     */
    public abstract class SimpleObserver {
        public abstract void onNext(R response);

        public abstract void onError(Throwable e);

        public T getResponseObject() {
            return responseObject;
        }
    }
}
