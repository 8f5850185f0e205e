/*
 * Matches NoticeItem entries whose notice id equals the first element of the stored Pair, read
 * through Number.longValue so an Integer or a Long compares correctly; other NoticeModel values
 * and null test false.
 */
package ui.home;

import com.telrenia.android.localnews.model.NoticeModel;

import java.util.function.Predicate;

import kotlin.Pair;

public final class NoticeIdPredicate implements Predicate {
   public final Pair idRef;

   public NoticeIdPredicate(Pair idRef) {
      this.idRef = idRef;
   }

   @Override
   public final boolean test(Object value) {
      Pair holder = this.idRef;
      NoticeModel model = (NoticeModel) value;
      return model instanceof NoticeModel.NoticeItem
            && ((NoticeModel.NoticeItem) model).getNotice().getId() == ((Number) holder.getFirst()).longValue();
   }
}
