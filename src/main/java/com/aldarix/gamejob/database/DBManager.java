/*
 * Stores and reads two SQLite tables through one shared manager: a search history of names stamped
 * with a month.day date, and a per-day list of job postings keyed by a posting number. Each write
 * builds its SQL by string concatenation, with single quotes doubled, and runs it on the writable
 * handle. Each read runs rawQuery on the readable handle and maps columns by position into model
 * objects. updateHistory relies on selectHistory returning the newest rows first so it can trim
 * the list. selectNewlys deletes rows not stamped with today's date before it reads, so reading
 * also changes the table.
 */
package com.aldarix.gamejob.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.GuinInfoDomain;
import com.aldarix.gamejob.models.HistoryItem;

import java.util.ArrayList;

public class DBManager {
    private SQLiteDatabase mWritableDB, mReadableDB;
    /**
     * Holds the shared instance once newInstance has run.
     */
    private static DBManager mDBManager;

    /**
     * Creates the instance on the first call only; the context passed on later calls is ignored.
     */
    public static DBManager newInstance(Context context){
        if(mDBManager == null) {
            mDBManager = new DBManager(context);
        }
        return mDBManager;
    }

    /**
     * Opening both handles here makes DBOpenHelper create or upgrade the schema, if needed, before
     * any query runs.
     */
    public DBManager(Context context) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
        mWritableDB = dbOpenHelper.getWritableDatabase();
        mReadableDB = dbOpenHelper.getReadableDatabase();
    }

    public ArrayList<HistoryItem> selectHistory(){
        ArrayList<HistoryItem> list = new ArrayList<>();
        HistoryItem item;
        // The cursor getters below read columns by index 0 to 2, so this column order must stay in
        // step with them. Descending id puts the newest row first.
        String sql = "select " + DBOpenHelper.SEARCH_HISTORY.KEY_ID + ", "
                + DBOpenHelper.SEARCH_HISTORY.KEY_NAME + ", "
                + DBOpenHelper.SEARCH_HISTORY.KEY_DATE
                + " from " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME + " order by " + DBOpenHelper.SEARCH_HISTORY.KEY_ID + " desc";
        Cursor cursor = mReadableDB.rawQuery(sql, null);
        while(cursor.moveToNext()){
            item = new HistoryItem();
            item.setID(cursor.getInt(0));
            item.setName(cursor.getString(1));
            item.setDate(cursor.getString(2));
            list.add(item);
        }
        // When the table has no rows, the loop never runs and an empty list is returned.
        cursor.close();
        return list;
    }

    /**
     * Moves a term to the top of the history, which keeps at most 20 rows. Any exception,
     * including a NullPointerException from a null name, is logged and swallowed, so a failure
     * midway can leave the old row deleted and no new row inserted.
     */
    public void updateHistory(String name){
        String sql;
        try {
            // Doubling quotes keeps O'Neil inside one literal as 'O''Neil'.
            String newName = name.replaceAll("'","''");
            //중복일 때
            sql = "delete from " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME + " where " + DBOpenHelper.SEARCH_HISTORY.KEY_NAME + " = " + "'" + newName + "';";
            mWritableDB.execSQL(sql);
            ArrayList<HistoryItem> arrayList = selectHistory();
            // Rows are newest first, so indexes 19 and up are the oldest. With 22 rows, indexes
            // 19, 20 and 21 are deleted, leaving 19 rows; the insert then brings the total back to
            // 20.
            if(arrayList.size() >= 20){
                for(int i = 19; i < arrayList.size(); i++){
                    String deleteSql = "delete from " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME + " where " + DBOpenHelper.SEARCH_HISTORY.KEY_ID + " = " + arrayList.get(i).getID() + ";";
                    mWritableDB.execSQL(deleteSql);
                }
            }
            // The autoincrement id makes this the highest id, so selectHistory lists it first.
            sql = "insert into " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME + " (" + DBOpenHelper.SEARCH_HISTORY.KEY_NAME + ", "
                    + DBOpenHelper.SEARCH_HISTORY.KEY_DATE + ") values('" + newName + "', "
                    + "'" + getCurrentMonthDay() + "');";
            mWritableDB.execSQL(sql);
        } catch (Exception ex) {
            JKLog.d(ex.getMessage());
        }
    }

    public void removeHistoryItem(int id){
        String sql = "delete from " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME + " where " + DBOpenHelper.SEARCH_HISTORY.KEY_ID + " = " + id + ";";
        mWritableDB.execSQL(sql);
    }

    public void removeHistoryAll(){
        String sql = "delete from " + DBOpenHelper.SEARCH_HISTORY.TABLE_NAME;
        mWritableDB.execSQL(sql);
    }

    /**
     * Keeps one row per posting number by deleting any existing row before inserting a fresh one
     * stamped with today's yyyy-MM-dd date. A null string argument throws at replaceAll before
     * anything is deleted. Unlike updateHistory, SQL errors reach the caller.
     */
    public void updateNewly(int gino, String name, String title, String endDate, String career, String field){
        String sql;
        title = title.replaceAll("'","''");
        name = name.replaceAll("'","''");
        career = career.replaceAll("'","''");
        field = field.replaceAll("'","''");
        endDate = endDate.replaceAll("'","''");
        sql = "delete from " + DBOpenHelper.NEWLY_HISTORY.TABLE_NAME + " where " + DBOpenHelper.NEWLY_HISTORY.KEY_GI_NO + " = " + gino + ";";
        mWritableDB.execSQL(sql);
        sql = "insert into " + DBOpenHelper.NEWLY_HISTORY.TABLE_NAME + " (" + DBOpenHelper.NEWLY_HISTORY.KEY_GI_NO +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_COMPANY_NAME+", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_TITLE+", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_END_DATE +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_CAREER +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_FIELD +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_DATE + ") values(" + gino + ", "
                + "'"+name+"', "
                + "'"+title+"', "
                + "'"+endDate+"', "
                + "'"+career+"', "
                + "'"+field+"', "
                + "'"+getCurrentDate()+"');";
        mWritableDB.execSQL(sql);
    }

    /**
     * selectNewlys compares stored stamps against this value, so both sides use the same format.
     */
    private String getCurrentDate(){
        return android.text.format.DateFormat.format("yyyy-MM-dd", new java.util.Date()).toString();
    }
    /**
     * Holds no year, so 03.05 is the same stamp in every year.
     */
    private String getCurrentMonthDay(){
        return android.text.format.DateFormat.format("MM.dd", new java.util.Date()).toString();
    }

    /**
     * Deletes each listed posting by its number. An empty list returns at once; a null list
     * throws.
     */
    public void deleteNewlysItem(ArrayList<GuinInfoDomain> onGoingItemList) {
        if(onGoingItemList.size() == 0){
            return;
        }

        for(int i = 0; i< onGoingItemList.size();i++){
            // In SQLite, == is the same test as =.
            String sql = "delete from " + DBOpenHelper.NEWLY_HISTORY.TABLE_NAME + " where " + DBOpenHelper.NEWLY_HISTORY.KEY_GI_NO + " == " + onGoingItemList.get(i).getGINo() + ";";
            mWritableDB.execSQL(sql);
        }

    }

    /**
     * Only postings stamped with today's date are kept and returned, newest first. The cursor
     * reads columns 0 to 6 in the order they are selected.
     */
    public ArrayList<GuinInfoDomain> selectNewlys() {
        ArrayList<GuinInfoDomain> list = new ArrayList<>();
        GuinInfoDomain item;
        String sql2 = "delete from " + DBOpenHelper.NEWLY_HISTORY.TABLE_NAME + " where " + DBOpenHelper.NEWLY_HISTORY.KEY_DATE + " != " + "'" + getCurrentDate() + "';";
        mWritableDB.execSQL(sql2);
        String sql = "select " + DBOpenHelper.NEWLY_HISTORY.KEY_ID + ", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_GI_NO + ", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_COMPANY_NAME+", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_TITLE+", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_END_DATE +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_CAREER +", "
                + DBOpenHelper.NEWLY_HISTORY.KEY_FIELD
                + " from " + DBOpenHelper.NEWLY_HISTORY.TABLE_NAME + " order by " + DBOpenHelper.NEWLY_HISTORY.KEY_ID + " desc";
        Cursor cursor = mReadableDB.rawQuery(sql, null);
        while(cursor.moveToNext()){
            item = new GuinInfoDomain();
            item.setID(cursor.getInt(0));
            item.setGINo(cursor.getInt(1));
            item.setCompanyName(cursor.getString(2));
            item.setTitle(cursor.getString(3));
            item.setEndDate(cursor.getString(4));
            item.setCareer(cursor.getString(5));
            item.setField(cursor.getString(6));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
