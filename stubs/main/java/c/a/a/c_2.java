// Stand-in for an image-loading library known here only by its obfuscated names (c.a.a.c_2 and
// c.a.a.i): u(context) gives the loader, r(model) a request for that model.
package c.a.a;

import android.content.Context;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 u(Context context) {
        return new c_2(context);
    }

    public i r(Object model) {
        return new i(context, model);
    }
}
