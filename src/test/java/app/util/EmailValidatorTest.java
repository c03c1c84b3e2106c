/*
 * Checks that isValidEmail accepts a dotted, hyphenated address and rejects one with no dot in the
 * domain or with trailing text.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailValidatorTest {

    @Test
    public void wholeAddressMustMatch() {
        assertTrue(EmailValidator.isValidEmail("first.last-1@mail.example.com"));
        assertFalse(EmailValidator.isValidEmail("user@host"));
        assertFalse(EmailValidator.isValidEmail("user@host.com extra"));
    }
}
