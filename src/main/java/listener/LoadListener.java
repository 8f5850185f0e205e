package listener;

/**
 * The load listener a cache bean reports its load result, clicks and close to. The loader sets an
 * AdLoader.LoadCallback; a bean without one reports only its events.
 */
public interface LoadListener {
}
