/*
 * Appends timestamped log entries to a file on external storage. The constructor opens the file in
 * append mode as UTF-8 only when external storage is mounted. If storage is not mounted or opening
 * fails, both writer fields stay null and writeLog and close silently do nothing. writeLog is
 * synchronized so that one entry's three lines are not split by another thread's entry.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.util.PrintWriterPrinter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger
{

	private static final String TAG = FileLogger.class.getSimpleName();
	private PrintWriter printWriter;
	private PrintWriterPrinter printer;

	public FileLogger(String dir, String fileName)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// The two arguments are joined with no separator, so dir must end with a path
				// separator; for example "/logs" plus "a.txt" opens "/logsa.txt".
				FileOutputStream outStream = new FileOutputStream(dir + fileName, true);
				OutputStreamWriter outWriter = new OutputStreamWriter(outStream, "UTF-8");
				printWriter = new PrintWriter(outWriter);
				printer = new PrintWriterPrinter(printWriter);
			} catch (IOException e) {
				Log.e(TAG, dir + fileName + "不存在。");
			}
		}
	}

	public final void close()
	{
		if (printWriter != null)
		{
			printWriter.flush();
			printWriter.close();
		}
	}

	public final synchronized void writeLog(String log)
	{
		if (printer != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.getDefault());
			Date date = new Date();

			printer.println(sdf.format(date) + "\n");
			printer.println(log);
			printer.println("\n---------------------------------\n");
		}
	}
}
