/*
 * Robolectric is needed because decrypt uses android.util.Base64; each input must yield null,
 * since decrypt's catch turns any decoding or cipher failure into null.
 */
package com.meldevo.zkchannel;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherTest {

    @Test
    public void textThatDoesNotDecryptGivesNull() {
        assertNull(Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", "plain"));
        assertNull(Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="));
    }
}
