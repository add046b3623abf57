package com.att.halox.HaloCHotUpdate.sqlite;

public class RemoteErrorDBHelper {
    private String readableDatabase;
    private String writableDatabase;
    // TODO ctor(Context)

    public String getReadableDatabase() {
        return readableDatabase;
    }

    // TODO close ['']

    public String getWritableDatabase() {
        return writableDatabase;
    }

    // TODO onUpgrade ['SQLiteDatabase,int,int']
}
