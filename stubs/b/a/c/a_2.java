// Stand-in for the Firebase event that the data-collection default has changed.
package b.a.c;

public class a_2 {

    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
