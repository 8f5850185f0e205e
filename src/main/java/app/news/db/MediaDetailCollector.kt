/*
 * Wraps each paged news emission as media-detail items and puts one header row in front before
 * passing it to the downstream collector. The media is looked up in the repository on every
 * emission, so the header shows the stored media as of that page stream.
 */
package app.news.db

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailCollector(
    private val collector: FlowCollector<PagingData<MediaDetailModel>>,
    private val repository: DbNewsRepository,
    val mediaId: Int,
    val title: String,
    val description: String,
    val imageUrl: String
) : FlowCollector<PagingData<News>> {

    override suspend fun emit(value: PagingData<News>) {
        val mappedValue = value.map<News, MediaDetailModel> {
            MediaDetailModel.MediaNewsItem(it)
        }
        // This lookup runs again on every emit, so each new PagingData gets a header built from
        // the current stored media.
        val mediaInfo = repository.getMediaInfo(mediaId)
        // The header is the stored media, or an offline placeholder built from the passed-in details
        collector.emit(
            when {
                mediaInfo == null -> {
                    mappedValue.insertHeaderItem(
                        item = MediaDetailModel.MediaOfflineItem(
                            mediaId,
                            title,
                            description,
                            imageUrl
                        )
                    )
                }
                else -> {
                    mappedValue.insertHeaderItem(item = MediaDetailModel.MediaHeaderItem(mediaInfo))
                }
            }
        )
    }
}
