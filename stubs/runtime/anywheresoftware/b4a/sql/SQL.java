// Stand-in for the B4A SQL library over Android's SQLiteDatabase. Queries return the Android Cursor with
// all its rows already read, so they stay readable after the database is closed.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getAbsolutePath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	private static Cursor read(Cursor c) {
		c.getCount();
		return c;
	}

	public Cursor ExecQuery(String query) {
		return read(db.rawQuery(query, null));
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return read(db.rawQuery(query, args));
	}

	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = db.rawQuery(query, args);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		private int col(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return GetString2(col(column));
		}

		public String GetString2(int index) {
			return getObject().isNull(index) ? null : getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(col(column));
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public long GetLong(String column) {
			return getObject().getLong(col(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}

		public double GetDouble2(int index) {
			return getObject().getDouble(index);
		}

		public byte[] GetBlob(String column) {
			return GetBlob2(col(column));
		}

		public byte[] GetBlob2(int index) {
			return getObject().isNull(index) ? null : getObject().getBlob(index);
		}

		public void Close() {
			getObject().close();
		}
	}

	public static class ResultSetWrapper extends CursorWrapper {
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}
