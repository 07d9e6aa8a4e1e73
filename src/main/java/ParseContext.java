/*
 * Parses HTML with a one-char lookahead reader and a stack of open elements rooted at the
 * Document. Text collects in a buffer until a tag starts, then becomes a child of the innermost
 * open element. Start tags are attached and pushed, and end tags pop back to their match.
 * readName, skipSpace and skipTo all read from the same reader, and a char one of them reads too
 * far goes back through its pushedBack slot.
 */
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads HTML into a Document: tags with quoted or bare attributes, text with its white space
 * collapsed and entities decoded, void tags; tag and attribute names in lower case.
 */
final class ParseContext {
	private static final char EOF = '\uFFFF';
	/**
	 * Padded with spaces so only a whole name matches: " b " is not found in " br ".
	 */
	private static final String VOID_TAGS = " br img meta input hr link ";
	/**
	 * ENTITIES[k] decodes to CHARS.charAt(k), so nbsp becomes a plain space.
	 */
	private static final String[] ENTITIES = { "amp", "lt", "gt", "quot", "nbsp" };
	private static final String CHARS = "&<>\" ";
	private final PushbackCharReader in;

	ParseContext(Reader reader) {
		in = new PushbackCharReader(this, reader);
	}

	Document parse() throws IOException {
		Document doc = new Document();
		Vector open = new Vector();
		open.addElement(doc);
		StringBuffer text = new StringBuffer();
		char c;
		while ((c = in.readChar()) != EOF) {
			// Only a letter, '/' or '!' after '<' starts a tag, so "a < b" stays text.
			char n = c == '<' ? in.readChar() : EOF;
			if (c != '<' || !(n == '/' || n == '!' || isLetter(n))) {
				text.append(c);
				in.pushedBack = n;
				continue;
			}
			Element parent = (Element) open.lastElement();
			// Flushing the text before the tag keeps text and elements in document order.
			addText(parent, text);
			if (n == '!' || n == '/') {
				String name = readName(); // a comment or doctype matches no open tag
				skipTo('>');
				// Pops back to the innermost open element of that name, closing any open inside
				// it: [doc, div, p, b] and "</div>" leave [doc]. i stops above 0 so the Document
				// stays, and an unmatched end tag changes nothing.
				for (int i = open.size() - 1; i > 0; i--) {
					if (name.equals(((Element) open.elementAt(i)).tag)) {
						open.setSize(i);
						break;
					}
				}
			} else {
				in.pushedBack = n;
				Element e = new Element(readName());
				boolean closed = readAttributes(e);
				// an option or paragraph ends the one before it
				if (e.tag.equals(parent.tag) && (e.tag.equals("option") || e.tag.equals("p"))) {
					// Only a direct parent of the same tag is closed: in "<p><b>x<p>" the second p
					// nests inside b.
					open.removeElementAt(open.size() - 1);
					parent = (Element) open.lastElement();
				}
				parent.children.addElement(e);
				// Void tags and "/>"-closed tags are not pushed, so what follows becomes their
				// sibling.
				if (!closed && VOID_TAGS.indexOf(" " + e.tag + " ") < 0) {
					open.addElement(e);
				}
			}
		}
		addText((Element) open.lastElement(), text);
		return doc;
	}

	private static boolean isLetter(char c) {
		// Setting bit 0x20 folds 'A'..'Z' onto 'a'..'z', and no other char lands in that range.
		return (c | 0x20) >= 'a' && (c | 0x20) <= 'z';
	}

	private String readName() throws IOException {
		StringBuffer b = new StringBuffer();
		char c;
		while ((c = in.readChar()) != EOF && c > ' ' && "=>/".indexOf(c) < 0) {
			b.append(c);
		}
		in.pushedBack = c;
		return b.toString().toLowerCase();
	}

	private char skipSpace() throws IOException {
		char c;
		// EOF is above ' ', so this loop also stops at the end of input.
		while ((c = in.readChar()) <= ' ') {
		}
		return c;
	}

	private void skipTo(char end) throws IOException {
		char c;
		while ((c = in.readChar()) != EOF && c != end) {
		}
	}

	/** Reads the attributes up to the tag's end; true when the tag closes itself with "/>". */
	private boolean readAttributes(Element e) throws IOException {
		boolean slash = false;
		while (true) {
			char c = skipSpace();
			if (c == EOF || c == '>') {
				return slash;
			}
			// Only a '/' right before '>' counts, because any attribute after it resets slash.
			slash = c == '/';
			if (slash) {
				continue;
			}
			in.pushedBack = c;
			String name = readName();
			if (name.length() == 0) {
				in.readChar(); // a stray '='
				continue;
			}
			String value = "";
			if ((c = skipSpace()) == '=') {
				c = skipSpace();
				char quote = c == '"' || c == '\'' ? c : 0;
				StringBuffer b = new StringBuffer();
				if (quote == 0) {
					in.pushedBack = c;
				}
				// Quoted values may hold spaces and '>'. Bare values end at white space or '>',
				// and that char goes back to the reader so the outer loop still sees the '>'.
				while ((c = in.readChar()) != EOF && (quote != 0 ? c != quote : c > ' ' && c != '>')) {
					b.append(c);
				}
				if (quote == 0) {
					in.pushedBack = c;
				}
				value = decode(b.toString());
			} else {
				// Without '=' the value stays "", as for "<option selected>".
				in.pushedBack = c;
			}
			e.attributes.put(name, value);
		}
	}

	/** Adds the collected text, white space collapsed, as a text node unless it is blank. */
	private static void addText(Element parent, StringBuffer raw) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			// Each run of chars up to ' ' becomes one space, and none is added at the start.
			if (c > ' ') {
				b.append(c);
			} else if (b.length() > 0 && b.charAt(b.length() - 1) != ' ') {
				b.append(' ');
			}
		}
		raw.setLength(0);
		// Decoding after collapsing keeps &nbsp; spaces. A text of only "&nbsp;" decodes to " "
		// and is dropped by the second trim.
		String s = decode(b.toString().trim());
		if (s.trim().length() > 0) {
			Element t = new Element(null);
			t.text = s;
			parent.children.addElement(t);
		}
	}

	static String decode(String s) {
		StringBuffer b = new StringBuffer();
		int i = 0;
		// An unknown or unterminated entity keeps its '&' and resumes just after it: "a&amp;b&x"
		// gives "a&b&x".
		for (int amp = s.indexOf('&'); amp >= 0; amp = s.indexOf('&', i)) {
			b.append(s.substring(i, amp));
			int semi = s.indexOf(';', amp);
			String name = semi < 0 ? "" : s.substring(amp + 1, semi);
			char ch = 0;
			for (int k = 0; k < ENTITIES.length; k++) {
				if (ENTITIES[k].equals(name)) {
					ch = CHARS.charAt(k);
				}
			}
			b.append(ch == 0 ? '&' : ch);
			i = ch == 0 ? amp + 1 : semi + 1;
		}
		return b.append(s.substring(i)).toString();
	}
}
