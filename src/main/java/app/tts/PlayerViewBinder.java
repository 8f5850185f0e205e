package app.tts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.model.News;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Paints the TTS player controls inside a holder view from two flags fixed at construction.
 * playing picks the container background and the play or stop icons with their tint. animating
 * picks the stop button's loading image and whether the cover spins. Nothing happens unless
 * TTSPushReceiver has a current news item, and each view found by id is skipped when absent.
 */
public final class PlayerViewBinder {
    public final boolean animating;
    public final boolean playing;

    public PlayerViewBinder(boolean playing, boolean animating) {
        this.playing = playing;
        this.animating = animating;
    }

    public final void bind(View holder) {
        TTSPushReceiver.Companion companion = TTSPushReceiver.Companion;
        News n = TTSPushReceiver.currentNews;
        // With no current news, bind does nothing and every view keeps its previous look.
        if (n != null) {
            View container = (LinearLayoutCompat) holder.findViewById(R.id.rl_play_buttons);
            if (container != null) {
                if (this.playing) {
                    container.setBackgroundResource(R.drawable.bg_news_player_article_bg2);
                } else {
                    container.setBackgroundResource(R.drawable.bg_news_player_article_bg);
                }
            }
            ImageView btnPlay = (ImageView) holder.findViewById(R.id.btn_play);
            if (btnPlay != null) {
                // playing shows a pause icon tinted black; otherwise a play icon tinted white.
                // Colors come from the application context, not from the holder.
                if (this.playing) {
                    btnPlay.setBackgroundResource(R.drawable.icon_pause);
                    Context context = NewsApplication.Companion.getApp().getApplicationContext();
                    btnPlay.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
                } else {
                    btnPlay.setBackgroundResource(R.drawable.icon_play);
                    Context context = NewsApplication.Companion.getApp().getApplicationContext();
                    btnPlay.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                }
            }
            // The btn_cancel view is held as ivNext. Its background shows the playing state, while
            // its foreground image shows the loading state.
            ImageView ivNext = (ImageView) holder.findViewById(R.id.btn_cancel);
            if (ivNext != null) {
                if (this.playing) {
                    ivNext.setBackgroundResource(R.drawable.icon_stop);
                    Context context = NewsApplication.Companion.getApp().getApplicationContext();
                    ivNext.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
                } else {
                    ivNext.setBackgroundResource(R.drawable.icon_player_stop);
                    Context context = NewsApplication.Companion.getApp().getApplicationContext();
                    ivNext.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                }
                // setImageResource sets the foreground drawable, drawn over the background chosen
                // above: loading_process1 while animating, otherwise ic_loading_circle.
                if (this.animating) {
                    ivNext.setImageResource(R.drawable.loading_process1);
                } else {
                    ivNext.setImageResource(R.drawable.ic_loading_circle);
                }
            }
            // There are three cover cases. With hasCover and a non-null cover, that cover is
            // shown. With hasCover but a null cover, the method returns without touching iv_cover,
            // so its old image and animation remain. Without hasCover, ic_no_cover_big is shown.
            if (n.hasCover()) {
                String cover = n.getCover();
                if (cover != null) {
                    ImageView ivCover = (ImageView) holder.findViewById(R.id.iv_cover);
                    if (ivCover != null) {
                        // An empty cover string skips Glide and shows the fallback directly. A
                        // non-empty one shows the fallback only as a placeholder while Glide loads
                        // asynchronously.
                        if (cover.length() == 0) {
                            ivCover.setImageResource(R.mipmap.ic_no_cover_big);
                        } else {
                            RequestBuilder<Drawable> load = Glide.with(ivCover).load(cover);
                            // The cover turns like a record, so it is cut to a circle.
                            CircleCrop transformation = new CircleCrop();
                            load.apply(new RequestOptions().transform(transformation)).placeholder(R.mipmap.ic_no_cover_big).into(ivCover);
                        }
                        // The spin starts or stops right after the request is queued, so it can
                        // begin on the placeholder before the real cover arrives.
                        if (this.animating) {
                            companion.startCoverAnimation(ivCover);
                            return;
                        } else {
                            ivCover.clearAnimation();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // The no-cover branch applies the same animating rule to the fallback image.
                ImageView ivCover2 = (ImageView) holder.findViewById(R.id.iv_cover);
                if (ivCover2 != null) {
                    ivCover2.setImageResource(R.mipmap.ic_no_cover_big);
                    if (this.animating) {
                        companion.startCoverAnimation(ivCover2);
                    } else {
                        ivCover2.clearAnimation();
                    }
                }
            }
        }
    }
}
