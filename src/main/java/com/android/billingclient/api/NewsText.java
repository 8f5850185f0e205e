package com.android.billingclient.api;

import android.app.Activity;
import android.text.Html;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.ParagraphModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's news-text helpers (not Play Billing, despite the package), reached through the shared
 * INSTANCE. Only the members callers use so far: fullContent gives the whole body text of a news
 * item (the copy-all text of the detail page).
 */
public final class NewsText {
    public static final NewsText INSTANCE = new NewsText();

    private NewsText() {
    }

    /** The full body of the news, as loaded into fullContent ("" when none). */
    public String fullContent(News news) {
        String full = news.getFullContent();
        return full == null ? "" : full;
    }

    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * The detail page's paragraphs of the news: its full content (the summary when there is none)
     * cut at line and block breaks into plain-text paragraphs, the first as a FirstParagraph, and
     * its pictures as image paragraphs unless noPicMode.
     */
    public ArrayList<ParagraphModel> paragraphs(Activity activity, News news, boolean noPicMode) {
        ArrayList<ParagraphModel> out = new ArrayList<>();
        String body = news.getFullContent();
        if (body == null || body.trim().isEmpty()) {
            body = news.getContent();
        }
        if (body == null) {
            return out;
        }
        String marked = body.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</h[1-6]>|</li>", "\n");
        Matcher m = IMG.matcher(marked);
        StringBuffer sb = new StringBuffer();
        ArrayList<String> images = new ArrayList<>();
        while (m.find()) {
            images.add(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement("\n\u0000" + (images.size() - 1) + "\n"));
        }
        m.appendTail(sb);
        int index = 0;
        for (String part : sb.toString().split("\n")) {
            if (part.startsWith("\u0000")) {
                if (!noPicMode) {
                    out.add(new ParagraphModel.NewsImageParagraph(news, images.get(Integer.parseInt(part.substring(1)))));
                }
                continue;
            }
            String text = Html.fromHtml(part, Html.FROM_HTML_MODE_LEGACY).toString().trim();
            if (text.isEmpty()) {
                continue;
            }
            if (out.isEmpty() || !(hasFirst(out))) {
                out.add(new ParagraphModel.FirstParagraph(news, text, ""));
            } else {
                out.add(new ParagraphModel.NewsParagraph(news, text, index));
            }
            index++;
        }
        return out;
    }

    private static boolean hasFirst(ArrayList<ParagraphModel> list) {
        for (ParagraphModel p : list) {
            if (p instanceof ParagraphModel.FirstParagraph) {
                return true;
            }
        }
        return false;
    }
}
