// Stand-in for Google Mobile Ads (not served): holds the ad loader builder factory.
package t8;

public final class xe {
    public static final xe f = new xe();

    public final we b = new we();
}
