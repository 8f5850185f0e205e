/*
 * Matches NoticeItem entries whose notice has the stored comment id; other NoticeModel values and
 * null test false, while a value of another type throws ClassCastException at the cast.
 */
package ui.home;

import com.telrenia.android.localnews.model.NoticeModel;

import java.util.function.Predicate;

public final class CommentIdPredicate implements Predicate {
   public final long commentId;

   public CommentIdPredicate(long commentId) {
      this.commentId = commentId;
   }

   @Override
   public final boolean test(Object value) {
      long targetId = this.commentId;
      NoticeModel model = (NoticeModel) value;
      return model instanceof NoticeModel.NoticeItem
            && ((NoticeModel.NoticeItem) model).getNotice().getCommentId() == targetId;
   }
}
