/*
 * Waits for the image of one native campaign to load, then registers that image view with
 * whichever Mintegral native handler the holder carries.
 */
package ads.mintegral;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import imageload.ImageLoadListener;

public final class NativeImageLoadListener implements ImageLoadListener<Drawable> {

    public final NativeHandlerHolder holder;
    public final ImageView imageView;
    public final Campaign campaign;

    public NativeImageLoadListener(NativeHandlerHolder holder, ImageView imageView, Campaign campaign) {
        this.holder = holder;
        this.imageView = imageView;
        this.campaign = campaign;
    }


    /**
     * A failed image load registers nothing with either handler.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e) {
        return false;
    }

    @Override
    public boolean onLoaded(Drawable resource) {
        //***注册View 如果广告信息中用到View 就执行此步骤 此步骤一定要放置到图片加载成功后
        MBNativeHandler nativeHandler = holder.handler;
        // The holder's fields are read when the callback fires, so if release has already cleared
        // both handlers, nothing is registered.
        if (nativeHandler != null) {
            nativeHandler.registerView(imageView, campaign);
        }

        final MBBidNativeHandler bidNativeHandler = holder.bidHandler;
        if (bidNativeHandler != null) {
            bidNativeHandler.registerView(imageView, campaign);
        }
        return false;
    }
}
