// Stand-in for the event pipeline of the ad SDKs' bundled transport runtime, as the decompiled code names
// it (app.pipeline; not served): only the action type run under its lock.
package app.pipeline;

public final class EventPipeline {
    public interface PipelineAction {
        Object execute();
    }
}
