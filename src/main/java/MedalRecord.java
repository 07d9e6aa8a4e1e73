/** One line of the data server's answer: its fields, split at '|'. */
public class MedalRecord {
	private final String[] fields;

	public MedalRecord(String line) {
		int count = 1;
		// Counts separators: "a|b|c" gives 3 fields, and a line with no '|' gives one.
		for (int i = line.indexOf('|'); i >= 0; i = line.indexOf('|', i + 1)) {
			count++;
		}
		fields = new String[count];
		int start = 0;
		for (int f = 0; f < count; f++) {
			// The last field runs to the end of the line, so "a|" gives a second field of "".
			int end = f == count - 1 ? line.length() : line.indexOf('|', start);
			fields[f] = line.substring(start, end).trim();
			start = end + 1;
		}
	}

	public String[] getFields() {
		return fields;
	}

	public String getField(int index) {
		// An index past the last field gives "" instead of an exception.
		return index < fields.length ? fields[index] : "";
	}

	public String getCountry() {
		return getField(0);
	}

	public String getGolds() {
		return getField(1);
	}

	public String getSilvers() {
		return getField(2);
	}

	public String getBronzes() {
		return getField(3);
	}
}
