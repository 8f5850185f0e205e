/*
 * Holds two unrelated groups of static helpers: arithmetic on field elements kept as ten long
 * limbs that alternate 26 and 25 bits, and Android share actions for news articles. multiply and
 * square build a 19-term product, carry folds the upper terms down by a factor of 19, reduce
 * brings limbs back to their widths, and the low ten limbs are copied out. add and subtract work
 * limb by limb with no carrying, and toBytes fully reduces a value and packs it into 32
 * little-endian bytes. getGson lazily builds one shared Gson, and the share methods send SEND
 * intents aimed at one chosen app and report success as a boolean.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;

import com.telrenia.android.localnews.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class ShareHelper {
    /**
     * Cache for getGson; null until its first call.
     */
    public static Gson gson;
    public static final ShareHelper INSTANCE;

    /**
     * Byte index where each limb starts in the 32-byte output of toBytes.
     */
    public static final int[] byteOffsetTable = new int[]{0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Bit position of each limb inside its starting byte; limb 1 begins at bit 26, which is byte
     * 3, bit 2.
     */
    public static final int[] limbShiftTable = new int[]{0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * Masks for even (26-bit) and odd (25-bit) limbs, indexed by j & 1.
     */
    public static final int[] limbMaskTable = new int[]{67108863, 33554431};
    public static final int[] limbBitsTable = new int[]{26, 25};

    /**
     * The product goes through a temporary array, so xz may be the same array as xf or xm.
     */
    public static final void multiply(long[] xz, long[] xf, long[] xm) {
        long[] res = new long[19];
        multiplyWide(res, xf, xm);
        carry(res);
        reduce(res);
        System.arraycopy(res, 0, xz, 0, 10);
    }

    /**
     * Needs an array of at least 11 entries. Each even/odd pair moves the part above 26 bits, or
     * 25 bits, into the next limb. Java division truncates toward zero, so a negative limb keeps a
     * negative remainder.
     */
    public static final void reduce(long[] xz) {
        long incr;
        long[] l = xz;
        // Cleared first because the last pair, limbs 8 and 9, writes its carry into index 10.
        xz[10] = 0L;
        int i = 0;

        while(i < 10) {
            long newv = l[i] / 67108864L;
            l[i] -= newv << 26;
            l = xz;
            int idx = i + 1;
            l[idx] += newv;
            incr = l[idx] / 33554432L;
            l[idx] -= incr << 25;
            idx = i + 2;
            l[idx] += incr;
            i += 2;
        }

        l = xz;
        // 16, 2 and 1 add up to 19, so the overflow above bit 255 comes back into limb 0 as 19
        // times its value.
        xz[0] += 16L * l[10];
        l = xz;
        xz[0] += 2L * l[10];
        l[0] += l[10];
        xz[10] = 0L;
        // The fold can push limb 0 past 26 bits, so one more carry moves into limb 1; limb 1 is
        // not carried again.
        incr = xz[0] / 67108864L;
        xz[0] -= incr << 26;
        xz[1] += incr;
    }


    /**
     * Gives the same result as multiply(x, xx, xx) but writes each cross product once with a
     * factor of 2. Odd-by-odd index products get a further doubling: limb 1 starts at bit 26 and
     * 26+26 = 52 lies one bit above limb 2's offset of 51, so l[2] holds 2*m1*m1.
     */
    public static void square(long[] x, long[] xx) {
        long[] m = xx;
        long[] xxx = new long[19];
        long[] l = xxx;
        l[0] = m[0] * m[0];
        l[1] = 2L * m[0] * m[1];
        l[2] = 2L * (m[1] * m[1] + m[0] * m[2]);
        l[3] = 2L * (m[1] * m[2] + m[0] * m[3]);
        l[4] = m[2] * m[2] + 4L * m[1] * m[3] + 2L * m[0] * m[4];
        l[5] = 2L * (m[2] * m[3] + m[1] * m[4] + m[0] * m[5]);
        l[6] = 2L * (m[3] * m[3] + m[2] * m[4] + m[0] * m[6] + 2L * m[1] * m[5]);
        l[7] = 2L * (m[3] * m[4] + m[2] * m[5] + m[1] * m[6] + m[0] * m[7]);
        l[8] = m[4] * m[4] + 2L * (m[2] * m[6] + m[0] * m[8] + 2L * (m[1] * m[7] + m[3] * m[5]));
        l[9] = 2L * (m[4] * m[5] + m[3] * m[6] + m[2] * m[7] + m[1] * m[8] + m[0] * m[9]);
        l[10] = 2L * (m[5] * m[5] + m[4] * m[6] + m[2] * m[8] + 2L * (m[3] * m[7] + m[1] * m[9]));
        l[11] = 2L * (m[5] * m[6] + m[4] * m[7] + m[3] * m[8] + m[2] * m[9]);
        l[12] = m[6] * m[6] + 2L * (m[4] * m[8] + 2L * (m[5] * m[7] + m[3] * m[9]));
        l[13] = 2L * (m[6] * m[7] + m[5] * m[8] + m[4] * m[9]);
        l[14] = 2L * (m[7] * m[7] + m[6] * m[8] + 2L * (m[5] * m[9]));
        l[15] = 2L * (m[7] * m[8] + m[6] * m[9]);
        l[16] = m[8] * m[8] + 4L * (m[7] * m[9]);
        l[17] = 2L * (m[8] * m[9]);
        l[18] = 2L * (m[9] * m[9]);
        carry(xxx);
        reduce(xxx);
        System.arraycopy(xxx, 0, x, 0, 10);
    }

    /**
     * Works on a copy, so xt is not modified; limbs may be negative or wider than their masks on
     * entry.
     */
    public static final byte[] toBytes(long[] xt) {
        long[] xf = Arrays.copyOf(xt, 10);
        // Two passes make negative limbs non-negative. (limb >> 31 & limb) equals limb when it is
        // negative and 0 otherwise, so carry is the borrow needed. For example, limb 0 = -5 gives
        // carry 1; limb 0 becomes 2^26 - 5 and limb 1 drops by 1.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 9; j++) {
                long limb = xf[j];
                int flag = limbBitsTable[j & 1];
                int carry = -(int) ((limb >> 31 & limb) >> flag);
                xf[j] = limb + (carry << flag);
                xf[j + 1] -= carry;
            }
            long limb = xf[9];
            int carry = -(int) ((limb >> 31 & limb) >> 25);
            xf[9] = limb + (carry << 25);
            // A borrow out of limb 9 is worth 2^255 and is taken back from limb 0 as 19 per unit.
            xf[0] -= carry * 19;
        }
        {
            long limb = xf[0];
            int carry = -(int) ((limb >> 31 & limb) >> 26);
            xf[0] = limb + (carry << 26);
            xf[1] -= carry;
        }
        // Each limb is masked to its width and the excess is added to the next limb.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 9; j++) {
                long carry = xf[j];
                int flag = limbBitsTable[j & 1];
                xf[j] &= limbMaskTable[j & 1];
                xf[j + 1] += (int) (carry >> flag);
            }
            // The carry out of limb 9 wraps to limb 0 in each pass, so the second pass carries
            // limb 0 again.
            long carry = xf[9] >> 25;
            xf[9] &= 0x1ffffff;
            xf[0] += (int) carry * 19;
        }
        {
            // subtract the prime without branching when the value is not below it
            int flag = ~((int) xf[0] - 67108845 >> 31);
            // flag starts as all ones when limb 0 is at least 2^26 - 19. Each higher limb keeps
            // the flag only when it equals its mask; the shift-and-AND chain leaves bit 31 of
            // equal set only if all 32 bits were set.
            for (int j = 1; j < 10; j++) {
                int equal = ~((int) xf[j] ^ limbMaskTable[j & 1]);
                equal &= equal << 16;
                equal &= equal << 8;
                equal &= equal << 4;
                equal &= equal << 2;
                equal &= equal << 1;
                flag &= equal >> 31;
            }
            // When flag is all ones this takes away 2^26 - 19 and then every limb's maximum, which
            // together make the prime, leaving the canonical value. When flag is zero nothing
            // changes.
            xf[0] -= 67108845 & flag;
            xf[1] -= 33554431 & flag;
            for (int j = 2; j < 10; j += 2) {
                xf[j] -= 67108863 & flag;
                xf[j + 1] -= 33554431 & flag;
            }
            // Moves each limb to its bit offset within its starting byte so that limbs sharing a
            // byte can be ORed together.
            for (int j = 0; j < 10; j++) {
                xf[j] <<= limbShiftTable[j];
            }
        }
        // Each limb writes four bytes from its start offset and shared bytes combine through OR.
        // Byte 3 holds the top 2 bits of limb 0 plus the low 6 bits of limb 1 shifted by 2. Limb 9
        // ends at bit 6 of byte 31, so the top output bit is always 0.
        byte[] bx = new byte[32];
        for (int i = 0; i < 10; i++) {
            bx[byteOffsetTable[i]] |= xf[i] & 0xff;
            bx[byteOffsetTable[i] + 1] |= (xf[i] >> 8) & 0xff;
            bx[byteOffsetTable[i] + 2] |= (xf[i] >> 16) & 0xff;
            bx[byteOffsetTable[i] + 3] |= (xf[i] >> 24) & 0xff;
        }
        return bx;
    }

    /**
     * Built on the first call and reused afterwards. The settings are identity field names, the
     * default long policy, doubles for untyped numbers, lazily parsed numbers for Number fields,
     * serialized nulls, and complex map keys written as arrays.
     */
    public static final Gson getGson() {
        if (gson == null) {
            Excluder excluder = Excluder.DEFAULT;
            LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap();
            ArrayList factories = new ArrayList();
            ArrayList hierarchyFactories = new ArrayList();
            ToNumberPolicy objectToNumberStrategy = ToNumberPolicy.DOUBLE;
            ToNumberPolicy numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
            boolean serializeNulls = true;
            boolean complexMapKeySerialization = true;
            ArrayList factoriesToBuild = new ArrayList(factories.size() + hierarchyFactories.size() + 3);

            factoriesToBuild.addAll(factories);
            Collections.reverse(factoriesToBuild);
            ArrayList hierarchyFactories2 = new ArrayList(hierarchyFactories);
            Collections.reverse(hierarchyFactories2);
            factoriesToBuild.addAll(hierarchyFactories2);
            // value unused; reading it loads the SQL type support
            boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;

            // Gson's full constructor is package-private: the builder makes the same instance.
            GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy)
                    .setLongSerializationPolicy(longSerializationPolicy)
                    .setObjectToNumberStrategy(objectToNumberStrategy)
                    .setNumberToNumberStrategy(numberToNumberStrategy);
            if (serializeNulls) builder.serializeNulls();
            if (complexMapKeySerialization) builder.enableComplexMapKeySerialization();
            gson = builder.create();
        }
        return gson;
    }

    /**
     * Schoolbook product into 19 unreduced terms. xz needs 19 entries and must not be the same
     * array as xx or xy, because the inputs are still read after earlier terms have been written.
     * A factor of 2 appears where both indices are odd, as in 2*l1[1]*l2[1] in xz[2].
     */
    public static final void multiplyWide(long[] xz, long[] xx, long[] xy) {
        long[] l1 = xx;
        long[] l2 = xy;
        xz[0] = l1[0] * l2[0];
        xz[1] = l1[0] * l2[1] + l1[1] * l2[0];
        xz[2] = 2L * l1[1] * l2[1] + l1[0] * l2[2] + l1[2] * l2[0];
        xz[3] = l1[1] * l2[2] + l1[2] * l2[1] + l1[0] * l2[3] + l1[3] * l2[0];
        xz[4] = l1[2] * l2[2] + 2L * (l1[1] * l2[3] + l1[3] * l2[1]) + l1[0] * l2[4] + l1[4] * l2[0];
        xz[5] = l1[2] * l2[3] + l1[3] * l2[2] + l1[1] * l2[4] + l1[4] * l2[1] + l1[0] * l2[5] + l1[5] * l2[0];
        xz[6] = 2L * (l1[3] * l2[3] + l1[1] * l2[5] + l1[5] * l2[1]) + l1[2] * l2[4] + l1[4] * l2[2] + l1[0] * l2[6] + l1[6] * l2[0];
        xz[7] = l1[3] * l2[4] + l1[4] * l2[3] + l1[2] * l2[5] + l1[5] * l2[2] + l1[1] * l2[6] + l1[6] * l2[1] + l1[0] * l2[7] + l1[7] * l2[0];
        xz[8] = l1[4] * l2[4] + 2L * (l1[3] * l2[5] + l1[5] * l2[3] + l1[1] * l2[7] + l1[7] * l2[1]) + l1[2] * l2[6] + l1[6] * l2[2] + l1[0] * l2[8] + l1[8] * l2[0];
        xz[9] = l1[4] * l2[5] + l1[5] * l2[4] + l1[3] * l2[6] + l1[6] * l2[3] + l1[2] * l2[7] + l1[7] * l2[2] + l1[1] * l2[8] + l1[8] * l2[1] + l1[0] * l2[9] + l1[9] * l2[0];
        xz[10] = 2L * (l1[5] * l2[5] + l1[3] * l2[7] + l1[7] * l2[3] + l1[1] * l2[9] + l1[9] * l2[1]) + l1[4] * l2[6] + l1[6] * l2[4] + l1[2] * l2[8] + l1[8] * l2[2];
        xz[11] = l1[5] * l2[6] + l1[6] * l2[5] + l1[4] * l2[7] + l1[7] * l2[4] + l1[3] * l2[8] + l1[8] * l2[3] + l1[2] * l2[9] + l1[9] * l2[2];
        xz[12] = l1[6] * l2[6] + 2L * (l1[5] * l2[7] + l1[7] * l2[5]) + l1[4] * l2[8] + l1[8] * l2[4] + 2L * (l1[3] * l2[9] + l1[9] * l2[3]);
        xz[13] = l1[6] * l2[7] + l1[7] * l2[6] + l1[5] * l2[8] + l1[8] * l2[5] + l1[4] * l2[9] + l1[9] * l2[4];
        xz[14] = 2L * (l1[7] * l2[7] + l1[5] * l2[9] + l1[9] * l2[5]) + l1[6] * l2[8] + l1[8] * l2[6];
        xz[15] = l1[7] * l2[8] + l1[8] * l2[7] + l1[6] * l2[9] + l1[9] * l2[6];
        xz[16] = l1[8] * l2[8] + 2L * (l1[7] * l2[9] + l1[9] * l2[7]);
        xz[17] = l1[8] * l2[9] + l1[9] * l2[8];
        xz[18] = 2L * l1[9] * l2[9];
    }


    /**
     * Term k+10 sits 255 bits above term k, so terms 18 down to 10 are added into terms 8 down to
     * 0 as 19 times (16+2+1) their value. The upper terms stay in the array, and limbs are
     * unbounded until reduce runs.
     */
    public static final void carry(long[] xy) {
        long[] l = xy;
        xy[8] += 16L * l[18];
        l = xy;
        xy[8] += 2L * l[18];
        l[8] += l[18];
        l = xy;
        xy[7] += 16L * l[17];
        l = xy;
        xy[7] += 2L * l[17];
        l[7] += l[17];
        l = xy;
        xy[6] += 16L * l[16];
        l = xy;
        xy[6] += 2L * l[16];
        l[6] += l[16];
        l = xy;
        xy[5] += 16L * l[15];
        l = xy;
        xy[5] += 2L * l[15];
        l[5] += l[15];
        l = xy;
        xy[4] += 16L * l[14];
        l = xy;
        xy[4] += 2L * l[14];
        l[4] += l[14];
        l = xy;
        xy[3] += 16L * l[13];
        l = xy;
        xy[3] += 2L * l[13];
        l[3] += l[13];
        l = xy;
        xy[2] += 16L * l[12];
        l = xy;
        xy[2] += 2L * l[12];
        l[2] += l[12];
        l = xy;
        xy[1] += 16L * l[11];
        l = xy;
        xy[1] += 2L * l[11];
        l[1] += l[11];
        l = xy;
        xy[0] += 16L * l[10];
        l = xy;
        xy[0] += 2L * l[10];
        l[0] += l[10];

    }

    /**
     * Works limb by limb with no borrow, so limbs can go negative; toBytes accepts such limbs. xz
     * may be the same array as either input.
     */
    public static final void subtract(long[] xz, long[] xx, long[] xy) {
        int i = 0;
        while (i < 10) {
            xz[i] = xx[i] - xy[i];
            i++;
        }
    }

    /**
     * Works limb by limb with no carry, so limbs can grow past their widths until the next
     * reduction.
     */
    public static final void add(long[] xz, long[] xx, long[] xy) {
        int i = 0;
        while (i < 10) {
            xz[i] = xx[i] + xy[i];
            i++;
        }
    }

    /**
     * Fills share_news_format with the app name and the title, then puts the URL on its own line.
     */
    public final String buildShareText(Context context, String newsTitle, String articleUrl) {
        return context.getString(R.string.share_news_format, new Object[]{context.getString(R.string.share_app_name), newsTitle}) + "\n" + articleUrl;
    }

    /**
     * Returns true only when a matching app was found and the chooser was started. It returns
     * false when no app matches or when any Throwable is raised; the Throwable is printed.
     */
    public final boolean shareToTelegram(Context context, String newsTitle, String articleUrl, Uri imageUri) {
        boolean shareFlag = false;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // With no image the share is text only; otherwise the image URI travels as the stream
            // and the text goes alongside it.
            if (imageUri == null) {
                intent.setType("text/plain");
            } else {
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", imageUri);
            }
            Intent sendIntent = intent;
            String shareText = buildShareText(context, newsTitle, articleUrl);
            sendIntent.putExtra("android.intent.extra.TEXT", shareText);
            // The receiving app may open the image URI.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 lists every activity that can handle the send intent, not only default ones.
            Iterable activities = packageManager.queryIntentActivities(sendIntent, 0);
            Iterator iterator = activities.iterator();
            Object candidate;
            String packageName;
            // Stops at the first activity whose package name contains the target name; candidate
            // is left null when the list runs out.
            do {
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    ResolveInfo resolveInfo = (ResolveInfo)candidate;
                    packageName = resolveInfo.activityInfo.packageName;
                } else {
                    candidate = null;
                    break;
                }
            } while(!StringsKt.contains(packageName, "org.telegram.messenger", false));

            ResolveInfo telegramInfo = (ResolveInfo)candidate;
            if (telegramInfo != null) {
                // The intent is pinned to the found package and then wrapped in a chooser titled
                // share_via.
                sendIntent.setPackage(telegramInfo.activityInfo.packageName);
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_via)));
                shareFlag = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return shareFlag;
    }

    /**
     * Returns false only when a Throwable is raised. When no composer activity is found it still
     * opens the web fallback and returns true.
     */
    public final boolean shareToTwitter(Context context, String newsTitle, String articleUrl, Uri imageUri) {
        boolean success = true;

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (imageUri == null) {
                intent.setType("text/plain");
            } else {
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", imageUri);
            }

            // The title goes in corner brackets with the URL directly after it and no separator.
            String tweetText = "【" + newsTitle + "】" + articleUrl;
            intent.putExtra("android.intent.extra.TEXT", tweetText);

            PackageManager pm = context.getPackageManager();
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo twitterMatch = null;

            for (ResolveInfo info : activities) {
                ActivityInfo activityInfo = info.activityInfo;
                String pkg = activityInfo.packageName;
                // A match needs the package prefix and a class name containing composer, compared
                // case-insensitively after lowercasing both in the default locale.
                if (StringsKt.startsWith(pkg, "com.twitter.android", false)) {
                    String className = activityInfo.name;
                    Locale locale = Locale.getDefault();
                    String lowercaseClassName = className.toLowerCase(locale);
                    Locale locale2 = Locale.getDefault();
                    String lowercaseComposer = "composer".toLowerCase(locale2);

                    if (StringsKt.contains(lowercaseClassName, lowercaseComposer, false)) {
                        twitterMatch = info;
                        break;
                    }
                }
            }

            if (twitterMatch != null) {
                ActivityInfo actInfo = twitterMatch.activityInfo;
                intent.setClassName(actInfo.packageName, actInfo.name);
            } else {
                // no composer activity installed: open the web tweet page instead
                String encodedText = Uri.encode(newsTitle);
                String encodedUrl = Uri.encode(articleUrl);
                String tweetUrl = String.format(
                        "https://twitter.com/intent/tweet?text=%s&url=%s",
                        encodedText, encodedUrl
                );
                Uri twitterUri = Uri.parse(tweetUrl);
                // The fallback is a new intent, so the image stream and text extras set above are
                // not carried over; the title and URL travel as encoded query parameters.
                intent = new Intent("android.intent.action.VIEW", twitterUri);
            }

            // NEW_TASK lets startActivity run from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
            success = false;
        }
        return success;
    }


    static {
        // The single shared instance; the share methods are instance methods reached through it.
        INSTANCE = new ShareHelper();
    }
}
