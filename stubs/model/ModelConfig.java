// Stand-in for the Facebook SDK's model settings (not served): one rule per use case.
package model;

public class ModelConfig {
    public static class Rule {
        public String useCase;
        public int version;
        public String ruleUrl;
    }
}
