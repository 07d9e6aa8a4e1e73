/*
 * A node in the tree of a parsed page: tagged nodes hold attributes and children, text nodes hold
 * only their text. getText joins the text beneath a node with single spaces, and
 * getElementsByTagName searches children recursively down to a depth limit.
 */
import java.util.Hashtable;
import java.util.Vector;

/** A node of a parsed page: a tag (lower case) with attributes and children, or, with no tag, a run of text. */
public class Element {
	final String tag;
	final Hashtable attributes = new Hashtable();
	final Vector children = new Vector();
	String text;

	Element(String tag) {
		this.tag = tag;
	}

	public String getAttribute(String name) {
		// The name is lowered before lookup, so keys must be stored lower case to be found.
		return (String) attributes.get(name.toLowerCase());
	}

	/** The text of this node, or of all the text under it. */
	public String getText() {
		if (text != null) {
			return text;
		}
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < children.size(); i++) {
			b.append(b.length() > 0 ? " " : "").append(((Element) children.elementAt(i)).getText());
		}
		return b.toString().trim();
	}

	/** The descendants with this tag, in document order, down to depth levels below this one. */
	public Vector getElementsByTagName(String tag, int depth) {
		Vector found = new Vector();
		collect(tag.toLowerCase(), depth, found);
		return found;
	}

	private void collect(String name, int depth, Vector found) {
		// depth 1 looks only at direct children and 0 finds nothing; a match's own descendants are
		// searched too.
		for (int i = 0; depth > 0 && i < children.size(); i++) {
			Element c = (Element) children.elementAt(i);
			if (name.equals(c.tag)) {
				found.addElement(c);
			}
			c.collect(name, depth - 1, found);
		}
	}
}
