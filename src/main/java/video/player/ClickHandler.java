/*
 * Resolves the URL for a video click and hands it to the LinkHandler for background handling. The
 * caller's clickUri wins when non-empty, otherwise the clickThrough URI from VideoClicks is used.
 * The success and failure callbacks are wrapped in helper runnables that also receive this
 * handler.
 */
package video.player;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lambda.LoaderRunnable;
import com.applovin.exoplayer2.b.d0_2;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles a click on a video ad once per video ad.
 * Once {@link ClickHandler#handleClick} has started a redirection,
 * further clicks are ignored.
 * Either {@link ClickHandler#handleClick}'s clickUri argument
 * or the clickThrough URI will be used for the redirection.
 */
public final class ClickHandler {

    @NonNull
    public final LinkHandler linkHandler;
    @NonNull
    public final Logger logger;

    /**
     * Starts false and is set true just before the first redirect is started; nothing in this
     * class resets it, so each instance redirects at most once.
     */
    @NonNull
    public final AtomicReference<Boolean> clicked = new AtomicReference<>(false);

    @Nullable
    public final VideoClicks videoClicks;

    public ClickHandler(@NonNull Logger logger,
                        @NonNull LinkHandler linkHandler,
                        @Nullable VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    public void handleClick(@Nullable final String clickUri,
                            @NonNull final Runnable onSuccess,
                            @Nullable final Runnable onFailure) {
        String uri = clickUri;

        // TextUtils.isEmpty treats null and zero-length alike. Every link of the videoClicks chain
        // may be null, and any null link yields a null uri.
        if (TextUtils.isEmpty(clickUri)) {
            uri = videoClicks == null ? null : videoClicks.clickThrough == null ? null : videoClicks.clickThrough.uri;
        }
        // When no URL is found, only an error is logged; neither onSuccess nor onFailure runs.
        if (TextUtils.isEmpty(uri)) {
            logger.error(LogDomain.VAST, "Cannot handle click due to a missing URL");
            return;
        }

        if(uri != null){
            // A later call after the flag is set returns silently, without running either
            // callback.
            if (!this.clicked.get()) {
                this.clicked.set(true);
                // The flag is already true while the link handler works, so clicks during a slow
                // background resolution are dropped as well; onFailure may be null and is passed
                // on as given.
                this.linkHandler.handleUrlOnBackGround(uri, new d0_2(this, onSuccess, 6),
                        new LoaderRunnable(this, onFailure, uri, 2));
            }
        }else{
            onSuccess.run();
        }

    }
}
