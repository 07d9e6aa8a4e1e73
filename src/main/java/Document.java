/** The root of a parsed page. */
public class Document extends Element {
	Document() {
		// Package-private, so only code in this package creates roots.
		super("#document");
	}
}
