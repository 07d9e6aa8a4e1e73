/*
 * Fetches a whole response into body, then getRecords splits it into MedalRecords, one for each
 * non-empty line. addTo copies those records into a MedalTable and returns their leading fields
 * column by column. fetch must come first: before it, body is empty and getRecords returns an
 * empty Vector.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/** Fetches a page of the data server over the MIDP HttpConnection and reads it as records, one a line. */
public class HttpClient {
	private String body = "";

	public void fetch(String url) throws IOException {
		HttpConnection connection = (HttpConnection) Connector.open(url);
		try {
			// Any answer other than 200 is thrown as an IOException; the finally block closes the
			// connection either way.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.openInputStream();
			StringBuffer text = new StringBuffer();
			byte[] buffer = new byte[1024];
			// The loop ends when read returns -1 at the end of the stream.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				text.append(new String(buffer, 0, n, "UTF-8"));
			}
			in.close();
			body = text.toString();
		} finally {
			connection.close();
		}
	}

	/** A MedalRecord for each line that is not empty. */
	public Vector getRecords() {
		Vector records = new Vector();
		int start = 0;
		while (start < body.length()) {
			int end = body.indexOf('\n', start);
			if (end < 0) {
				end = body.length();
			}
			// Trimming also removes the '\r' of CRLF line endings.
			String line = body.substring(start, end).trim();
			if (line.length() > 0) {
				records.addElement(new MedalRecord(line));
			}
			start = end + 1;
		}
		return records;
	}

	/** Adds each record to the list; gives their first fields as columns, one array a field. */
	public static String[][] addTo(MedalTable list, Vector records, int fields) {
		// With fields 3 and two records, columns holds 3 arrays of 2; columns[1][0] is record 0's
		// second field, or "" if it has none.
		String[][] columns = new String[fields][records.size()];
		for (int i = 0; i < records.size(); i++) {
			MedalRecord record = (MedalRecord) records.elementAt(i);
			for (int f = 0; f < fields; f++) {
				columns[f][i] = record.getField(f);
			}
			list.addItem(record);
		}
		return columns;
	}
}
