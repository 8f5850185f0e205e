/*
 * A cold flow: each collect runs the news source through a MediaDetailCollector, so every page
 * stream arrives downstream with a media header in front.
 */
package app.news.db

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailFlow(
    private val source: Flow<PagingData<News>>,
    private val repository: DbNewsRepository,
    val mediaId: Int,
    val title: String,
    val description: String,
    val imageUrl: String
) : Flow<PagingData<MediaDetailModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PagingData<MediaDetailModel>>) {
        // This suspends until the source completes, and nothing runs until this flow is collected.
        source.collect(
            MediaDetailCollector(collector, repository, mediaId, title, description, imageUrl)
        )
    }
}
