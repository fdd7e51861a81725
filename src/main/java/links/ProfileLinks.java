package links;

/**
 * Links to a tweet author's page.
 */
public final class ProfileLinks {
    /** The author's profile page on twitter.com. */
    public static String profileUrl(String screenName) {
        return "https://twitter.com/" + screenName;
    }
}
