/*
 * send lets a report through only when reporting is registered. It then takes the cached strategy
 * configuration, loading it first if none is cached. enrichAndSend merges the strategy's country,
 * ids and request mode into the event when it qualifies for saving, then queues the event's JSON
 * on EventExecutor. Events other than heartbeat, interact_launch and register also trigger an
 * extra interact_launch report at most once per hour, tracked in the shared lastSendTime.
 */
package reporting;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.EventCodeInfo;

import ad.config.AdConfigManager;
import ad.config.ReportRegister;
import app.util.device.NetworkLocaleUtil;
import events.EventExecutor;
import events.EventReporter;
import events.SaveEventTask;
import ad.report.AdReport;
import ad.report.AdReportAdInteractLaunch;
import ad.request.AdRequestParser;
import app.runtime.AppRuntime;

public final class EventSender {

    /**
     * Epoch milliseconds of the last extra interact_launch; because it starts at 0, the first
     * qualifying event sends one.
     */
    public static long lastSendTime;

    public static void enrichAndSend(final AdRequestParser strategyRequest, final AdReport event) {
        if (event == null) return;
        int eventId = event.getEvent();
        // Events with id 0 are dropped before any lookup.
        if (eventId == 0) return;

        // Stored locally when EventCodeInfo.saveFlag gives 0 for the event, or when the strategy lists it among its
        // report ids.
        boolean saveToLocal = EventCodeInfo.saveFlag(eventId) == 0 ||
                strategyRequest.reportEventIds.contains(EventCodeInfo.reportId(eventId));
        if (saveToLocal) {
            //保存到本地
            if (TextUtils.isEmpty(event.country)) {
                event.country = strategyRequest.country;
            }
            if (event.strategyId <= 0) {
                event.strategyId = strategyRequest.strategyId;
            }
            if (event.strategyVersion <= 0) {
                event.strategyVersion = strategyRequest.strategyVersion;
            }
            if (TextUtils.isEmpty(event.requestId)) {
                event.requestId = strategyRequest.requestId;
            }
            if (event.isLocal <= 0) {
                event.isLocal = strategyRequest.requestMode;
            }
            // Carrier codes are always overwritten from NetworkLocaleUtil, unlike the fields
            // above.
            event.mnc = NetworkLocaleUtil.mnc;
            event.mcc = NetworkLocaleUtil.mcc;
            EventReporter reporter = EventReporter.Holder.INSTANCE;
            String json = event.buildJson().toString();
            // The JSON is built now on the caller's thread; only the saving runs on the executor.
            EventExecutor.execute(new SaveEventTask(reporter, json));
        }

        //heartbeat、interact_launch、register 以外的事件，每小时最多补发一次 interact_launch
        String eventName = EventCodeInfo.wireName(eventId);
        if (!"heartbeat".equals(eventName) && !"interact_launch".equals(eventName) && !"register".equals(eventName)) {
            synchronized (EventSender.class) {
                long curTime = System.currentTimeMillis();
                // The class lock makes the time check and the update of lastSendTime one step, so
                // events arriving together trigger only one interact_launch. For example, with
                // lastSendTime at 0 the first event sends it, and another event 30 minutes later
                // does not.
                if (curTime - lastSendTime > 60 * 60 * 1000) {
                    send(new AdReportAdInteractLaunch());
                    lastSendTime = curTime;
                }
            }
        }
    }

    public static void send(final AdReport event) {
        if (!ReportRegister.getInstance().reportScheduled) return;
        final AdRequestParser strategyRequest = AdConfigManager.getInstance().cachedConfig;
        if (strategyRequest != null) {
            enrichAndSend(strategyRequest, event);
        } else {
            Context context = AppRuntime.getInstance().getContext();
            // With no cached strategy, a load is started with the "-999" argument and the event
            // waits for the success callback. On failure the event is dropped and never retried.
            AdConfigManager.getInstance().loadWithCallback(context, "-999", new AdConfigManager.LoadListener() {
                @Override
                public void onLoadSucceeded() {
                    AdRequestParser strategyRequest = AdConfigManager.getInstance().cachedConfig;
                    if (strategyRequest != null) {
                        enrichAndSend(strategyRequest, event);
                    }
                }

                @Override
                public void onLoadFailed() {
                    //策略请求失败，不统计数据
                }
            });
        }
    }
}
