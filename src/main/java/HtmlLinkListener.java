/**
 * The resource loader of an ad's HtmlItem. Its pages load like any other (a refresh or redirect in
 * the ad); the ad's links themselves are followed by the AdForm outside the program.
 */
final class HtmlLinkListener extends ResourceLoader {
	HtmlLinkListener(AdForm ad) {
	}
}
