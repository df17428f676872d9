// Stand-in for the Firebase event handler.
package b.a.c.d;

public interface b_2<T> {

    void a(a_2<? extends T> event);
}
