// Host stand-in (tests and the start only) for Android's media store, registered for authority
// "media": Robolectric's own needs a native SQLite that some machines here lack. It answers from
// the image files under external storage, with the query's own selection, arguments and order
// applied by the pure-Java H2 engine, and deletes the files that a selection matches.
package com.fenrevel.photoframe.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileMediaStore extends ContentProvider {
    static final String[] COLUMNS = { "_id", "_data", "_display_name", "_size", "datetaken" };

    /** Registers this provider for the media store's authority in the running Robolectric sandbox. */
    public static void register() {
        Robolectric.setupContentProvider(FileMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored here, so any media store uri, including audio or video ones, answers
        // with the image files; the device's provider answers by uri.
        String[] columns = projection != null ? projection : COLUMNS;
        try (Connection db = load()) {
            ResultSet rows = run(db, "SELECT " + String.join(", ", columns) + " FROM images", selection,
                    selectionArgs, sortOrder);
            MatrixCursor cursor = new MatrixCursor(columns);
            while (rows.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = rows.getObject(i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Connection db = load()) {
            ResultSet rows = run(db, "SELECT _data FROM images", selection, selectionArgs, null);
            int deleted = 0;
            while (rows.next()) {
                if (new File(rows.getString(1)).delete()) {
                    deleted++;
                }
            }
            return deleted;
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A private in-memory table of the image files now under external storage. */
    private static Connection load() throws SQLException {
        Connection db = DriverManager.getConnection("jdbc:h2:mem:");
        db.createStatement().execute("CREATE TABLE images (_id BIGINT, _data VARCHAR, _display_name VARCHAR, "
                + "_size BIGINT, datetaken BIGINT)");
        List<File> files = new ArrayList<>();
        // Robolectric keeps the public directories apart from the storage root; a device nests them.
        File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        collect(Environment.getExternalStorageDirectory(), files);
        if (!publicRoot.equals(Environment.getExternalStorageDirectory())) {
            collect(publicRoot, files);
        }
        PreparedStatement insert = db.prepareStatement("INSERT INTO images VALUES (?, ?, ?, ?, ?)");
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // The table is rebuilt on every call, so _id is only the file's place in the sorted
            // listing. It can name another file once files are added or removed, unlike the
            // lasting ids on a device.
            insert.setLong(1, i + 1);
            insert.setString(2, file.getAbsolutePath());
            insert.setString(3, file.getName());
            insert.setLong(4, file.length());
            insert.setLong(5, file.lastModified());
            insert.executeUpdate();
        }
        return db;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    private static ResultSet run(Connection db, String select, String selection, String[] selectionArgs,
            String sortOrder) throws SQLException {
        String sql = select + (selection != null ? " WHERE " + selection : "")
                + (sortOrder != null ? " ORDER BY " + sortOrder : "");
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++) {
            statement.setString(i + 1, selectionArgs[i]);
        }
        return statement.executeQuery();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts add nothing and give null in this stub, and updates below change nothing and
        // give 0, whereas the device's media store adds or changes a row.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
