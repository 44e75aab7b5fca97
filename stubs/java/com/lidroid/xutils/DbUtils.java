// Stand-in for xUtils 2's DbUtils (not served): a table per class (named as xUtils does, the class name with '_'
// for '.'), with a column per public field, over Android's SQLite; values go in as parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final Context context;
    private final String dbName;
    private SQLiteDatabase db;

    private DbUtils(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    /**
     * Returns a new DbUtils on each call; xUtils 2 keeps one instance per database name and hands
     * that back.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.getApplicationContext(), dbName);
    }

    public synchronized <T> T findFirst(Class<T> entityType) throws DbException {
        try {
            if (!tableExists(entityType)) return null;
            Cursor c = db().rawQuery("SELECT * FROM \"" + table(entityType) + "\" LIMIT 1", null);
            try {
                if (!c.moveToFirst()) return null;
                T entity = entityType.newInstance();
                for (Field f : columns(entityType)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                    else f.set(entity, c.getString(i));
                }
                return entity;
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        try {
            if (tableExists(entityType)) db().execSQL("DELETE FROM \"" + table(entityType) + "\"");
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void save(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            StringBuilder create = new StringBuilder();
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> values = new ArrayList<>();
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                boolean integer = t == int.class || t == Integer.class || t == long.class || t == Long.class
                        || t == boolean.class || t == Boolean.class;
                boolean real = t == float.class || t == Float.class || t == double.class || t == Double.class;
                // Only an @Id field becomes the key; xUtils 2 also takes a field named id or _id
                // as the key when none is annotated.
                boolean id = f.isAnnotationPresent(Id.class);
                boolean autoId = id && (t == int.class || t == long.class);
                create.append(create.length() == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ")
                        .append(integer ? "INTEGER" : real ? "REAL" : "TEXT")
                        .append(autoId ? " PRIMARY KEY AUTOINCREMENT" : id ? " PRIMARY KEY" : "");
                if (autoId) continue;
                Object value = f.get(entity);
                if (value instanceof Boolean) value = (Boolean) value ? 1 : 0;
                names.append(names.length() == 0 ? "" : ", ").append('"').append(f.getName()).append('"');
                marks.append(marks.length() == 0 ? "?" : ", ?");
                values.add(value);
            }
            db().execSQL("CREATE TABLE IF NOT EXISTS \"" + table(type) + "\" (" + create + ")");
            db().execSQL("INSERT INTO \"" + table(type) + "\" (" + names + ") VALUES (" + marks + ")", values.toArray());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private SQLiteDatabase db() {
        if (db == null || !db.isOpen()) db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        return db;
    }

    private boolean tableExists(Class<?> type) {
        Cursor c = db().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table(type)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only public fields, own and inherited, become columns; xUtils 2 maps declared fields
        // whatever their access, skipping static ones and those marked @Transient.
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) fields.add(f);
        }
        return fields;
    }
}
