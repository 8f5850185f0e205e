// Stand-in for the Facebook SDK's rule-file callback (not served): takes a downloaded rule file for
// a model. The SDK isn't here, so the rule is not applied.
package model;

import java.io.File;

import download.DownloadTask;

public class RuleCallback implements DownloadTask.Callback {
    public final ModelConfig.Rule rule;
    public final Model model;

    public RuleCallback(ModelConfig.Rule rule, Model model) {
        this.rule = rule;
        this.model = model;
    }

    @Override
    public void onFileReady(File file) {
    }
}
