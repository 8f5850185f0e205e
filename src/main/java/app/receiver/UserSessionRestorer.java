/*
 * Makes sure a logged-in user is held in memory and, when one exists, starts the news media
 * request. The user comes from the static cache v_2.d when it is set. Otherwise the stored auth
 * JSON is read from the default MMKV, parsed with Gson, and its user is written back to that
 * cache.
 */
package app.receiver;

import app.news.media.NewsMediaRequestTask;
import app.util.Callbacks;
import app.share.ShareHelper;

import com.android.billingclient.api.v_2;
import com.telrenia.android.localnews.model.AuthModel;
import com.telrenia.android.localnews.network.rsp.User;
import com.tencent.mmkv.MMKV;

public final class UserSessionRestorer implements Callbacks.Callback {

    @Override
    public void invoke() {
        User cached = v_2.d;
        User user;
        if (cached != null) {
            String.valueOf(cached);
            user = v_2.d;
        } else {
            // A missing key, a read error or a parse error all end with no user. That null is
            // cached as well, so the next call reads storage again.
            User restored = null;
            Object parsed;
            try {
                String json = "";
                try {
                    String stored = MMKV.defaultMMKV().decodeString("key_auth_model");
                    if (stored != null) {
                        json = stored;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parsed = ShareHelper.getGson().fromJson(json, AuthModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                parsed = null;
            }
            AuthModel model = (AuthModel) parsed;
            if (model != null) {
                restored = model.getUser();
            }
            v_2.d = restored;
            String.valueOf(restored);
            user = v_2.d;
        }
        if (user != null) {
            NewsMediaRequestTask.Companion.run();
        }
    }

    public static final UserSessionRestorer INSTANCE = new UserSessionRestorer();
}
