// Stand-in for the ad SDK's AdMob ad callback (not in the tree): the adapter it reports to.
package admob;

public class AdCallback {
    public AdmobAdapter adapter;
}
