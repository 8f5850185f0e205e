package ui.home;

import com.telrenia.android.localnews.model.NoticeModel;

import java.util.function.Predicate;

public final class NoticeIdPredicate implements Predicate {
   public final ul.e_2 idRef;

   public NoticeIdPredicate(ul.e_2 idRef) {
      this.idRef = idRef;
   }

   @Override
   public final boolean test(Object value) {
      ul.e_2 holder = this.idRef;
      NoticeModel model = (NoticeModel) value;
      return model instanceof NoticeModel.NoticeItem
            && ((NoticeModel.NoticeItem) model).getNotice().getId() == ((Number) holder.c).longValue();
   }
}
