// Stand-in for Twitter Kit's Tweet model: the fields read from statuses/show.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    public final String text;
    public final User user;
    public final TweetEntities extendedEntities;

    public Tweet(long id, String text, User user, TweetEntities extendedEntities) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.extendedEntities = extendedEntities;
    }
}
