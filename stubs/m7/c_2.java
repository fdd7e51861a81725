// Stand-in for Google Mobile Ads (not served): an ad request, under the name the project calls.
package m7;

public final class c_2 {
    public c_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
