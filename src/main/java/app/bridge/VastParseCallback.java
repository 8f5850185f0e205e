/*
 * Adapts two stored objects to two interfaces. As a consumer, it passes the builder, the result
 * list and each incoming parse result to InLineParser.l. As an m6.a_2.a_3, the same fields instead
 * hold an n_2 worker and an s_2 context, so the field names fit only the parsing role.
 */
package app.bridge;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import e6.s_2;
import app.bridge.n_2;

import java.util.List;

public final class VastParseCallback implements m6.a_2.a_3, NonNullConsumer {
    public final Object results;

    public final Object builder;

    public VastParseCallback(Object builder, Object results) {
        this.builder = builder;
        this.results = results;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // Each parse result delivered to this consumer is handed over together with the same
        // builder and list.
        InLineParser.l((InLine.Builder) this.builder, (List) this.results, (ParseResult) obj);
    }

    @Override // m6.a_2.a_3
    public final Object execute() {
        n_2 worker = (n_2) this.builder;
        s_2 transportContext = (s_2) this.results;
        // Here builder is an n_2 and results is an s_2. The context is passed to the worker's c.U,
        // and its result is returned.
        return worker.c.U(transportContext);
    }
}
