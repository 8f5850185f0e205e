package app.lambda;

/**
 * The transaction owner the ArchFunction callbacks of this package drive: PermissionResultListener
 * begins its transaction and MultiCallback ends it. Callback is what a StatementHolder dispatches.
 */
public interface NewsNavigator {

    void internalBegin();

    void internalEnd();

    interface Callback {
        void dispatch();
    }
}
