/*
 * Checks HistoryItem's value semantics, which follow the shape of a Kotlin data class: equality
 * over all fields, a hash folding each field's hash with 31 in declaration order, and a toString
 * naming every field. The helper item builds items that differ only in addedTime.
 */
package app.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;

import org.junit.Test;

public class HistoryItemTest {
    static HistoryItem item(long addedTime) {
        return new HistoryItem("name", "icon", true, "content", "url", "preview", addedTime, new ArrayList<>());
    }

    @Test
    public void equalItemsHashAlikeByTheUsualFold() {
        HistoryItem item = item(0x100000002L);
        assertEquals(item, item(0x100000002L));
        assertNotEquals(item, item(7));
        int expected = "name".hashCode();
        // The fold starts from the name's hash. true contributes 1, and addedTime 0x100000002
        // contributes its high and low 32-bit halves XORed, 1 ^ 2 = 3, as Long.hashCode does.
        for (Object field : new Object[] {"icon", 1, "content", "url", "preview", 1 ^ 2, new ArrayList<>()}) {
            expected = expected * 31 + field.hashCode();
        }
        assertEquals(expected, item.hashCode());
        // addedTime prints as the decimal 4294967298, which is 0x100000002.
        assertEquals("HistoryItem(name=name, icon=icon, isVideo=true, content=content, url=url, preview=preview,"
                + " addedTime=4294967298, list=[])", item.toString());
    }
}
