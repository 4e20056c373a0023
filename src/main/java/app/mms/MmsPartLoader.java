package app.mms;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import app.presentation.coroutines.Q1_2;

public final class MmsPartLoader extends B3.j_2 implements J3.e_2 {
    public final long messageId;
    public final MmsPartReader reader;

    public MmsPartLoader(long messageId, MmsPartReader mmsPartReader, z3.c_2 continuation) {
        super(2, continuation);
        this.messageId = messageId;
        this.reader = mmsPartReader;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        return new MmsPartLoader(this.messageId, this.reader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MmsPartLoader) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String text;
        String name;
        MmsPartReader mmsPartReader = this.reader;
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        ArrayList arrayList = new ArrayList();
        long messageId = this.messageId;
        Uri parse = Uri.parse("content://mms/" + messageId + "/part");
        try {
            Cursor query = mmsPartReader.context.getContentResolver().query(parse, new String[]{"_id", "ct", "text", "_data", "name"}, null, null, null);
            if (query != null) {
                Cursor cursor = query;
                try {
                    Cursor cursor2 = cursor;
                    int columnIndex = cursor2.getColumnIndex("_id");
                    int columnIndex2 = cursor2.getColumnIndex("ct");
                    int columnIndex3 = cursor2.getColumnIndex("text");
                    int columnIndex4 = cursor2.getColumnIndex("_data");
                    int columnIndex5 = cursor2.getColumnIndex("name");
                    while (cursor2.moveToNext()) {
                        long partId = cursor2.getLong(columnIndex);
                        String string = cursor2.getString(columnIndex2);
                        // Rows with a null content type are skipped without a log entry.
                        if (string != null) {
                            if (columnIndex3 >= 0) {
                                text = cursor2.getString(columnIndex3);
                            } else {
                                text = null;
                            }
                            if (columnIndex4 >= 0) {
                                cursor2.getString(columnIndex4);
                            }
                            if (columnIndex5 >= 0) {
                                name = cursor2.getString(columnIndex5);
                            } else {
                                name = null;
                            }
                            // A file name, when present, is passed through
                            // MmsPartReader.sanitizeFileName before any part value holds it.
                            String sanitizeFileName = name != null ? MmsPartReader.sanitizeFileName(mmsPartReader, name) : null;
                            // The content type is compared with String.equals, so the match is
                            // exact and case-sensitive.
                            if (string.equals("text/plain")) {
                                if (text == null) {
                                    // The inline text column is preferred; when it is null,
                                    // readTextPart fetches the text by part id, and a
                                    // still-missing text becomes "".
                                    text = mmsPartReader.readTextPart(partId);
                                }
                                if (text == null) {
                                    text = "";
                                }
                                arrayList.add(new Text(partId, text));
                            } else if (S3.z_2.j0(string, "image/", false)) {
                                // An oversized part is dropped and logged, not treated as an
                                // error, so the message still loads with its other parts.
                                if (!MmsPartReader.isPartSmallEnough(mmsPartReader, partId)) {
                                    Log.w("MmsProvider", "Skipping image part " + partId + ": exceeds 10MB limit");
                                } else {
                                    arrayList.add(new Image2(partId, "content://mms/part/" + partId, string, sanitizeFileName));
                                }
                            } else if (S3.z_2.j0(string, "video/", false)) {
                                if (!MmsPartReader.isPartSmallEnough(mmsPartReader, partId)) {
                                    Log.w("MmsProvider", "Skipping video part " + partId + ": exceeds 10MB limit");
                                } else {
                                    arrayList.add(new Video(partId, "content://mms/part/" + partId, string, sanitizeFileName));
                                }
                            } else if (S3.z_2.j0(string, "audio/", false)) {
                                if (!MmsPartReader.isPartSmallEnough(mmsPartReader, partId)) {
                                    Log.w("MmsProvider", "Skipping audio part " + partId + ": exceeds 10MB limit");
                                } else {
                                    arrayList.add(new Audio(partId, "content://mms/part/" + partId, string, sanitizeFileName));
                                }
                            } else if (!string.equals("application/smil")) {
                                if (!MmsPartReader.isPartSmallEnough(mmsPartReader, partId)) {
                                    Log.w("MmsProvider", "Skipping file part " + partId + ": exceeds 10MB limit");
                                } else {
                                    arrayList.add(new File2(partId, "content://mms/part/" + partId, string, sanitizeFileName));
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    L3.a_2.q(cursor, th);
                    throw th;
                }
                L3.a_2.q(cursor, null);
            }
        } catch (Exception e) {
            Log.e("MmsProvider", "Failed to read MMS parts for " + messageId, e);
        }
        return arrayList;
    }
}
