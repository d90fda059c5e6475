/*
 * Keeps a SQLite table of per-device codec settings, seeded from an XML resource when the database
 * is first created and later queried by device title. onCreate builds the table and inserts one
 * row per device element; onUpgrade drops the table and runs onCreate again, so any version change
 * reseeds from the XML. addConfig inserts rows at runtime, while searchConfig and isDeviceSupport
 * read them back and fill NULL columns with defaults. Those three methods each open the database
 * through SQLiteOpenHelper and close it when they are done.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.security.InvalidParameterException;

import org.xmlpull.v1.XmlPullParser;

public class CodecConfigHelper extends SQLiteOpenHelper {
  private final Context context;

  public CodecConfigHelper(Context context) {
    // Defaults to schema version 9; raising this number makes SQLiteOpenHelper call onUpgrade,
    // which wipes and reseeds the table.
    this(context, null, 9, null);
  }

  public CodecConfigHelper(Context context, SQLiteDatabase.CursorFactory cursorFactory, int version, DatabaseErrorHandler errorHandler) {
    super(context, "db_media_codec_support", cursorFactory, version, errorHandler);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db){
    final StringBuilder builder = new StringBuilder(256);
    // Only device_support and hw_decoder_support have column defaults (1 and 0); the other setting
    // columns stay NULL when not given, and searchConfig maps those NULLs to its own fallbacks.
    // device_title has no UNIQUE constraint.
    builder.append("CREATE TABLE ").append("codec_configs").append(" (")
            .append("_id INTEGER PRIMARY KEY AUTOINCREMENT").append(',')
            .append("device_title").append(' ').append("TEXT").append(" NOT NULL").append(',')
            .append("device_support").append(' ').append("INTEGER").append(" NOT NULL DEFAULT 1").append(',')
            .append("hw_decoder_support").append(' ').append("INTEGER").append(" NOT NULL DEFAULT 0").append(',')
            .append("color_format").append(' ').append("INTEGER").append(',')
            .append("color_format_real").append(' ').append("INTEGER").append(',')
            .append("draw_invert").append(' ').append("INTEGER").append(',')
            .append("rotate_video").append(' ').append("INTEGER").append(");");
    db.execSQL(builder.toString());

    ContentValues values = new ContentValues(2);

    // All seeded rows share one transaction: any exception below, such as a device element without
    // a name or a non-numeric colorFormat, skips setTransactionSuccessful, so endTransaction rolls
    // the seeded rows back and the error is only logged.
    db.beginTransaction();
    try{
      final Resources resources = context.getResources();
      final XmlResourceParser parser = resources.getXml(XmlIds.devices);

      // Walks every parse event until END_DOCUMENT; parser.next() at the end of the loop is the
      // only step forward, so a continue added inside would loop forever.
      while(parser.getEventType() != XmlResourceParser.END_DOCUMENT){
        if(parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("device")){
          final String name = parser.getAttributeValue(null, "name");
          final String support = parser.getAttributeValue(null, "support");
          final String hwDecodeSupport = parser.getAttributeValue(null, "hwDecodeSupport");
          final String colorFormat = parser.getAttributeValue(null, "colorFormat");
          final String colorFormatReal = parser.getAttributeValue(null, "colorFormatReal");
          final String drawInvert = parser.getAttributeValue(null, "invert");
          final String rotateVideo = parser.getAttributeValue(null, "rotate_video");

          // Cleared for each device so attributes from the previous element don't carry over into
          // this row.
          values.clear();
          if(name != null){
            values.put("device_title", name);
          }else{
            throw new InvalidParameterException("Device title must not be null!");
          }
          if(support != null){
            // Boolean.valueOf is true only for "true" in any letter case; any other text, e.g.
            // "yes" or "1", stores 0.
            values.put("device_support", Boolean.valueOf(support) ? 1 : 0);
          }
          if(hwDecodeSupport != null){
            values.put("hw_decoder_support", Boolean.valueOf(hwDecodeSupport) ? 1 : 0);
          }
          if(colorFormat != null){
            // Integer.valueOf throws NumberFormatException on non-numeric text, which aborts the
            // whole seed through the catch below.
            values.put("color_format", Integer.valueOf(colorFormat));
          }
          if(colorFormatReal != null){
            values.put("color_format_real", Integer.valueOf(colorFormatReal));
          }
          if(drawInvert != null){
            values.put("draw_invert", Boolean.valueOf(drawInvert) ? 1 : 0);
          }
          if(rotateVideo != null){
            values.put("rotate_video", Boolean.valueOf(rotateVideo) ? 1 : 0);
          }

          // A rejected insert returns -1; it is logged and parsing continues with the next device.
          if(db.insert("codec_configs", null, values) < 0){
            Log.e("MediaCodecSupportHelper", "Insert device values fail!");
          }
        }
        parser.next();
      }

      db.setTransactionSuccessful();
    } catch(final Throwable e){
      Log.e("MediaCodecSupportHelper", "Request fail: " + e.toString());
    } finally{
      db.endTransaction();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    // oldVersion and newVersion are ignored: every upgrade drops the table, so rows added with
    // addConfig are lost and only the XML entries come back.
    Log.w("MediaCodecSupportHelper", "Upgrading database, which will destroy all old data");

    db.execSQL("DROP TABLE IF EXISTS codec_configs");
    onCreate(db);
  }

  /**
   * Returns false for a null config or an empty title without touching the database; otherwise
   * true when the insert yields a row id. forceEnable has no column and is not saved.
   */
  public boolean addConfig(final DeviceCodecConfig config){
    if(config == null || config.deviceTitle == null || config.deviceTitle.isEmpty()){
      Log.e("MediaCodecSupportHelper", "Insert a null config ! Please Check what happen !!");
      return false;
    }

    Log.e("MediaCodecSupportHelper", "Insert Device Config " + config.deviceTitle);

    final ContentValues values = new ContentValues(2);

    values.put("device_title", config.deviceTitle);
    values.put("device_support", config.deviceSupport);
    values.put("hw_decoder_support", config.hwDecoderSupport);
    values.put("color_format", config.colorFormat);
    values.put("draw_invert", config.drawInvert);
    values.put("rotate_video", config.rotateVideo);
    // colorFormatReal at or below 0, such as the default -1, leaves the column NULL, which
    // searchConfig reads back as colorFormat: colorFormat 21 with colorFormatReal -1 comes back as
    // colorFormatReal 21.
    if(config.colorFormatReal > 0){
      values.put("color_format_real", config.colorFormatReal);
    }

    final SQLiteDatabase db = getWritableDatabase();
    if(db != null){
      // With no unique constraint, adding a title that already exists creates a second row rather
      // than replacing the first.
      final long result = db.insert("codec_configs", null, values);
      db.close();

      return result >= 0;
    }

    return false;
  }

  /**
   * Returns null for an empty title, when no row matches, or when the query throws; the exception
   * is logged, not rethrown.
   */
  public DeviceCodecConfig searchConfig(final String deviceTitle){
    if(deviceTitle == null || deviceTitle.isEmpty()){
      Log.w("MediaCodecSupportHelper", "Device name for search is null or empty!");
      return null;
    }

    final String[] selectColumns = {
        "device_title", "color_format", "color_format_real",
        "draw_invert", "device_support", "hw_decoder_support", "rotate_video"
    };
    final String[] conditionArgs = {deviceTitle};

    DeviceCodecConfig result = null;
    final SQLiteDatabase db = getReadableDatabase();
    if(db == null) return result;

    Cursor cursor = null;
    try{
      // Column indexes in the reads below follow the selectColumns order, so reordering that array
      // means updating every index.
      cursor = db.query("codec_configs", selectColumns, "device_title=?", conditionArgs, null, null, "device_title");
      // Only the first matching row is read; with duplicate titles, ordering by device_title does
      // not decide which row that is.
      if(cursor.moveToNext()){
        result = new DeviceCodecConfig();

        result.deviceTitle = cursor.getString(0);
        result.colorFormat = cursor.getInt(1);
        result.colorFormatReal = cursor.isNull(2) ? result.colorFormat : cursor.getInt(2);
        // NULL in draw_invert or device_support reads as true.
        result.drawInvert = cursor.isNull(3) || cursor.getInt(3) != 0;
        result.deviceSupport = cursor.isNull(4) || cursor.getInt(4) != 0;

        // When NULL, hwDecoderSupport and rotateVideo keep the DeviceCodecConfig defaults: true
        // from API 18 up, and false.
        if(!cursor.isNull(5)){
          result.hwDecoderSupport = cursor.getInt(5) != 0;
        }
        if(!cursor.isNull(6)){
          result.rotateVideo = cursor.getInt(6) != 0;
        }
      }
    } catch(final Exception e){
      Log.e("MediaCodecSupportHelper", "searchConfigWithDeviceName fail: " + e.toString());
    } finally{
      if(cursor != null){
        cursor.close();
      }

      db.close();
    }

    return result;
  }

  /**
   * Answers true for an empty title, false when no database is returned, the API 18 check when no
   * row matches or the query fails, and otherwise the stored flag, where NULL or any positive
   * value counts as supported.
   */
  public boolean isDeviceSupport(final String deviceTitle){
    if(deviceTitle == null || deviceTitle.isEmpty()){
      Log.w("MediaCodecSupportHelper", "Device name for search is null or empty!");
      return true;
    }

    final String[] selectColumns = {"device_support"};
    final String[] conditionArgs = {deviceTitle};

    boolean result = ApiLevels.sdkAtLeast18;
    final SQLiteDatabase db = getReadableDatabase();
    if(db == null) return false;

    Cursor cursor = null;
    try{
      cursor = db.query("codec_configs", selectColumns, "device_title=?", conditionArgs, null, null, "device_title");
      if(cursor.moveToNext()){
        result = cursor.isNull(0) || cursor.getInt(0) > 0;
      }
    } catch(final Exception e){
      Log.e("MediaCodecSupportHelper", "isDeviceSupport fail: " + e.toString());
    } finally{
      if(cursor != null){
        cursor.close();
      }
      db.close();
    }

    return result;
  }
}
