package hashing;

public final class Hashes {
    /**
     * Adds field's hash to accumulator and multiplies the sum by multiplier, so chained calls
     * give the usual fold: combine(b, a.hashCode() * 31, 31) is (a.hashCode() * 31 +
     * b.hashCode()) * 31, ready for the next field to be added.
     */
    public static int combine(Object field, int accumulator, int multiplier) {
        return (accumulator + field.hashCode()) * multiplier;
    }
}
