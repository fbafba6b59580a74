/*
 * Reads every field of the classes nested in R by reflection and checks three things: each value
 * has top byte 0x7f, each nested class has one second byte that no other nested class uses, and no
 * value appears twice.
 */
package net.lanbetia.ibet.maxbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoneTwice() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        Class<?>[] nested = R.class.getDeclaredClasses();
        assertTrue("no nested classes", nested.length > 0);
        for (Class<?> type : nested) {
            Integer classTypeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) works only on static fields, so an instance field throws and fails
                // the test.
                int id = field.getInt(null);
                // Takes bits 16 to 23, so 0x7f020001 gives 0x02.
                int typeByte = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // The first field sets the class's byte, and every later field must match it.
                if (classTypeByte == null) {
                    classTypeByte = typeByte;
                    assertTrue("type byte shared: " + name, types.add(typeByte));
                }
                assertEquals(name, (int) classTypeByte, typeByte);
                assertTrue("id twice: " + name, ids.add(id));
            }
            // A nested class with no fields leaves this null and fails.
            assertTrue("empty: " + type.getSimpleName(), classTypeByte != null);
        }
    }
}
