// Stand-in for an outside library that MainActivity starts once with the activity. Nothing in the
// project tells what it does, so it takes the activity and does nothing more.
package c.a.a;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity) {
    }
}
