/*
 * SQLiteOpenHelper that creates nine plain tables on first use and then reads and writes them
 * through the db field. Every method except the constructor and the helper callbacks dereferences
 * db, which stays null until open() runs, so calling one earlier throws NullPointerException.
 * Lists come back in insertion order through the shared names() query helper. Ids are kept beside
 * the names, so a chosen name can be turned back into an id.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local SQLite store of the lookup lists (GetDataList), one table a list: ChartFragment's
 * chain and SyncTask fill it, the transfer and settings screens read it. open() must come first.
 */
public class AccountDataProvider extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "lookups.db";
    /**
     * onCreate runs only when the database file is new; raising the version calls onUpgrade, which
     * changes no table.
     */
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase db;

    public AccountDataProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table has a key or unique constraint, so inserting the same row twice stores it
        // twice; the clear methods are the only way rows are removed.
        db.execSQL("CREATE TABLE regions (id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE targets (id INTEGER, name TEXT, region_id INTEGER, region_name TEXT)");
        db.execSQL("CREATE TABLE currencies (id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE purposes (id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE payment_categories (id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE exchangers (id INTEGER, name TEXT, extra_id INTEGER, extra_name TEXT)");
        db.execSQL("CREATE TABLE exchanger_details (id INTEGER, name TEXT, extra_id INTEGER, extra_name TEXT)");
        db.execSQL("CREATE TABLE items (extra_name TEXT, name TEXT)");
        db.execSQL("CREATE TABLE entries (id INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // getWritableDatabase creates the file and runs onCreate on the first call, and it throws
        // SQLiteException if the database cannot be opened.
        db = getWritableDatabase();
    }

    // Regions (list 0)
    public void clearRegions() {
        // A null where clause deletes every row.
        db.delete("regions", null, null);
    }

    public void addRegion(long id, String name) {
        // Values are bound, so names containing quotes need no escaping.
        db.execSQL("INSERT INTO regions (id, name) VALUES (?, ?)", new Object[]{id, name});
    }

    public List<String> getRegions() {
        // rowid grows with each insert, so the list keeps insertion order.
        return names("SELECT name FROM regions ORDER BY rowid");
    }

    public int getRegionId(String name) {
        try (Cursor cursor = db.rawQuery("SELECT id FROM regions WHERE name = ?", new String[]{name})) {
            // Returns -1 when no region has that name; if several share the name, any one of their
            // ids may come back, because the query has no ORDER BY.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    // Targets (list 2), each with the id of its region
    public void clearTargets() {
        db.delete("targets", null, null);
    }

    public void insertTarget(long id, String name, long regionId, String regionName) {
        db.execSQL("INSERT INTO targets (id, name, region_id, region_name) VALUES (?, ?, ?, ?)",
                new Object[]{id, name, regionId, regionName});
    }

    public List<String> getTargets() {
        return names("SELECT name FROM targets ORDER BY rowid");
    }

    public List<String> getTargetsByRegion(int regionId) {
        // The id is bound as text; the INTEGER column's affinity converts it for the comparison,
        // so "5" matches rows stored with region_id 5.
        return names("SELECT name FROM targets WHERE region_id = ? ORDER BY rowid", String.valueOf(regionId));
    }

    // Currencies (list 1)
    public void clearCurrencies() {
        db.delete("currencies", null, null);
    }

    public void insertCurrency(long id, String name) {
        db.execSQL("INSERT INTO currencies (id, name) VALUES (?, ?)", new Object[]{id, name});
    }

    public List<String> getCurrencies() {
        // Same rows as getCurrencyNames, typed as a List.
        return getCurrencyNames();
    }

    public ArrayList<String> getCurrencyNames() {
        return names("SELECT name FROM currencies ORDER BY rowid");
    }

    // Purposes (list 5)
    public void clearPurposes() {
        db.delete("purposes", null, null);
    }

    public void insertPurpose(long id, String name) {
        db.execSQL("INSERT INTO purposes (id, name) VALUES (?, ?)", new Object[]{id, name});
    }

    public List<String> getPurposes() {
        return names("SELECT name FROM purposes ORDER BY rowid");
    }

    // Payment categories (list 7)
    public void clearPaymentCategories() {
        db.delete("payment_categories", null, null);
    }

    public void insertPaymentCategory(long id, String name) {
        db.execSQL("INSERT INTO payment_categories (id, name) VALUES (?, ?)", new Object[]{id, name});
    }

    // List 8
    public void clearExchangers() {
        db.delete("exchangers", null, null);
    }

    public void addExchanger(long id, String name, long extraId, String extraName) {
        db.execSQL("INSERT INTO exchangers (id, name, extra_id, extra_name) VALUES (?, ?, ?, ?)",
                new Object[]{id, name, extraId, extraName});
    }

    // List 9
    public void clearExchangerDetails() {
        db.delete("exchanger_details", null, null);
    }

    public void addExchangerDetails(long id, String name, long extraId, String extraName) {
        db.execSQL("INSERT INTO exchanger_details (id, name, extra_id, extra_name) VALUES (?, ?, ?, ?)",
                new Object[]{id, name, extraId, extraName});
    }

    // List 10
    public void clearItems() {
        db.delete("items", null, null);
    }

    public void addItem(String extraName, String name) {
        // items has no id column; only the two texts are stored.
        db.execSQL("INSERT INTO items (extra_name, name) VALUES (?, ?)", new Object[]{extraName, name});
    }

    // List 11
    public void clearEntries() {
        db.delete("entries", null, null);
    }

    public void insertEntry(long id, String name) {
        db.execSQL("INSERT INTO entries (id, name) VALUES (?, ?)", new Object[]{id, name});
    }

    private ArrayList<String> names(String sql, String... args) {
        // Returns an empty list, never null, when no row matches.
        ArrayList<String> names = new ArrayList<>();
        // With no args, rawQuery receives an empty array, which is valid for queries without
        // placeholders; try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext())
                names.add(cursor.getString(0));
        }
        return names;
    }
}
