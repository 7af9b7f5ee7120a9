// Stand-in for an androidx helper known here only by its obfuscated name (b.f.d.b_2, a permission
// check): it hands on to the framework's own check for this process.
package b.f.d;

import android.content.Context;
import android.os.Process;

public class b_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
