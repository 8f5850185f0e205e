package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrenia.android.localnews.R;
import java.util.Objects;

public final class TextSwitcherFactory implements ViewSwitcher.ViewFactory {
   public final Context context;
   public final TopicViewHolder holder;

   public TextSwitcherFactory(Context context, TopicViewHolder holder) {
      this.context = context;
      this.holder = holder;
   }

   /**
    * Inflates a fresh view on each call. The switcher only supplies layout parameters (a
    * ViewSwitcher takes FrameLayout ones); the view is not attached to it. It must be a TextView
    * or the cast throws.
    */
   @Override
   public final View makeView() {
      TopicViewHolder topicViewHolder = this.holder;
      View view =
          LayoutInflater.from(this.context).inflate(R.layout.topic_switcher_text, topicViewHolder.binding.textSwitcher, false);
      Objects.requireNonNull(view, "rootView");
      return (TextView) view;
   }
}
