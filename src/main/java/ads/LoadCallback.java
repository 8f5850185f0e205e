package ads;

/** The callback an AdProvider's load reports to; bid loads use its BidLoadCallback form. */
public interface LoadCallback {
}
