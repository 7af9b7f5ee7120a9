// Stand-in for an androidx cursor loader known here only by its obfuscated name (b.j.b.b_2): E()
// loads, handing the query on to the ContentResolver.
package b.j.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class b_2 {
    private final Context context;
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;

    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.context = context;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public Cursor E() {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
