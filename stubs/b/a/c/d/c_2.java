// Stand-in for the Firebase event publisher.
package b.a.c.d;

public interface c_2 {

    void a(a_2<?> event);
}
