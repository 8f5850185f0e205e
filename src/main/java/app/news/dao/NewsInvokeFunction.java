/*
 * Wraps one call to the DAO's default insertOrUpdate as a Function1 that takes a coroutine
 * continuation. The repository and news item are captured when it is constructed, and the insert
 * runs only when invoke is called.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.News;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NewsInvokeFunction implements Function1 {
  public final NewsDao repository;
  public final News news;

  public NewsInvokeFunction(NewsDao newsDao, News news) {
    this.repository = newsDao;
    this.news = news;
  }

  @Override
  public final Object invoke(Object obj) {
    Continuation continuation = (Continuation) obj;
    Objects.requireNonNull(this.repository);
    return NewsDao.DefaultImpls.insertOrUpdate(this.repository, this.news, continuation);
  }
}
