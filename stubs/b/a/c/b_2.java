// Stand-in for the Firebase app: its name and whether data collection is on by default.
package b.a.c;

public class b_2 {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    public b_2(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Is this the default app. */
    public boolean e() {
        return DEFAULT_APP_NAME.equals(name);
    }

    /** Is data collection on by default. */
    public boolean d() {
        return dataCollectionDefaultEnabled;
    }
}
