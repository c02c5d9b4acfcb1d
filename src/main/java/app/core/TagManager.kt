package app.core

import app.courier.PostOffice
import io.reactivex.Completable
import java.util.Collections

/** The tags this device is subscribed to; new ones are kept and sent to the server. */
class TagManager(val postOffice: PostOffice) {
    val storedTags: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    fun addTags(tags: Map<String, String?>): Completable =
            Completable.fromAction(TagsPutTask(this, tags))
                    .andThen(Completable.fromCallable(TagSubscribeTask(this, tags)))
                    .doOnSubscribe(TagSubscribeLogger(tags))
                    .doOnComplete(TagSubscribeSuccessLogger(tags))
                    .doOnError(TagSubscribeErrorLogger(tags))
}
