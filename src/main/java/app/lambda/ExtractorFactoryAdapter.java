/*
 * Adapts one captured source object to four callback interfaces, each of which casts it to a
 * different type. createProgressiveMediaExtractor builds an extractor from an ExtractorsFactory.
 * then deletes a report file after a successful task and returns whether the task succeeded.
 * onComplete starts a logout job in a NewsCacheViewModel's scope, and apply_2 runs a SQL string on
 * a Database.
 */
package app.lambda;

import android.util.Log;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import coroutines.DispatcherSet;
import functions.Mapper;
import reports.ReportEntry;
import reports.ReportUploader;
import storage.Database;
import ui.home.MeFragment;
import ui.home.MeLogoutJob;
import ui.home.NewsCacheViewModel;

import java.io.File;
import java.util.Objects;

public final class ExtractorFactoryAdapter implements Mapper, OnCompleteListener, ProgressiveMediaExtractor.Factory, Continuation {
    public final Object source;

    public ExtractorFactoryAdapter(Object from) {
        this.source = from;
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.source);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Fails fast with NullPointerException when the source is null; the uploader is not
        // otherwise touched here.
        Objects.requireNonNull((ReportUploader) this.source);
        boolean deleted;
        // The returned Boolean follows task success, not file deletion: a successful task yields
        // true even when delete() fails, and a failed task yields false after its exception is
        // read.
        if (task.isSuccessful()) {
            ReportEntry result = (ReportEntry) task.getResult();
            result.getSessionId();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = result.getFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
            deleted = true;
        } else {
            task.getException();
            deleted = false;
        }
        return deleted;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MeFragment fragment = (MeFragment) this.source;
        int code = MeFragment.code;
        NewsCacheViewModel viewModel = fragment.getViewModel();
        // The job runs on DispatcherSet.background within the view model's scope, so clearing the
        // view model cancels it; CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), DispatcherSet.background, CoroutineStart.DEFAULT,
                new MeLogoutJob(viewModel, null));
    }

    @Override
    public final Object apply_2(Object obj) {
        String value = (String) this.source;
        Database db = (Database) obj;
        db.execSql(value);
        // Returns null because the statement yields no result.
        return null;
    }
}
