/*
 * Checks by reflection that the ht and imei plugin string tables hold only int constants a caller
 * can compile against. Within each table, every id must sit in the app's string type and be
 * unique. Wherever both tables declare the same name, they must give it the same id. The ids
 * helper feeds both the per-table checks and the cross-table test.
 */
package com.lt.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StringTablesTest {
    /** Package 0x7f (the app) and type 0x0f (string): the upper 16 bits of every string id here. */
    private static final int STRING_TYPE = 0x7f0f;

    /**
     * Every declared field must pass the assertion, so the map ends up holding the whole table.
     * getInt(null) can read the value without an instance because the field was just asserted to
     * be static.
     */
    private static Map<String, Integer> ids(Class<?> table) throws IllegalAccessException {
        Map<String, Integer> ids = new HashMap<>();
        for (Field field : table.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            assertTrue(field.getName() + " is not an int constant that a caller can compile against",
                    Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)
                            && field.getType() == int.class);
            ids.put(field.getName(), field.getInt(null));
        }
        // An empty table would let the per-table and cross-table loops pass without checking
        // anything, so it fails here.
        assertFalse(table.getName() + " holds no string", ids.isEmpty());
        return ids;
    }

    /** Each id of a table is a string id of the app, and no two names share one. */
    private static void assertOneStringTable(Class<?> table) throws IllegalAccessException {
        Map<Integer, String> names = new HashMap<>();
        for (Map.Entry<String, Integer> id : ids(table).entrySet()) {
            assertEquals(id.getKey() + " is not in the app's string type",
                    STRING_TYPE, id.getValue() >>> 16);
            // put returns the name already stored under this id, or null the first time, so a
            // non-null result means two names share one id.
            String other = names.put(id.getValue(), id.getKey());
            assertNull(id.getKey() + " has the id of " + other, other);
        }
    }

    @Test
    public void htGivesEachStringItsOwnStringId() throws IllegalAccessException {
        assertOneStringTable(com.lt.plugin.ht.R.string.class);
    }

    @Test
    public void imeiGivesEachStringItsOwnStringId() throws IllegalAccessException {
        assertOneStringTable(com.lt.plugin.imei.R.string.class);
    }

    @Test
    public void aNameInBothTablesHasOneId() throws IllegalAccessException {
        Map<String, Integer> ht = ids(com.lt.plugin.ht.R.string.class);
        Map<String, Integer> imei = ids(com.lt.plugin.imei.R.string.class);
        int shared = 0;
        for (Map.Entry<String, Integer> id : imei.entrySet()) {
            if (ht.containsKey(id.getKey())) {
                // The message is the shared name, the expected value is the ht id, and the actual
                // value is the imei id.
                assertEquals(id.getKey(), ht.get(id.getKey()), id.getValue());
                shared++;
            }
        }
        // Counting the overlap keeps the test from passing when there is no common name to
        // compare.
        assertTrue("the tables share no name", shared > 0);
    }
}
