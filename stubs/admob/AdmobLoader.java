// Stand-in for the ad SDK's AdMob loader (not in the tree): a load task and the adapter it
// reports to.
package admob;

public class AdmobLoader {
    public static class LoadTask {
        public AdmobAdapter outer;
    }
}
