package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.mobcloud.clickpro.R;

/**
 * The market names of devices: an SQLite database shipped as res/raw/device_names.db (table
 * devices: codename, model, name), copied to the app's databases on first use.
 */
public final class DeviceDatabase implements AutoCloseable {
    private final SQLiteDatabase database;

    public DeviceDatabase(Context context) {
        File file = context.getDatabasePath("device_names.db");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getResources().openRawResource(R.raw.device_names);
                 OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** This device's record, found by its Build.DEVICE and Build.MODEL, or null. */
    public DeviceInfo findDevice() {
        try (Cursor cursor = database.rawQuery("SELECT name, codename, model FROM devices WHERE codename = ? AND model = ?",
                new String[] {Build.DEVICE, Build.MODEL})) {
            return cursor.moveToFirst() ? new DeviceInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), (byte) 0) : null;
        }
    }

    @Override
    public void close() {
        database.close();
    }
}
