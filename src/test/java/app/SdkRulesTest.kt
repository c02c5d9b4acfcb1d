/*
 * Checks SDK helpers on the plain JVM. The aggregation tests drive a Logger with a Recorder
 * handler that keeps every dispatched entry. The first of them uses a TestScheduler, so time moves
 * only when the test advances it; the second uses real threads and real time. The crash test swaps
 * the process-wide default uncaught handler and GlobalLogger's handlers, then restores both in
 * finally so later tests see the previous state.
 */
package app

import app.log.core.LogHandler
import app.log.core.LogLevel
import app.log.core.Logger
import app.log.core.GlobalLogger
import app.sdk.internal.setup.MoshiWrapper
import app.util.CrashDetector
import app.util.bytesToHexColons
import app.util.collect
import app.util.debounce
import app.util.withOrdinalSuffix
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The SDK's rules that need no Android: log aggregation and levels, debounce, crash detection, helpers. */
class SdkRulesTest {
    /**
     * Keeps each entry the logger dispatches. It uses a copy-on-write list because dispatches can
     * come from the aggregation timer or from other threads while the test reads it.
     */
    private class Recorder : LogHandler() {
        val entries = CopyOnWriteArrayList<Logger.LogEntry>()
        override val name = "recorder"
        override fun handle(entry: Logger.LogEntry?) { entries += entry!! }
    }

    @Test
    fun entriesWithOneKeyAreMergedOnceTheIntervalPassesQuietly() {
        val clock = TestScheduler()
        // Aggregation timers run on this TestScheduler, so nothing fires until the test advances
        // or triggers it.
        val logger = Logger().apply { aggregationScheduler = clock }
        val recorder = Recorder().also { logger.addHandler(it) }
        fun send(message: String) = logger.infoEntry().withMessage(message)
            .aggregate("key", 500, TimeUnit.MILLISECONDS) { it.withMessage("${it.logs.size} merged") }.flush()

        // Entries at 0, 200 and 400 ms with a 500 ms interval fire once, at 900 ms.
        send("a"); clock.triggerActions()
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS); send("b"); clock.triggerActions()
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS); send("c")
        // The wait restarts with each entry, so at 899 ms, 499 after "c", nothing is out yet.
        clock.advanceTimeBy(499, TimeUnit.MILLISECONDS)
        assertTrue(recorder.entries.isEmpty())
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        // The three entries come out as one AggregatedEntry that keeps their logs in arrival
        // order, renamed by the lambda to the count.
        val merged = recorder.entries.single() as Logger.AggregatedEntry
        assertEquals(listOf("a", "b", "c"), merged.logs.map { it.message })
        assertEquals("3 merged", merged.message)

        // A lone entry goes out as it is, and a warning lowered to DEBUG falls under the INFO filter.
        send("alone"); clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        assertEquals("alone", recorder.entries.last().message)
        logger.warnEntry().withMessage("lowered").setLevel(LogLevel.DEBUG).flush()
        logger.warn("Tag", "kept")
        // "lowered" never reaches the recorder, while the plain warn call passes.
        assertEquals(listOf("3 merged", "alone", "kept"), recorder.entries.map { it.message })
    }

    @Test
    fun entriesWithOneKeyFromManyThreadsAreAllDispatched() {
        val logger = Logger()
        val recorder = Recorder().also { logger.addHandler(it) }
        // Four threads send 250 messages each, 1000 in all, under one key with a 200 ms interval
        // on the real scheduler.
        val sent = (1..4).flatMap { t -> (1..250).map { "$t-$it" } }
        sent.chunked(250).map { messages ->
            Thread { messages.forEach { logger.infoEntry().withMessage(it).aggregate("key", 200, TimeUnit.MILLISECONDS) {}.flush() } }
                .apply { start() }
        }.forEach { it.join() }
        // Flattens merged entries back into their messages, so size and content can be compared
        // with what was sent.
        fun dispatched() = recorder.entries.flatMap { (it as? Logger.AggregatedEntry)?.logs ?: listOf(it) }.map { it.message }
        val end = System.currentTimeMillis() + 5000
        while (dispatched().size < sent.size && System.currentTimeMillis() < end) Thread.sleep(20)
        // The extra wait lets any late or repeated dispatch arrive. The size check then catches
        // duplicates, and the set check catches losses.
        Thread.sleep(300)
        assertEquals(sent.size, dispatched().size)
        assertEquals(sent.toSet(), dispatched().toSet())
    }

    @Test
    fun debounceRunsTheFirstCallersFuncOnceAndCollectBatchesValues() {
        val runs = CopyOnWriteArrayList<String>()
        val batches = CopyOnWriteArrayList<List<Int>>()
        // Counts one debounce run and one collect batch. The sleep after the latch gives any extra
        // run time to show up before the exact checks.
        val done = CountDownLatch(2)
        for (name in listOf("first", "second", "third")) {
            debounce("rules-test", 100, TimeUnit.MILLISECONDS) { runs += name; done.countDown() }
        }
        for (value in 1..3) {
            collect("rules-test-values", value, 100, TimeUnit.MILLISECONDS) { batches += it; done.countDown() }
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        Thread.sleep(300)
        assertEquals(listOf("first"), runs)
        assertEquals(listOf(listOf(1, 2, 3)), batches)
    }

    @Test
    fun crashesWithSdkFramesAreLoggedAndOthersPassedOn() {
        val sdkFrame = StackTraceElement("co.pushe.plus.messaging.PostOffice", "send", null, 1)
        val appFrame = StackTraceElement("ir.talneren.Fragment.HomeFragment", "onCreate", null, 1)
        val inner = IllegalStateException("inner").apply { stackTrace = arrayOf(sdkFrame) }
        // Only the cause holds an SDK frame, so a true result shows the check walks the cause
        // chain.
        val wrapped = RuntimeException(inner).apply { stackTrace = arrayOf(appFrame) }
        val plain = RuntimeException("app").apply {
            stackTrace = arrayOf(appFrame, StackTraceElement("androidx.appcompat.app.AppCompatActivity", "onCreate", null, 1),
                StackTraceElement("android.app.Activity", "performCreate", null, 1),
                StackTraceElement("android.app.ActivityThread", "main", null, 1))
        }
        assertTrue(CrashDetector.hasSdkFrame(wrapped))
        assertFalse(CrashDetector.hasSdkFrame(plain))
        val coreFrame = StackTraceElement("app.courier.PostOffice", "send", null, 1)
        // A frame from the app.courier package counts as the SDK's too.
        assertTrue(CrashDetector.hasSdkFrame(RuntimeException().apply { stackTrace = arrayOf(coreFrame) }))

        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = CopyOnWriteArrayList<Throwable>()
        val recorder = Recorder().also { GlobalLogger.addHandler(it) }
        try {
            // Acts as the handler that was there before, recording what the crash detector passes
            // on.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
            CrashDetector.installHandler()
            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            handler.uncaughtException(Thread.currentThread(), wrapped)
            handler.uncaughtException(Thread.currentThread(), plain)
            assertEquals(listOf(plain), passedOn)
            // The SDK crash is logged once at WTF, with the original throwable as the cause of the
            // logged one, and it is not passed on.
            assertEquals(LogLevel.WTF, recorder.entries.single().level)
            assertEquals(wrapped, recorder.entries.single().throwable!!.cause)
        } finally {
            GlobalLogger.handlers.remove(recorder)
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun helpersFollowTheirStatedRules() {
        // Each byte becomes two lower-case hex digits joined by colons; no bytes give an empty
        // string.
        assertEquals("0a:ff", bytesToHexColons(byteArrayOf(0x0A, 0xFF.toByte())))
        assertEquals("", bytesToHexColons(byteArrayOf()))
        // Ordinals go by the last two digits: 112 and 13 take th, 22 takes nd and 1 takes st.
        assertEquals(listOf("112th", "22nd", "1st", "13th"), listOf(112, 22, 1, 13).map { withOrdinalSuffix(it) })
        // Whole JSON numbers read as Long, others as Double, through the SDK's Moshi.
        val read = MoshiWrapper().adapter(Any::class.java).fromJson("""{"a":3,"b":3.5}""") as Map<*, *>
        assertEquals(3L, read["a"])
        assertEquals(3.5, read["b"])
    }
}
