/*
 * Predicate that matches a ReplyComment when its id is in the given model's hiddenReplyIds.
 */
package app.reply;

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment;

import java.util.function.Predicate;

public final class ReplyIdFilter implements Predicate {
    public final RepliesListModel source;

    public ReplyIdFilter(RepliesListModel repliesListModel) {
        this.source = repliesListModel;
    }

    @Override
    public final boolean test(Object obj) {
        RepliesListModel repliesListModel = this.source;
        ReplyComment rc = (ReplyComment) obj;
        // Any argument that is not a ReplyComment fails the cast; matching is by id alone.
        return repliesListModel.hiddenReplyIds.contains(rc.getId());
    }
}
