/*
 * Holds fixed arrays of attribute resource ids, one per kind of styled element, with no methods or
 * state beyond these constants. Each array is meant to be passed whole as the attribute list to
 * read, so values read back line up with positions in that array. Many arrays are empty, and
 * several ids appear in more than one array.
 */
package app.attrs;

/**
 * Attribute resource id arrays used when reading styled attributes.
 */
public final class AttrIds {

    /**
     * Ten ids in ascending order; a value read with this array sits at the same index as its id
     * here, so inserting an id shifts every later index.
     */
    public static final int[] sizeAttrIds = {2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
            2130968730, 2130968731, 2130968732, 2130968733};

    /**
     * Reading with an empty list returns no attribute values, so code that indexes into the result
     * must not expect any entry.
     */
    public static final int[] emptyAttrIds = {};

    /**
     * The largest array, kept in ascending order from start to end. Id 2130968835 also appears in
     * iconAttrIds and 2130969110 in buttonAttrIds, so the same attribute can be read through
     * either list, at different indexes.
     */
    public static final int[] viewAttrIds = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667,
            2130968668, 2130968734, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968835, 2130968838,
            2130968839, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969002, 2130969003,
            2130969004, 2130969110, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
            2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969176, 2130969177, 2130969180};

    public static final int[] frameAttrIds = {2130969367, 2130969368, 2130969369, 2130969370};

    public static final int[] gravityAttrIds = {2130968841, 2130969336};

    /**
     * This array and the other empty arrays below it read nothing until ids are added.
     */
    public static final int[] fontAttrIds = {};

    public static final int[] dividerAttrIds = {};

    public static final int[] shadowAttrIds = {};

    public static final int[] tintAttrIds = {};

    public static final int[] marginAttrIds = {};

    public static final int[] scrollAttrIds = {};

    public static final int[] sliderAttrIds = {};

    public static final int[] paddingAttrIds = {};

    public static final int[] cornerAttrIds = {};

    public static final int[] strokeAttrIds = {};

    public static final int[] chipAttrIds = {2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256};

    public static final int[] badgeAttrIds = {};

    public static final int[] toolbarAttrIds = {2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276};

    public static final int[] tabAttrIds = {2130969301, 2130969304};

    public static final int[] switchAttrIds = {};

    /**
     * Id 2130969280 also appears in imageAttrIds, where it sits at index 3 instead of index 4.
     */
    public static final int[] buttonAttrIds = {2130968634, 2130968881, 2130969110, 2130969257, 2130969280, 2130969414};

    public static final int[] cardAttrIds = {2130968899, 2130969111};

    public static final int[] navAttrIds = {2130969512, 2130969513, 2130969514};

    public static final int[] menuAttrIds = {2130968777, 2130969510};

    public static final int[] listAttrIds = {};

    /**
     * Id 16842972 also appears in viewAttrIds.
     */
    public static final int[] imageAttrIds = {16842972, 16843551, 2130969152, 2130969280, 2130969647};

    public static final int[] textAttrIds = {16842960, 2130968840};

    public static final int[] progressAttrIds = {2130968902};

    public static final int[] rangeAttrIds = {};

    public static final int[] stateAttrIds = {};

    /**
     * Id 2130968840 at index 0 also appears at index 1 of textAttrIds.
     */
    public static final int[] animAttrIds = {2130968840, 2130969372, 2130969373, 2130969374, 2130969375};

    public static final int[] layoutAttrIds = {};

    /**
     * A single id, so a read with this array yields one value at index 0.
     */
    public static final int[] iconAttrIds = {2130968835};
}
